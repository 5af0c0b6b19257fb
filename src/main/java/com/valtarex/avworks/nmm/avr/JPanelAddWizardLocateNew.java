package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.services.AVWorksBranding;
import com.valtarex.avworks.services.ProductInfo;
import com.valtarex.avworks.services.Products;
import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.gui.components.JWrappingLabel;
import com.valtarex.lib.gui.wizards.InterfaceWizardPanel;
import com.valtarex.lib.gui.wizards.JDialogWizard;
import com.valtarex.lib.net.IpAddress;
import com.valtarex.lib.util.ResourceManager;
import com.valtarex.lib.util.ThreadContinuous;
import com.valtarex.protocols.aidp.AidpDiscoverInfo;
import com.valtarex.protocols.aidp.AidpSession;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

public class JPanelAddWizardLocateNew extends JPanel implements InterfaceWizardPanel 
{
    static ResourceManager resources = ResourceManager.getManager( zkmToString( "" ));
    // our wizard reference
    private JDialogWizard wizard = null;

    private int pageId = -1;
    private String title = "";
    private Object[] args = { zkmToString( "" ) };

    JWrappingLabel messageLabel = new JWrappingLabel();
    JWrappingLabel statusLabel = new JWrappingLabel();
    GridBagLayout layout = new GridBagLayout();

    // progress bar compoent
    JProgressBar progressBar = new JProgressBar();

    /**
     * Thread class to control progress bar.
     */
    private class ThreadProgress extends ThreadContinuous
    {
	private int progressValue = 0;
	
	private final JPanelAddWizardLocateNew panel;

	// constructor
	public ThreadProgress( final JPanelAddWizardLocateNew panel )
	{
	    // super call with the required time between calls
	    super( 1000 );
	    
	    this.panel = panel;
	}

	protected void performTask()
	{
	    this.progressValue += 10;

	    this.panel.setProgress( this.progressValue );
	}
    }

    /**
     * Creates an <code>JPanelAddWizardLocateNew</code> object.
     * @param wizard  the wizard reference
     * @param pageId  the page id
     * @param title   the page title
     * @throws ExceptionConstructorFailed Thrown if the constructor failed.
     */
    public JPanelAddWizardLocateNew( JDialogWizard wizard, int pageId, String title ) throws ExceptionConstructorFailed
    {
        // save our wizard, page id, and title
        this.wizard = wizard;
        this.pageId  = pageId;
        this.title = title;
        this.args = (Object [])this.wizard.getValue( zkmToString( "" ) );
        
        // perform all initializations
        try
        {
            jbInit();
        }
        catch( Exception exception )
        {
            // log the error
            Trace.logError( zkmToString( "" ), zkmToString( "" ) );

            // throw, constructor failed
            throw new ExceptionConstructorFailed();
        }
        
        onInit();
    }

