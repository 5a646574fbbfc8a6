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
import l1.h0_2;
import l1.l0_2;
import l1.m_2;
import l1.n_2;
import l1.p_2;
import l1.s_2;
import l1.t_2;

import lc.f_2;
import lc.m0_2;
import lc.o_2;
import lc.t0_2;

import n1.b_2;
import n1.c_2;

import p1.e_2;

import xb.d_2;

import app.model.Content;

/**
 * Maps Content to and from the content table. Writes go through three adapters built once in the
 * constructor, and reads build fresh Content objects from the cursor.
 */
public final class ContentDaoImpl implements ContentDao {
    public final f0_2 database;
    public final t_2<Content> insertionAdapter;
    public final s_2<Content> deletionAdapter;
    public final s_2<Content> updateAdapter;

    /**
     * The adapters hold database and are created once, so every insert, update and delete in this
     * instance shares them.
     */
    public ContentDaoImpl(final f0_2 database) {
        this.database = database;
        insertionAdapter = new t_2<Content>(database) {
            @Override
            public String c() {
                // The 13 placeholders map one to one, in order, onto bind positions 1 to 13 below.
                // Adding a column means changing the list, the placeholders and the bindings
                // together. Under OR REPLACE, a row that clashes on a unique or primary key is
                // replaced instead of failing.
                return "INSERT OR REPLACE INTO `content` (`id`,`title`,`description`,`thumbnail`,`path`,`folderName`,`isVideo`,`isFavorite`,`fileDate`,`fileSize`,`duration`,`timeDisplayed`,`dateDisplayed`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void e(e_2 stmt, Content value) {
                // A null id binds SQL NULL instead of throwing. Each string column follows the
                // same null-to-NULL rule.
                if (value.getId() == null) {
                    stmt.u(1);
                } else {
                    stmt.n(1, value.getId());
                }
                if (value.getTitle() == null) {
                    stmt.u(2);
                } else {
                    stmt.n(2, value.getTitle());
                }
                if (value.getDescription() == null) {
                    stmt.u(3);
                } else {
                    stmt.n(3, value.getDescription());
                }
                if (value.getThumbnail() == null) {
                    stmt.u(4);
                } else {
                    stmt.n(4, value.getThumbnail());
                }
                if (value.getPath() == null) {
                    stmt.u(5);
                } else {
                    stmt.n(5, value.getPath());
                }
                if (value.getFolderName() == null) {
                    stmt.u(6);
                } else {
                    stmt.n(6, value.getFolderName());
                }
                // Booleans are stored as 1 for true and 0 for false. The read side treats any
                // nonzero value as true.
                final int _tmp_1 = value.isVideo() ? 1 : 0;
                stmt.H(7, _tmp_1);
                final int _tmp_2 = value.isFavorite() ? 1 : 0;
                stmt.H(8, _tmp_2);
                stmt.H(9, value.getFileDate());
                stmt.H(10, value.getFileSize());
                stmt.H(11, value.getDuration());
                stmt.H(12, value.getTimeDisplayed());
                stmt.H(13, value.getDateDisplayed());
            }
        };
        deletionAdapter = new s_2<Content>(database) {
            @Override
            public String c() {
                // Only the id is bound. Other fields of the passed Content play no part in which
                // row is deleted, and a null id deletes nothing.
                return "DELETE FROM `content` WHERE `id` = ?";
            }

            @Override
            public void e(e_2 stmt, Content value) {
                if (value.getId() == null) {
                    stmt.u(1);
                } else {
                    stmt.n(1, value.getId());
                }
            }
        };
        updateAdapter = new s_2<Content>(database) {
            @Override
            public String c() {
                // Same column order as the insert, plus a 14th placeholder for the WHERE id. If a
                // column is added, the WHERE binding index has to move up by one. OR REPLACE
                // resolves a uniqueness clash by removing the row that clashes.
                return "UPDATE OR REPLACE `content` SET `id` = ?,`title` = ?,`description` = ?,`thumbnail` = ?,`path` = ?,`folderName` = ?,`isVideo` = ?,`isFavorite` = ?,`fileDate` = ?,`fileSize` = ?,`duration` = ?,`timeDisplayed` = ?,`dateDisplayed` = ? WHERE `id` = ?";
            }

            @Override
            public void e(e_2 stmt, Content value) {
                if (value.getId() == null) {
                    stmt.u(1);
                } else {
                    stmt.n(1, value.getId());
                }
                if (value.getTitle() == null) {
                    stmt.u(2);
                } else {
                    stmt.n(2, value.getTitle());
                }
                if (value.getDescription() == null) {
                    stmt.u(3);
                } else {
                    stmt.n(3, value.getDescription());
                }
                if (value.getThumbnail() == null) {
                    stmt.u(4);
                } else {
                    stmt.n(4, value.getThumbnail());
                }
                if (value.getPath() == null) {
                    stmt.u(5);
                } else {
                    stmt.n(5, value.getPath());
                }
                if (value.getFolderName() == null) {
                    stmt.u(6);
                } else {
                    stmt.n(6, value.getFolderName());
                }
                final int _tmp_1 = value.isVideo() ? 1 : 0;
                stmt.H(7, _tmp_1);
                final int _tmp_2 = value.isFavorite() ? 1 : 0;
                stmt.H(8, _tmp_2);
                stmt.H(9, value.getFileDate());
                stmt.H(10, value.getFileSize());
                stmt.H(11, value.getDuration());
                stmt.H(12, value.getTimeDisplayed());
                stmt.H(13, value.getDateDisplayed());
                // Position 14 binds the WHERE id. It comes from the same getId() as position 1, so
                // the id column is rewritten with its own value. A null id binds NULL, and "id =
                // NULL" is never true in SQL, so nothing is updated.
                if (value.getId() == null) {
                    stmt.u(14);
                } else {
                    stmt.n(14, value.getId());
                }
            }
        };
        new AtomicBoolean(false);
    }

