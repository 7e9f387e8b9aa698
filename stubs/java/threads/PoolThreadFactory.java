// Stand-in for androidx DefaultTaskExecutor's ThreadFactory: numbered disk-IO threads.
package threads;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class PoolThreadFactory implements ThreadFactory {
    public final int kind;
    private final AtomicInteger count = new AtomicInteger();

    public PoolThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "arch_disk_io_" + count.getAndIncrement());
    }
}
