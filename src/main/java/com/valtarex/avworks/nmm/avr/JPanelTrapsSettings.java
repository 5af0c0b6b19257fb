package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.nmm.common.AmpController;
import com.valtarex.avworks.nmm.common.ExceptionAsmpRequestFailed;
import com.valtarex.avworks.nmm.common.InterfaceValueObject;
import com.valtarex.avworks.nmm.common.JPanelAmpPanel;
import com.valtarex.avworks.nmm.common.SnmpValueObject;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.gui.dialogs.Message;
import com.valtarex.lib.gui.renderers.CheckableItem;
import com.valtarex.lib.gui.renderers.ListCellRendererCheckBox;
import com.valtarex.lib.gui.renderers.NameValue;
import com.valtarex.lib.util.ResourceManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * The GUI for configuring which SNMP traps the appliance will send.
 */
public class JPanelTrapsSettings extends JPanelAmpPanel
{
    static ResourceManager resourceManager = ResourceManager.getManager(decodeString(""));
    private static final Integer unselectedValue = new Integer(1);
    private static final Integer selectedValue = new Integer(2);
    private static final Integer unsupportedValue = new Integer(3);
    InterfaceValueObject[][] trapValues;
    private CheckableItem[] listItems;
    GridBagLayout layout = new GridBagLayout();
    JLabel label = new JLabel();
    JScrollPane scrollPane = new JScrollPane();
    JList trapList = new JList();
    JPanel buttonPanel = new JPanel();
    GridBagLayout buttonLayout = new GridBagLayout();
    JButton selectAllButton = new JButton();
    JButton deselectAllButton = new JButton();


    /**
     * Construct a panel to configure which SNMP traps the appliance will send.
     * @param controller The session to which this panel applies.
     * @throws ExceptionConstructorFailed Thrown when initialization fails.
     */
    public JPanelTrapsSettings(AmpController controller) throws ExceptionConstructorFailed
    {
       super(
            controller,
            resourceManager.getString(decodeString("")),
            resourceManager.getString(decodeString(""))
               + decodeString("") + resourceManager.getString(decodeString("")),
            resourceManager.getString(decodeString("")),
            decodeString("") );

        getContentPane().setVisible( false );
        try
        {
            jbInit();
        }
        catch( Exception e )
        {
            logError( decodeString("")
                + e.getMessage(), e );
            throw new ExceptionConstructorFailed( e.getMessage() );
        }
    }
    
