/*
 * Single-use result slot: a producer calls set, and threads waiting in get are released when the
 * one-count CountDownLatch reaches zero. The value is written before countDown, so a waiter
 * released by the latch reads it.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class BlockingResult<T> implements Sink<T> {
    private final LogcatErrorReporter errorReporter = new LogcatErrorReporter();
    private final CountDownLatch latch = new CountDownLatch(1);

    private volatile T value;

    private final boolean isDone() {
        return this.latch.getCount() == 0L;
    }

    // Blocks until a value is set, or for at most timeout milliseconds when one is given.
    public final T get(Long timeout) {
        try {
            if (timeout == null) {
                this.latch.await();
            } else {
                // A timed await returns on timeout without throwing, so isDone below decides
                // between returning the value and failing.
                this.latch.await(timeout, TimeUnit.MILLISECONDS);
            }
            if (isDone()) {
                return this.value;
            }
            throw new IllegalStateException("Check failed.".toString());
        } catch (Throwable th) {
            // InterruptedException and the timeout's IllegalStateException leave here unchanged
            // even though get declares neither.
            throw sneakyThrow(th);
        }
    }

    @Override
    public final void set(T result) {
        // Once the latch is open, later results are dropped and get keeps returning the earlier
        // value.
        if (isDone()) {
            return;
        }
        this.value = result;
        this.latch.countDown();
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    public static int pid;
    public static int processId;

    // Refreshes the cached thread id once every 7615529 calls.
    public static int getProcessId() {
        // The first call sees count 0, so 0 % 7615529 is 0 and myTid is read; calls 1 to 7615528
        // return the cached pid.
        int count = processId;
        int i = count % 7615529;
        processId = count + 1;
        if (i != 0) {
            return pid;
        }
        return pid = android.os.Process.myTid();
    }
}
