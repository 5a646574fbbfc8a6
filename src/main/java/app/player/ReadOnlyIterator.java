/*
 * Base for iterators over data that cannot be changed. remove is final, so subclasses implement
 * only hasNext and next.
 */
package app.player;

import java.util.Iterator;

/**
 * Iterator that never changes what it walks: remove is unsupported.
 */
public abstract class ReadOnlyIterator<E> implements Iterator<E> {

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
