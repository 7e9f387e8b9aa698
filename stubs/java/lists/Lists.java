// Stand-in for kotlin's CollectionsKt.listOf(element).
package lists;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class Lists {
    public static List listOf(Object element) {
        return CollectionsKt.listOf(element);
    }
}
