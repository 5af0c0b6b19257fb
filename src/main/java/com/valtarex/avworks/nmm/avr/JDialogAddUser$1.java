package com.valtarex.avworks.nmm.avr;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class JDialogAddUser$1 implements ItemListener
{
    private final JDialogAddUser  dialog;
    
    JDialogAddUser$1(JDialogAddUser dialog)
    {
        this.dialog = dialog;
    }
    public void itemStateChanged(ItemEvent e)
    {
        if (e.getItem().toString().equalsIgnoreCase(JDialogAddUser.resources.getString(zkmToString(""))))
        {
            dialog.accessRightsButton.setEnabled(true);
        }
        else
        {
            dialog.accessRightsButton.setEnabled(false);
        }
    }
    // Decodes an obfuscated string literal.
    private static String zkmToString(String s)
    {
        char[] cs = s.toCharArray();
        int length = cs.length;
        for (int i = 0; i < length; i++)
        {
            char c = cs[i];
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 106;
                    break;
                case 1:
                    key = 64;
                    break;
                case 2:
                    key = 26;
                    break;
                case 3:
                    key = 98;
                    break;
                default:
                    key = 121;
                    break;
            }
            cs[i] = (char) (c ^ key);
        }
        return new String(cs);
    }
}
