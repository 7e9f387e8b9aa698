// Stand-in for OkHttp Headers: names with their values.
package d4;

import java.util.List;
import java.util.Map;

public class Headers {
    private final Map<String, List<String>> a;

    public Headers(Map<String, List<String>> a) {
        this.a = a;
    }

    public Map<String, List<String>> j() {
        return a;
    }
}
