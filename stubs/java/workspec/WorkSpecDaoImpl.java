// Stand-in for WorkManager's WorkSpecDao_Impl: reads the work specs of the database.
package workspec;

import androidx.work.impl.WorkDatabase_Impl;
import java.util.List;
import work.OneTimeRequest;

public final class WorkSpecDaoImpl {
    public final WorkDatabase_Impl database;

    public WorkSpecDaoImpl(WorkDatabase_Impl database) {
        this.database = database;
    }

    public List<OneTimeRequest> forName(String name) {
        return database.workNames.getOrDefault(name, List.of());
    }
}
