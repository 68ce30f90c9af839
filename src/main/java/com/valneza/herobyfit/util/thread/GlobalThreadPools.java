/*
 * Provides one shared executor for background tasks, sized from the CPU count. getInstance lazily
 * creates the singleton, and its constructor builds a ThreadPoolExecutor with CPU_COUNT core
 * threads. The pool grows to twice that only once its bounded queue of CPU_COUNT tasks is full,
 * and it names threads MangoTask #1, #2 and so on. After each submission it logs the active count,
 * pool size and queue length. Tasks arriving when both the queue and the maximum pool are full go
 * to RejectedHandler and never run.
 */
package com.valneza.herobyfit.util.thread;

import com.valneza.herobyfit.util.LogUtil;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程池工具类
 */


public class GlobalThreadPools {
    private static String TAG = GlobalThreadPools.class.getSimpleName();

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final int CORE_POOL_SIZE = CPU_COUNT;
    /**
     * With 4 processors there are 4 core threads, up to 8 threads and 4 queue slots. That allows 8
     * running plus 4 waiting, 12 tasks, before rejection.
     */
    private static final int MAXIMUM_POOL_SIZE = CORE_POOL_SIZE * 2;
    /**
     * Threads above the core size end after idling this many seconds; core threads stay.
     */
    private static final int KEEP_ALIVE_SECONDS = 60;
    private static ExecutorService THREAD_POOL_EXECUTOR;

    private static final BlockingQueue<Runnable> sPoolWorkQueue =
            new LinkedBlockingQueue<Runnable>(CPU_COUNT);

    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        // The counter starts at 1 and is atomic, so threads created concurrently still get
        // distinct numbers.
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "MangoTask #" + mCount.getAndIncrement());
        }
    };

    private void initThreadPool () {
        THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE,
                KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, sPoolWorkQueue, sThreadFactory, new RejectedHandler()) {
            @Override
            public void execute(Runnable command) {
                super.execute(command);
                // These logs run after the hand-off, so the counts may already include the task or
                // show it finished.
                LogUtil.e("ActiveCount=" + getActiveCount() );
                LogUtil.e("PoolSize=" + getPoolSize() );
                LogUtil.e("Queue=" +(getQueue().size()));
            }
        };
    }


    /** Silently discards tasks that the pool cannot accept. */
    private static class RejectedHandler implements RejectedExecutionHandler {

        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        }

    }

    private GlobalThreadPools (){
        initThreadPool();
    }

    private static GlobalThreadPools instance;

    public static GlobalThreadPools getInstance() {
        if (instance == null) {
            instance = new GlobalThreadPools();
        }
        return instance;
    }

    /**
     * Rejection is silent, so a caller cannot tell that its task was dropped.
     */
    public void execute(Runnable command) {
        THREAD_POOL_EXECUTOR.execute(command);
    }
}
