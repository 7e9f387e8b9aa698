// Stand-in for WorkManager's OneTimeWorkRequest.Builder: a worker class and its tags (the class name is one).
package workrequest;

import androidx.work.Worker;
import java.util.LinkedHashSet;
import java.util.Set;
import work.OneTimeRequest;

public final class OneTimeRequestBuilder {
    private final Class<? extends Worker> workerClass;
    public final Set<String> tags = new LinkedHashSet<>();

    public OneTimeRequestBuilder(Class<? extends Worker> workerClass) {
        this.workerClass = workerClass;
        tags.add(workerClass.getName());
    }

    public OneTimeRequest build() {
        return new OneTimeRequest(workerClass, new LinkedHashSet<>(tags));
    }
}
