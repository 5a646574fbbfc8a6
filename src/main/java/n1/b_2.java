package n1;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

/** Room's CursorUtil under the name the DAO calls it by: a() is getColumnIndexOrThrow. */
public final class b_2 {
    public static int a(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
