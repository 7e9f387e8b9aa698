// Stand-in for WorkManager's deduped mapped LiveData observer: maps each value on the task executor and posts it to the mediator.
package livedata;

import androidx.lifecycle.B_2;
import function.MappingFunction;
import java.util.concurrent.Executor;

public final class MappedSourceObserver {
    private final Executor executor;
    private final Object lock;
    private final MappingFunction mapper;
    private final B_2 mediator;

    public MappedSourceObserver(Executor executor, Object lock, MappingFunction mapper, B_2 mediator) {
        this.executor = executor;
        this.lock = lock;
        this.mapper = mapper;
        this.mediator = mediator;
    }

    public void onChanged(Object input) {
        executor.execute(() -> {
            synchronized (lock) {
                mediator.postValue(mapper.apply(input));
            }
        });
    }
}
