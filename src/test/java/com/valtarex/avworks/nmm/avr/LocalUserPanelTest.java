package com.valtarex.avworks.nmm.avr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import appliance.ApplianceStandIn;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The Local user panel: a weak or unconfirmed password is refused with its message, a good one is written. */
class LocalUserPanelTest
{
    @Test
    void refusesAWeakPasswordAndWritesAGoodOne() throws Exception
    {
        AmpControllerAvr controller = ApplianceWindowTest.open();
        ApplianceStandIn appliance = ApplianceStandIn.at(controller.getIpAddress());
        JPanelLocalUserSettings local = ApplianceWindowTest.panel(controller, JPanelLocalUserSettings.class);
        boolean[] applied = new boolean[3];
        for (int attempt = 0; attempt < 2; attempt++)
        {
            String password = attempt == 0 ? "lowercase1" : "Abc12345";
            String confirm = attempt == 0 ? "lowercase1" : "Abc12399";
            int index = attempt;
            SwingUtilities.invokeAndWait(() -> {
                local.userNameField.setText("local");
                local.passwordField.setText(password);
                local.confirmPasswordField.setText(confirm);
            });
            SwingUtilities.invokeLater(() -> applied[index] = local.applyValues());
            ToolsTest.answer(controller.getMainFrame(), Integer.valueOf(JOptionPane.OK_OPTION));
        }
        SwingUtilities.invokeAndWait(() -> {
            local.confirmPasswordField.setText("Abc12345");
            applied[2] = local.applyValues();
        });
        try
        {
            assertFalse(applied[0] || applied[1]);
            assertTrue(applied[2]);
            assertEquals("Abc12345", String.valueOf(appliance.get("")));
        }
        finally
        {
            appliance.set(new String[] { "" }, new Object[] { Integer.valueOf(1) });
            controller.closeAmp();
        }
    }
}
