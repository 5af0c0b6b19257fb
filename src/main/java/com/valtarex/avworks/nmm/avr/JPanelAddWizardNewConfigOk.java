package com.valtarex.avworks.nmm.avr;

import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.gui.components.JWrappingLabel;
import com.valtarex.lib.gui.wizards.InterfaceWizardPanel;
import com.valtarex.lib.gui.wizards.JDialogWizard;
import com.valtarex.lib.util.ResourceManager;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class JPanelAddWizardNewConfigOk extends JPanel implements InterfaceWizardPanel {
    static ResourceManager resourceManager;
    JWrappingLabel messageLabel;
    JWrappingLabel detailLabel;
    GridBagLayout gridBagLayout;

    private JDialogWizard wizard;
    private int pageId;
    private String title;
    private Object[] values;

    public JPanelAddWizardNewConfigOk(JDialogWizard wizard, int pageId, String title) throws ExceptionConstructorFailed {
        messageLabel = new JWrappingLabel();
        detailLabel = new JWrappingLabel();
        gridBagLayout = new GridBagLayout();
        this.wizard = null;
        this.pageId = -1;
        this.title = "";
        values = new Object[] { JPanelAddWizardNewConfigOk.decode("") };
        this.wizard = wizard;
        this.pageId = pageId;
        this.title = title;
        values = (Object[]) this.wizard.getValue(JPanelAddWizardNewConfigOk.decode(""));
        try {
            jbInit();
        } catch (Exception e) {
            Trace.logError(JPanelAddWizardNewConfigOk.decode(""), JPanelAddWizardNewConfigOk.decode(""));
            throw new ExceptionConstructorFailed();
        }
        onInit();
    }

    void jbInit() throws Exception {
        messageLabel.setText(MessageFormat.format(JPanelAddWizardNewConfigOk.resourceManager
                .getString(JPanelAddWizardNewConfigOk.decode("")), values));
        setLayout(gridBagLayout);
        detailLabel.setText(JPanelAddWizardNewConfigOk.resourceManager
                .getString(JPanelAddWizardNewConfigOk.decode("")));
        add(messageLabel, new GridBagConstraints(0, 0, 1, 1, 0.5, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        add(detailLabel, new GridBagConstraints(0, 1, 1, 1, 0.5, 0.5, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(12, 12, 0, 0), 0, 0));
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getID() {
        return pageId;
    }

    @Override
    public void onInit() {
    }

    @Override
    public void onSetActive() {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                Trace.logInfo(JPanelAddWizardNewConfigOk.decode(""),
                        JPanelAddWizardNewConfigOk.decode(""));
                wizard.setWizardButtons(JDialogWizard.WIZARD_BUTTON_NEXT | JDialogWizard.WIZARD_BUTTON_CANCEL);
                wizard.setDefaultButton(JDialogWizard.WIZARD_BUTTON_NEXT);
            }
        });
    }

    @Override
    public int onNext() {
        Trace.logInfo(JPanelAddWizardNewConfigOk.decode(""),
                JPanelAddWizardNewConfigOk.decode(""));
        return 9;
    }

    @Override
    public int onBack() {
        return wizard.getPreviousPageID();
    }

    @Override
    public boolean onFinish() {
        return true;
    }

    @Override
    public void onDestroy() {
    }

    static {
        resourceManager = ResourceManager.getManager(decode(""));
    }

    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++)
            chars[i] = (char) (chars[i] ^ KEY[i % KEY.length]);
        return new String(chars);
    }

    private static final int[] KEY = new int[] { 106, 69, 76, 61, 52 };
}
