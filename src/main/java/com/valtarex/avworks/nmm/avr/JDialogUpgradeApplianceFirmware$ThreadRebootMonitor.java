package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.services.AVWorksBranding;
import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionRequestFailed;
import com.valtarex.lib.gui.dialogs.Message;

import java.text.MessageFormat;

import javax.swing.SwingUtilities;

class JDialogUpgradeApplianceFirmware$ThreadRebootMonitor extends Thread
{
   int lastStatus = -1;
   int rebootStatus;
   boolean finished = false;
   boolean refreshRequested = false;
   private final JDialogUpgradeApplianceFirmware firmwareDialog;
   
   JDialogUpgradeApplianceFirmware$ThreadRebootMonitor(
                                 JDialogUpgradeApplianceFirmware firmwareDialog)
   {
      super( unscramble( "" ) );
      this.firmwareDialog = firmwareDialog;
   }
   
   
   public void run()
   {
      boolean sentinelFlag = AmpControllerAvr.sentinelFlag;
      boolean isErrorReply = false;
      
      try
      {
         JDialogUpgradeApplianceFirmware$ThreadRebootMonitor$RebootStatusMonitorRunnable rebootStatusMonitorRunnable = new JDialogUpgradeApplianceFirmware$ThreadRebootMonitor$RebootStatusMonitorRunnable(
            this );
         do
         {
            if (finished)
            {
               return;
            }
            
            try
            {
               rebootStatus = firmwareDialog.getRebootStatus();
               if (sentinelFlag)
               {
                  break;
               }
               
               if (!isErrorReply)
               {
                  if (rebootStatus == 2)
                  {
                     isErrorReply = true;
                     Trace.logInfo( unscramble( "" ),
                        unscramble( "" ) );
                  }
                  else if (rebootStatus == 3)
                  {
                     isErrorReply = true;
                     Trace.logInfo( unscramble( "" ),
                        unscramble( "" ) );
                  }
               }
               
               // no reply of status 2 or 3 and no failed request yet
               if (!isErrorReply)
               {
                  rebootStatus = -5;
                  Trace.logInfo( unscramble( "" ),
                     unscramble( "" ) );
               }
            }
            catch ( ExceptionRequestFailed ex )
               {
               Trace.logError( unscramble( "" ),
                  unscramble( "" ) +
                  ex.getMessage(), ex );
               isErrorReply = true;
               Trace.logInfo( unscramble( "" ),
                  unscramble( "" ) );
            }
            
            // must invoke in the swing thread
               synchronized (rebootStatusMonitorRunnable)
               {
               SwingUtilities.invokeLater( rebootStatusMonitorRunnable );
               // when the wait returns, the runnable has told us to continue
               rebootStatusMonitorRunnable.wait();
               }
            
               // don't start processing until the code executed in the swing thread
               // has finished
            
            // if a refresh was requested then reopen the session
               if (sentinelFlag || refreshRequested)
               {
               // need to reopen the session after reboot was completed
               if (!firmwareDialog.openAsmpSession())
               {
               // we couldn't reopen the session for some reason.  without a valid
               // session we can't finish off the rebootMonitor.
               
                  Trace.logError( unscramble( "" ),
                     unscramble( "" ) );
                  finished = true;
                  // if the dialog is still open, then display an error
                  if (sentinelFlag || firmwareDialog.isShowing())
                  {
                     String dialogOpenMessage = MessageFormat.format(
                        JDialogUpgradeApplianceFirmware.resourceManager
                        .getString( unscramble( "" ) ),
                        AVWorksBranding.getApplianceName(true) );
                     
                     Message.show( firmwareDialog,
                        dialogOpenMessage );
                  }
                  
                  firmwareDialog.closeDialog();
                  firmwareDialog.controller.closeAmp();
               }
               else
               {
                  // reset the ASMP connection and redo the MIB specific setup
                  firmwareDialog.controller.resetAmp();
                  firmwareDialog.mibSpecificSetup();
                  Trace.logInfo( unscramble( "" ),
                     unscramble( "" ) );
                  firmwareDialog.enableDialog( true );
               }
               }
               
               if (sentinelFlag || finished)
               {
                  return;
               }
               else
               {
                  Thread.sleep( 1000 );
               }
               
            }
         while (sentinelFlag == false);
      }
      catch ( Exception ex )
         {
         if (sentinelFlag || firmwareDialog.isShowing())
         {
            String errorMsg = JDialogUpgradeApplianceFirmware.resourceManager
               .getString( unscramble( "" ) );
            firmwareDialog.controller.showException(
                                        null,
                                        firmwareDialog.getTraceContext(),
                                        errorMsg,
                                        ex );
         }
         finished = true;
         firmwareDialog.closeDialog();
         firmwareDialog.controller.closeAmp();
      } 
   }
   
   // gives the status runnable access to the dialog
   static JDialogUpgradeApplianceFirmware getFirmwareDialog( JDialogUpgradeApplianceFirmware$ThreadRebootMonitor monitor )
   {
      return monitor.firmwareDialog;
   }

   
   // unscramble a string
   static private String unscramble( String input )
   {
      char[] chars = input.toCharArray();
      for ( int i = 0, s = chars.length; i < s; ++i )
      {
         int key;
         switch ( i % 5 )
         {
            case 0:
               key = 76;
            break;
            case 1:
               key = 51;
            break;
            case 2:
               key = 6;
            break;
            case 3:
               key = 115;
            break;
            default:
               key = 14;
            break;
         }
         chars[ i ] = ( char ) (chars[ i ] ^ key);
      }
      return new String( chars );
   }

}
