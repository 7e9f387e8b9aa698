// Stand-in for WorkSpecDao_Impl's query callable: the work specs under the unique name bound in the query.
package workspec;

import java.util.List;
import java.util.concurrent.Callable;
import room.RoomQuery;
import work.OneTimeRequest;

public final class WorkSpecQueryCallable implements Callable<List<OneTimeRequest>> {
    private final WorkSpecDaoImpl dao;
    private final RoomQuery query;

    public WorkSpecQueryCallable(WorkSpecDaoImpl dao, RoomQuery query, int kind) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public List<OneTimeRequest> call() {
        return dao.forName(query.bindings[1]);
    }
}
