/* Stand-in for the maker's library com.valtarex.lib.util: a thread that runs its task over and over, waiting its
 * interval between runs, until it is stopped (not the real library). interrupt() cuts a wait short, so the task
 * runs again at once. A task that throws is logged and run again after the next wait. */
package com.valtarex.lib.util;

import com.valtarex.lib.debug.Trace;

public abstract class ThreadContinuous extends Thread
{
    private final long interval;
    private volatile boolean stopped;

    protected ThreadContinuous(long interval)
    {
        this.interval = interval;
        setDaemon(true);
    }

    protected ThreadContinuous(String name, long interval)
    {
        this(interval);
        setName(name);
    }

    /** The work done on every round. */
    protected abstract void performTask();

    public void run()
    {
        while (!stopped)
        {
            try
            {
                performTask();
            }
            catch (RuntimeException e)
            {
                Trace.logError(getName(), "task failed", e);
            }
            if (stopped)
            {
                break;
            }
            try
            {
                Thread.sleep(interval);
            }
            catch (InterruptedException e)
            {
                // woken early: run the task again, unless stopped
            }
        }
    }

    /** Ends the loop after the current round; a waiting thread ends at once. */
    public void stopThread()
    {
        stopped = true;
        interrupt();
    }
}