    void jbInit() throws Exception
    {
        label.setText( resourceManager.getString(decodeString("")) );
        setLayout( layout );
        scrollPane.getViewport().setBackground( UIManager.getColor(decodeString("")) );
        scrollPane.setPreferredSize( new Dimension(300,300) );
        trapList.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
        trapList.setVisibleRowCount( 20 );
        buttonPanel.setLayout( buttonLayout );
        selectAllButton.setText( resourceManager.getString( decodeString("") ) );
        deselectAllButton.setText( resourceManager.getString( decodeString("") ) );
        add( label,
            new GridBagConstraints(
                GridBagConstraints.RELATIVE,                // cell location
                0,                                          // cell location
                1,                                          // gridwidth
                1,                                          // gridheight
                1.0,                                        // weightx
                0,                                          // weighty
                GridBagConstraints.SOUTHWEST,               // anchor
                GridBagConstraints.HORIZONTAL,              // fill
                new Insets( 5, 10, 0, 5 ),                  // inset;
                0,                                          // ipadx
                0));                                        // ipady

        add( scrollPane,
            new GridBagConstraints(
                GridBagConstraints.RELATIVE,                // cell location
                1,                                          // cell location
                1,                                          // gridwidth
                1,                                          // gridheight
                1.0,                                        // weightx
                1.0,                                        // weighty
                GridBagConstraints.CENTER,                  // anchor
                GridBagConstraints.BOTH,                    // fill
                new Insets( 2, 10, 5, 5 ),                  // inset;
                0,                                          // ipadx
                0));                                        // ipady

        getContentPane().add( buttonPanel,
            new GridBagConstraints(
                GridBagConstraints.RELATIVE,                // gridx
                1,                                          // gridy
                1,                                          // gridwidth
                GridBagConstraints.RELATIVE,                // gridheight
                0.0,                                        // weightx
                0.0,                                        // weighty
                GridBagConstraints.CENTER,                  // anchor
                GridBagConstraints.VERTICAL,                // fill
                new Insets( 0, 10, 0, 10 ),                 // insets
                0,                                          // ipadx
                0 ) );                                      // ipady

        buttonPanel.add( selectAllButton,
            new GridBagConstraints(
                GridBagConstraints.RELATIVE,                // gridx
                0,                                          // gridy
                1,                                          // gridwidth
                1,                                          // gridheight
                0.0,                                        // weightx
                0.0,                                        // weighty
                GridBagConstraints.CENTER,                  // anchor
                GridBagConstraints.HORIZONTAL,              // fill
                new Insets( 0, 0, 10, 0 ),                  // insets
                0,                                          // ipadx
                0 ) );                                      // ipady

        scrollPane.getViewport().add( trapList, null );
        buttonPanel.add( deselectAllButton,
            new GridBagConstraints(
                GridBagConstraints.RELATIVE,                // gridx
                1,                                          // gridy
                1,                                          // gridwidth
                1,                                          // gridheight
                0.0,                                        // weightx
                0.0,                                        // weighty
                GridBagConstraints.CENTER,                  // anchor
                GridBagConstraints.HORIZONTAL,              // fill
                new Insets( 10, 0, 0, 0 ),                  // insets
                0,                                          // ipadx
                0 ) );                                      // ipady
        trapList.addKeyListener(
            new java.awt.event.KeyAdapter()
            {
                public void keyTyped( KeyEvent event )
                {
                    // if the space key was pressed
                    if( event.getKeyChar() == ' ' )
                    {
                        CheckableItem item;
                        int selectedIndex = trapList.getSelectedIndex();

                        if( selectedIndex >= 0 )
                        {
                            item = (CheckableItem)trapList.getModel().getElementAt( selectedIndex );
                            boolean selected = item.isSelected();

                            if( !AmpControllerAvr.sentinelFlag )
                                selected = !selected;
                            item.setSelected( selected );
                            Rectangle cellBounds = trapList.getCellBounds( selectedIndex, selectedIndex );
                            trapList.repaint( cellBounds );
                            setIsModified( true );
                        }
                    }
                }
            });
        trapList.addFocusListener(
            new java.awt.event.FocusListener()
            {
                // used by focusGained and focusLost to set the focus border

                final Border blurBorder = new EmptyBorder( 1, 1, 1, 1 );
                final Border focusBorder = BorderFactory.createLineBorder( Color.yellow, 1 );

                /**
                 * This method is called when this is given the focus
                 */
                public void focusGained( FocusEvent e )
                {
                    // paint the focus border around the list
                    trapList.setBorder( focusBorder );

                    // set the default selection if the list size is greater than zero
                    if( !AmpControllerAvr.sentinelFlag && trapList.getModel().getSize() > 0 )
                    {
                        int selectedIndex = trapList.getSelectedIndex();
                        if( selectedIndex == -1 )
                        {
                            selectedIndex = 0;
                        }
                        trapList.setSelectedIndex( selectedIndex );
                        trapList.ensureIndexIsVisible( selectedIndex );
                    }

                    trapList.repaint();
                }

                /**
                 * This method is called when this loses the focus
                 */
                public void focusLost( FocusEvent e )
                {
                    // paint the "blur" or empty border around the list
                    trapList.setBorder( blurBorder );
                    trapList.repaint();
                }
            } );


    }


