/* Stand-in for the maker's GUI library com.valtarex.lib.gui (not the real library): a text field for an IP address;
 * with STYLE_REQUIRED it may not be left empty. */
package com.valtarex.lib.gui.components;

import com.valtarex.lib.exceptions.ExceptionInvalidArgument;
import com.valtarex.lib.gui.dialogs.Message;
import com.valtarex.lib.net.IpAddress;

public class JTextFieldIPAddress extends JTextFieldValtarex
{
    /** Style: an empty field is allowed. */
    public static final int STYLE_OPTIONAL = 0;
    /** Style: the field must hold an address. */
    public static final int STYLE_REQUIRED = 1;

    private int style = STYLE_OPTIONAL;

    public JTextFieldIPAddress()
    {
        super();
    }

    public JTextFieldIPAddress(int columns)
    {
        super();
        setColumns(columns);
    }

    public void setStyle(int style)
    {
        this.style = style;
    }

    /** The address in the field; a text that is no IP address is an invalid argument. */
    public IpAddress getIpAddress() throws ExceptionInvalidArgument
    {
        return new IpAddress(getText().trim());
    }

    /** True when the field holds an IP address (or is empty and optional); otherwise says why and takes the focus. */
    public boolean isDataValid()
    {
        String text = getText().trim();
        if (text.length() == 0 && style != STYLE_REQUIRED)
            return true;
        try
        {
            new IpAddress(text);
            return true;
        }
        catch (ExceptionInvalidArgument e)
        {
            requestFocusInWindow();
            Message.show(this, e.getMessage());
            return false;
        }
    }
}
