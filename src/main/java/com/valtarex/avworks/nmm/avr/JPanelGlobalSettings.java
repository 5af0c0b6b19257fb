package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.nmm.common.ExceptionAsmpRequestFailed;
import com.valtarex.avworks.nmm.common.InterfaceValueObject;
import com.valtarex.avworks.nmm.common.JPanelAmpPanel;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.gui.components.JTextFieldValtarex;
import com.valtarex.lib.util.ResourceManager;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class JPanelGlobalSettings extends JPanelAmpPanel {
    static ResourceManager resourceManager;
    JPanel settingsPanel = new JPanel();
    JLabel typeLabel = new JLabel();
    JTextFieldValtarex typeField = new JTextFieldValtarex();
    JLabel firstLabel = new JLabel();
    JTextFieldValtarex firstField = new JTextFieldValtarex();
    JLabel secondLabel = new JLabel();
    JTextFieldValtarex secondField = new JTextFieldValtarex();

    public JPanelGlobalSettings(AmpControllerAvr amp) throws ExceptionConstructorFailed {
        super(amp, JPanelGlobalSettings.resourceManager.getString(JPanelGlobalSettings.decode("")),
                JPanelGlobalSettings.resourceManager.getString(JPanelGlobalSettings.decode(""))
                        + JPanelGlobalSettings.decode("")
                        + JPanelGlobalSettings.resourceManager.getString(JPanelGlobalSettings.decode("")),
                JPanelGlobalSettings.resourceManager.getString(JPanelGlobalSettings.decode("")),
                JPanelGlobalSettings.decode(""));

        try {
            jbInit();
        } catch (Exception e) {
            final String message = JPanelGlobalSettings.resourceManager
                    .getString(JPanelGlobalSettings.decode(""));
            logError(message, e);
            throw new ExceptionConstructorFailed(message);
        }
    }

    void jbInit() throws Exception {
        setLayout(new GridBagLayout());
        settingsPanel.setLayout(new GridBagLayout());

        typeLabel.setText(JPanelGlobalSettings.resourceManager
                .getString(JPanelGlobalSettings.decode("")));
        firstLabel.setText(JPanelGlobalSettings.resourceManager
                .getString(JPanelGlobalSettings.decode("")));
        secondLabel.setText(JPanelGlobalSettings.resourceManager
                .getString(JPanelGlobalSettings.decode("")));

        typeField.setEditable(false);
        firstField.setEditable(false);
        secondField.setEditable(false);

        settingsPanel.add(typeLabel, new GridBagConstraints(-1, -1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5,
                20, 5, 5), 0, 0));
        settingsPanel.add(typeField, new GridBagConstraints(-1, -1, 0, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5,
                5, 30), 0, 0));

        settingsPanel.add(firstLabel, new GridBagConstraints(-1, -1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5,
                20, 5, 5), 0, 0));
        settingsPanel.add(firstField, new GridBagConstraints(-1, -1, 0, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5,
                5, 30), 0, 0));

        settingsPanel.add(secondLabel, new GridBagConstraints(-1, -1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5,
                20, 5, 5), 0, 0));
        settingsPanel.add(secondField, new GridBagConstraints(-1, -1, 0, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5,
                5, 30), 0, 0));

        // general layout
        add(settingsPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

    }

    protected boolean initialize() {
        try {
            final Object[] oids = new Object[] { JPanelGlobalSettings.decode(""),
                    JPanelGlobalSettings.decode("") };

            final InterfaceValueObject[] values = AvrSnmpHelper.getValues(controller.getAsmpConnection(), oids);
            firstField.setText(values[0].toString());
            secondField.setText(values[1].toString());
            typeField.setText(controller.getApplianceInfo().getType());
            return true;
        } catch (final ExceptionAsmpRequestFailed failed) {
            errorCode = failed.getErrorCode();
            logError(failed.getMessage(), failed);
        } catch (final Exception e1) {
            logError(JPanelGlobalSettings.resourceManager
                    .getString(JPanelGlobalSettings.decode("")), e1);
        }
        return false;
    }

    public boolean onOK() {
        return true;
    }

    public boolean onApply() {
        return true;
    }

    @Override
    public String getTraceContext() {
        return JPanelGlobalSettings.decode("");
    }

    static {
        resourceManager = ResourceManager.getManager(decode(""));
    }

    private static String decode(String s) {
        final char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            chars[i] = (char) (chars[i] ^ JPanelGlobalSettings.KEY[i % JPanelGlobalSettings.KEY.length]);
        }
        return new String(chars);
    }

    private static final int[] KEY = new int[] { 41, 124, 31, 124, 8 };
}
