// Stand-in for WorkSpec.WORK_INFO_MAPPER: maps a list of work specs to their WorkInfo states.
package workspec;

import function.MappingFunction;
import java.util.ArrayList;
import java.util.List;
import work.OneTimeRequest;
import work.WorkStatus;

public final class WorkSpecMappers {
    public static final MappingFunction workInfoMapper = specs -> {
        List<WorkStatus> infos = new ArrayList<>();
        for (Object spec : (List<?>) specs) infos.add(new WorkStatus(((OneTimeRequest) spec).state));
        return infos;
    };
}