    /**
     * Component initialization.
     *
     * @throws Exception Thrown if anything goes wrong.
     */
    void jbInit() throws Exception
    {
        // the message we want to display
        this.messageLabel.setText(
            MessageFormat.format( resources.getString( zkmToString( "" ) ), this.args ));

        // setup our layout
        this.setLayout( this.layout );
        
        this.statusLabel.setText( resources.getString( zkmToString( "" ) ) );

        // add the components to the panel
        this.add( this.messageLabel,
                  new GridBagConstraints( 0, 0, 1, 1, 0.5, 0.0, GridBagConstraints.CENTER,
                                          GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 0, 0 ), 0, 0 ));
        this.add( this.statusLabel,
                  new GridBagConstraints( 0, 1, 1, 1, 0.5, 0.0, GridBagConstraints.NORTHWEST,
                                          GridBagConstraints.HORIZONTAL, new Insets( 12, 0, 0, 0 ), 0, 0 ));
        this.add( this.progressBar,
                  new GridBagConstraints( 0, 2, 1, 1, 0.0, 0.5, GridBagConstraints.NORTH,
                                          GridBagConstraints.NONE, new Insets( 12, 0, 0, 0 ), 150, 0 ));
    }

    /**
     * Gets the title for this page.
     *
     * @return The title for this page.
     */
    public String getTitle()
    {
        return( this.title );
    }

    /**
     * Gets the page id.
     *
     * @return The page id.
     */
    public int getID()
    {
        return( this.pageId );
    }

    /**
     * Performs any task that must be done after class construction.
     */
    public void onInit()
    {
    }

    /**
     * Progress method to set the progress value.
     *
     * @param value The value the progress bar is on.
     */
    public void setProgress( final int value )
    {
	final JPanelAddWizardLocateNew panel = this;
	
	// need to run the statements on the AWT thread
        SwingUtilities.invokeLater(
            new Runnable()
            {
                public void run()
                {
                    if ( value > panel.progressBar.getMaximum() )
                    {
			Trace.logInfo( zkmToString( "" ),  zkmToString( "" ) + value );
                        panel.progressBar.setValue( panel.progressBar.getMaximum() );
                    }
                    else
                    {
			Trace.logInfo( zkmToString( "" ),  zkmToString( "" ) + value );
                        panel.progressBar.setValue( value );
                    }
                }
            }
            );
        
    }

    /**
     * This method is called when the wizard becomes visible. It should be used to do any initialization needed.
     */
    public void onSetActive()
    {
	final JPanelAddWizardLocateNew panel = this;

	// need to run the statements on the AWT thread
	SwingUtilities.invokeLater(
            new Runnable()
            {
                public void run()
                {
                    final Object[] args = { AVWorksBranding.getApplianceName( true ) };
                    final Object[] argsLC = { AVWorksBranding.getApplianceName( false ) };

                    Trace.logInfo( zkmToString( "" ),  zkmToString( "" ) );

                    // set the wizard buttons
                    panel.wizard.setWizardButtons( JDialogWizard.WIZARD_BUTTON_CANCEL );
                    panel.wizard.setDefaultButton( JDialogWizard.WIZARD_BUTTON_CANCEL );

                    try
                    {
                        // setup the progress bar
                        panel.progressBar.setMinimum( 0 );
                        panel.progressBar.setMaximum ( 100 );
                        panel.progressBar.setValue( 0 );
                    }
                            
                    // eat any and all exception
                    catch( final Exception exception )
                    {
                    }


                    final IpAddress server =
                        (IpAddress)panel.wizard.getValue( zkmToString( "" ) );
                    final IpAddress broadCast =
                        (IpAddress)panel.wizard.getValue( zkmToString( "" ) );
                    final ProductInfo productInfo =
                        (ProductInfo)panel.wizard.getValue( zkmToString( "" ) );

                    // create a thread to do our work
                    final Thread thread = new Thread(
                        new Runnable()
                        {
                            public void run()
                            {
                                Trace.logInfo( zkmToString( "" ), zkmToString( "" ) );

                                // create a progress bar thread
                                final ThreadProgress threadProgress = new ThreadProgress( panel );

                                // start the thread
                                Trace.logInfo( zkmToString( "" ), zkmToString( "" ) );
                                threadProgress.start();

                                // what address are we trying to discover
                                Trace.logInfo( zkmToString( "" ), zkmToString( "" ) + server.getString() );

                                try
                                {
                                    // discover request for all appliances at given server address
                                    final AidpSession aidpSession = new AidpSession( server.getLong(), broadCast.getLong() );
                                    final AidpDiscoverInfo[] aidpDiscoverInfo = aidpSession.discover();

                                    // check to see if we got a response
                                    if( aidpDiscoverInfo.length > 0 )
                                    {
                                        // value to return if not empty
                                        final Vector returnValue = new Vector();

                                        // loop through all the information back from the discover process
                                        for( int i = 0; i < aidpDiscoverInfo.length; i++ )
                                        {
                                            // only appliances whose address is 0.0.0.0 or 255.255.255.255 are taken
                                            final IpAddress ipAddress = aidpDiscoverInfo[i].getIpAddress();
                                            if((( ipAddress.getLong() == 0 ) || ( ipAddress.getLong() == 0xFFFFFFFFL )))
                                            {
                                                Trace.logInfo( zkmToString( "" ), 
                                                               zkmToString( "" ) +
                                                               aidpDiscoverInfo[i].getMacAddress().getString() +
                                                               zkmToString( "" ));

                                                // grab the model type
                                                final int model = Products.getProductIDForModelType( aidpDiscoverInfo[i].getModel() );
                                                Trace.logInfo( zkmToString( "" ), zkmToString( "" ) + model +
                                                               zkmToString( "" ) + productInfo.getID() );

                                                // should we display this information?
                                                boolean displayInfo = ( model == productInfo.getID() );

                                                // check to see if we have already seen this entry
                                                if( displayInfo && ( returnValue.size() > 0 ))
                                                {
                                                    final String macAddress =
                                                        aidpDiscoverInfo[i].getMacAddress().getString();

                                                    // loop through all the values of the vector
                                                    for( int j = 0; j < returnValue.size(); j++ )
                                                    {
                                                        if( ((AidpDiscoverInfo)returnValue.elementAt( j )).getMacAddress().getString().equals( macAddress ))
                                                        {
                                                            displayInfo = false;
                                                            break;
                                                        }
                                                    }
                                                }

                                                // test to see if we display the information
                                                if( displayInfo )
                                                {
                                                    // add the information to our vector that we keep
                                                    returnValue.addElement( aidpDiscoverInfo[i] );
                                                }
                                            }
                                            else
                                            {
                                                Trace.logInfo( zkmToString( "" ), zkmToString( "" ) +
                                                               aidpDiscoverInfo[i].getMacAddress().getString() +
                                                               zkmToString( "" ) + ipAddress.getString() );
                                            }
                                        }

                                        // see if we have any information to return
                                        if( returnValue.size() > 0 )
                                        {
                                            // array that will hold our info
                                            final AidpDiscoverInfo[] discoverValue =
                                                new AidpDiscoverInfo[returnValue.size()];
                                            
                                            // get all the elements into our array
                                            returnValue.copyInto( discoverValue );

                                            // save off our info and we are done with this task
                                            panel.wizard.putValue( zkmToString( "" ), discoverValue );

                                            // we are done with this dialog
                                            panel.wizard.showPage( 5 );
                                        }
                                        else
                                        {
                                            // log we cant find the appliance
                                            Trace.logError( zkmToString( "" ), zkmToString( "" ) );

                                            // save off some values so we can display a error message
                                            panel.wizard.putValue( zkmToString( "" ), 
                                                                   MessageFormat.format
                                                                   ( resources.getString( zkmToString( "" ) ), args ));
                                            panel.wizard.putValue( zkmToString( "" ), new Boolean( true ));
                                            panel.wizard.putValue( zkmToString( "" ),
                                                                   MessageFormat.format
                                                                   ( resources.getString( zkmToString( "" ) ), argsLC ));
                                            panel.wizard.putValue( zkmToString( "" ),
                                                                   resources.getString( zkmToString( "" ) ));
                                            panel.wizard.putValue( zkmToString( "" ), 
                                                                   new Integer( 5 ));

                                            // we are done with this dialog
                                            panel.wizard.showPage( 13 );
                                        }
                                    }
                                    else
                                    {
                                        // log we cant find the appliance
                                        Trace.logError( zkmToString( "" ), zkmToString( "" ) );

                                        // save off some values so we can display a error message
                                        panel.wizard.putValue( zkmToString( "" ), 
                                                               MessageFormat.format
                                                               ( resources.getString( zkmToString( "" ) ), args ));
                                        panel.wizard.putValue( zkmToString( "" ), new Boolean( true ));
                                        panel.wizard.putValue( zkmToString( "" ),
                                                               MessageFormat.format
                                                               ( resources.getString( zkmToString( "" ) ), argsLC ));
                                        panel.wizard.putValue( zkmToString( "" ),
                                                               resources.getString( zkmToString( "" ) ));
                                        panel.wizard.putValue( zkmToString( "" ), 
                                                               new Integer( 5 ));

                                        // we are done with this dialog
                                        panel.wizard.showPage( 13 );
                                    }
                                }

                                // general catch block
                                catch( final Exception exception )
                                {
                                    // log which error we displayed
                                    Trace.logError( zkmToString( "" ), zkmToString( "" ), exception );

                                    // save off some values so we can display a error message
                                    panel.wizard.putValue( zkmToString( "" ), 
                                                           MessageFormat.format
                                                           ( resources.getString( zkmToString( "" ) ), args ));
                                    panel.wizard.putValue( zkmToString( "" ), new Boolean( true ));
                                    panel.wizard.putValue( zkmToString( "" ),
                                                           MessageFormat.format
                                                           ( resources.getString( zkmToString( "" ) ), argsLC ));
                                    panel.wizard.putValue( zkmToString( "" ),
                                                           resources.getString( zkmToString( "" ) ));
                                    panel.wizard.putValue( zkmToString( "" ), 
                                                           new Integer( 5 ));

                                    // we are done with this dialog
                                    panel.wizard.showPage( 13 );
                                }

                                // finally we must stop our thread
                                finally
                                {
                                    // ask the thread to stop
                                    threadProgress.stopThread();
                                }
                            }
                        });

                    // tell the user what you are doing
                    Trace.logInfo( zkmToString( "" ), zkmToString( "" ) );

                    // then start the thread
                    thread.start();
                }
            });
    }

    /**
     * This method is called when the "next" button in the wizard is pressed. It should be used to do error checking
     * and such, and return false if the wizard can not change to the next page.
     *
     * @return true The new page of the wizard to traverse to, or -1 to not change pages.
     */
    public int onNext()
    {
        return( -1 );
    }

    /**
     * This method is called when the "back" button in the wizard is pressed. It should be used to do error checking
     * and such, and return false if the wizard can not change to the back page.
     *
     * @return true The new page of the wizard to traverse to, or -1 to not change pages.
     */
    public int onBack()
    {
        return( this.wizard.getPreviousPageID());
    }

    /**
     * This method is called when the "finish" button in the wizard is pressed. It should be used to do error checking
     * and such, and return false if the wizard can not be ended.
     *
     * @return true if the wizard can be closed, false if the wizard should stay open.
     */
    public boolean onFinish()
    {
        // return true that it is ok to finish the wizard
        return( true );
    }

    /**
     * Then this method is called when the panel is finished and destroyed, it can be used to release any allocated
     * resources.
     */
    public void onDestroy()
    {
    }
    
    // decodes a string by xor-ing each character with a key that cycles every five characters
    private static String zkmToString( String value )
    {
        char[] chars = value.toCharArray();
        for( int i = 0; i < chars.length; i++ )
        {
            int key;
            switch( i % 5 )
            {
                case 0:
                    key = 7;
                    break;
                case 1:
                    key = 16;
                    break;
                case 2:
                    key = 64;
                    break;
                case 3:
                    key = 48;
                    break;
                default:
                    key = 13;
                    break;
            }
            chars[i] = (char)( chars[i] ^ key );
        }
        return new String( chars );
    }
}
