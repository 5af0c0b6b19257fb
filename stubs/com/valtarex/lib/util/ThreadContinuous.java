/* Stand-in for the maker's library com.valtarex.lib.util: a thread that runs its task over and over, waiting its
 * interval between runs, until it is stopped (not the real library). interrupt() cuts a wait short. */
package com.valtarex.lib.util;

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

    protected abstract void performTask();

    public void run()
    {
        while (!stopped)
        {
            performTask();
            try
            {
                Thread.sleep(interval);
            }
            catch (InterruptedException e)
            {
                // woken early: run the task again
            }
        }
    }

    public void stopThread()
    {
        stopped = true;
        interrupt();
    }
}
