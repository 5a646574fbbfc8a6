package com.drabenor.apps.videoplayerprime.databases;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.media.ContentDao;
import app.media.ContentDaoImpl;
import l1.g0_2;
import l1.q_2;
import l1.y_2;

/**
 * Room-style database with a single `content` table. getContentDao hands out one DAO that is
 * shared by every caller.
 */
public final class ContentsDatabase_Impl extends ContentsDatabase {
    /**
     * Volatile so the unlocked read in getContentDao sees a fully built DAO published by another
     * thread.
     */
    public volatile ContentDao contentDao;

    @Override
    public p1.b_2 d(q_2 config) {
        g0_2 openHelper = new g0_2(config, new g0_2.a_2(1) {

            @Override
            public void a(p1.a_2 db) {
                // Every column is NOT NULL and `id` is a text primary key. Keep this column list
                // identical to the map built in g, or the schema check there fails.
                db.l("CREATE TABLE IF NOT EXISTS `content` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `path` TEXT NOT NULL, `folderName` TEXT NOT NULL, `isVideo` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `fileDate` INTEGER NOT NULL, `fileSize` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `timeDisplayed` INTEGER NOT NULL, `dateDisplayed` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.l("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 is replaced on each create, so only one identity row ever exists. The
                // hash equals the first string passed to the helper below.
                db.l("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8cd139dc43e925590cfb26245fc3542e')");
            }

            @Override
            public void b(p1.a_2 db) {
                // All rows are lost here; only the `content` table is dropped.
                db.l("DROP TABLE IF EXISTS `content`");
                if (ContentsDatabase_Impl.this.h != null) {
                    int size = ContentsDatabase_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        // Each entry is only null-checked, so a null entry throws
                        // NullPointerException. Nothing else is called on it.
                        Objects.requireNonNull(ContentsDatabase_Impl.this.h.get(i));
                    }
                }
            }

            @Override
            public void c(p1.a_2 db) {
                if (ContentsDatabase_Impl.this.h != null) {
                    int size = ContentsDatabase_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(ContentsDatabase_Impl.this.h.get(i));
                    }
                }
            }

            @Override
            public void d(p1.a_2 db) {
                // Order: db is stored in a, then passed to i(db), then to each entry's a(db) in
                // list order.
                ContentsDatabase_Impl.this.a = db;
                ContentsDatabase_Impl.this.i(db);
                if (ContentsDatabase_Impl.this.h != null) {
                    int size = ContentsDatabase_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        ContentsDatabase_Impl.this.h.get(i).a(db);
                    }
                }
            }

            @Override
            public void e(p1.a_2 db) {
            }

            @Override
            public void f(p1.a_2 db) {
                n1.c_2.a(db);
            }

            @Override
            public g0_2.b_2 g(p1.a_2 db) {
                // One entry per column, keyed by column name. Only `id` has 1 as its fourth
                // argument; every other column has 0.
                HashMap<String, n1.d_2.a_2> hashMap = new HashMap<>(13);
                hashMap.put("id", new n1.d_2.a_2("id", "TEXT", true, 1, null, 1));
                hashMap.put("title", new n1.d_2.a_2("title", "TEXT", true, 0, null, 1));
                hashMap.put("description", new n1.d_2.a_2("description", "TEXT", true, 0, null, 1));
                hashMap.put("thumbnail", new n1.d_2.a_2("thumbnail", "TEXT", true, 0, null, 1));
                hashMap.put("path", new n1.d_2.a_2("path", "TEXT", true, 0, null, 1));
                hashMap.put("folderName", new n1.d_2.a_2("folderName", "TEXT", true, 0, null, 1));
                hashMap.put("isVideo", new n1.d_2.a_2("isVideo", "INTEGER", true, 0, null, 1));
                hashMap.put("isFavorite", new n1.d_2.a_2("isFavorite", "INTEGER", true, 0, null, 1));
                hashMap.put("fileDate", new n1.d_2.a_2("fileDate", "INTEGER", true, 0, null, 1));
                hashMap.put("fileSize", new n1.d_2.a_2("fileSize", "INTEGER", true, 0, null, 1));
                hashMap.put("duration", new n1.d_2.a_2("duration", "INTEGER", true, 0, null, 1));
                hashMap.put("timeDisplayed", new n1.d_2.a_2("timeDisplayed", "INTEGER", true, 0, null, 1));
                hashMap.put("dateDisplayed", new n1.d_2.a_2("dateDisplayed", "INTEGER", true, 0, null, 1));
                // No foreign keys or indices are expected, so an extra index on the real table
                // makes equals fail.
                n1.d_2 expected = new n1.d_2("content", hashMap, new HashSet<n1.d_2.b_2>(0), new HashSet<n1.d_2.d_3>(0));
                n1.d_2 existing = n1.d_2.a(db, "content");
                if (expected.equals(existing)) {
                    return new g0_2.b_2(true, null);
                }
                // The failure text holds both descriptions so a mismatch can be compared by eye.
                return new g0_2.b_2(false, "content(com.drabenor.apps.videoplayerprime.models.Content).\n Expected:\n" + expected + "\n Found:\n" + existing);
            }
        }, "8cd139dc43e925590cfb26245fc3542e", "6bd209345b51f676f9e25759374c7b81");
        Context context = config.b;
        String name = config.c;
        if (context != null) {
            return new q1.b_2(context, name, openHelper, false);
        }
        // A null context always ends here; nothing is opened.
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public y_2 c() {
        // Both maps are empty, and `content` is the only table name given.
        return new y_2(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "content");
    }

    @Override
    public ContentDao getContentDao() {
        ContentDao contentDao2;
        // Double-checked: the fast path skips the lock once the DAO exists, and the second check
        // under the lock stops two threads from each creating one.
        if (this.contentDao != null) {
            return this.contentDao;
        }
        synchronized (this) {
            if (this.contentDao == null) {
                this.contentDao = new ContentDaoImpl(this);
            }
            contentDao2 = this.contentDao;
        }
        return contentDao2;
    }

    @Override
    public Map<Class<?>, List<Class<?>>> e() {
        HashMap hashMap = new HashMap();
        // ContentDao is listed with no dependent classes.
        hashMap.put(ContentDao.class, Collections.emptyList());
        return hashMap;
    }
}
