/* Stand-in for the maker's GUI library com.valtarex.lib.gui (not the real library): a text field for an IP address. */
package com.valtarex.lib.gui.components;

import com.valtarex.lib.exceptions.ExceptionInvalidArgument;
import com.valtarex.lib.net.IpAddress;

public class JTextFieldIPAddress extends JTextFieldValtarex
{
    public JTextFieldIPAddress()
    {
        super();
    }

    public JTextFieldIPAddress(int columns)
    {
        super();
        setColumns(columns);
    }

    /** The address in the field; a text that is no IP address is an invalid argument. */
    public IpAddress getIpAddress() throws ExceptionInvalidArgument
    {
        return new IpAddress(getText().trim());
    }
}
