// Stand-in for the HashMap that engine.io's parser keeps its packet-type table in.
package collections;

import java.util.HashMap;

public class CompactMap extends HashMap {
    public CompactMap(int initialCapacity) {
        super(initialCapacity);
    }
}
