package com.valtarex.avworks.nmm.avr;

import com.valtarex.lib.debug.Trace;

public class AbstractTableModelExistingSwitches$PartiallyComparableString
    implements Comparable
{
	protected String originalString;
	protected String delimiter;
	protected String comparableString;
	
    public AbstractTableModelExistingSwitches$PartiallyComparableString(String originalString, String delimiter) throws NullPointerException
    {
        if (originalString == null || delimiter == null)
        {
            throw(new NullPointerException(zkmToString("")));
        }else
        {
	        this.originalString = originalString;
	        this.delimiter = delimiter;
	        setComparableStr();
        }
    }
	
    protected void setComparableStr()
    {
        int delimiterIndex = originalString.indexOf(delimiter);

        if (delimiterIndex < 0)
        {
            comparableString = originalString;
            return;
        }

        int thisLength = originalString.length();

        if (thisLength < (delimiterIndex + 2))
        {
            comparableString = originalString;
            return;
        }

        comparableString = originalString.substring(delimiterIndex + 1);
        comparableString = comparableString.trim();
}
	
	 public int compareTo(Object other)
    {
        int toReturn = 0;
		String otherComparableStr;

		try
		{
			if(other instanceof AbstractTableModelExistingSwitches$PartiallyComparableString)
			{
				otherComparableStr = ((AbstractTableModelExistingSwitches$PartiallyComparableString)other).toComparableString();
			}
			else
			{
			otherComparableStr = other.toString();
			}
            
            toReturn = comparableString.compareTo(otherComparableStr);
		}
        catch (Exception e)
        {
            Trace.logError(zkmToString(""), e.toString());
        }
        return (toReturn);
    }
	
	public String toComparableString()
    {
        return (comparableString);
    }
    public String toString()
    {
        return (originalString);
    }

    /**
     * Decodes an XOR-encoded string constant.
     */
    private static String zkmToString(String encoded)
    {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        for (int index = 0; index < length; index++)
        {
            int key;
            switch (index % 5)
            {
            case 0:
                key = 77;
                break;
            case 1:
                key = 26;
                break;
            case 2:
                key = 28;
                break;
            case 3:
                key = 86;
                break;
            default:
                key = 116;
                break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars);
    }
	
}
