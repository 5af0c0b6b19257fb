/*
 * Drives the Local user panel through the window: fields are typed into, Apply is clicked and the
 * message it shows is answered, then the ApplianceStandIn at the window's address is checked. Two
 * pairs are refused: a matching weak password, and a strong one with a wrong confirmation. Each
 * must give exactly one message and leave the appliance without that password. The confirmation is
 * then fixed, and the password must reach the appliance. The finally block resets the checked
 * instance and closes the window even when an assertion fails.
 */
package com.valtarex.avworks.nmm.avr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import appliance.ApplianceStandIn;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The Local user panel, typed into and applied in the window: the focus stays in the field typed into, a weak or
 *  unconfirmed password is refused with one message, a good one is written. */
class LocalUserPanelTest
{
    @Test
    void refusesAWeakOrUnconfirmedPasswordWithOneMessageAndWritesAGoodOne() throws Exception
    {
        AmpControllerAvr controller = ApplianceWindowTest.open();
        ApplianceStandIn appliance = ApplianceStandIn.at(controller.getIpAddress());
        JPanelLocalUserSettings local = ApplianceWindowTest.panel(controller, JPanelLocalUserSettings.class);
        JButton apply = ApplianceWindowTest.find(controller.getMainFrame(), JButton.class, b -> "Apply".equals(b.getText()));
        SwingUtilities.invokeAndWait(() -> controller.setActivePanel(local));
        // Each pair is {password, confirmation}: the first matches but has only lower case letters
        // and a digit, the second is confirmed as Abc12399.
        String[][] refused = { { "lowercase1", "lowercase1" }, { "Abc12345", "Abc12399" } };
        try
        {
            // typing leaves the focus in the field typed into
            SwingUtilities.invokeAndWait(() -> local.userNameField.requestFocusInWindow());
            ApplianceWindowTest.waitFor(() -> local.userNameField.isFocusOwner());
            ApplianceWindowTest.type(local.userNameField, "local");
            // An empty task run with invokeAndWait returns only after the events that typing
            // queued ahead of it, so the focus is checked once they are handled.
            SwingUtilities.invokeAndWait(() -> { });
            assertTrue(local.userNameField.isFocusOwner());
            for (String[] passwords : refused)
            {
                ApplianceWindowTest.type(local.userNameField, "local");
                ApplianceWindowTest.type(local.passwordField, passwords[0]);
                ApplianceWindowTest.type(local.confirmPasswordField, passwords[1]);
                // invokeLater, not invokeAndWait: the click opens a modal message, and
                // invokeAndWait would not return until that message closes, so the test thread
                // could not answer it.
                SwingUtilities.invokeLater(apply::doClick);
                ApplianceWindowTest.answer(controller.getMainFrame(), Integer.valueOf(JOptionPane.OK_OPTION));
                // Gives a second message half a second to appear; none may be showing after the
                // first is answered.
                Thread.sleep(500);
                assertNull(ApplianceWindowTest.shownPane(controller.getMainFrame()));
                assertNotEquals(passwords[0], String.valueOf(appliance.get("")));
            }
            // The second round left Abc12345 in the password field, so typing it into the
            // confirmation makes the pair match.
            ApplianceWindowTest.type(local.confirmPasswordField, "Abc12345");
            SwingUtilities.invokeLater(apply::doClick);
            // The write happens on the event thread after the queued click, so the appliance is
            // polled until it holds the new password.
            ApplianceWindowTest.waitFor(() -> "Abc12345".equals(String.valueOf(appliance.get(""))));
            assertEquals("Abc12345", String.valueOf(appliance.get("")));
        }
        finally
        {
            appliance.set(new String[] { "" }, new Object[] { Integer.valueOf(1) });
            controller.closeAmp();
        }
    }
}
