package com.valtarex.avworks.nmm.avr;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

class JPanelNTPSettings$LimitedSizeFilter extends DocumentFilter
{
    int maxLength;
    private final JPanelNTPSettings panel;

    public JPanelNTPSettings$LimitedSizeFilter(JPanelNTPSettings settings,
            int maxLength)
    {
        super();
        panel = settings;
        this.maxLength = maxLength;
    }

    public void insertString(FilterBypass fb, int offset, String str,
            AttributeSet attr) throws BadLocationException
    {
        replace(fb, offset, 0, str, attr);
    }

    public void replace(FilterBypass fb, int offset, int length, String str,
            AttributeSet attr) throws BadLocationException
    {
        int resultLength = fb.getDocument().getLength() - length
                + str.length();

        if(resultLength <= maxLength)
            fb.replace(offset, length, str, attr);
        else
            throw new BadLocationException(unscramble(""), offset);
    }

    private static String unscramble(String arg)
    {
        char[] chars = arg.toCharArray();
        for(int i = 0, n = chars.length; i < n; i++)
        {
            int key;
            switch(i % 5)
            {
                case 0:
                    key = 7;
                    break;
                case 1:
                    key = 38;
                    break;
                case 2:
                    key = 18;
                    break;
                case 3:
                    key = 61;
                    break;
                default:
                    key = 81;
                    break;
            }
            chars[i] ^= key;
        }
        return new String(chars);
    }
}
