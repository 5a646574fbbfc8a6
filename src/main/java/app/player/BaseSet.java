/*
 * Base for sets that cannot be changed. Every mutator is final and throws, so a subclass cannot
 * make the set writable again. A caller gets UnsupportedOperationException rather than a silent
 * no-op.
 */
package app.player;

import java.util.AbstractSet;
import java.util.Collection;

/**
 * Read-only set: every change is unsupported; subclasses supply iterator, size and the queries.
 */
public abstract class BaseSet<E> extends AbstractSet<E> {

    /**
     * add throws even when e is already in the set; the exception never depends on the set's
     * contents.
     */
    @Override
    public final boolean add(E e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean remove(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection<? extends E> c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(Collection<?> c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(Collection<?> c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }
}
