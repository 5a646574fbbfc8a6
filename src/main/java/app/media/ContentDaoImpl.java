/*
 * Converts between Content objects and rows of the SQLite table `content`, using Room statement
 * adapters and queries that all share one database object. The constructor builds three adapters:
 * one to insert or replace a row, one to delete a row by id, and one to update a row by id. The
 * write methods hand an adapter call to a coroutine continuation and surround it with a fixed
 * sequence of calls on the database. Each read method builds a RoomSQLiteQuery and maps every
 * cursor row into a new Content through the same 13-column mapping. Three of them return LiveData,
 * which runs the query again whenever the `content` table changes. getById runs its query once and
 * suspends until the result is ready.
 */
package app.media;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicBoolean;

import l1.f0_2;
import l1.p_2;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import n1.b_2;
import n1.c_2;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;


import app.model.Content;

public final class ContentDaoImpl implements ContentDao {
    /**
     * Shared by all three adapters, every query and every write transaction, so all work in this
     * class goes through the same database.
     */
    public final f0_2 database;
    /**
     * Binds all 13 columns of a Content into the INSERT OR REPLACE statement that its createQuery
     * returns.
     */
    public final EntityInsertionAdapter<Content> insertionAdapter;
    /**
     * Binds only the id, so the delete matches rows by id alone and ignores every other field of
     * the entity.
     */
    public final EntityDeletionOrUpdateAdapter<Content> deletionAdapter;
    /**
     * Binds all 13 columns for the SET clause, then binds the id a second time as the 14th
     * parameter for the WHERE clause.
     */
    public final EntityDeletionOrUpdateAdapter<Content> updateAdapter;

