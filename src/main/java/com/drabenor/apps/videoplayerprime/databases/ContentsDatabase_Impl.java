/*
 * Defines the Room database for the content table, with the schema, its checks and DAO access.
 * createOpenHelper wraps an anonymous RoomOpenHelper.Delegate in a RoomOpenHelper and hands that
 * to the configured SQLite helper factory. RoomOpenHelper then calls the delegate's hooks:
 * createAllTables on a fresh file, onValidateSchema to compare the on-disk table with the expected
 * columns, and onOpen to record the database and start invalidation tracking. The invalidation
 * tracker watches only the content table. getContentDao builds one ContentDaoImpl on first use and
 * shares it.
 */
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
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class ContentsDatabase_Impl extends ContentsDatabase {
    /**
     * Volatile so the unlocked first check in getContentDao sees a DAO that was fully built by
     * another thread.
     */
    public volatile ContentDao contentDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Schema version 1; the first hash passed after this delegate is the same string
        // createAllTables writes into room_master_table, which RoomOpenHelper compares on open.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {

            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Every column is NOT NULL and id is the only primary key; this must stay in step
                // with the column map in onValidateSchema or validation fails on open.
                db.execSQL("CREATE TABLE IF NOT EXISTS `content` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `path` TEXT NOT NULL, `folderName` TEXT NOT NULL, `isVideo` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `fileDate` INTEGER NOT NULL, `fileSize` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `timeDisplayed` INTEGER NOT NULL, `dateDisplayed` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed id 42 with INSERT OR REPLACE keeps a single row holding the identity
                // hash.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8cd139dc43e925590cfb26245fc3542e')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `content`");
                // Only checks that each registered callback is non-null; no method is called on
                // them here or in onCreate.
                if (ContentsDatabase_Impl.this.mCallbacks != null) {
                    int size = ContentsDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(ContentsDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (ContentsDatabase_Impl.this.mCallbacks != null) {
                    int size = ContentsDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(ContentsDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database is stored before the invalidation tracker is set up, and before
                // user callbacks see onOpen in list order.
                ContentsDatabase_Impl.this.mDatabase = db;
                ContentsDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (ContentsDatabase_Impl.this.mCallbacks != null) {
                    int size = ContentsDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ContentsDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
                n1.c_2.a(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Column arguments are name, type, not-null, primary key position, default value
                // and origin; only id has key position 1, and none has a default.
                HashMap<String, TableInfo.Column> hashMap = new HashMap<>(13);
                hashMap.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                hashMap.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
                hashMap.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", true, 0, null, 1));
                hashMap.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, 1));
                hashMap.put("folderName", new TableInfo.Column("folderName", "TEXT", true, 0, null, 1));
                hashMap.put("isVideo", new TableInfo.Column("isVideo", "INTEGER", true, 0, null, 1));
                hashMap.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, 1));
                hashMap.put("fileDate", new TableInfo.Column("fileDate", "INTEGER", true, 0, null, 1));
                hashMap.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, 1));
                hashMap.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                hashMap.put("timeDisplayed", new TableInfo.Column("timeDisplayed", "INTEGER", true, 0, null, 1));
                hashMap.put("dateDisplayed", new TableInfo.Column("dateDisplayed", "INTEGER", true, 0, null, 1));
                TableInfo expected = new TableInfo("content", hashMap, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                // Reads the live table structure; equals compares columns, foreign keys and
                // indices, so an extra column or index also counts as a mismatch.
                TableInfo existing = TableInfo.read(db, "content");
                if (expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                // A false result carries both descriptions so the failed schema check shows the
                // expected and found layouts side by side.
                return new RoomOpenHelper.ValidationResult(false, "content(com.drabenor.apps.videoplayerprime.models.Content).\n Expected:\n" + expected + "\n Found:\n" + existing);
            }
        }, "8cd139dc43e925590cfb26245fc3542e", "6bd209345b51f676f9e25759374c7b81");
        Context context = config.context;
        String name = config.name;
        // A null context is rejected; a null name is passed through to the factory unchanged.
        if (context != null) {
            return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelper).build());
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or view-to-table mappings exist, so the empty maps leave content as the
        // only observed table.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "content");
    }

    /**
     * Empties the content table in one transaction (Room requires it of every database).
     */
    @Override
    public void clearAllTables() {
        // Must run off the main thread. The delete runs in a transaction: it commits only if
        // setTransactionSuccessful is reached, otherwise endTransaction rolls it back.
        assertNotMainThread();
        beginTransaction();
        try {
            getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `content`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public ContentDao getContentDao() {
        ContentDao contentDao2;
        // Fast path without locking; the check is repeated inside the lock so two racing threads
        // still create only one ContentDaoImpl.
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
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // The DAO needs no type converters, hence an empty list.
        HashMap hashMap = new HashMap();
        hashMap.put(ContentDao.class, Collections.emptyList());
        return hashMap;
    }
}
