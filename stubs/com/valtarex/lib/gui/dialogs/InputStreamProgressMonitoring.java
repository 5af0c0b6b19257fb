/* Stand-in for the maker's GUI library com.valtarex.lib.gui (not the real library): reads a file and moves the bar
 * of a JDialogProgress as the bytes go; a read after Cancel was pressed throws InterruptedIOException. */
package com.valtarex.lib.gui.dialogs;

import com.valtarex.lib.exceptions.ExceptionConstructorFailed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;

import javax.swing.SwingUtilities;

public class InputStreamProgressMonitoring extends FilterInputStream
{
    private final JDialogProgress progress;
    private final long length;
    private long count;

    public InputStreamProgressMonitoring(File file, JDialogProgress progress) throws ExceptionConstructorFailed
    {
        super(open(file));
        this.progress = progress;
        this.length = file.length();
    }

    private static InputStream open(File file) throws ExceptionConstructorFailed
    {
        try
        {
            return new FileInputStream(file);
        }
        catch (IOException e)
        {
            throw new ExceptionConstructorFailed(e.getMessage(), e);
        }
    }

    public int read() throws IOException
    {
        checkCancel();
        int b = super.read();
        if (b >= 0)
            advance(1);
        return b;
    }

    public int read(byte[] buffer, int offset, int size) throws IOException
    {
        checkCancel();
        int n = super.read(buffer, offset, size);
        if (n > 0)
            advance(n);
        return n;
    }

    public long skip(long n) throws IOException
    {
        long skipped = super.skip(n);
        if (skipped > 0)
            advance(skipped);
        return skipped;
    }

    private void checkCancel() throws InterruptedIOException
    {
        if (progress != null && progress.checkCancelButton())
            throw new InterruptedIOException("cancelled");
    }

    private void advance(long n)
    {
        count += n;
        if (progress == null)
            return;
        final int value = (length <= 0) ? progress.getUpperLimit()
            : (int) (count * progress.getUpperLimit() / length);
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                progress.setValue(value);
            }
        });
    }
}
