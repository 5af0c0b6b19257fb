package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.nmm.common.ExceptionAsmpRequestFailed;
import com.valtarex.avworks.nmm.common.InterfaceValueObject;
import com.valtarex.avworks.nmm.common.JPanelAmpPanel;
import com.valtarex.lib.gui.dialogs.Message;

import javax.swing.SwingUtilities;

class JPanelSettingsVersionsRips$5 extends Thread {
	private final JPanelSettingsVersionsRips owner;
	
	JPanelSettingsVersionsRips$5(JPanelSettingsVersionsRips owner) {
		this.owner = owner;
	}
	public void run() {
		JPanelSettingsVersionsRips panel;
		if (!AmpControllerAvr.sentinelFlag&&JPanelSettingsVersionsRips._access$1100(owner) < JPanelSettingsVersionsRips._access$800(owner).length) {
			try {
				JPanelSettingsVersionsRips._access$1200(owner).suspendThread();
				if (!AmpControllerAvr.sentinelFlag&&JPanelSettingsVersionsRips._access$1300(owner)) {
					JPanelSettingsVersionsRips$Rip rip=JPanelSettingsVersionsRips._access$700(owner);
					JPanelSettingsVersionsRips._access$302(owner, true);
					JPanelSettingsVersionsRips._access$1400(owner).setBusy(true);
					InterfaceValueObject[]values = {
						rip.getUpgradeControl()
					};
					values[0]
							.setValue(JPanelSettingsVersionsRips._access$1500());
					AvrSnmpHelper.setValues(JPanelSettingsVersionsRips._access$1400(owner).getAsmpConnection(),
							values);
					SwingUtilities.invokeLater(new JPanelSettingsVersionsRips$5$1(this, rip));
					JPanelSettingsVersionsRips._access$302(owner, false);
					JPanelSettingsVersionsRips._access$1400(owner).setBusy(false);
				}
				
				if (!AmpControllerAvr.sentinelFlag)if(JPanelSettingsVersionsRips._access$2000(owner)
						!= 103)
					return;
				panel = owner;
				if (!AmpControllerAvr.sentinelFlag) {
					if(!panel.isShowing())
						return;
					Thread.sleep(5000L);
					panel = owner;
				}
				JPanelSettingsVersionsRips._access$1200(panel).resumeThread();
			} catch (ExceptionAsmpRequestFailed failed) {
				owner.logError((new StringBuffer()).append(decodeString(""))
								.append(failed.getMessage())
								.append(decodeString("")).append(JPanelSettingsVersionsRips._access$2100(owner)).toString(),
						failed);
				if (!AmpControllerAvr.sentinelFlag) {
					if(JPanelSettingsVersionsRips._access$2200(owner)
							!= 103)
						return;
					panel = owner;
					if (!AmpControllerAvr.sentinelFlag) {
						if(!panel.isShowing())
							return;
						panel = owner;
					}
					JPanelSettingsVersionsRips._access$1200(panel).suspendThread();
				}
				String prefix = JPanelAmpPanel.getResourceString(JPanelSettingsVersionsRips.resourceBundleName,
						decodeString(""),JPanelSettingsVersionsRips._access$1600());
				Message.show(JPanelSettingsVersionsRips._access$1400(owner).getMainFrame(),
						(new StringBuffer()).append(prefix).append(" ").append(failed.getMessage()).toString());
				if (!AmpControllerAvr.sentinelFlag) {
					if(JPanelSettingsVersionsRips._access$2300(owner)
							== 103) {
						if(owner.isShowing())
							JPanelSettingsVersionsRips._access$1200(owner).resumeThread();
						JPanelSettingsVersionsRips._access$302(owner, false);
					}
					else
						JPanelSettingsVersionsRips._access$302(owner, false);
				}
				JPanelSettingsVersionsRips._access$1400(owner).setBusy(false);
			} catch (Exception exception) {
				owner.logError((new StringBuffer()).append(decodeString(""))
						.append(exception.getMessage()).append(decodeString(""))
						.append(JPanelSettingsVersionsRips._access$2400(owner)).toString(),
						exception);

				if (!AmpControllerAvr.sentinelFlag) {
					if(JPanelSettingsVersionsRips._access$2500(owner)
							== 103 && owner.isShowing()) {
						JPanelSettingsVersionsRips._access$1200(owner).suspendThread();
						JPanelSettingsVersionsRips._access$1400(owner).showException(null,
								decodeString(""), "", exception);
						if(JPanelSettingsVersionsRips._access$2600(owner)
								== 103) {
							if(owner.isShowing())
								JPanelSettingsVersionsRips._access$1200(owner).resumeThread();
							JPanelSettingsVersionsRips._access$302(owner, false);
						}
						else
							JPanelSettingsVersionsRips._access$302(owner, false);
						JPanelSettingsVersionsRips._access$1400(owner).setBusy(false);
					}
				}
			}
			if (!AmpControllerAvr.sentinelFlag)return;
		}

		panel = owner;
		panel.logError((new StringBuffer()).append(decodeString("")
			).append(JPanelSettingsVersionsRips._access$1100(owner)).append(decodeString(""))
			.append(decodeString("")).append(decodeString("")).append(JPanelSettingsVersionsRips._access$800(owner).length).toString());
	}

	static JPanelSettingsVersionsRips _access$1700(JPanelSettingsVersionsRips$5 thread) {
		return thread.owner;
	}

	private static String decodeString(String string) {
		char[] chars = string.toCharArray();
		int charsLength = chars.length;
		for(int j = 0;j<charsLength;j++)
		{
			chars[j] = (char) (chars[j] ^ (short) (j % 5 == 0 ? 50
					: ((j % 5) == 1 ? 120
							: ((j % 5) == 2 ? 39
									: ((j % 5) == 3 ? 87 : 85)))));
		}
		return new String(chars);
	}
}
