/* Stand-in for the host management console's services (not the real console): the classic SwingWorker: construct()
 * runs on a background thread started by start(), then finished() runs on the event thread; get() waits for the
 * value construct() returned. */
package com.valtarex.avworks.services;

import javax.swing.SwingUtilities;

public abstract class SwingWorker
{
    private Object value;
    private final Thread thread;

    public SwingWorker()
    {
        thread = new Thread(new Runnable()
        {
            public void run()
            {
                try
                {
                    setValue(construct());
                }
                finally
                {
                    SwingUtilities.invokeLater(new Runnable()
                    {
                        public void run()
                        {
                            finished();
                        }
                    });
                }
            }
        });
    }

    /** The work done off the event thread; its result is what get() gives. */
    public abstract Object construct();

    /** Called on the event thread once construct() has returned. */
    public void finished()
    {
    }

    public void start()
    {
        thread.start();
    }

    /** Waits for construct() to return and gives its value (null when the wait is interrupted). */
    public Object get()
    {
        try
        {
            thread.join();
        }
        catch (InterruptedException ex)
        {
            Thread.currentThread().interrupt();
            return null;
        }
        return getValue();
    }

    private synchronized Object getValue()
    {
        return value;
    }

    private synchronized void setValue(Object value)
    {
        this.value = value;
    }
}
