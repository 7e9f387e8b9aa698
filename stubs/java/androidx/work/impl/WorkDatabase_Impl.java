// Stand-in for WorkManager's Room database: keeps the work specs under their unique work names in memory.
package androidx.work.impl;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import room.TableInvalidationTracker;
import work.OneTimeRequest;
import workspec.WorkSpecDaoImpl;

public final class WorkDatabase_Impl {
    public final Map<String, List<OneTimeRequest>> workNames = new ConcurrentHashMap<>();
    public final TableInvalidationTracker invalidationTracker = new TableInvalidationTracker(this);
    private final WorkSpecDaoImpl workSpecDao = new WorkSpecDaoImpl(this);

    public WorkSpecDaoImpl workSpecDao() {
        return workSpecDao;
    }
}
