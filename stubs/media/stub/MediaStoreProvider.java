// Stand-in for Android's MediaStore provider (part of the device; Robolectric has none): answers
// queries on the media authority with the video files found under the emulated external storage
// (Environment.getExternalStorageDirectory()), skipping hidden folders and folders holding a
// .nomedia file as the device's scanner does. The projection, selection, selection args and sort
// order of each query are run by SQLite over those rows.
package media.stub;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class MediaStoreProvider extends ContentProvider {
    private static final String[] VIDEO_EXTENSIONS = {".mp4", ".mkv", ".avi", ".ts", ".3gp", ".webm", ".mov"};

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<File> videos = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), videos);
        SQLiteDatabase db = SQLiteDatabase.create(null);
        try {
            db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, _display_name TEXT,"
                    + " _size INTEGER, duration INTEGER, bucket_id INTEGER, bucket_display_name TEXT,"
                    + " date_added INTEGER, date_modified INTEGER, datetaken INTEGER, mime_type TEXT)");
            for (File file : videos) {
                String name = file.getName();
                File parent = file.getParentFile();
                ContentValues row = new ContentValues();
                row.put("_data", file.getAbsolutePath());
                row.put("title", name.substring(0, name.lastIndexOf('.')));
                row.put("_display_name", name);
                row.put("_size", file.length());
                row.put("duration", duration(file));
                row.put("bucket_id", parent.getAbsolutePath().toLowerCase().hashCode());
                row.put("bucket_display_name", parent.getName());
                // MediaStore sets date_added when it indexes the file, not from its modification
                // time as here.
                row.put("date_added", file.lastModified() / 1000);
                row.put("date_modified", file.lastModified() / 1000);
                row.put("datetaken", file.lastModified());
                // The type is built from the extension here, so a .mov file gives video/mov where
                // MediaStore reports video/quicktime.
                row.put("mime_type", "video/" + name.substring(name.lastIndexOf('.') + 1));
                db.insert("video", null, row);
            }
            try (Cursor rows = db.query("video", projection, selection, selectionArgs, null, null, sortOrder)) {
                MatrixCursor result = new MatrixCursor(rows.getColumnNames(), rows.getCount());
                while (rows.moveToNext()) {
                    Object[] values = new Object[rows.getColumnCount()];
                    for (int i = 0; i < values.length; i++) {
                        int type = rows.getType(i);
                        values[i] = type == Cursor.FIELD_TYPE_INTEGER ? (Object) rows.getLong(i)
                                : type == Cursor.FIELD_TYPE_NULL ? null : rows.getString(i);
                    }
                    result.addRow(values);
                }
                return result;
            }
        } finally {
            db.close();
        }
    }

    private static void collect(File dir, List<File> out) {
        File[] files = dir.listFiles();
        if (files == null || new File(dir, ".nomedia").exists()) return;
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (name.startsWith(".")) continue;
            if (file.isDirectory()) {
                collect(file, out);
            } else {
                for (String extension : VIDEO_EXTENSIONS) {
                    if (name.endsWith(extension)) {
                        out.add(file);
                        break;
                    }
                }
            }
        }
    }

    private static long duration(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/video";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Nothing is stored here; MediaStore inserts the row and returns its item URI.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
