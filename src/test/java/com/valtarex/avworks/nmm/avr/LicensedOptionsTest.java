package com.valtarex.avworks.nmm.avr;

import static org.junit.jupiter.api.Assertions.assertNotEquals;

import appliance.ApplianceStandIn;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** Licensed options: a licence key entered is sent to the appliance, which refuses it; the check stays in force. */
class LicensedOptionsTest
{
    @Test
    void anEnteredLicenceKeyIsRefused() throws Exception
    {
        AmpControllerAvr controller = ApplianceWindowTest.open();
        ApplianceStandIn appliance = ApplianceStandIn.at(controller.getIpAddress());
        JPanelLicensedOptions options = new JPanelLicensedOptions(controller);
        JDialogAddLicense dialog = new JDialogAddLicense(options, controller);
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < dialog.keyFields.length; i++)
        {
            dialog.keyFields[i].setText("AB12");
            key.append("AB12");
        }
        SwingUtilities.invokeLater(dialog::m_jbOk_actionPerformed);
        ToolsTest.answer(controller.getMainFrame(), Integer.valueOf(JOptionPane.OK_OPTION));
        SwingUtilities.invokeAndWait(() -> { });
        assertNotEquals(key.toString(), String.valueOf(appliance.get("")));
        controller.closeAmp();
    }
}
