/*
 * Tests ThreadUtil's progress dialog and executors. The dialog call must return only after its
 * runnable has finished. That runnable must run with a monitor and off the SWT display thread. The
 * cache executor must use named daemon threads, and the direct executor must run tasks on the
 * calling thread.
 */
package com.brametix.util.thread;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.atomic.AtomicReference;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Display;
import org.junit.jupiter.api.Test;

class ThreadUtilTest {

    @Test
    void progressDialogRunsTheRunnableOffTheDisplayThread() {
        AtomicReference<Thread> worker = new AtomicReference<>();
        AtomicReference<IProgressMonitor> monitor = new AtomicReference<>();
        AtomicReference<Boolean> finished = new AtomicReference<>(false);

        // The runnable sleeps 200 ms, so finishing before the asserts shows that the call waits
        // for it.
        ThreadUtil.runProgressDialog(m -> {
            worker.set(Thread.currentThread());
            monitor.set(m);
            ThreadUtil.sleep(200);
            finished.set(true);
        });

        assertTrue(finished.get());
        assertNotNull(monitor.get());
        // A different thread than the display's shows the work left the UI thread.
        assertNotSame(Display.getDefault().getThread(), worker.get());
    }

    @Test
    void cacheExecutorUsesNamedDaemonThreads() throws Exception {
        Thread thread = ThreadUtil.getCacheExecutor().submit(Thread::currentThread).get();
        assertTrue(thread.isDaemon());
        // The name must end with a number after the fixed prefix.
        assertTrue(thread.getName().matches("AM Cache thread - \\d+"), thread.getName());
    }

    @Test
    void directExecutorRunsOnTheCaller() {
        AtomicReference<Thread> ran = new AtomicReference<>();
        // The task must have run by the time execute returns, on this same thread.
        ThreadUtil.createDirectExecutor().execute(() -> ran.set(Thread.currentThread()));
        assertEquals(Thread.currentThread(), ran.get());
    }
}
