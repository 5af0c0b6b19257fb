package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.nmm.common.PanelTreePathPair;
import com.valtarex.avworks.services.InterfaceAmpPanel;
import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.gui.dialogs.Message;

import java.text.MessageFormat;
import java.util.Vector;

class JDialogUpgradeApplianceFirmware$ThreadRebootMonitor$RebootStatusMonitorRunnable implements Runnable
{
   private final JDialogUpgradeApplianceFirmware$ThreadRebootMonitor monitor;
   boolean messageShown = false;
   
   JDialogUpgradeApplianceFirmware$ThreadRebootMonitor$RebootStatusMonitorRunnable(JDialogUpgradeApplianceFirmware$ThreadRebootMonitor monitor)
   {
      this.monitor = monitor;
   }
   
   public void run()
   {
      boolean sentinelFlag = AmpControllerAvr.sentinelFlag;
      try
      {
         if ( (sentinelFlag) || (monitor.rebootStatus != monitor.lastStatus))
         {
            monitor.lastStatus = monitor.rebootStatus;
            switch (monitor.rebootStatus)
            {
               case -5:
                  Trace.logInfo( unscramble( "" ),
                     unscramble( "" ) );
                  JDialogUpgradeApplianceFirmware$ThreadRebootMonitor.getFirmwareDialog( monitor ).messageCardLayout.show( JDialogUpgradeApplianceFirmware$ThreadRebootMonitor.getFirmwareDialog( monitor ).messagePanel,
                     unscramble( "" ) );
               break;
               case 1:
                  Trace.logInfo( unscramble( "" ),
                     unscramble( "" ) );
                  Vector pathList = JDialogUpgradeApplianceFirmware$ThreadRebootMonitor.getFirmwareDialog( monitor ).controller.getPanelList();
                  PanelTreePathPair pathPair;
                  InterfaceAmpPanel panel;
                  // mark the panel to be reload from the device
                  for (int i = 0; i < pathList.size(); i++)
                  {
                     pathPair = (PanelTreePathPair)pathList.elementAt( i );
                     panel = pathPair.getPanel();
                     Trace.logInfo( unscramble( "" ),
                        unscramble( "" ) + panel.getPanelTitle());
                     panel.setIsModified( false );
                     panel.setPanelState( 101 );
                  }
                  JDialogUpgradeApplianceFirmware$ThreadRebootMonitor.getFirmwareDialog( monitor ).controller.clearMibMajorVersion();
                  JDialogUpgradeApplianceFirmware$ThreadRebootMonitor.getFirmwareDialog( monitor ).controller.clearMibMinorVersion();
                  if (messageShown)
                  {
                     JDialogUpgradeApplianceFirmware$ThreadRebootMonitor.getFirmwareDialog( monitor ).messageCardLayout.show( JDialogUpgradeApplianceFirmware$ThreadRebootMonitor.getFirmwareDialog( monitor ).messagePanel, unscramble( "" ) );
                     messageShown = false;
                  }
                  else
                  {
                     JDialogUpgradeApplianceFirmware$ThreadRebootMonitor.getFirmwareDialog( monitor ).messageCardLayout.show( JDialogUpgradeApplianceFirmware$ThreadRebootMonitor.getFirmwareDialog( monitor ).messagePanel, unscramble( "" ) );
                  }
                  monitor.finished = true;
                  monitor.refreshRequested = true;
                  JDialogUpgradeApplianceFirmware$ThreadRebootMonitor.getFirmwareDialog( monitor ).rebootRequested = false;
               break;
               case 2:
                  JDialogUpgradeApplianceFirmware$ThreadRebootMonitor.getFirmwareDialog( monitor ).messageCardLayout.show( JDialogUpgradeApplianceFirmware$ThreadRebootMonitor.getFirmwareDialog( monitor ).messagePanel,
                     unscramble( "" ) );
               break;
               case 3:
                  JDialogUpgradeApplianceFirmware$ThreadRebootMonitor.getFirmwareDialog( monitor ).messageCardLayout.show( JDialogUpgradeApplianceFirmware$ThreadRebootMonitor.getFirmwareDialog( monitor ).messagePanel,
                     unscramble( "" ) );
               break;
               case 4:
                  JDialogUpgradeApplianceFirmware$ThreadRebootMonitor.getFirmwareDialog( monitor ).messageCardLayout.show( JDialogUpgradeApplianceFirmware$ThreadRebootMonitor.getFirmwareDialog( monitor ).messagePanel,
                     unscramble( "" ) );
                  monitor.finished = true;
                  monitor.refreshRequested = true;
                  JDialogUpgradeApplianceFirmware$ThreadRebootMonitor.getFirmwareDialog( monitor ).rebootRequested = false;
                  monitor.refreshRequested = true;
                  
               break;
               
               case 5:
                  JDialogUpgradeApplianceFirmware$ThreadRebootMonitor.getFirmwareDialog( monitor ).messageCardLayout.show( JDialogUpgradeApplianceFirmware$ThreadRebootMonitor.getFirmwareDialog( monitor ).messagePanel,
                     unscramble( "" ) );
                  monitor.finished = true;
                  monitor.refreshRequested = true;
                  JDialogUpgradeApplianceFirmware$ThreadRebootMonitor.getFirmwareDialog( monitor ).rebootRequested = false;
                  monitor.refreshRequested = true;
                  
               break;
               
               case 6:
                  Trace.logInfo( unscramble( "" ),
                     unscramble( "" ) );
                  JDialogUpgradeApplianceFirmware$ThreadRebootMonitor.getFirmwareDialog( monitor ).messageCardLayout.show( JDialogUpgradeApplianceFirmware$ThreadRebootMonitor.getFirmwareDialog( monitor ).messagePanel,
                     unscramble( "" ) );
                  String message = MessageFormat.format( JDialogUpgradeApplianceFirmware.resourceManager
                     .getString( unscramble( "" ) ), JDialogUpgradeApplianceFirmware
                     ._access$000() );
                  Message.show(JDialogUpgradeApplianceFirmware$ThreadRebootMonitor.getFirmwareDialog( monitor ).controller
                     .getMainFrame(), message);
                  JDialogUpgradeApplianceFirmware$ThreadRebootMonitor.getFirmwareDialog( monitor ).rebootRequested = true;
                  messageShown = true;
                  
               break;
               default:
                  Trace.logError( JDialogUpgradeApplianceFirmware$ThreadRebootMonitor.getFirmwareDialog( monitor ).getTraceContext(),
                     unscramble( "" ) );
                  JDialogUpgradeApplianceFirmware$ThreadRebootMonitor.getFirmwareDialog( monitor ).messageCardLayout.show( JDialogUpgradeApplianceFirmware$ThreadRebootMonitor.getFirmwareDialog( monitor ).messagePanel,
                     unscramble( "" ) );
                  monitor.finished = true;
                  monitor.refreshRequested = true;
                  JDialogUpgradeApplianceFirmware$ThreadRebootMonitor.getFirmwareDialog( monitor ).rebootRequested = false;
               break;
            }
         }
      }
      catch ( Exception ex )
         {
         monitor.finished = true;
         monitor.refreshRequested = true;
         JDialogUpgradeApplianceFirmware$ThreadRebootMonitor.getFirmwareDialog( monitor ).rebootRequested = false;
         
         if ( (sentinelFlag) || JDialogUpgradeApplianceFirmware$ThreadRebootMonitor.getFirmwareDialog( monitor ).isShowing())
         {
            String errorMsg = JDialogUpgradeApplianceFirmware.resourceManager
               .getString( unscramble( "" ) );
            JDialogUpgradeApplianceFirmware$ThreadRebootMonitor.getFirmwareDialog( monitor ).controller.showException(
                          null,
                          JDialogUpgradeApplianceFirmware$ThreadRebootMonitor.getFirmwareDialog( monitor ).getTraceContext(),
                          errorMsg,
                          ex );
         }
      }
      
      synchronized (this)
      {
         notify();
      }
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
               key = 10;
            break;
            case 1:
               key = 100;
            break;
            case 2:
               key = 109;
            break;
            case 3:
               key = 107;
            break;
            default:
               key = 43;
            break;
         }
         chars[ i ] = ( char ) (chars[ i ] ^ key);
      }
      return new String( chars );
   }
}
