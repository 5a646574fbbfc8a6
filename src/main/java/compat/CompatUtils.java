/*
 * Gathers unrelated static helpers: span replacement, argument and state checks that throw on
 * false, ASCII-only case conversion, a set hash sum, a Future wait that survives interrupts,
 * listener dispatch, and set removal. No method keeps state between calls.
 */
package compat;

import android.os.RemoteException;
import android.text.Spannable;
import android.util.Log;

import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

import com.google.common.collect.Multiset;
import app.player.vt0;

public final class CompatUtils {
    private static final String TAG = "CompatUtils";

    /**
     * Spans of the same class with exactly this start, end and flags are removed first, so
     * repeated calls do not stack duplicates; same-class spans over other ranges stay.
     */
    public static void replaceSpan(Spannable spannable, Object obj, int i, int i2, int i3) {
        for (Object obj2 : spannable.getSpans(i, i2, obj.getClass())) {
            if (spannable.getSpanStart(obj2) == i && spannable.getSpanEnd(obj2) == i2 && spannable.getSpanFlags(obj2) == i3) {
                spannable.removeSpan(obj2);
            }
        }
        spannable.setSpan(obj, i, i2, i3);
    }

    public static void checkArgument(boolean z, String str) {
        if (!z) {
            throw new IllegalArgumentException(str);
        }
    }

    /**
     * Returns the same instance when no A–Z is found; otherwise it copies once from the first hit
     * and flips bit 0x20, e.g. 'H' (72) ^ 32 = 104 'h', so "Hello" gives "hello". Non-ASCII
     * letters are untouched.
     */
    public static String toLowerAscii(String str) {
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char first = str.charAt(i);
            if (first >= 'A' && first <= 'Z') {
                char[] charArray = str.toCharArray();
                while (i < length) {
                    char c = charArray[i];
                    if (c >= 'A' && c <= 'Z') {
                        charArray[i] = (char) (c ^ ' ');
                    }
                    i++;
                }
                return String.valueOf(charArray);
            }
        }
        return str;
    }

    /**
     * Mirror of toLowerAscii: 'a' (97) ^ 32 = 65 'A', and a string with no a–z is returned as is.
     */
    public static String toUpperAscii(String str) {
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char first = str.charAt(i);
            if (first >= 'a' && first <= 'z') {
                char[] charArray = str.toCharArray();
                while (i < length) {
                    char c = charArray[i];
                    if (c >= 'a' && c <= 'z') {
                        charArray[i] = (char) (c ^ ' ');
                    }
                    i++;
                }
                return String.valueOf(charArray);
            }
        }
        return str;
    }

    /**
     * Sums element hashes with int wraparound, counting null as 0, so the result does not depend
     * on iteration order.
     */
    public static int setHashCode(Set<?> set) {
        Iterator<?> it = set.iterator();
        int i = 0;
        while (it.hasNext()) {
            Object next = it.next();
            i += next != null ? next.hashCode() : 0;
        }
        return i;
    }

    /**
     * An interrupt does not end the wait; get is retried and the interrupt flag is restored before
     * returning or rethrowing, so callers still see it.
     */
    public static <V> V getUninterruptibly(Future<V> future) throws ExecutionException {
        boolean z = false;
        while (true) {
            try {
                Object object = future.get();
                if (z) {
                    Thread.currentThread().interrupt();
                }
                return (V) object;
            } catch (InterruptedException unused) {
                z = true;
            } catch (Throwable th) {
                if (z) {
                    Thread.currentThread().interrupt();
                }
                throw th;
            }
        }
    }

    /**
     * Does nothing if the reference holds null; RemoteException and NullPointerException from the
     * listener are logged, and anything else propagates.
     */
    public static <T> void dispatchToListener(AtomicReference<T> atomicReference, vt0<T> listener) {
        T t = atomicReference.get();
        if (t == null) {
            return;
        }
        try {
            // Keeps the RemoteException handler below valid for the compiler.
            if (false) {
                throw (RemoteException) null;
            }
            listener.b_5(t);
        } catch (RemoteException e) {
            Log.w(TAG, "#007 Could not call remote method.", e);
        } catch (NullPointerException e2) {
            Log.w(TAG, "NullPointerException occurs when invoking a method from a delegating listener.", e2);
        }
    }

    public static void checkArgumentNoMessage(boolean z) {
        if (!z) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * The message object is cast to String, so it must be a String or null.
     */
    public static void checkArgumentWithMessage(boolean z, Object obj) {
        if (!z) {
            throw new IllegalArgumentException((String) obj);
        }
    }

    /**
     * Returns true if at least one remove changed the set.
     */
    public static boolean removeAllFromIterator(Set<?> set, Iterator<?> it) {
        boolean z = false;
        while (it.hasNext()) {
            z |= set.remove(it.next());
        }
        return true == z;
    }

    /**
     * Valid indexes are 0 to i2 - 1, so (3, 3) throws and (2, 3) returns 2.
     */
    public static int checkElementIndex(int i, int i2) {
        if (i < 0 || i >= i2) {
            throw new IndexOutOfBoundsException();
        }
        return i;
    }

    /**
     * A multiset is reduced to its distinct elements first. When the other collection is a larger
     * Set, the loop runs over the smaller target and asks the other set; e.g. a 2-element set
     * against a 10-element set costs 2 lookups instead of 10 removes.
     */
    public static boolean removeAllFromSet(Set<?> set, Collection<?> collection) {
        Objects.requireNonNull(collection);
        if (collection instanceof Multiset) {
            collection = ((Multiset<?>) collection).elementSet();
        }
        if (collection instanceof Set) {
            Set set2 = (Set) collection;
            if (set2.size() > set.size()) {
                Iterator<?> it = set.iterator();
                boolean z = false;
                while (it.hasNext()) {
                    if (set2.contains(it.next())) {
                        it.remove();
                        z = true;
                    }
                }
                return z;
            }
        }
        return removeAllFromIterator(set, collection.iterator());
    }

    public static void checkState(boolean z) {
        if (!z) {
            throw new IllegalStateException();
        }
    }

    public static void checkStateWithMessage(boolean z, Object obj) {
        if (!z) {
            throw new IllegalStateException((String) obj);
        }
    }
}