    /**
     * Inserts one Content inside a g()/h() bracket and returns the long produced by executing the
     * bound statement. The true flag passed to p_2.a is the same for every write method here.
     */
    @Override
    public Object insertAndReturnId(final Content content,
            final d_2<? super Long> continuation) {
        return p_2.a(database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                database.a();
                database.g();
                try {
                    final e_2 _stmt = insertionAdapter.a();
                    long _result;
                    try {
                        insertionAdapter.e(_stmt, content);
                        _result = _stmt.T();
                    } catch (Throwable _e) {
                        // On failure, d(_stmt) takes the statement back before the throwable
                        // propagates. The flag reset below is reached only on the success path.
                        insertionAdapter.d(_stmt);
                        throw _e;
                    }
                    // Releases the shared statement when it was the cached one
                    if (_stmt == insertionAdapter.c) {
                        insertionAdapter.a.set(false);
                    }
                    // l() runs only when binding and execution both finished without throwing. h()
                    // in the finally runs on every path, so a failed insert reaches h() without
                    // l().
                    database.l();
                    return _result;
                } finally {
                    database.h();
                }
            }
        }, continuation);
    }

    /**
     * Returns every row with larger dateDisplayed values first. SQL leaves the order of equal
     * values unspecified.
     */
    @Override
    public LiveData<List<Content>> getAllOrderByDateDisplayed() {
        final String _sql = "SELECT * from content ORDER BY dateDisplayed DESC";
        final h0_2 _statement = h0_2.b(_sql, 0);
        return database.e.b(new String[]{"content"}, false, new Callable<List<Content>>() {
            @Override
            public List<Content> call() throws Exception {
                final Cursor _cursor = c_2.c(database, _statement, false, null);
                try {
                    // Column positions are looked up by name on each run, because SELECT * does
                    // not fix the column order in the SQL text.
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
                    // getCount() is only a capacity hint. With no rows the result is an empty
                    // list, never null.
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
                        // Any nonzero integer reads as true, so a stored 5 becomes true and only 0
                        // becomes false.
                        _tmpIsVideo = _tmp_1 != 0;
                        final boolean _tmpIsFavorite;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
                        _tmpIsFavorite = _tmp_2 != 0;
                        final long _tmpFileDate;
                        // Numeric columns are read without an isNull check, unlike the string
                        // columns. A stored NULL is therefore not preserved as null.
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
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // call() closes only the cursor and leaves _statement open so the same statement
                // can run again. It is released only when this callable is finalized. The same
                // pattern holds for every list query in this class.
                _statement.i();
            }
        });
    }

    /**
     * Same mapping as the dateDisplayed list, but sorted by fileDate with larger values first.
     */
    @Override
    public LiveData<List<Content>> getAllOrderByFileDate() {
        final String _sql = "SELECT * from content ORDER BY fileDate DESC";
        final h0_2 _statement = h0_2.b(_sql, 0);
        return database.e.b(new String[]{"content"}, false, new Callable<List<Content>>() {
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
                        _item = new Content(_tmpId,_tmpTitle,_tmpDescription,_tmpThumbnail,_tmpPath,_tmpFolderName,_tmpIsVideo,_tmpIsFavorite,_tmpFileDate,_tmpFileSize,_tmpDuration,_tmpTimeDisplayed,_tmpDateDisplayed);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.i();
            }
        });
    }

    /**
     * Looks up one Content by id. The statement is bound before the callable is built, so the id
     * is captured at call time.
     */
    @Override
    public Object getById(final String id, final d_2<? super Content> continuation) {
        try {
            final String _sql = "SELECT * from content WHERE id = ? LIMIT 1";
            // The count passed here equals the placeholders in _sql: 0 for the list queries, 1 for
            // this one.
            final h0_2 _statement = h0_2.b(_sql, 1);
            int _argIndex = 1;
            // Bind positions start at 1. A null id binds NULL, which matches no row, so the result
            // is null.
            if (id == null) {
                _statement.u(_argIndex);
            } else {
                _statement.n(_argIndex, id);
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
                        // LIMIT 1 leaves at most one row, so only the first is read. No row yields
                        // null.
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
                            _result = null;
                        }
                        return _result;
                    } finally {
                        _cursor.close();
                        // _statement is released after its only run, so _callable may run at most
                        // once. Calling it again would use a released statement.
                        _statement.i();
                    }
                }
            };
            final yb.a_2 _suspendedMarker = yb.a_2.COROUTINE_SUSPENDED;
            // Dispatches the query and suspends until it completes; otherwise it runs inline.
            if (!database.j() || !database.f()) {
                continuation.getContext().get(l0_2.q);
                final lc.t_2 _dispatcher = d0.a_2.e(database);
                final f_2 _continuation = new f_2(l.b_2.d(continuation), 1);
                _continuation.q();
                final t0_2 _job = w.b_2.b(m0_2.q, _dispatcher, 0, new m_2(_continuation, null, _dispatcher, _callable, _cancellationSignal), 2, null);
                _continuation.n(new n_2(_job, _dispatcher, _callable, _cancellationSignal));
                _continuation.q();
                // Suspends unless a result has already been delivered.
                boolean _suspended = true;
                // The loop settles the race with the query job: a decision of 0 is moved to 1 by
                // compareAndSet and the method suspends, 2 means the result arrived first and is
                // returned without suspending, and any other value means a second suspension,
                // which throws. A failed compareAndSet rereads _decision.
                do {
                    final int _decision = _continuation._decision;
                    if (_decision != 0) {
                        if (_decision != 2) {
                            throw new IllegalStateException("Already suspended".toString());
                        }
                        _suspended = false;
                        break;
                    }
                } while (!f_2.v.compareAndSet(_continuation, 0, 1));
                // Returning the marker hands control back. The result is delivered later through
                // _continuation.
                if (_suspended) {
                    return _suspendedMarker;
                }
                final Object _state = _continuation._state;
                // A state of type o_2 carries a throwable in a. It is rethrown here instead of
                // being returned as the result.
                if (_state instanceof o_2) {
                    throw ((o_2) _state).a;
                }
                // Even when the query finished, if the parent job reports b() false, the result
                // goes to a() together with the cancellation, and the cancellation is thrown
                // instead of the Content.
                if (d0.a_2.g(_continuation.s)) {
                    final t0_2 _parentJob = _continuation.t.get(t0_2.k);
                    if (_parentJob != null && !_parentJob.b()) {
                        final CancellationException _cancellation = _parentJob.D();
                        _continuation.a(_state, _cancellation);
                        throw _cancellation;
                    }
                }
                // Reached only when the result was already present and no cancellation applies.
                return _continuation.e(_state);
            }
            // This is the inline path. The query runs on the calling thread, and a missing row
            // returns null, not an exception.
            return _callable.call();
        } catch (Throwable _throwable) {
            // Every throwable from binding, dispatch or the inline call leaves unwrapped through
            // sneakyThrow.
            throw sneakyThrow(_throwable);
        }
    }

    /**
     * Lists rows whose isFavorite is nonzero, with larger dateDisplayed values first.
     */
    @Override
    public LiveData<List<Content>> getFavorites() {
        // A bare column as the condition matches any nonzero value. The adapters only write 1 or
        // 0, so this selects rows whose isFavorite was bound true.
        final String _sql = "SELECT * from content WHERE isFavorite ORDER BY dateDisplayed DESC";
        final h0_2 _statement = h0_2.b(_sql, 0);
        return database.e.b(new String[]{"content"}, false, new Callable<List<Content>>() {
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
                        _item = new Content(_tmpId,_tmpTitle,_tmpDescription,_tmpThumbnail,_tmpPath,_tmpFolderName,_tmpIsVideo,_tmpIsFavorite,_tmpFileDate,_tmpFileSize,_tmpDuration,_tmpTimeDisplayed,_tmpDateDisplayed);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.i();
            }
        });
    }

    /**
     * Lists rows whose timeDisplayed falls in the range checked by the SQL below, with larger
     * dateDisplayed values first.
     */
    @Override
    public LiveData<List<Content>> getResumable() {
        // A row is returned only when timeDisplayed is in the closed range from 10000 to duration.
        // With duration 60000: timeDisplayed 10000 and 15000 match, while 5000 and 70000 do not.
        // If duration is below 10000, no value can match.
        final String _sql = "SELECT * FROM content WHERE timeDisplayed >= 10000 AND (timeDisplayed <= duration) ORDER BY dateDisplayed DESC";
        final h0_2 _statement = h0_2.b(_sql, 0);
        return database.e.b(new String[]{"content"}, false, new Callable<List<Content>>() {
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
                        _item = new Content(_tmpId,_tmpTitle,_tmpDescription,_tmpThumbnail,_tmpPath,_tmpFolderName,_tmpIsVideo,_tmpIsFavorite,_tmpFileDate,_tmpFileSize,_tmpDuration,_tmpTimeDisplayed,_tmpDateDisplayed);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.i();
            }
        });
    }

    /**
     * Updates each Content by its id. Rows whose id matches nothing are left unchanged.
     */
    @Override
    public Object update(final Content[] content, final d_2 continuation) {
        return p_2.a(database, true, new Callable<vb.f_2>() {
            @Override
            public vb.f_2 call() throws Exception {
                database.a();
                database.g();
                try {
                    // The whole array goes through one g()/h() bracket. If any element throws, l()
                    // is skipped for all of them.
                    updateAdapter.f(content);
                    database.l();
                    return vb.f_2.a;
                } finally {
                    database.h();
                }
            }
        }, continuation);
    }

    /**
     * Deletes each Content by its id and returns the accumulated _total.
     */
    @Override
    public Object delete(final Content[] content, final d_2 continuation) {
        return p_2.a(database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                int _total = 0;
                database.a();
                database.g();
                try {
                    // _total keeps whatever f reports for the whole array. All elements share one
                    // g()/h() bracket.
                    _total += deletionAdapter.f(content);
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
        // The declared return type lets callers write "throw sneakyThrow(t)", so the compiler sees
        // the branch end. The method never returns normally. T is inferred as RuntimeException at
        // the call site, so checked exceptions pass through unwrapped.
        throw (T) thrown;
    }
}
