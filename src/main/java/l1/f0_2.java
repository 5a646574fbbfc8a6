package l1;

import androidx.room.RoomDatabase;

/**
 * Room's RoomDatabase with its transaction members under the names the DAO calls them by: a() is
 * assertNotMainThread, g() beginTransaction, l() setTransactionSuccessful, h() endTransaction.
 */
public abstract class f0_2 extends RoomDatabase {
    public void a() {
        assertNotMainThread();
    }

    public void g() {
        beginTransaction();
    }

    public void l() {
        setTransactionSuccessful();
    }

    public void h() {
        endTransaction();
    }
}
