// Stand-in for androidx arch SafeIterableMap.Entry: a key/value link of a LinkedEntryMap.
package arch;

public final class LinkedEntry {
    public final Object key;
    public Object value;
    public LinkedEntry next, previous;

    public LinkedEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