    /**
     * Initialize the panel against the appliance.
     * @return Returns <code>true</code> if initialization was successful. Returns
     * <code>false</code> if initialization failed.
     * @see JPanelAmpPanel#initialize
     */
    protected boolean initialize()
    {
        Object[] snmpOids;

        // determine if the panel should be visible
        getContentPane().setVisible( r.getAppliance().isUserApplianceAdmin() );

        try
        {
            // remove event listeners to prevent accidental notification of the
            //  change of some traps when more than one event listener is added
            removeEventListeners();

            // get list of all traps
            snmpOids = new Object[]
            {
                decodeString(""),
                decodeString("")
            };
            trapValues = AvrSnmpHelper.getTableValues( r.getAsmpConnection(), snmpOids );
            trapValues = removeUnsupportedTraps(trapValues);

            // create the items for the list display
            listItems = createListData( trapValues );

            if( !AmpControllerAvr.sentinelFlag )
            {
                // initialize the list of traps
                if (listItems==null)
                	listItems = (new CheckableItem[0]);
                trapList.setListData( listItems );

                // set the renderer as a check box
                trapList.setCellRenderer( new ListCellRendererCheckBox() );

                // add event listener to detect when traps are selected for enabling
                trapList.addMouseListener(
                    new java.awt.event.MouseAdapter()
                    {
                        public void mousePressed( MouseEvent e )
                        {
                            int selectedIndex = trapList.locationToIndex( e.getPoint() );

                            // nothing to toggle when the list has no item
                            if( selectedIndex < 0 )
                                return;

                            // set/re-set checkbox
                            CheckableItem item = (CheckableItem)trapList.getModel().getElementAt( selectedIndex );
                            boolean selected = item.isSelected();
                            if( !AmpControllerAvr.sentinelFlag )
                                selected = !selected;
                            item.setSelected( selected );

                            // Repaint the cell for updated checkbox
                            Rectangle cellBounds = trapList.getCellBounds( selectedIndex, selectedIndex );
                            trapList.repaint( cellBounds );
                            setIsModified( true );
                        }
                    });

                // add event listener to detect when select all is requested
                selectAllButton.addActionListener(
                    new java.awt.event.ActionListener()
                    {
                        public void actionPerformed( ActionEvent e )
                        {
                            setCheckBoxSelections( true );
                        }
                    });
            }

            // add event listener to detect when deselect all is requested
            deselectAllButton.addActionListener(
                new java.awt.event.ActionListener()
                {
                    public void actionPerformed( ActionEvent e )
                    {
                        setCheckBoxSelections( false );
                    }
                });
        }
        catch( ExceptionAsmpRequestFailed failed )
        {
            A = failed.getErrorCode();
            logError( failed.getMessage(), failed );
            return false;
        }
        catch( Exception e )
        {
            logError( e.getMessage(), e );
            return false;
        }
        return true;
    }


    private InterfaceValueObject[][] removeUnsupportedTraps(InterfaceValueObject[][] trapValuesParam) {
		// filter out the trap type that is not supported,
		//   if there are any traps to be filtered
		  if( trapValuesParam.length > 0 )
		  {
		      // Convert the trapValues to a vector for easy addition and sizing and then back to array
		      int valuesLength = trapValuesParam.length;
		      Vector tempVector = new Vector( valuesLength );
		      for( int i = 0; i < valuesLength; i++ )
		      {
		          InterfaceValueObject[] row = trapValuesParam[i];
		          NameValue statusNV = (NameValue)row[1].getValue();
		          Integer statusValue = (Integer)statusNV.getValue();
		
		          if( AmpControllerAvr.sentinelFlag || !statusValue.equals( unsupportedValue ) )
		          {
		              tempVector.addElement( row );
		          }
		          else
		          { 
		              logInfo( decodeString("") + statusNV.toString() + decodeString("") + decodeString("") );
		          }
		      }
		
		      // Copy the filtered array into another array for use
		      valuesLength = tempVector.size();
		      if( valuesLength > 0 && !AmpControllerAvr.sentinelFlag )
		      {
		          trapValuesParam = new SnmpValueObject[valuesLength][trapValuesParam[0].length];
		          tempVector.copyInto( trapValuesParam );
		      }
		      else
		      {
		          trapValuesParam = new SnmpValueObject[AmpControllerAvr.sentinelFlag ? valuesLength : 0][];
		      }
		  }
		return trapValuesParam;
	}


