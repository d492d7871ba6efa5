/*
 * Provides shared and per-call thread pools, a sleep helper and a blocking progress dialog for
 * SWT/JFace code. The cached pool is built once when the class loads, while every other executor
 * is created fresh on each call and belongs to the caller. The progress dialog path runs on the UI
 * thread and waits for the work to end.
 */
package com.brametix.util.thread;

import com.google.common.util.concurrent.MoreExecutors;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Display;

public class ThreadUtil
{
	/**
	 * Built once at class load and reused by every caller of getCacheExecutor.
	 */
	private static final ExecutorService CACHE_EXECUTOR = init();
    /**
     * Numbers cache threads from 1 upward; the atomic increment keeps names unique across pool
     * threads.
     */
    private static final AtomicInteger threadNum = new AtomicInteger(1);

	private static ExecutorService init()
	{
		return Executors.newCachedThreadPool(new ThreadFactory()
		 {
	        @Override
	        public Thread newThread( Runnable r )
	        {
	            final Thread thread = Executors.defaultThreadFactory().newThread( r );
	            // Daemon threads do not keep the JVM alive once other threads finish.
	            thread.setDaemon( true );
	            thread.setName( "AM Cache thread - "+ threadNum.getAndIncrement());
	            return thread;
	        }
	    });
	}

	public static void sleep(long millis)
	{
		try
		{
			Thread.sleep(millis);
		} catch (InterruptedException e)
		{
			// An interrupt ends the sleep early and is only printed, so the method returns
			// normally.
			e.printStackTrace();
		}
	}

	public static ScheduledExecutorService getScheduledExecutorService()
	{
		// Each call returns a new executor, which the caller must shut down.
		return Executors.newSingleThreadScheduledExecutor();
	}

	public static ExecutorService getCacheExecutor()
	{
		return CACHE_EXECUTOR;
	}

	public static ExecutorService createThreadExecutor(int no)
	{
		return Executors.newFixedThreadPool(no);
	}

	public static ExecutorService createProcessorThreadExecutor()
	{
		// Sizes the pool to the processor count, e.g. 8 processors give 8 threads.
		int cpuNo = Runtime.getRuntime().availableProcessors();
		return Executors.newFixedThreadPool(cpuNo);
	}

	public static ExecutorService createSingleThreadExecutor()
	{
		return Executors.newSingleThreadExecutor();
	}

	public static Executor createDirectExecutor()
	{
		return MoreExecutors.directExecutor();
	}

	public static void runProgressDialog(final IRunnableWithProgress runnable)
	{
		runProgressDialog(runnable, true);
	}

	public static void runProgressDialog(final IRunnableWithProgress runnable, boolean cancelable)
	{
		// syncExec blocks the calling thread until the dialog has finished running.
		Display.getDefault().syncExec(() ->
		{
			// Activate progress
			ProgressMonitorDialog dialog = new ProgressMonitorDialog(Display.getDefault().getActiveShell());
			try
			{
				// Passing true forks the runnable onto another thread while the dialog shows
				// progress.
				dialog.run(true, cancelable, runnable);
			} catch (InvocationTargetException | InterruptedException e)
			{
				// Reached both on cancellation and when the runnable throws, since
				// InvocationTargetException wraps its failure.
				MessageDialog.openWarning(Display.getDefault().getActiveShell(), "작업 중단", "작업 진행이 취소 및 중단되었습니다.\n사용자 취소가 아닌 경우 파일명 확인이나 작업대상을 확인해주세요.");
				e.printStackTrace();
			}
		});
	}

	public static void main(String[] args)
	{
		ExecutorService exe = createSingleThreadExecutor();
		exe.execute(() -> {
			sleep(2000);
			System.out.println("aaaa");
		});
		// Shutting down lets the queued task finish and then the JVM exit.
		exe.shutdown();
		// Prints before the task's output, because the task first sleeps for two seconds.
		System.out.println("bbbb");
	}
}
