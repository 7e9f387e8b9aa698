// Stand-in for androidx arch SafeIterableMap: a linked list of entries kept in insertion order.
package arch;

public final class LinkedEntryMap {
    public LinkedEntry start, end;
    public int size;

    public LinkedEntry get(Object key) {
        LinkedEntry entry = start;
        while (entry != null && !entry.key.equals(key)) entry = entry.next;
        return entry;
    }

    /**
     * Entries can't be removed here, unlike SafeIterableMap, which removes safely during
     * iteration.
     */
    public Object putIfAbsent(Object key, Object value) {
        LinkedEntry entry = get(key);
        if (entry != null) return entry.value;
        entry = new LinkedEntry(key, value);
        size++;
        if (end == null) {
            start = entry;
        } else {
            end.next = entry;
            entry.previous = end;
        }
        end = entry;
        return null;
    }
}
