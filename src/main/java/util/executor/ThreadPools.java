/*
 * Supplies thread pools through a factory whose create builds a new ThreadPoolExecutor on each
 * call, ignoring its arguments.
 */
package util.executor;

import android.annotation.SuppressLint;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import factory.InstanceFactory;

public final class ThreadPools {
    public static final int PROCESSOR_COUNT = Runtime.getRuntime().availableProcessors();
    public static final InstanceFactory EXECUTOR_FACTORY;

    static {
        new AtomicBoolean(false);
        EXECUTOR_FACTORY = new InstanceFactory() {
            @Override
            @SuppressLint("CI_NotAllowInvokeExecutorsMethods")
            public final Object create(Object[] args) {
                // Core size is half the processor count, truncated: 8 gives 4, and 1 gives 0.
                // SynchronousQueue holds no tasks, so each submission goes to an idle or new
                // thread, and threads above core exit after 30 idle seconds.
                return new ThreadPoolExecutor((int) (ThreadPools.PROCESSOR_COUNT * 0.5), Integer.MAX_VALUE, 30L, TimeUnit.SECONDS, new SynchronousQueue());
            }
        };
    }
}
