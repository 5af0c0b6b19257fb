package com.valtarex.avworks.nmm.avr;

import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.gui.wizards.InterfaceWizardPanel;
import com.valtarex.lib.gui.wizards.JDialogWizard;
import com.valtarex.lib.util.ResourceManager;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.MessageFormat;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

public class JPanelAddWizardIsConfigured extends JPanel implements InterfaceWizardPanel {
    static ResourceManager resources = ResourceManager.getManager(decodeString(""));
    JLabel messageLabel = new JLabel();
    JRadioButton notConfiguredRadio = new JRadioButton();
    JRadioButton configuredRadio = new JRadioButton();
    GridBagLayout layout = new GridBagLayout();
    ButtonGroup radioGroup = new ButtonGroup();

    private JDialogWizard wizard = null;
    private int panelId = -1;
    private String title = "";
    private Object[] messageArgs =  {decodeString("")};

    public JPanelAddWizardIsConfigured(JDialogWizard wiz, int panelID, String s) throws ExceptionConstructorFailed {
        Trace.logInfo(decodeString(""), decodeString(""));
        wizard = wiz;
        panelId = panelID;
        title = s;
        messageArgs = (Object [])wizard.getValue(decodeString(""));
        try {
            jbInit();
        } catch(Exception e) {
            Trace.logError(decodeString(""), decodeString(""));
            throw new ExceptionConstructorFailed();
        }
        onInit();
    }

    void jbInit() throws Exception {
        messageLabel.setText(MessageFormat.format(resources.getString(decodeString("")), messageArgs));
        this.setLayout(layout);

        notConfiguredRadio.setText(MessageFormat.format(resources.getString(decodeString("")),messageArgs));
        notConfiguredRadio.addKeyListener(
                new KeyListener() {
                    private final JPanelAddWizardIsConfigured panel = JPanelAddWizardIsConfigured.this;
                    public void keyPressed(KeyEvent e) {}
                    public void keyTyped(KeyEvent e) {}
                    public void keyReleased(KeyEvent e) {
                        boolean x = AmpControllerAvr.sentinelFlag;
                        int keyCode = e.getKeyCode();
                        int i = e.isShiftDown()?1:0;
                        // Arrow keys only move the selection when no modifier is held
                        if(!x) {
                            if(i != 0)
                                return;
                            i = e.isAltDown()?1:0;
                        }
                        if(!x) {
                            if(i != 0)
                                return;
                            i = e.isControlDown()?1:0;
                        }
                        if(!x) {
                            if(i != 0)
                                return;
                            i = keyCode;
                        }
                        if(i == KeyEvent.VK_UP) {
                            panel.notConfiguredRadio.setSelected(false);
                            panel.configuredRadio.setSelected(true);
                            panel.configuredRadio.grabFocus();
                            e.consume();
                        }
                    }
                }
            );

        configuredRadio.setText(MessageFormat.format(resources.getString(decodeString("")),messageArgs));
        configuredRadio.setSelected(true);
        configuredRadio.addKeyListener(
                new KeyListener() {
                    private final JPanelAddWizardIsConfigured panel = JPanelAddWizardIsConfigured.this;
                    public void keyPressed(KeyEvent e) {}
                    public void keyTyped(KeyEvent e) {}
                    public void keyReleased(KeyEvent e) {
                        boolean x = AmpControllerAvr.sentinelFlag;
                        int keyCode = e.getKeyCode();
                        int i = e.isShiftDown()?1:0;
                        // Arrow keys only move the selection when no modifier is held
                        if(!x) {
                            if(i != 0)
                                return;
                            i = e.isAltDown()?1:0;
                        }
                        if(!x) {
                            if(i != 0)
                                return;
                            i = e.isControlDown()?1:0;
                        }
                        if(!x) {
                            if(i != 0)
                                return;
                            i = keyCode;
                        }
                        if(i == KeyEvent.VK_DOWN) {
                            panel.configuredRadio.setSelected(false);
                            panel.notConfiguredRadio.setSelected(true);
                            panel.notConfiguredRadio.grabFocus();
                            e.consume();
                        }
                    }
                }
            );

        this.add(messageLabel,  new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        this.add(configuredRadio,  new GridBagConstraints(0, 1, 1, 1, 0.5, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(12, 12, 0, 0), 0, 0));
        this.add(notConfiguredRadio,  new GridBagConstraints(0, 2, 1, 1, 0.5, 0.5,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(12, 12, 0, 0), 0, 0));

        radioGroup.add(notConfiguredRadio);
        radioGroup.add(configuredRadio);
    }

    public String getTitle() { return title; }

    public int getID() { return panelId; }

    public void onInit() {
    }

    public void onSetActive() {
        SwingUtilities.invokeLater( new Runnable() {
                private final JPanelAddWizardIsConfigured panel = JPanelAddWizardIsConfigured.this;
                public void run() {
                    boolean x = AmpControllerAvr.sentinelFlag;
                    boolean selected = panel.configuredRadio.isSelected();
                    if(!x) {
                        if (selected) {
                            panel.configuredRadio.grabFocus();
                            if(!x) {
                                panel.wizard.setWizardButtons(11);
                                panel.wizard.setDefaultButton(JDialogWizard.WIZARD_BUTTON_NEXT);
                                return;
                            }
                        }
                        if(x) {
                            panel.wizard.setDefaultButton(JDialogWizard.WIZARD_BUTTON_NEXT);
                            return;
                        }
                        selected = panel.notConfiguredRadio.isSelected();
                    }
                    if(selected) {
                        panel.notConfiguredRadio.grabFocus();
                    }
                    panel.wizard.setWizardButtons(11);
                    panel.wizard.setDefaultButton(JDialogWizard.WIZARD_BUTTON_NEXT);
                }
            });
    }

    public int onNext() {
        boolean x = AmpControllerAvr.sentinelFlag;
        AvrAddApplianceWizard.setBackPressed(false);
        Trace.logInfo(decodeString(""), decodeString(""));
        int i = 0;
        i = configuredRadio.isSelected()?1:0;
        if(!x) {
            if(i != 0) {
                Trace.logInfo(decodeString(""), decodeString(""));
                return 3;
            }
            i = notConfiguredRadio.isSelected()?1:0;
        }
        if(!x) {
            if(i != 0) {
                Trace.logInfo(decodeString(""), decodeString(""));
                return 8;
            } else {
                Trace.logError(decodeString(""), decodeString(""));
                i = -1;
            }
        }
        return i;
    }

    public int onBack() {
        AvrAddApplianceWizard.setBackPressed(true);
        wizard.closeWizard(true);
        return -1;
        }

    public boolean onFinish() {
        return true;
    }

    public void onDestroy() {
    }    

    // Reverses the XOR obfuscation applied to the class's string constants
    private static String decodeString(String key) {
        char[] str = key.toCharArray();
        for(int i = 0, len = str.length; i < len; i++) {
            str[i] = (char)(str[i] ^ (char)((i % 5) == 0 ? 121 : (i % 5) == 1 ? 103 : (i % 5) == 2 ? 112 : (i % 5) == 3 ? 91 : 23));
        }
        return new String(str);
    }   
}
