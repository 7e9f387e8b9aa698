// Stand-in for kotlin's EmptyList: the shared empty, read-only list.
package collections;

import java.util.AbstractList;

public final class EmptyList<T> extends AbstractList<T> {
    public static final EmptyList INSTANCE = new EmptyList();

    @Override
    public T get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }
}