    /**
     * Each adapter is given the same database, so every statement an adapter prepares runs against
     * the connection that the queries below read from.
     */
    public ContentDaoImpl(final f0_2 database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<Content>(database) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row that breaks a uniqueness constraint is removed and the
                // new row is inserted in its place, so inserting an existing entity again replaces
                // it instead of failing.
                return "INSERT OR REPLACE INTO `content` (`id`,`title`,`description`,`thumbnail`,`path`,`folderName`,`isVideo`,`isFavorite`,`fileDate`,`fileSize`,`duration`,`timeDisplayed`,`dateDisplayed`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Content value) {
                // A null string field becomes SQL NULL rather than the text "null". Each of the
                // six string columns is handled this way.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTitle());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDescription());
                }
                if (value.getThumbnail() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getThumbnail());
                }
                if (value.getPath() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPath());
                }
                if (value.getFolderName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getFolderName());
                }
                // Booleans are stored as 1 or 0. The readers below treat any non-zero value as
                // true, so true written here reads back as true.
                final int _tmp_1 = value.isVideo() ? 1 : 0;
                stmt.bindLong(7, _tmp_1);
                final int _tmp_2 = value.isFavorite() ? 1 : 0;
                stmt.bindLong(8, _tmp_2);
                // The five numeric fields are primitive longs and are bound directly, with no null
                // branch.
                stmt.bindLong(9, value.getFileDate());
                stmt.bindLong(10, value.getFileSize());
                stmt.bindLong(11, value.getDuration());
                stmt.bindLong(12, value.getTimeDisplayed());
                stmt.bindLong(13, value.getDateDisplayed());
            }
        };
        deletionAdapter = new EntityDeletionOrUpdateAdapter<Content>(database) {
            @Override
            public String createQuery() {
                // With a null id this becomes `id = NULL`, which SQL never evaluates as true, so
                // such an entity deletes nothing.
                return "DELETE FROM `content` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Content value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
            }
        };
        updateAdapter = new EntityDeletionOrUpdateAdapter<Content>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE means that if the new values break a uniqueness constraint, the rows
                // they conflict with are removed so that the update can succeed.
                return "UPDATE OR REPLACE `content` SET `id` = ?,`title` = ?,`description` = ?,`thumbnail` = ?,`path` = ?,`folderName` = ?,`isVideo` = ?,`isFavorite` = ?,`fileDate` = ?,`fileSize` = ?,`duration` = ?,`timeDisplayed` = ?,`dateDisplayed` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Content value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTitle());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDescription());
                }
                if (value.getThumbnail() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getThumbnail());
                }
                if (value.getPath() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPath());
                }
                if (value.getFolderName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getFolderName());
                }
                final int _tmp_1 = value.isVideo() ? 1 : 0;
                stmt.bindLong(7, _tmp_1);
                final int _tmp_2 = value.isFavorite() ? 1 : 0;
                stmt.bindLong(8, _tmp_2);
                stmt.bindLong(9, value.getFileDate());
                stmt.bindLong(10, value.getFileSize());
                stmt.bindLong(11, value.getDuration());
                stmt.bindLong(12, value.getTimeDisplayed());
                stmt.bindLong(13, value.getDateDisplayed());
                // The same id is bound both as the new value and as the match key, so `id` is
                // rewritten to the value it already had. An entity whose id is null matches no
                // row, because `id = NULL` is never true.
                if (value.getId() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getId());
                }
            }
        };
        new AtomicBoolean(false);
    }

    @Override
    public Object insertAndReturnId(final Content content,
            final Continuation<? super Long> continuation) {
        return p_2.a(database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                // a() and g() run before the insert. l() is reached only if the insert returns
                // without throwing. h() sits in finally, so it runs whether the insert succeeds or
                // throws.
                database.a();
                database.g();
                try {
                    long _result;
                    // If the statement throws, l() is skipped and the exception leaves call()
                    // after h() has run in the finally block.
                    _result = insertionAdapter.insertAndReturnId(content);
                    database.l();
                    return _result;
                } finally {
                    database.h();
                }
            }
        }, continuation);
    }

    @Override
    public LiveData<List<Content>> getAllOrderByDateDisplayed() {
        final String _sql = "SELECT * from content ORDER BY dateDisplayed DESC";
        // The second argument is the number of bind parameters, which is zero because this query
        // has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table list is what LiveData watches: any change to `content` makes Room run this
        // callable again. The false argument means the query is not run inside a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"content"}, false, new Callable<List<Content>>() {
            @Override
            public List<Content> call() throws Exception {
                // The cursor is closed in finally, so it is released even if mapping a row throws.
                final Cursor _cursor = c_2.c(database, _statement, false, null);
                try {
                    // Each of these 13 index values is computed once, before the row loop, and
                    // then reused for every row.
                    final int _cursorIndexOfId = b_2.a(_cursor, "id");
                    final int _cursorIndexOfTitle = b_2.a(_cursor, "title");
                    final int _cursorIndexOfDescription = b_2.a(_cursor, "description");
                    final int _cursorIndexOfThumbnail = b_2.a(_cursor, "thumbnail");
                    final int _cursorIndexOfPath = b_2.a(_cursor, "path");
                    final int _cursorIndexOfFolderName = b_2.a(_cursor, "folderName");
                    final int _cursorIndexOfIsVideo = b_2.a(_cursor, "isVideo");
                    final int _cursorIndexOfIsFavorite = b_2.a(_cursor, "isFavorite");
                    final int _cursorIndexOfFileDate = b_2.a(_cursor, "fileDate");
                    final int _cursorIndexOfFileSize = b_2.a(_cursor, "fileSize");
                    final int _cursorIndexOfDuration = b_2.a(_cursor, "duration");
                    final int _cursorIndexOfTimeDisplayed = b_2.a(_cursor, "timeDisplayed");
                    final int _cursorIndexOfDateDisplayed = b_2.a(_cursor, "dateDisplayed");
                    // The cursor's row count is only used as the list's starting capacity. An
                    // empty table gives an empty list, never null.
                    final List<Content> _result = new ArrayList<Content>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Content _item;
                        final String _tmpId;
                        // Every string column is checked with isNull before it is read, so NULL
                        // stays null in the Content object and is never turned into a string.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final String _tmpThumbnail;
                        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                            _tmpThumbnail = null;
                        } else {
                            _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                        }
                        final String _tmpPath;
                        if (_cursor.isNull(_cursorIndexOfPath)) {
                            _tmpPath = null;
                        } else {
                            _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        }
                        final String _tmpFolderName;
                        if (_cursor.isNull(_cursorIndexOfFolderName)) {
                            _tmpFolderName = null;
                        } else {
                            _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
                        }
                        final boolean _tmpIsVideo;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsVideo);
                        // Any non-zero stored value is read as true, not only 1.
                        _tmpIsVideo = _tmp_1 != 0;
                        final boolean _tmpIsFavorite;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
                        _tmpIsFavorite = _tmp_2 != 0;
                        final long _tmpFileDate;
                        _tmpFileDate = _cursor.getLong(_cursorIndexOfFileDate);
                        final long _tmpFileSize;
                        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
                        final long _tmpDuration;
                        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                        final long _tmpTimeDisplayed;
                        _tmpTimeDisplayed = _cursor.getLong(_cursorIndexOfTimeDisplayed);
                        final long _tmpDateDisplayed;
                        _tmpDateDisplayed = _cursor.getLong(_cursorIndexOfDateDisplayed);
                        // The 13 arguments must follow the parameter order of the Content
                        // constructor. Swapping two fields of the same type still compiles, but it
                        // puts data in the wrong field.
                        _item = new Content(_tmpId,_tmpTitle,_tmpDescription,_tmpThumbnail,_tmpPath,_tmpFolderName,_tmpIsVideo,_tmpIsFavorite,_tmpFileDate,_tmpFileSize,_tmpDuration,_tmpTimeDisplayed,_tmpDateDisplayed);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here. The statement is kept, because the callable
                    // runs again each time the table changes.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The query statement is released only when the callable object itself is
                // finalized, because every re-run of the callable reuses it.
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<Content>> getAllOrderByFileDate() {
        final String _sql = "SELECT * from content ORDER BY fileDate DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Also watches only the `content` table, so the list is queried again after any insert,
        // update or delete through the adapters above.
        return database.getInvalidationTracker().createLiveData(new String[]{"content"}, false, new Callable<List<Content>>() {
            @Override
            public List<Content> call() throws Exception {
                final Cursor _cursor = c_2.c(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = b_2.a(_cursor, "id");
                    final int _cursorIndexOfTitle = b_2.a(_cursor, "title");
                    final int _cursorIndexOfDescription = b_2.a(_cursor, "description");
                    final int _cursorIndexOfThumbnail = b_2.a(_cursor, "thumbnail");
                    final int _cursorIndexOfPath = b_2.a(_cursor, "path");
                    final int _cursorIndexOfFolderName = b_2.a(_cursor, "folderName");
                    final int _cursorIndexOfIsVideo = b_2.a(_cursor, "isVideo");
                    final int _cursorIndexOfIsFavorite = b_2.a(_cursor, "isFavorite");
                    final int _cursorIndexOfFileDate = b_2.a(_cursor, "fileDate");
                    final int _cursorIndexOfFileSize = b_2.a(_cursor, "fileSize");
                    final int _cursorIndexOfDuration = b_2.a(_cursor, "duration");
                    final int _cursorIndexOfTimeDisplayed = b_2.a(_cursor, "timeDisplayed");
                    final int _cursorIndexOfDateDisplayed = b_2.a(_cursor, "dateDisplayed");
                    // Starting the list at the cursor's row count avoids growing it during the
                    // loop. With zero rows, the list is empty.
                    final List<Content> _result = new ArrayList<Content>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Content _item;
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final String _tmpThumbnail;
                        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                            _tmpThumbnail = null;
                        } else {
                            _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                        }
                        final String _tmpPath;
                        if (_cursor.isNull(_cursorIndexOfPath)) {
                            _tmpPath = null;
                        } else {
                            _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        }
                        final String _tmpFolderName;
                        if (_cursor.isNull(_cursorIndexOfFolderName)) {
                            _tmpFolderName = null;
                        } else {
                            _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
                        }
                        // The same rule as the other readers applies: zero reads as false and any
                        // other integer reads as true.
                        final boolean _tmpIsVideo;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsVideo);
                        _tmpIsVideo = _tmp_1 != 0;
                        final boolean _tmpIsFavorite;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
                        _tmpIsFavorite = _tmp_2 != 0;
                        final long _tmpFileDate;
                        _tmpFileDate = _cursor.getLong(_cursorIndexOfFileDate);
                        final long _tmpFileSize;
                        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
                        final long _tmpDuration;
                        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                        final long _tmpTimeDisplayed;
                        _tmpTimeDisplayed = _cursor.getLong(_cursorIndexOfTimeDisplayed);
                        final long _tmpDateDisplayed;
                        _tmpDateDisplayed = _cursor.getLong(_cursorIndexOfDateDisplayed);
                        _item = new Content(_tmpId,_tmpTitle,_tmpDescription,_tmpThumbnail,_tmpPath,_tmpFolderName,_tmpIsVideo,_tmpIsFavorite,_tmpFileDate,_tmpFileSize,_tmpDuration,_tmpTimeDisplayed,_tmpDateDisplayed);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed on every path, but the statement is left for finalize
                    // to release.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Released in finalize rather than in call() because this callable can run many
                // times over the LiveData's lifetime.
                _statement.release();
            }
        });
    }

    @Override
    public Object getById(final String id, final Continuation<? super Content> continuation) {
        // The catch block rethrows anything thrown while building the statement unchanged, and the
        // sneakyThrow helper keeps that legal even for checked exceptions.
        try {
            // LIMIT 1 means at most one row comes back, even if more than one row shares the id.
            final String _sql = "SELECT * from content WHERE id = ? LIMIT 1";
            // One placeholder is declared, matching the single `?` in the SQL.
            final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
            int _argIndex = 1;
            // A null id is bound as NULL, and `id = NULL` matches nothing, so a null id always
            // yields a null result.
            if (id == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, id);
            }
            final CancellationSignal _cancellationSignal = new CancellationSignal();
            final Callable<Content> _callable = new Callable<Content>() {
                @Override
                public Content call() throws Exception {
                    final Cursor _cursor = c_2.c(database, _statement, false, null);
                    try {
                        final int _cursorIndexOfId = b_2.a(_cursor, "id");
                        final int _cursorIndexOfTitle = b_2.a(_cursor, "title");
                        final int _cursorIndexOfDescription = b_2.a(_cursor, "description");
                        final int _cursorIndexOfThumbnail = b_2.a(_cursor, "thumbnail");
                        final int _cursorIndexOfPath = b_2.a(_cursor, "path");
                        final int _cursorIndexOfFolderName = b_2.a(_cursor, "folderName");
                        final int _cursorIndexOfIsVideo = b_2.a(_cursor, "isVideo");
                        final int _cursorIndexOfIsFavorite = b_2.a(_cursor, "isFavorite");
                        final int _cursorIndexOfFileDate = b_2.a(_cursor, "fileDate");
                        final int _cursorIndexOfFileSize = b_2.a(_cursor, "fileSize");
                        final int _cursorIndexOfDuration = b_2.a(_cursor, "duration");
                        final int _cursorIndexOfTimeDisplayed = b_2.a(_cursor, "timeDisplayed");
                        final int _cursorIndexOfDateDisplayed = b_2.a(_cursor, "dateDisplayed");
                        final Content _result;
                        // moveToFirst returns false on an empty result, which leads to the null
                        // branch. Only the first row is ever mapped.
                        if (_cursor.moveToFirst()) {
                            final String _tmpId;
                            if (_cursor.isNull(_cursorIndexOfId)) {
                                _tmpId = null;
                            } else {
                                _tmpId = _cursor.getString(_cursorIndexOfId);
                            }
                            final String _tmpTitle;
                            if (_cursor.isNull(_cursorIndexOfTitle)) {
                                _tmpTitle = null;
                            } else {
                                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                            }
                            final String _tmpDescription;
                            if (_cursor.isNull(_cursorIndexOfDescription)) {
                                _tmpDescription = null;
                            } else {
                                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                            }
                            final String _tmpThumbnail;
                            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                                _tmpThumbnail = null;
                            } else {
                                _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                            }
                            final String _tmpPath;
                            if (_cursor.isNull(_cursorIndexOfPath)) {
                                _tmpPath = null;
                            } else {
                                _tmpPath = _cursor.getString(_cursorIndexOfPath);
                            }
                            final String _tmpFolderName;
                            if (_cursor.isNull(_cursorIndexOfFolderName)) {
                                _tmpFolderName = null;
                            } else {
                                _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
                            }
                            // The same 1/0 decoding as the list queries is used here, so a single
                            // lookup and the LiveData lists agree on flag values.
                            final boolean _tmpIsVideo;
                            final int _tmp_1;
                            _tmp_1 = _cursor.getInt(_cursorIndexOfIsVideo);
                            _tmpIsVideo = _tmp_1 != 0;
                            final boolean _tmpIsFavorite;
                            final int _tmp_2;
                            _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
                            _tmpIsFavorite = _tmp_2 != 0;
                            final long _tmpFileDate;
                            _tmpFileDate = _cursor.getLong(_cursorIndexOfFileDate);
                            final long _tmpFileSize;
                            _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
                            final long _tmpDuration;
                            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                            final long _tmpTimeDisplayed;
                            _tmpTimeDisplayed = _cursor.getLong(_cursorIndexOfTimeDisplayed);
                            final long _tmpDateDisplayed;
                            _tmpDateDisplayed = _cursor.getLong(_cursorIndexOfDateDisplayed);
                            _result = new Content(_tmpId,_tmpTitle,_tmpDescription,_tmpThumbnail,_tmpPath,_tmpFolderName,_tmpIsVideo,_tmpIsFavorite,_tmpFileDate,_tmpFileSize,_tmpDuration,_tmpTimeDisplayed,_tmpDateDisplayed);
                        } else {
                            // A missing row is reported as null rather than as an exception, so
                            // callers must handle a null Content.
                            _result = null;
                        }
                        return _result;
                    } finally {
                        // This query runs only once, so the cursor and the statement are both
                        // released together in finally. This differs from the LiveData queries,
                        // which release the statement in finalize.
                        _cursor.close();
                        _statement.release();
                    }
                }
            };
            // Dispatches the query and suspends until it completes; otherwise it runs inline.
            return CoroutinesRoom.execute(database, false, _cancellationSignal, _callable, continuation);
        } catch (Throwable _throwable) {
            // The helper never returns normally. Writing throw in front of it only satisfies the
            // compiler, and the original throwable is what propagates.
            throw sneakyThrow(_throwable);
        }
    }

    @Override
    public LiveData<List<Content>> getFavorites() {
        // A bare `WHERE isFavorite` keeps rows whose stored value is a non-zero number. Since the
        // adapters write 1 for true and 0 for false, that selects exactly the entities whose
        // isFavorite was true.
        final String _sql = "SELECT * from content WHERE isFavorite ORDER BY dateDisplayed DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Toggling a favourite through update changes the `content` table, so this LiveData emits
        // a new list.
        return database.getInvalidationTracker().createLiveData(new String[]{"content"}, false, new Callable<List<Content>>() {
            @Override
            public List<Content> call() throws Exception {
                final Cursor _cursor = c_2.c(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = b_2.a(_cursor, "id");
                    final int _cursorIndexOfTitle = b_2.a(_cursor, "title");
                    final int _cursorIndexOfDescription = b_2.a(_cursor, "description");
                    final int _cursorIndexOfThumbnail = b_2.a(_cursor, "thumbnail");
                    final int _cursorIndexOfPath = b_2.a(_cursor, "path");
                    final int _cursorIndexOfFolderName = b_2.a(_cursor, "folderName");
                    final int _cursorIndexOfIsVideo = b_2.a(_cursor, "isVideo");
                    final int _cursorIndexOfIsFavorite = b_2.a(_cursor, "isFavorite");
                    final int _cursorIndexOfFileDate = b_2.a(_cursor, "fileDate");
                    final int _cursorIndexOfFileSize = b_2.a(_cursor, "fileSize");
                    final int _cursorIndexOfDuration = b_2.a(_cursor, "duration");
                    final int _cursorIndexOfTimeDisplayed = b_2.a(_cursor, "timeDisplayed");
                    final int _cursorIndexOfDateDisplayed = b_2.a(_cursor, "dateDisplayed");
                    // The result is an empty list, not null, when nothing is marked as a
                    // favourite.
                    final List<Content> _result = new ArrayList<Content>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Content _item;
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final String _tmpThumbnail;
                        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                            _tmpThumbnail = null;
                        } else {
                            _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                        }
                        final String _tmpPath;
                        if (_cursor.isNull(_cursorIndexOfPath)) {
                            _tmpPath = null;
                        } else {
                            _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        }
                        final String _tmpFolderName;
                        if (_cursor.isNull(_cursorIndexOfFolderName)) {
                            _tmpFolderName = null;
                        } else {
                            _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
                        }
                        final boolean _tmpIsVideo;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsVideo);
                        _tmpIsVideo = _tmp_1 != 0;
                        // The flag is decoded again from the cursor even though the WHERE clause
                        // already limited rows to non-zero values. Every row built here therefore
                        // has isFavorite set to true.
                        final boolean _tmpIsFavorite;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
                        _tmpIsFavorite = _tmp_2 != 0;
                        final long _tmpFileDate;
                        _tmpFileDate = _cursor.getLong(_cursorIndexOfFileDate);
                        final long _tmpFileSize;
                        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
                        final long _tmpDuration;
                        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                        final long _tmpTimeDisplayed;
                        _tmpTimeDisplayed = _cursor.getLong(_cursorIndexOfTimeDisplayed);
                        final long _tmpDateDisplayed;
                        _tmpDateDisplayed = _cursor.getLong(_cursorIndexOfDateDisplayed);
                        _item = new Content(_tmpId,_tmpTitle,_tmpDescription,_tmpThumbnail,_tmpPath,_tmpFolderName,_tmpIsVideo,_tmpIsFavorite,_tmpFileDate,_tmpFileSize,_tmpDuration,_tmpTimeDisplayed,_tmpDateDisplayed);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed on both the normal path and the exception path.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // As in the other LiveData readers, the statement stays in use until the callable
                // itself is collected.
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<Content>> getResumable() {
        // A worked example with duration 60000: timeDisplayed 9999 is excluded, 10000 and 60000
        // are both included, and 70000 is excluded. If duration is below 10000, no value of
        // timeDisplayed can pass both tests.
        final String _sql = "SELECT * FROM content WHERE timeDisplayed >= 10000 AND (timeDisplayed <= duration) ORDER BY dateDisplayed DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Updating a row's timeDisplayed or duration changes the `content` table, which makes rows
        // enter or leave this list.
        return database.getInvalidationTracker().createLiveData(new String[]{"content"}, false, new Callable<List<Content>>() {
            @Override
            public List<Content> call() throws Exception {
                final Cursor _cursor = c_2.c(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = b_2.a(_cursor, "id");
                    final int _cursorIndexOfTitle = b_2.a(_cursor, "title");
                    final int _cursorIndexOfDescription = b_2.a(_cursor, "description");
                    final int _cursorIndexOfThumbnail = b_2.a(_cursor, "thumbnail");
                    final int _cursorIndexOfPath = b_2.a(_cursor, "path");
                    final int _cursorIndexOfFolderName = b_2.a(_cursor, "folderName");
                    final int _cursorIndexOfIsVideo = b_2.a(_cursor, "isVideo");
                    final int _cursorIndexOfIsFavorite = b_2.a(_cursor, "isFavorite");
                    final int _cursorIndexOfFileDate = b_2.a(_cursor, "fileDate");
                    final int _cursorIndexOfFileSize = b_2.a(_cursor, "fileSize");
                    final int _cursorIndexOfDuration = b_2.a(_cursor, "duration");
                    final int _cursorIndexOfTimeDisplayed = b_2.a(_cursor, "timeDisplayed");
                    final int _cursorIndexOfDateDisplayed = b_2.a(_cursor, "dateDisplayed");
                    // The list is empty, not null, when no row falls within the range.
                    final List<Content> _result = new ArrayList<Content>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Content _item;
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final String _tmpThumbnail;
                        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                            _tmpThumbnail = null;
                        } else {
                            _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                        }
                        final String _tmpPath;
                        if (_cursor.isNull(_cursorIndexOfPath)) {
                            _tmpPath = null;
                        } else {
                            _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        }
                        final String _tmpFolderName;
                        if (_cursor.isNull(_cursorIndexOfFolderName)) {
                            _tmpFolderName = null;
                        } else {
                            _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
                        }
                        final boolean _tmpIsVideo;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsVideo);
                        _tmpIsVideo = _tmp_1 != 0;
                        final boolean _tmpIsFavorite;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
                        _tmpIsFavorite = _tmp_2 != 0;
                        final long _tmpFileDate;
                        _tmpFileDate = _cursor.getLong(_cursorIndexOfFileDate);
                        final long _tmpFileSize;
                        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
                        final long _tmpDuration;
                        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                        final long _tmpTimeDisplayed;
                        _tmpTimeDisplayed = _cursor.getLong(_cursorIndexOfTimeDisplayed);
                        final long _tmpDateDisplayed;
                        _tmpDateDisplayed = _cursor.getLong(_cursorIndexOfDateDisplayed);
                        // Rows are built with the same 13-argument constructor order as every
                        // other reader, so a change to Content must be made in each copy of this
                        // mapping.
                        _item = new Content(_tmpId,_tmpTitle,_tmpDescription,_tmpThumbnail,_tmpPath,_tmpFolderName,_tmpIsVideo,_tmpIsFavorite,_tmpFileDate,_tmpFileSize,_tmpDuration,_tmpTimeDisplayed,_tmpDateDisplayed);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed here, and the statement is released later in finalize.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Object update(final Content[] content, final Continuation continuation) {
        // The true argument asks Room to run the callable inside a transaction, on the same
        // database the adapters were built with.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The same ordering as insert applies: a() and g() come first, l() runs only after
                // handleMultiple returns, and h() runs in finally on every path.
                database.a();
                database.g();
                try {
                    // Runs the update statement once for each element, in array order. An empty
                    // array issues no statements. The affected-row count that handleMultiple
                    // returns is dropped.
                    updateAdapter.handleMultiple(content);
                    database.l();
                    return Unit.INSTANCE;
                } finally {
                    database.h();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final Content[] content, final Continuation continuation) {
        return p_2.a(database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // The count starts at zero, so an empty array, or entities whose ids match no row,
                // give a result of 0.
                int _total = 0;
                database.a();
                database.g();
                try {
                    // handleMultiple adds up the rows affected by each delete. Two entities that
                    // share an id count once, because the second delete finds no row left.
                    _total += deletionAdapter.handleMultiple(content);
                    // l() is skipped if any delete throws, and h() still runs from the finally
                    // block.
                    database.l();
                    return _total;
                } finally {
                    database.h();
                }
            }
        }, continuation);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked exception leave a method that does not declare
        // it. The exception is not wrapped, so its original type and stack trace reach the caller.
        throw (T) thrown;
    }
}
