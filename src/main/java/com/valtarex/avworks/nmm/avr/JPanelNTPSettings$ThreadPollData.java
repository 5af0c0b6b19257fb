package com.valtarex.avworks.nmm.avr;

import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.util.ThreadContinuous;

import java.util.HashMap;
import java.util.Map;

class JPanelNTPSettings$ThreadPollData extends ThreadContinuous
{
    private volatile boolean suspended = false;
    private Map stateMap = new HashMap();
    private Map resultMap = new HashMap();
    private final JPanelNTPSettings panel;

    JPanelNTPSettings$ThreadPollData(JPanelNTPSettings settings)
    {
        super(unscramble(""), 15000L);
        panel = settings;
    }

    protected void performTask()
    {
        if(suspended) return;
        JPanelNTPSettings.refreshStatus(panel);
    }

    public void suspendThread()
    {
        Trace.logInfo(unscramble(""), unscramble(""));
        suspended = true;
    }

    public void resumeThread()
    {
        Trace.logInfo(unscramble(""), unscramble(""));
        suspended = false;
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
                    key = 32;
                    break;
                case 1:
                    key = 74;
                    break;
                case 2:
                    key = 57;
                    break;
                case 3:
                    key = 56;
                    break;
                default:
                    key = 64;
                    break;
            }
            chars[i] ^= key;
        }
        return new String(chars);
    }
}
