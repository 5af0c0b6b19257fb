package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.services.AVWorksBranding;
import com.valtarex.avworks.services.ApplianceInfo;
import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.gui.components.JTableValtarex;
import com.valtarex.lib.gui.components.JWrappingLabel;
import com.valtarex.lib.gui.renderers.TableCellRendererNoFocus;
import com.valtarex.lib.gui.wizards.InterfaceWizardPanel;
import com.valtarex.lib.gui.wizards.JDialogWizard;
import com.valtarex.lib.util.ResourceManager;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.TableColumnModel;

public class JPanelResyncWizardDetectedChanges extends JPanel implements InterfaceWizardPanel{
	private int pageId = -1;
	private JDialogWizard wizard = null;
	private String title = "";
	private boolean confirmed = false;
	JWrappingLabel infoLabel = new JWrappingLabel();
	JTableValtarex changesTable = new JTableValtarex();
	JScrollPane tableScroll = new JScrollPane();
	JWrappingLabel warningLabel = new JWrappingLabel();
	GridBagLayout layout = new GridBagLayout();
	
	static ResourceManager resources = ResourceManager.getManager(decodeString("")); //$NON-NLS-1$
	TableCellRendererNoFocus cellRenderer = new TableCellRendererNoFocus();
    
	public JPanelResyncWizardDetectedChanges(JDialogWizard wizard, int id, String title) throws ExceptionConstructorFailed{
		this.wizard = wizard;
		this.pageId = id;
		this.title = title;
		try {
            jbInit();
        } catch (Exception e) {
        	Trace.logError(decodeString(""), decodeString("")); //$NON-NLS-1$ //$NON-NLS-2$
           	throw new ExceptionConstructorFailed();
        }
        onInit();
        this.wizard.pack();
	}
	void jbInit() throws Exception{
		infoLabel.setText(resources.getString(decodeString(""))); //$NON-NLS-1$
	    setLayout(layout);
	    tableScroll.getViewport().setBackground(UIManager.getColor(decodeString(""))); //$NON-NLS-1$
	    tableScroll.setPreferredSize(new Dimension(200,120));
	    warningLabel.setText(resources.getString(decodeString(""))); //$NON-NLS-1$
	    changesTable.setBackground(UIManager.getColor(decodeString(""))); //$NON-NLS-1$
	    this.add(infoLabel, new GridBagConstraints(0, 0, 1, 1, 0.5, 0.0
	            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
	    this.add(warningLabel, new GridBagConstraints(0, 2, 1, 1, 0.5, 0.0
	            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(12, 0, 50, 0), 0, 0));
	    this.add(tableScroll, new GridBagConstraints(0, 1, 1, 1, 0.0, 1.0
	            ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
	    tableScroll.getViewport().add(changesTable, null);
	}
	/* (non-Javadoc)
	 * @see com.valtarex.lib.gui.wizards.InterfaceWizardPanel#getTitle()
	 */
	public String getTitle() {
		return title;
	}
	
	/* (non-Javadoc)
	 * @see com.valtarex.lib.gui.wizards.InterfaceWizardPanel#getID()
	 */
	public int getID() {
		return pageId;
	}
	/* (non-Javadoc)
	 * @see com.valtarex.lib.gui.wizards.InterfaceWizardPanel#onInit()
	 */
	public void onInit() {
		changesTable.setRowSelectionAllowed(false);
	    changesTable.getTableHeader().setReorderingAllowed(false);
	    changesTable.setShowGrid(false);

	}
	/* (non-Javadoc)
	 * @see com.valtarex.lib.gui.wizards.InterfaceWizardPanel#onSetActive()
	 */
	public void onSetActive() {
		SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                wizard.setWizardButtons(11); 
                wizard.setDefaultButton(JDialogWizard.WIZARD_BUTTON_NEXT);

            	if(wasSwitchDetected()){
            		// show the cascade switch name in the warningLabel
            		String cascadeSwitch = AVWorksBranding.getCascadeSwitchName(false);
            		Object[] args = {cascadeSwitch};
            		warningLabel.setText(MessageFormat.format(resources.getString(decodeActivationString("")),args)); //$NON-NLS-1$
            	}
        		String[] changes = (String[])wizard.getValue(decodeActivationString("")); //$NON-NLS-1$
             	changesTable.setModel(new JPanelResyncWizardDetectedChanges$AbstractTableModelChanges(JPanelResyncWizardDetectedChanges.this, changes));
        		
                TableColumnModel columnModel = changesTable.getColumnModel();
                for(int i = 0;i < columnModel.getColumnCount();i++)
                	columnModel.getColumn(i).setCellRenderer(cellRenderer);

                changesTable.setAvctStdTableFeatures(1);
                changesTable.enableAvctStdTableFeatures();
                changesTable.sortTableData(0);
            }
        });

	}
	/* (non-Javadoc)
	 * @see com.valtarex.lib.gui.wizards.InterfaceWizardPanel#onNext()
	 */
	public int onNext() {
		int nextPageID = AvrResyncWizard.PAGE_COMPLETION;

		if(wasSwitchDetected())
			return AvrResyncWizard.PAGE_ENTER_SWITCH_CONFIG;
		String name = AVWorksBranding.getApplianceName(true);
    	
        ApplianceInfo applianceInfo = (ApplianceInfo) wizard.getValue(decodeString("")); //$NON-NLS-1$
 		AvrRipInfo[] ripInfo = (AvrRipInfo[]) wizard.getValue(decodeString("")); //$NON-NLS-1$
 		AvrServerInfo[] serverInfo = (AvrServerInfo[]) wizard.getValue(decodeString("")); //$NON-NLS-1$
    	
 		Boolean flag = (Boolean) wizard.getValue(decodeString("")); //$NON-NLS-1$
		
		try {
			AvrDatabaseHelper.resyncAppliance(applianceInfo, null, ripInfo, serverInfo,flag.booleanValue());			
			// request to display success page
			wizard.putValue(decodeString(""),MessageFormat.format(resources.getString(decodeString("")),new Object[] {name})); //$NON-NLS-1$ //$NON-NLS-2$
			wizard.putValue(decodeString(""),new Boolean(false)); //$NON-NLS-1$
			wizard.putValue(decodeString(""),resources.getString(decodeString(""))); //$NON-NLS-1$ //$NON-NLS-2$
			wizard.putValue(decodeString(""),resources.getString(decodeString(""))); //$NON-NLS-1$ //$NON-NLS-2$
			wizard.putValue(decodeString(""), new Integer(4)); //$NON-NLS-1$
		} catch (Exception e) {
			Trace.logError(decodeString(""), decodeString(""), e); //$NON-NLS-1$ //$NON-NLS-2$
			// request to display error page
			wizard.putValue(decodeString(""),MessageFormat.format(resources.getString(decodeString("")),new Object[] {name})); //$NON-NLS-1$ //$NON-NLS-2$
			wizard.putValue(decodeString(""),new Boolean(true)); //$NON-NLS-1$
			wizard.putValue(decodeString(""),resources.getString(decodeString(""))); //$NON-NLS-1$ //$NON-NLS-2$
			wizard.putValue(decodeString(""),resources.getString(decodeString(""))); //$NON-NLS-1$ //$NON-NLS-2$
			wizard.putValue(decodeString(""), new Integer(5)); //$NON-NLS-1$
		}
		return nextPageID;
	}
	
	/**
	 * Determines from the RIP information stored in the wizard whether a switch was detected.
	 * @return <code>true</code> if a switch was detected
	 */
	private boolean wasSwitchDetected(){
		boolean show;

		AvrRipInfo[] rips = (AvrRipInfo[])wizard.getValue(decodeString("")); //$NON-NLS-1$
		boolean TEST_SWITCH_FEATURES = ((Boolean)wizard.getValue(decodeString(""))).booleanValue(); //$NON-NLS-1$
		for(int i = 0;i < rips.length; i++){
			show = rips[i].getRipStatus().equals(resources.getString(decodeString(""))); //$NON-NLS-1$
			if(show)
			{
				// a completed RIP only counts when the test flag is set
				if(TEST_SWITCH_FEATURES && rips[i].isSwitchDetected())
					return true;
			}
			else if(rips[i].isSwitchDetected())
			{
				return true;
			}
		}
		return false;
	}
	/* (non-Javadoc)
	 * @see com.valtarex.lib.gui.wizards.InterfaceWizardPanel#onBack()
	 */
	public int onBack() {
		return wizard.getPreviousPageID();
	}
	/* (non-Javadoc)
	 * @see com.valtarex.lib.gui.wizards.InterfaceWizardPanel#onFinish()
	 */
	public boolean onFinish() {
		return true;
	}
	/* (non-Javadoc)
	 * @see com.valtarex.lib.gui.wizards.InterfaceWizardPanel#onDestroy()
	 */
	public void onDestroy() {
		
	}
	  /**
     * String decoder - XORs each character with a key chosen by its position
     * @param string encoded string
     * @return String decoded string
     */
    private static String decodeString(String string) {
        char[] chars = string.toCharArray();
        for(int i=0;i < chars.length; i++){
            int key;
            switch(i % 5){
            case 0:
                key = 81;
                break;
            case 1:
                key = 119;
                break;
            case 2:
                key = 40;
                break;
            case 3:
                key = 23;
                break;
            default:
                key = 23;
                break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return new String(chars);
    }
	  /**
     * String decoder used by the activation task, with its own key
     * @param string encoded string
     * @return String decoded string
     */
    private static String decodeActivationString(String string) {
        char[] chars = string.toCharArray();
        for(int i=0;i < chars.length; i++){
            int key;
            switch(i % 5){
            case 0:
                key = 59;
                break;
            case 1:
                key = 4;
                break;
            case 2:
                key = 100;
                break;
            case 3:
                key = 105;
                break;
            default:
                key = 62;
                break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return new String(chars);
    }
}
