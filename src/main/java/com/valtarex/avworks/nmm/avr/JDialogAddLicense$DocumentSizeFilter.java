package com.valtarex.avworks.nmm.avr;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * DocumentFilter that only allows keystrokes necessary for the user to enter a software license key.
 */
class JDialogAddLicense$DocumentSizeFilter extends DocumentFilter
{
    int maxLength;

    private final JDialogAddLicense dialog;

    public JDialogAddLicense$DocumentSizeFilter(JDialogAddLicense dialog, int maxLength)
    {
        super();
        this.dialog = dialog;
        this.maxLength = maxLength;
    }

    public void insertString(DocumentFilter.FilterBypass filterBypass, int offset, String string, AttributeSet attributeSet) throws BadLocationException
    {
        super.insertString(filterBypass, offset, filter(filterBypass, string, 0), attributeSet);
    }

    public void replace(DocumentFilter.FilterBypass filterBypass, int offset, int length, String string, AttributeSet attributeSet) throws BadLocationException
    {
        super.replace(filterBypass, offset, length, filter(filterBypass, string, length), attributeSet);
    }

    private String filter(DocumentFilter.FilterBypass filterBypass, String string, int replaced)
    {
        int inserting = string.length();
        StringBuffer buff = new StringBuffer(inserting);

        // Only allow insertion of letters or digits
        for( int ii = 0; ii < inserting; ii++ )
        {
            char c = string.charAt(ii);
            if( Character.isLetterOrDigit(c) )
                buff.append(c);
        }

        string = buff.toString().toUpperCase();

        // confine the results to the length of the field, allowing for removal of currently selected text
        int current = filterBypass.getDocument().getLength();
        int overage = current - replaced + string.length() - maxLength;
        if( overage > 0 )
            string = string.substring(0, string.length() - overage);

        return string;
    }
}
