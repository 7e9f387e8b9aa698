// Stand-in for kotlin's StringsKt.split(vararg delimiters).
package text;

import java.util.List;
import kotlin.text.StringsKt;

public final class StringSplitter {
    public static List<String> split(CharSequence text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }
}
