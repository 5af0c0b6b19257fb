package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.services.AVWorksBranding;
import com.valtarex.avworks.services.AVWorksEventBroadcaster;
import com.valtarex.avworks.services.ApplianceInfo;
import com.valtarex.avworks.services.AppliancesDb;
import com.valtarex.avworks.services.ProductInfo;
import com.valtarex.avworks.services.ServersDb;
import com.valtarex.avworks.services.UnitInfo;
import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.gui.components.JWrappingLabel;
import com.valtarex.lib.gui.dialogs.Message;
import com.valtarex.lib.gui.wizards.InterfaceWizardPanel;
import com.valtarex.lib.gui.wizards.JDialogWizard;
import com.valtarex.lib.net.IpAddress;
import com.valtarex.lib.util.ResourceManager;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class JPanelAddWizardExistingNotFound extends JPanel implements InterfaceWizardPanel
{
   static ResourceManager resources =
      ResourceManager.getManager( decode( "" ) );
   JWrappingLabel instructionLabel = new JWrappingLabel( );
   JWrappingLabel detailLabel = new JWrappingLabel( );
   GridBagLayout layout = new GridBagLayout( );
   JRadioButton existingRadio = new JRadioButton( );
   JRadioButton notFoundRadio = new JRadioButton( );
   JLabel nameLabel = new JLabel( );
   JTextField nameField = new JTextField( );
   ButtonGroup radioGroup = new ButtonGroup( );
   private JDialogWizard wizard = null;
   private int pageId = -1;
   private String title = "";
   private Object[] messageArgs = {decode( "" )};

   public JPanelAddWizardExistingNotFound( JDialogWizard wizard,
      int id, String title ) throws ExceptionConstructorFailed
   {
      this.wizard = wizard;
      pageId = id;
      this.title = title;
      messageArgs =
         (Object[]) this.wizard.getValue( decode( "" ) );

      try
      {
         jbInit( );
      }

      catch( Exception e )
      {
         Trace.logError( decode( "" ), decode( "" ) );
         throw new ExceptionConstructorFailed( );
      }

      enableDisable( );
      onInit( );
   }

   void jbInit( ) throws Exception
   {
      //  set the values for the message labels
      instructionLabel.setText( MessageFormat.format(
         resources.getString( decode( "" ) ),
         messageArgs ) );

      //  set the text and layout for this panel
      setLayout( layout );
      detailLabel.setText( MessageFormat.format(
         resources.getString( decode( "" ) ),
         messageArgs ) );
      existingRadio.setSelected( true );
      existingRadio.setText(
         resources.getString( decode( "" ) ) );
      existingRadio.addActionListener(
         new java.awt.event.ActionListener( )
         {
            public void actionPerformed( ActionEvent e )
            {
               existingRadio_actionPerformed( e );
            }
         } );
      existingRadio.addKeyListener(
         new java.awt.event.KeyListener( )
         {
            public void keyTyped( KeyEvent e ) { }

            public void keyReleased( KeyEvent e )
            {
               //  ignore key strokes with modifiers
               final int keyCode = e.getKeyCode( );
               if( e.isShiftDown( ) || e.isAltDown( )
                  || e.isControlDown( ) ) return;

               //  check for the down arrow
               if( keyCode == KeyEvent.VK_DOWN )
               {
                  existingRadio.setSelected( false );
                  notFoundRadio.setSelected( true );
                  notFoundRadio.grabFocus( );
                  enableDisable( );
                  e.consume( );
               }
            }

            public void keyPressed( KeyEvent e ) { }
         } );
      notFoundRadio.setText( resources.getString(
         decode( "" ) ) );
      notFoundRadio.addActionListener(
         new java.awt.event.ActionListener( )
         {
            public void actionPerformed( ActionEvent e )
            {
               notFoundRadio_actionPerformed( e );
            }
         } );
      notFoundRadio.addKeyListener(
         new java.awt.event.KeyListener( )
         {
            public void keyTyped( KeyEvent e ) { }

            public void keyReleased( KeyEvent e )
            {
               //  ignore key strokes with modifiers
               final int keyCode = e.getKeyCode( );
               if( e.isShiftDown( ) || e.isAltDown( )
                  || e.isControlDown( ) ) return;

               //  check for the up arrow
               if( keyCode == KeyEvent.VK_UP )
               {
                  notFoundRadio.setSelected( false );
                  existingRadio.setSelected( true );
                  existingRadio.grabFocus( );
                  enableDisable( );
                  e.consume( );
               }
            }

            public void keyPressed( KeyEvent e ) { }
         } );
      nameLabel.setEnabled( false );
      nameLabel.setText( resources.getString(
         decode( "" ) ) );
      nameField.setEnabled( false );
      nameField.setMinimumSize( new Dimension( 180, 21 ) );
      nameField.setPreferredSize( new Dimension( 180, 21 ) );
      add( instructionLabel, new GridBagConstraints( 0,
         0, 3, 1, .5, .0, GridBagConstraints.CENTER,
         GridBagConstraints.BOTH, new Insets( 0, 0, 0, 0 ),
         0, 0 ) );
      add( detailLabel, new GridBagConstraints( 0,
         1, 2, 1, .5, .0, GridBagConstraints.NORTHWEST,
         GridBagConstraints.BOTH, new Insets( 12, 0, 0, 0 ),
         0, 0 ) );
      add( existingRadio, new GridBagConstraints( 0,
         2, 2, 1, .0, .0, GridBagConstraints.NORTHWEST,
         GridBagConstraints.NONE, new Insets( 17, 17, 0, 11 ),
         0, 0 ) );
      add( notFoundRadio, new GridBagConstraints( 0,
         3, 2, 1, .0, .0, GridBagConstraints.NORTHWEST,
         GridBagConstraints.NONE, new Insets( 5, 17, 0, 11 ),
         0, 0 ) );
      add( nameLabel, new GridBagConstraints( 0,
         4, 1, 1, .0, .0, GridBagConstraints.NORTHWEST,
         GridBagConstraints.NONE, new Insets( 12, 34, 0, 0 ),
         0, 0 ) );
      add( nameField, new GridBagConstraints( 1,
         4, 1, 1, .0, .5, GridBagConstraints.NORTHWEST,
         GridBagConstraints.NONE, new Insets( 12, 12, 11, 11 ),
         0, 0 ) );

      //  group the radio buttons
      radioGroup.add( existingRadio );
      radioGroup.add( notFoundRadio );
   }

   /**
    * gets the wizard title
    *
    * @return The title value
    */
   public String getTitle( )
   {
      return title;
   }

   /**
    * gets the panel ID
    *
    * @return The ID value
    */
   public int getID( )
   {
      return pageId;
   }

   /**
    * initializes the dialog
    */
   public void onInit( )
   {
   }

   /**
    * initializes the dialog after it becomes active
    */
   public void onSetActive( )
   {
      SwingUtilities.invokeLater( new Runnable( )
      {
         public void run( )
         {
            //  try to grab focus
            if( existingRadio.isSelected( ) )
               existingRadio.grabFocus( );
            else if( notFoundRadio.isSelected( ) )
               notFoundRadio.grabFocus( );

            //  set the options
            wizard.setWizardButtons( 11 );
            wizard.setDefaultButton( JDialogWizard.WIZARD_BUTTON_NEXT );
         }
      } );
   }

   /**
    * performs validation for the current page
    *
    * @return The validation result
    */
   public int onNext( )
   {
      //  see if the radio button was set
      Object[] applianceArgs = {AVWorksBranding.getApplianceName( true )};
      if( notFoundRadio.isSelected( ) )
      {
         try
         {
            //  get the specified name and verify that it is not too long
            String applianceName = nameField.getText( ).trim( );
            if( applianceName.length( ) == 0 )
            {
               Message.invokeLater( JPanelAddWizardExistingNotFound.this,
                  resources.getString(
                  decode( "" ) ),
                  nameField );
               return 10;
            }
            if( applianceName.length( ) > 32 )
            {
               String limit = Integer.toString(
                  32 );
               Object[] limitArgs = {limit};
               Message.invokeLater( JPanelAddWizardExistingNotFound.this,
                  MessageFormat.format( resources.getString(
                  decode( "" ) ),
                  limitArgs ), nameField );
               return 10;
            }

            //  verify that the name does not already exist
            if( AppliancesDb.isNameDefined( applianceName ) )
            {
               Message.invokeLater( JPanelAddWizardExistingNotFound.this,
                  resources.getString(
                  decode( "" ) ),
                  nameField );
               return 10;
            }

            //  verify that the name is not used for any servers either
            if( ServersDb.isNameDefined( applianceName ) )
            {
               String message = resources.getString(
                  decode( "" ) );
               Message.invokeLater( JPanelAddWizardExistingNotFound.this,
                  message, nameField );
               return 10;
            }

            ProductInfo product = (ProductInfo) wizard.getValue(
               decode( "" ) );
            IpAddress ipAddress = (IpAddress) wizard.getValue(
               decode( "" ) );
            ApplianceInfo applianceInfo = new ApplianceInfo(
               0, applianceName, product.getName( ),
               product.getID( ), "",
               ipAddress.getString( ), "",
               "", product.getNmmID( ), true );

            //  add the device to the database
            applianceInfo.setID( AppliancesDb.add( applianceInfo ) );

            //  notify listeners of this new appliance
            AVWorksEventBroadcaster.fireDatabaseAppliancesAddedEvent(
               new UnitInfo[]{applianceInfo} );
            AVWorksEventBroadcaster.fireDatabaseModifiedEvent( );

            //  go to the completion step
            wizard.putValue( decode( "" ),
               MessageFormat.format( resources.getString(
               decode( "" ) ), messageArgs ) );
            wizard.putValue( decode( "" ),
               MessageFormat.format( resources.getString(
               decode( "" ) ), applianceArgs ) );
            wizard.putValue( decode( "" ), new Boolean( false ) );
            wizard.putValue( decode( "" ),
               resources.getString( decode( "" ) ) );
            wizard.putValue( decode( "" ),
               new Integer( 4 ) );
            return 13;
         }

         catch( Exception e )
         {
            //  set the completion fields
            wizard.putValue( decode( "" ),
               MessageFormat.format( resources.getString(
               decode( "" ) ), messageArgs ) );
            wizard.putValue( decode( "" ),
               MessageFormat.format( resources.getString(
               decode( "" ) ), applianceArgs ) );
            wizard.putValue( decode( "" ), new Boolean( true ) );
            wizard.putValue( decode( "" ),
               resources.getString( decode( "" ) ) );
            wizard.putValue( decode( "" ),
               new Integer( 5 ) );
            return 13;
         }
      }

      //  otherwise, go to the next page
      wizard.putValue( decode( "" ),
         MessageFormat.format( resources.getString(
         decode( "" ) ), messageArgs ) );
      wizard.putValue( decode( "" ),
         MessageFormat.format( resources.getString(
         decode( "" ) ),
         applianceArgs ) );
      wizard.putValue( decode( "" ), new Boolean( true ) );
      wizard.putValue( decode( "" ),
         resources.getString( decode( "" ) ) );
      wizard.putValue( decode( "" ),
         new Integer( 5 ) );
      return 13;
   }

   /**
    * reacts when the back button is pressed
    *
    * @return The validation result
    */
   public int onBack( )
   {
      //  go to previous page
      return wizard.getPreviousPageID( );
   }

   /**
    * finishes up the dialog if the wizard ends successfully
    *
    * @return true if the dialog operation was successful,
    * otherwise false
    */
   public boolean onFinish( )
   {
      return true;
   }

   /**
    * clean up if the wizard operation was cancelled or
    * failed
    */
   public void onDestroy( )
   {
   }

   void existingRadio_actionPerformed( ActionEvent e )
   {
      enableDisable( );
   }

   void notFoundRadio_actionPerformed( ActionEvent e )
   {
      enableDisable( );
   }

   private void enableDisable( )
   {
      //  the name entry is only enabled for the not-found option
      if( notFoundRadio.isSelected( ) )
      {
         nameField.setEnabled( true );
         nameField.setEditable( true );
         nameLabel.setEnabled( true );
      }
      else
      {
         nameField.setEnabled( false );
         nameField.setEditable( false );
         nameLabel.setEnabled( false );
      }
   }

   private static String decode(String in)
    {
        final char[] xorValues = {27, 13, 60, 47, 58};
        final char[] data = in.toCharArray();
        for(int i=0; i<data.length; ++i)
        {
            final char x = xorValues[i%5];
            final char d = data[i];
            data[i] = (char)(d ^ x);
        }

        return new String(data);
    }

}
