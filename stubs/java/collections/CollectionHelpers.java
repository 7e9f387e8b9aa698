// Stand-in for kotlin's CollectionsKt.last.
package collections;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class CollectionHelpers {
    public static Object last(List<?> list) {
        return CollectionsKt.last(list);
    }
}
