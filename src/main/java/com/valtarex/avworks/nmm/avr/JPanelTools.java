package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.services.AVWorksBranding;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.gui.components.JTreeValtarex;
import com.valtarex.lib.util.ResourceManager;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class JPanelTools extends JPanel {
	static ResourceManager resources = ResourceManager.getManager(decodeString(""));
    private static Object[] applianceNameArgs = new Object[] {AVWorksBranding.getApplianceName(true)};
    private static Object[] dsrIqNameArgs = new Object[] {AVWorksBranding.getDsrIqName(true)};

	JButton rebootButton = new JButton();
	JLabel rebootLabel = new JLabel();
	JButton upgradeFirmwareButton = new JButton();
	JLabel upgradeFirmwareLabel = new JLabel();
	JButton ripFirmwareButton = new JButton();
	JLabel ripFirmwareLabel = new JLabel();
	JButton readConfigButton = new JButton();
	JLabel readConfigLabel = new JLabel();
	JButton writeConfigButton = new JButton();
	JLabel writeConfigLabel = new JLabel();
	JButton readUserDatabaseButton = new JButton();
	JLabel readUserDatabaseLabel = new JLabel();
	JButton writeUserDatabaseButton = new JButton();
	JLabel writeUserDatabaseLabel = new JLabel();
	JButton sendCertificateButton = new JButton();
	JLabel sendCertificateLabel = new JLabel();
	JLabel spacerLabel = new JLabel();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	JScrollPane jScrollPane1 = new JScrollPane();
	JTreeValtarex treeAdvanced = new JTreeValtarex();
	GridBagLayout mainLayout = new GridBagLayout();
	GridBagLayout gridBagLayout3 = new GridBagLayout();
	GridBagLayout gridBagLayout4 = new GridBagLayout();


	ImageIcon rebootIcon = new ImageIcon(((cachedClass == null)? (cachedClass = classForName(decodeString(""))) : cachedClass).getResource(decodeString("")));
	ImageIcon updateFirmwareIcon = new ImageIcon(((cachedClass == null)? (cachedClass = classForName(decodeString(""))) : cachedClass).getResource(decodeString("")));
	ImageIcon ripkitFirmwareIcon = new ImageIcon(((cachedClass == null)? (cachedClass = classForName(decodeString(""))) : cachedClass).getResource(decodeString("")));
	ImageIcon readConfigIcon = new ImageIcon(((cachedClass == null)? (cachedClass = classForName(decodeString(""))) : cachedClass).getResource(decodeString("")));
	ImageIcon writeConfigIcon = new ImageIcon(((cachedClass == null)? (cachedClass = classForName(decodeString(""))) : cachedClass).getResource(decodeString("")));
	ImageIcon readUserDatabaseIcon = new ImageIcon(((cachedClass == null)? (cachedClass = classForName(decodeString(""))) : cachedClass).getResource(decodeString("")));
	ImageIcon writeUserDatabaseIcon = new ImageIcon(((cachedClass == null)? (cachedClass = classForName(decodeString(""))) : cachedClass).getResource(decodeString("")));
	ImageIcon sendCertificateIcon = new ImageIcon(((cachedClass == null)?(cachedClass = classForName(decodeString(""))):cachedClass).getResource(decodeString("")));

	protected AmpControllerAvr controller;

	public JPanelTools(AmpControllerAvr controller)
			throws ExceptionConstructorFailed {
		try {
			this.controller = controller;
			jbInit();
		} catch (Exception e) {
			throw new ExceptionConstructorFailed(decodeString(""));
		}
	}

	private void jbInit() {

		this.setLayout(mainLayout);

        String upgradeFirmwareText = MessageFormat.format(resources.getString(decodeString("")), applianceNameArgs);
        readUserDatabaseLabel.setText(MessageFormat.format(resources.getString(decodeString("")), applianceNameArgs));
		writeUserDatabaseLabel.setText(MessageFormat.format(resources.getString(decodeString("")), applianceNameArgs));
		readConfigButton.setIcon(readConfigIcon);
		readConfigButton.setMargin(new Insets(0, 0, 0, 0));
		readConfigButton.addActionListener(new JPanelTools$1(this));
		readUserDatabaseButton.addActionListener(new JPanelTools$2(this));
		readUserDatabaseButton.setIcon(readUserDatabaseIcon);
		readUserDatabaseButton.setMargin(new Insets(0, 0, 0, 0));
        writeConfigLabel.setText(MessageFormat.format(resources.getString(decodeString("")), applianceNameArgs));
        readConfigLabel.setText(
                MessageFormat.format(resources.getString(decodeString("")), applianceNameArgs));
		rebootButton.setIcon(rebootIcon);
		rebootButton.setMargin(new Insets(0, 0, 0, 0));
		rebootButton.addActionListener(new JPanelTools$3(this));
		writeConfigButton.addActionListener(new JPanelTools$4(this));
		writeConfigButton.setIcon(writeConfigIcon);
		writeConfigButton.setMargin(new Insets(0, 0, 0, 0));
		writeUserDatabaseButton.setIcon(writeUserDatabaseIcon);
		writeUserDatabaseButton.setMargin(new Insets(0, 0, 0, 0));
		writeUserDatabaseButton.addActionListener(new JPanelTools$5(this));
		upgradeFirmwareButton.setIcon(updateFirmwareIcon);
		upgradeFirmwareButton.setMargin(new Insets(0, 0, 0, 0));
		upgradeFirmwareButton.addActionListener(new JPanelTools$6(this));
		upgradeFirmwareLabel.setText(upgradeFirmwareText);
		ripFirmwareLabel.setText(MessageFormat.format(resources.getString(decodeString("")), dsrIqNameArgs));
		ripFirmwareButton.addActionListener(new JPanelTools$7(this));
		ripFirmwareButton.setIcon(ripkitFirmwareIcon);
		ripFirmwareButton.setMargin(new Insets(0, 0, 0, 0));
        rebootLabel.setText(MessageFormat.format(resources.getString(decodeString("")), applianceNameArgs));
        sendCertificateLabel.setText(resources.getString(decodeString("")));

        sendCertificateButton.setIcon(sendCertificateIcon);
		sendCertificateButton.setMargin(new Insets(0, 0, 0, 0));
		sendCertificateButton.addActionListener(new JPanelTools$8(this));
		this.add(rebootButton,
						new GridBagConstraints(
								GridBagConstraints.RELATIVE, 0,
								1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
								GridBagConstraints.NONE, new Insets(10, 12, 6,
										0), 0, 0));
		this.add(rebootLabel, new GridBagConstraints(
						GridBagConstraints.RELATIVE, 0, 1,
						1, 1.0, 0.0, GridBagConstraints.WEST,
						GridBagConstraints.NONE,
						new Insets(13, 4, 6, 0), 0, 0));
		this.add(upgradeFirmwareButton,
		new GridBagConstraints(0, 1, 1, 1, 0.0,
						0.0, GridBagConstraints.NORTHWEST,
						GridBagConstraints.NONE, new Insets(
								4, 12, 6, 0), 0, 0));
		this.add(upgradeFirmwareLabel, new GridBagConstraints(
						GridBagConstraints.RELATIVE, 1, 1,
						1, 1.0, 0.0, GridBagConstraints.WEST,
						GridBagConstraints.NONE,
						new Insets(4, 4, 6, 0), 0, 0));
		this.add(ripFirmwareButton,
						new GridBagConstraints(0, 2, 1, 1, 0.0,
								0.0, GridBagConstraints.NORTHWEST,
								GridBagConstraints.NONE, new Insets(
										4, 12, 6, 0), 0, 0));
        this.add(ripFirmwareLabel, new GridBagConstraints(
						GridBagConstraints.RELATIVE, 2, 1,
						1, 1.0, 0.0, GridBagConstraints.WEST,
						GridBagConstraints.NONE,
						new Insets(4, 4, 6, 0), 0, 0));


		this.add(readConfigButton,
						new GridBagConstraints(0, 3, 1, 1, 0.0,
								0.0, GridBagConstraints.NORTHWEST,
								GridBagConstraints.NONE, new Insets(
										4, 12, 6, 0), 0, 0));
		this.add(readConfigLabel, new GridBagConstraints(
						GridBagConstraints.RELATIVE, 3, 1,
						1, 1.0, 0.0, GridBagConstraints.WEST,
						GridBagConstraints.NONE,
						new Insets(4, 4, 6, 0), 0, 0));
		this.add(writeConfigButton,
						new GridBagConstraints(0, 4, 1, 1, 0.0,
								0.0, GridBagConstraints.NORTHWEST,
								GridBagConstraints.NONE, new Insets(
										4, 12, 6, 0), 0, 0));
		this.add(writeConfigLabel, new GridBagConstraints(
						GridBagConstraints.RELATIVE, 4, 1,
						1, 1.0, 0.0, GridBagConstraints.WEST,
						GridBagConstraints.NONE,
						new Insets(4, 4, 6, 0), 0, 0));

		this.add(readUserDatabaseButton,
						new GridBagConstraints(0, 5, 1, 1, 0.0,
								0.0, GridBagConstraints.NORTHWEST,
								GridBagConstraints.NONE, new Insets(
										4, 12, 6, 0), 0, 0));
		this.add(readUserDatabaseLabel,
						new GridBagConstraints(
								GridBagConstraints.RELATIVE, 5, 1,
								1, 1.0, 0.0, GridBagConstraints.WEST,
								GridBagConstraints.NONE,
								new Insets(4, 4, 6, 0), 0, 0));
		this.add(writeUserDatabaseButton,
						new GridBagConstraints(0, 6, 1, 1, 0.0,
								0.0, GridBagConstraints.NORTHWEST,
								GridBagConstraints.NONE, new Insets(
										4, 12, 6, 0), 0, 0));
		this.add(writeUserDatabaseLabel,
						new GridBagConstraints(
								GridBagConstraints.RELATIVE, 6, 1,
								1, 1.0, 0.0, GridBagConstraints.WEST,
								GridBagConstraints.NONE,
								new Insets(4, 4, 6, 0), 0, 0));
       if (!com.valtarex.avworks.nmm.avr.AmpControllerAvr.sentinelFlag)
       if (controller.getAppliance().isFeatureSupported(decodeString("")))
       {
       this.add(sendCertificateButton,
                new GridBagConstraints(0, 7, 1, 1, 0.0,
                        0.0,GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE, new Insets(
                                4, 12, 6, 0), 0, 0));
       this.add(sendCertificateLabel,
               new GridBagConstraints(
                       GridBagConstraints.RELATIVE, 7, 1,
                       1, 1.0, 0.0, GridBagConstraints.WEST,
                       GridBagConstraints.NONE,
                       new Insets(4, 4, 6, 0), 0, 0));
       }
			this.add(spacerLabel, new GridBagConstraints(
							GridBagConstraints.RELATIVE, 8, 1,
							1, 0.0, 0.2, GridBagConstraints.WEST,
							GridBagConstraints.VERTICAL,
							new Insets(4, 4, 6, 0), 0, 0));
	}

	static Class cachedClass;

	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

	private static String decodeString(String encoded) {
		char[] buf = encoded.toCharArray();
		for(int i = 0; i < buf.length; i++) {
			buf[i] ^= ("\u003f\u0003\u007c)2".charAt(i % 5));
		}
		return new String(buf);
	}
}
