/*
 * Holds one lazily created pool of 4 daemon threads named service_check_1, service_check_2 and so
 * on. Tasks beyond 4 wait in an unbounded queue, and idle threads end after 30 seconds.
 */
package com.zalnerex.service.thread;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 服务检测线程池，多个班级的服务检测在这里并发执行
 */
public class ServiceThreadPoolExecutor extends ThreadPoolExecutor {

    private static final int POOL_SIZE = 4;

    private static volatile ServiceThreadPoolExecutor executor;

    public static ServiceThreadPoolExecutor getInstance() {
        // Double-checked locking on the volatile field creates the pool once, even when first
        // callers race.
        if (executor == null) {
            synchronized (ServiceThreadPoolExecutor.class) {
                if (executor == null) {
                    executor = new ServiceThreadPoolExecutor();
                }
            }
        }
        return executor;
    }

    private ServiceThreadPoolExecutor() {
        // Core and maximum sizes are equal and the queue is unbounded, so the pool never grows
        // past 4 threads. The 30-second keep-alive only matters because core threads may time out.
        super(POOL_SIZE, POOL_SIZE, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            private final AtomicInteger count = new AtomicInteger();

            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "service_check_" + count.incrementAndGet());
                // Daemon threads do not keep the process alive at exit.
                thread.setDaemon(true);
                return thread;
            }
        });
        // 空闲时不保留线程
        allowCoreThreadTimeOut(true);
    }
}