	/**
     * Apply the GUI to the appliance
     * @return Returns <code>true</code> if applying the values was successful.
     * Returns <code>false</code> if applying the values failed.
     * @see JPanelAmpPanel#applyValues
     */
    protected boolean applyValues()
    {
        Integer newTrapValue = null;
        String trapName = null;
        try
        {
            InterfaceValueObject[] updatedTrapValue = new InterfaceValueObject[] { null };
            ListModel model = trapList.getModel();

            int itemCount = model.getSize();
            for( int i = 0; i < itemCount; i++ )
            {
                boolean selected = ((CheckableItem)model.getElementAt( i )).isSelected();
                if( AmpControllerAvr.sentinelFlag )
                    return selected;

                newTrapValue = selected ? selectedValue : unselectedValue;
                NameValue statusNV = (NameValue)trapValues[i][1].getValue();
                trapName = trapValues[i][0].getString();
                Integer currentStatusValue = (Integer)statusNV.getValue();
                if( !currentStatusValue.equals( newTrapValue ) )
                {
                    // a change was detected
                    statusNV.setValue( newTrapValue );
                    trapValues[i][1].setValue( statusNV );
                    updatedTrapValue[0] = trapValues[i][1];
                    AvrSnmpHelper.setValues( r.getAsmpConnection(), updatedTrapValue );
                }
            }
        }
        catch( ExceptionAsmpRequestFailed failed )
        {
            A = failed.getErrorCode();
            logError( failed.getMessage(), failed );
            Object[] params = { trapName };
            String resString = newTrapValue.equals( selectedValue ) ? decodeString("") : decodeString("");
            String prompt = getResourceString( resourceManager, resString, params ) + " " + failed.getMessage();
            logError( prompt, failed );
            trapList.requestFocus();
            Message.show( this, prompt );
            return false;
        }
        catch( Exception e )
        {
            Object[] params = { trapName };
            String resString = newTrapValue.equals( selectedValue ) ? decodeString("") : decodeString("");
            String prompt = getResourceString( resourceManager, resString, params );
            logError( prompt + e.getMessage(), e );
            trapList.requestFocus();
            Message.show( this, prompt );
            return false;
        }

        return true;
    }


    /**
     * This method sets the listbox items to be (de)selected
     * @param isSelected if set to true all items are selected otherwise deselected.
     */
    private void setCheckBoxSelections( boolean isSelected )
    {
        ListModel model = trapList.getModel();
        int itemCount = model.getSize();
        for( int i = 0; i < itemCount; i++ )
        {
            CheckableItem selection = (CheckableItem)model.getElementAt( i );
            selection.setSelected( isSelected );
            trapList.repaint();

            if( AmpControllerAvr.sentinelFlag )
                return;
        }
        setIsModified( true );
    }


    /**
     * Create the check boxes for the list items
     * @param  params the list values for creating the check box list
     * @return Returns a <code>CheckableItem</code> array where each item represents a check box entry.
     */
    private CheckableItem[] createListData( InterfaceValueObject[][] params )
    {
        int itemCount = params.length;
        CheckableItem[] listData = new CheckableItem[itemCount];
        for( int i = 0; i < itemCount; i++ )
        {
            String item = params[i][0].toString();

            boolean isSelected = ((Integer)((NameValue)params[i][1].getValue()).getValue()).equals( selectedValue );
            if( AmpControllerAvr.sentinelFlag )
                return listData;
            listData[i] = new CheckableItem( item, isSelected );
        }

        return listData;
    }


    /**
     * Removes all event listeners associated with this panel
     */
    private void removeEventListeners()
    {
        logInfo( decodeString("") );
        // trapList listeners
        MouseListener[] mListener = trapList.getMouseListeners();
        int mListenerSize = mListener.length;
        for( int i = 0; i < mListenerSize; i++ )
        {
            if( AmpControllerAvr.sentinelFlag )
                break;

            trapList.removeMouseListener( mListener[i] );
        }

        // selectAllButton listeners
        ActionListener[] aListener = selectAllButton.getActionListeners();
        int aListenerSize = aListener.length;
        for( int i = 0; i < aListenerSize; i++ )
        {
            selectAllButton.removeActionListener( aListener[i] );

            if( AmpControllerAvr.sentinelFlag )
                break;
        }

        // deselectAllButton listeners
        aListener = deselectAllButton.getActionListeners();
        aListenerSize = aListener.length;
        for( int i = 0; i < aListenerSize; i++ )
        {
            deselectAllButton.removeActionListener( aListener[i] );

            if( AmpControllerAvr.sentinelFlag )
                break;
        }

    }


    // reverses the XOR scrambling applied to the string constants of this class
    private static String decodeString( String s )
    {
        char[] chars = s.toCharArray();
        int length = chars.length;
        for( int i = 0; i < length; i++ )
        {
            int key;
            switch( i % 5 )
            {
                case 0:
                    key = 80;
                    break;
                case 1:
                    key = 33;
                    break;
                case 2:
                    key = 25;
                    break;
                case 3:
                    key = 125;
                    break;
                default:
                    key = 94;
                    break;
            }
            chars[i] = (char)( chars[i] ^ key );
        }
        return new String( chars );
    }

}
