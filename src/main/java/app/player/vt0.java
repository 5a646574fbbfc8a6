/*
 * Generic one-method callback, usable as a lambda; callers must handle RemoteException.
 */
package app.player;

import android.os.RemoteException;

/**
 * Listener handed a value by CompatUtils.dispatchToListener; the call may cross a process, so it
 * may throw RemoteException.
 */
public interface vt0<T> {
    void b_5(T value) throws RemoteException;
}
