/* Stand-in for the console plug-in framework com.valtarex.avworks.nmm.common: a settings field holding a value the appliance cannot take (not the real framework). */
package com.valtarex.avworks.nmm.common;

public class BadFieldValueException extends Exception
{
    public BadFieldValueException(String message)
    {
        super(message);
    }
}
