/*
 * Exposes the keys of a wrapped map as a set that reads through to the map on every call, so later
 * changes to the map show up here. contains, isEmpty and size delegate directly to the map, and
 * iteration walks the map's own keySet.
 */
package app.player;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public class MapKeySet<K extends Object, V extends Object> extends BaseSet<K> {

    public final Map<K, V> map;

    public MapKeySet(Map<K, V> map) {
        super();
        // A null map fails here at construction rather than on the first query.
        this.map = Objects.requireNonNull(map);
    }

    @Override
    public final boolean contains(Object o) {
        return this.map.containsKey(o);
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final int size() {
        return this.map.size();
    }

    // Walks the map's keys; the view stays read-only, so remove is unsupported here too.
    @Override
    public final Iterator<K> iterator() {
        final Iterator<K> keys = this.map.keySet().iterator();
        return new ReadOnlyIterator<K>() {
            @Override
            public boolean hasNext() {
                return keys.hasNext();
            }

            @Override
            public K next() {
                return keys.next();
            }
        };
    }
}
