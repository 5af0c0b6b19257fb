package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.services.ConnectionPath;
import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionInvalidArgument;
import com.valtarex.lib.util.ResourceManager;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class AbstractTableModelExistingSwitches extends AbstractTableModel
{
	static ResourceManager resourceManager = ResourceManager.getManager(zkmToString(""));
	Vector switches = new Vector();
	String[] columnNames = new String[]
	{
			resourceManager.getString(zkmToString("")),
			resourceManager.getString(zkmToString(""))
	};
	
	
	public int getRowCount()
   {
      return switches.size();
   }
	
	/**
	 * This is used by the table to determine the numbers of columns.
	 */
	public int getColumnCount()
   {
      return columnNames.length;
   }
	
   /**
    * This is used by the table to configure column headers
    */
    public String getColumnName(int columnIndex)
   {
      return columnNames[columnIndex];
   }
   
   /**
    * This is the heart of the table model.  Its used to get values to fill the table.
	 * @param row The row to fill
	 * @param column The column to fill 
    */
    public Object getValueAt(int row, int column)
    {
        try
        {
        	AvrSwitchInfo currSwitchInfo = (AvrSwitchInfo)switches.elementAt(row);
        	if (column == 0)
        	{
        		return ConnectionPath.parseSwitchName(currSwitchInfo.getSwitchName());
        	}else if(column == 1)
        	{
        		return currSwitchInfo.getSwitchTypeStr();
        	}
			else
				return "";
        }
        catch(Exception e)
        {
            return "";
        }
    }
    public Vector getTableData()
    {
       return(switches); 
    }

    public void setTableData(Vector _switches)
    {
    	switches =_switches;
        fireTableDataChanged();
    }

    public void addSwitch(AvrSwitchInfo val)
    {
        switches.addElement(val);
        fireTableDataChanged();
    }

    public AvrSwitchInfo getSwitch(int index)
    {
    	if (index < 0)
    	{
    		Trace.logError(zkmToString(""),zkmToString(""));
    		return(null);
    	}    	
    	if (index < switches.size())
    	{
            return ((AvrSwitchInfo)(switches.elementAt(index)));
    	}
    	else
    	{
    		Trace.logError(zkmToString(""),zkmToString(""));
    		return(null);  	
    	}
    }   
    public AvrSwitchInfo getSwitch(String nickName)
    {
        for (int index = 0; index < switches.size(); index++)
        {
        	AvrSwitchInfo currAvrSwitchInfo=(AvrSwitchInfo)switches.elementAt(index);
        	if (currAvrSwitchInfo.getSwitchName().equals(nickName))
        		return currAvrSwitchInfo;
        	
        }
        return null;
    }
    
    public void setSwitch(int index, AvrSwitchInfo val)
    {
    	if (index < 0)
    	{
    		Trace.logError(zkmToString(""),zkmToString(""));
    		return;
    	}    	
    	if (index < switches.size())
    	{
            switches.setElementAt(val, index);
            fireTableDataChanged();
    	}
    	else
    	{
    		Trace.logError(zkmToString(""),zkmToString(""));
    		return;
    	}
    }   
    
    public void deleteSwitch(int index)
    {
    	if (index < 0)
    	{
    		Trace.logError(zkmToString(""),zkmToString(""));
    		return;
    	}    	
    	
    	if (index < switches.size())
    	{
    		switches.removeElementAt(index);
    		fireTableDataChanged();
    	}
    	else
    	{
    		Trace.logError(zkmToString(""),zkmToString(""));
    		return;
    	}
    }    
    public void deleteSwitch(int[] indicesArr) throws ExceptionInvalidArgument
    {
    	if (indicesArr == null)
    	{
    		Trace.logError(zkmToString(""),zkmToString(""));
    		throw(new ExceptionInvalidArgument());
    	}
    	
    	Vector retainedSwitches = new Vector();
    	
    	for (int i = 0; i < switches.size(); i++)
    	{
    		boolean isRetained = true;
    		
    		for (int j = 0; j < indicesArr.length; j++)
    		{
    			if (i == indicesArr[j])
    			{
    				isRetained = false;
    				break;
    			}
    		}
    		
    		if (isRetained)
    		{
    			retainedSwitches.addElement(((AvrSwitchInfo)switches.elementAt(i)));
    		}
    	}
    	
    	switches = retainedSwitches;
    	fireTableDataChanged();
    }

    public void deleteRipFromSwitch(String RipID,String switchName)
    {
    	for (int i=0;i<switches.size();i++)
    	{
    		AvrSwitchInfo currswitch=(AvrSwitchInfo)switches.elementAt(i);
    		if(currswitch.getSwitchName().equals(switchName))
    		{
    			if(currswitch.isRipAttached(RipID)==false)
    					return;
    			currswitch.deleteAttachedRip(RipID);
    			
    		}
    	}
    	fireTableDataChanged();

    }
    public void addRipToSwitch(String RipID,String switchName)
    {
    	for (int i=0;i<switches.size();i++)
    	{
    		AvrSwitchInfo currswitch=(AvrSwitchInfo)switches.elementAt(i);
    		if(currswitch.getSwitchName().equals(switchName))
    			currswitch.addAttachedRip(RipID);
    		
    	}
    	fireTableDataChanged();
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
    			key = 83;
    			break;
    		case 1:
    			key = 53;
    			break;
    		case 2:
    			key = 63;
    			break;
    		case 3:
    			key = 22;
    			break;
    		default:
    			key = 22;
    			break;
    		}
    		chars[index] = (char) (chars[index] ^ key);
    	}
    	return new String(chars);
    }
	
 }
