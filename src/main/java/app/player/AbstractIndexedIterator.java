/*
 * Provides a read-only ListIterator over positions 0 to size-1, where a subclass supplies each
 * element through get(int) and this class only moves the cursor. The cursor sits between elements:
 * next reads get(index) and then advances, while previous steps back and then reads, so calling
 * next and then previous returns the same element twice. set and add always throw
 * UnsupportedOperationException.
 */
package app.player;

import com.google.common.base.Preconditions;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public abstract class AbstractIndexedIterator<E extends Object> extends ReadOnlyIterator<E> implements ListIterator<E> {

    public final int size;

    public int index;

    public AbstractIndexedIterator(int size, int position) {
        // Accepts a position equal to size, which starts the cursor past the end so that only
        // previous can succeed at first.
        Preconditions.checkPositionIndex(position, size, "index");
        this.size = size;
        this.index = position;
    }

    public abstract E get(int index);

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    @Override
    public final int nextIndex() {
        return this.index;
    }

    @Override
    public final int previousIndex() {
        return this.index - 1;
    }

    @Override
    public final E next() {
        if (hasNext()) {
            return get(this.index++);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final E previous() {
        if (hasPrevious()) {
            return get(--this.index);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final void set(E e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void add(E e) {
        throw new UnsupportedOperationException();
    }
}
