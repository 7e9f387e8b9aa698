// Stand-in for Room's InvalidationTracker of the WorkManager database: its tables by lower-cased name.
package room;

import java.util.Map;
import workspec.LiveDataContainer;

public final class TableInvalidationTracker {
    public final Map<String, Integer> tableIdLookup = Map.of("workspec", 0, "worktag", 1, "workname", 2, "workprogress", 3);
    public final LiveDataContainer liveDataContainer;

    public TableInvalidationTracker(Object database) {
        liveDataContainer = new LiveDataContainer(database);
    }

    // The database has no views, so each name stands for itself.
    public String[] resolveTableNames(String[] names) {
        return names.clone();
    }
}
