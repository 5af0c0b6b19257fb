package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.nmm.common.AsmpConnection;
import com.valtarex.avworks.nmm.common.DiscoverInfo;
import com.valtarex.avworks.services.AVWorksBranding;
import com.valtarex.avworks.services.ApplianceInfo;
import com.valtarex.avworks.services.ProductInfo;
import com.valtarex.avworks.services.Products;
import com.valtarex.avworks.services.ProductsDb;
import com.valtarex.avworks.services.Unit;
import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.exceptions.ExceptionRequestFailed;
import com.valtarex.lib.gui.components.JWrappingLabel;
import com.valtarex.lib.gui.wizards.InterfaceWizardPanel;
import com.valtarex.lib.gui.wizards.JDialogWizard;
import com.valtarex.lib.net.IpAddress;
import com.valtarex.lib.net.MacAddress;
import com.valtarex.lib.util.ResourceManager;
import com.valtarex.protocols.aidp.AidpDiscoverInfo;
import com.valtarex.protocols.aidp.AidpSession;
import com.valtarex.protocols.snmp.VarBind;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.InetAddress;
import java.text.MessageFormat;

import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

public class JPanelAddWizardConfiguringNew extends JPanel implements InterfaceWizardPanel
{
	static ResourceManager resourceManager = ResourceManager.getManager(decodeText(""));

	private JDialogWizard wizard = null;
	private int pageId = -1;
	private String title = "";
	
	AsmpConnection asmpConnection;

	private Object[] wizardArgs = { decodeText("") };
	JWrappingLabel messageLabel = new JWrappingLabel();
	JWrappingLabel hintLabel = new JWrappingLabel();

	GridBagLayout layout = new GridBagLayout();
	JProgressBar progressBar = new JProgressBar();
	protected final ConnectionCompletion connectionCompletion = new ConnectionCompletion();

	public JPanelAddWizardConfiguringNew(JDialogWizard wizard, int pageId, String title) throws ExceptionConstructorFailed
	{
		this.wizard = wizard;
		this.pageId = pageId;
		this.title = title;
		wizardArgs = (Object[]) this.wizard.getValue(decodeText(""));
		try
		{
			jbInit();
		}
		catch(Exception exception)
		{
			Trace.logError(decodeText(""), decodeText(""));
			throw new ExceptionConstructorFailed();
		}
		onInit();
	}

	void jbInit() throws Exception
	{
		String applianceName = AVWorksBranding.getApplianceName(true);
		Object[] messageArgs = new Object[] { applianceName };
		messageLabel.setText(MessageFormat.format(resourceManager.getString(decodeText("")), messageArgs));
		setLayout(layout);
		hintLabel.setText(resourceManager.getString(decodeText("")));

		add(messageLabel, new GridBagConstraints(0, 0, 1, 1, 0.5, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		add(hintLabel, new GridBagConstraints(0, 1, 1, 1, 0.5, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(12, 0, 0, 0), 0, 0));
		add(progressBar, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.5, GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(12, 0, 0, 0), 150, 0));
	}

	public String getTitle()
	{
		return title;
	}

	public int getID()
	{
		return pageId;
	}

	public void onInit()
	{
	}

	public void onSetActive()
	{
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				Trace.logInfo(decodeText(""), decodeText(""));
				wizard.setWizardButtons(JDialogWizard.WIZARD_BUTTON_CANCEL);
				wizard.setDefaultButton(JDialogWizard.WIZARD_BUTTON_CANCEL);
				try
				{
					progressBar.setMinimum(0);
					progressBar.setMaximum(100);
					progressBar.setValue(0);
				}
				catch(Exception e)
				{
				}
				final IpAddress ipAddrTest = (IpAddress) wizard.getValue(decodeText(""));
				final IpAddress ipAddrPeer = (IpAddress) wizard.getValue(decodeText(""));
				final IpAddress ipAddrTestSubnet = (IpAddress) wizard.getValue(decodeText(""));
				final IpAddress ipAddrTestGateway = (IpAddress) wizard.getValue(decodeText(""));
				final MacAddress macAddr = ((AidpDiscoverInfo) wizard.getValue(decodeText(""))).getMacAddress();
				final ProductInfo productInfo = (ProductInfo) wizard.getValue(decodeText(""));
				String applianceName = AVWorksBranding.getApplianceName(true);
				final Object[] messageArgs = new Object[] { applianceName };
				Thread thread = new Thread(new Runnable()
				{
					public void run()
					{
						Trace.logInfo(decodeText(""), decodeText(""));
						try
						{
							AidpDiscoverInfo discoverInfo = new AidpDiscoverInfo(0, macAddr, ipAddrTest, ipAddrTestSubnet, ipAddrTestGateway);
							AidpSession session = new AidpSession(ipAddrPeer.getLong(), ipAddrTestSubnet.getLong());
							setProgress(25);
							Trace.logInfo(decodeText(""), decodeText(""));
							int ret = session.testIpConfiguration(discoverInfo);
							setProgress(50);
							if(AmpControllerAvr.sentinelFlag == false)
							{
								if(ret != 0)
								{
									Trace.logError(decodeText(""), decodeText("") + ret);
									throw new ExceptionRequestFailed();
								}
								Trace.logInfo(decodeText(""), decodeText(""));
								ret = session.setIpConfiguration(discoverInfo);
								setProgress(50);
							}
							if(ret != 0)
							{
								Trace.logError(decodeText(""), decodeText("") + ret);
								if(AmpControllerAvr.sentinelFlag)
								{
									Trace.logError(decodeText(""), decodeText("") + ret);
								}
								throw new ExceptionRequestFailed();
							}

							Trace.logInfo(decodeText(""), decodeText(""));
							if(AmpControllerAvr.sentinelFlag == false && Products.isNautilusFamily(productInfo.getID()))
							{
								waitForApplianceViaAsmp(ipAddrTest);
							}
							else
							{
								waitForAppliance(ipAddrTest);
							}
							setProgress(85);
							Trace.logInfo(decodeText(""), decodeText(""));
							boolean getApplianceInfoStatus = false;
							if(AmpControllerAvr.sentinelFlag == false && Products.isNautilusFamily(productInfo.getID()))
							{
								getApplianceInfoStatus = getApplianceInfoViaAsmp(ipAddrTest.getString());
							}
							else
							{
								getApplianceInfoStatus = getApplianceInfo(ipAddrTest.getString());
							}
							if(AmpControllerAvr.sentinelFlag)
							{
								return;
							}
							if(getApplianceInfoStatus != true)
							{
								Trace.logError(decodeText(""), decodeText(""));
								wizard.putValue(decodeText(""), MessageFormat.format(resourceManager.getString(decodeText("")), messageArgs));
								wizard.putValue(decodeText(""), new Boolean(true));
								wizard.putValue(decodeText(""), MessageFormat.format(resourceManager.getString(decodeText("")), messageArgs));
								wizard.putValue(decodeText(""), resourceManager.getString(decodeText("")));
								wizard.putValue(decodeText(""), new Integer(4));
								wizard.showPage(13);
								return;
							}
							wizard.putValue(decodeText(""), ipAddrTest);
							wizard.showPage(7);
						}
						catch(Exception exception)
						{
							Trace.logError(decodeText(""), decodeText(""), exception);
							wizard.putValue(decodeText(""), MessageFormat.format(resourceManager.getString(decodeText("")), messageArgs));
							wizard.putValue(decodeText(""), new Boolean(true));
							wizard.putValue(decodeText(""), MessageFormat.format(resourceManager.getString(decodeText("")), messageArgs));
							wizard.putValue(decodeText(""), resourceManager.getString(decodeText("")));
							wizard.putValue(decodeText(""), new Integer(4));
							wizard.showPage(13);
						}
					}
				});
				Trace.logInfo(decodeText(""), decodeText(""));
				thread.start();
			}
		});
	}

	void waitForApplianceViaAsmp(IpAddress ipAddr) throws Exception
	{
		if(AmpControllerAvr.sentinelFlag == false)
		{
			if(wizard.isCanceled())
			{
				Trace.logInfo(decodeText(""), decodeText(""));
				return;
			}
		}
		asmpConnection = new AsmpConnection();
		final InetAddress inetAddr = InetAddress.getByName(ipAddr.getString());

		// Advance the progress bar while the connection is being opened
		connectionCompletion.reset();
		Thread connectionThread = new Thread(new Runnable()
		{

			public void run()
			{
				while(progressBar.getValue() + 3 <= 75)
				{
					if(AmpControllerAvr.sentinelFlag == false)
					{
						if(connectionCompletion.waitUntilConnectionComplete(1 * 1000))
						{
							break;
						}
					}
					setProgress(progressBar.getValue() + 3);
					if(AmpControllerAvr.sentinelFlag)
					{
						break;
					}
				}
				Trace.logInfo(decodeText(""), decodeText(""));
			}
		}, decodeText(""));
		connectionThread.start();

		asmpConnection.openAnonymousConnection(inetAddr, 5, 2000);
		connectionCompletion.connectionComplete();
		setProgress(75);
		AvrAppliance appliance = new AvrAppliance(asmpConnection);
		wizard.putValue(decodeText(""), asmpConnection);
		wizard.putValue(decodeText(""), appliance);
		if(AmpControllerAvr.sentinelFlag == false)
		{
			if(wizard.isCanceled())
			{
				Trace.logInfo(decodeText(""), decodeText(""));
				return;
			}
			Trace.logInfo(decodeText(""), decodeText(""));
		}
		appliance.getSysObjectId();
	}

	void waitForAppliance(IpAddress ipAddr) throws Exception
	{
		Trace.logInfo(decodeText(""), decodeText(""));
		final InetAddress inetAddr = InetAddress.getByName(ipAddr.getString());
		AidpSession session = new AidpSession(inetAddr);

		Trace.logInfo(decodeText(""), decodeText(""));
		for(int tries = 0; tries < 30; tries++)
		{
			try
			{
				setProgress(50 + tries);
				Trace.logInfo(decodeText(""), decodeText(""));
				Thread.sleep(1 * 1000); // 1 second
				Trace.logInfo(decodeText(""), decodeText(""));

				boolean success;
				int ret;

				VarBind bind = new VarBind(decodeText(""));

				success = session.snmpGet(bind);
				ret = success ? 1 : 0;
				if(AmpControllerAvr.sentinelFlag == false)
				{
					if(!success)
					{
						Trace.logInfo(decodeText(""), decodeText(""));
						if(AmpControllerAvr.sentinelFlag == false)
						{
							continue;
						}
					}
					ret = bind.getIntegerValue();
				}
				Trace.logInfo(decodeText(""), decodeText("") + ret);

				if(AmpControllerAvr.sentinelFlag == false)
				{
					if(tries >= 5)
					{
						if(ret == 1)
						{
							Trace.logInfo(decodeText(""), decodeText(""));
							return;
						}
					}
					else
					{
						Trace.logInfo(decodeText(""), decodeText(""));
						continue;
					}
				}
				else if(tries == 5)
				{
					Trace.logInfo(decodeText(""), decodeText(""));
				}
				Trace.logInfo(decodeText(""), decodeText(""));
			}
			catch(Exception ex)
			{
				Trace.logError(decodeText(""), ex.getMessage(), ex);
			}
			if(AmpControllerAvr.sentinelFlag)
			{
				break;
			}
		}
	}
	
	private void setProgress(final int progress)
	{
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				try
				{
					progressBar.setValue(progress);
				}
				catch(Exception e)
				{
				}
			}
		});
	}

	public int onNext()
	{
		int pageToShow = -1;
		Trace.logError(decodeText(""), decodeText(""));
		return pageToShow;
	}

	public int onBack()
	{
		int pageToShow = -1;
		Trace.logError(decodeText(""), decodeText(""));
		return pageToShow;
	}

	public boolean onFinish()
	{
		Trace.logError(decodeText(""), decodeText(""));
		return true;
	}

	public void onDestroy()
	{
		Trace.logInfo(decodeText(""), decodeText(""));
	}

	public boolean getApplianceInfo(String ipAddress)
	{
		AidpDiscoverInfo[] discoverInfoList;
		AidpDiscoverInfo discoverInfo = null;
		int productId;
		ProductInfo productInfo;
		boolean success;
		try
		{
			InetAddress inetAddr = InetAddress.getByName(ipAddress);
			Trace.logInfo(decodeText(""), decodeText("") + inetAddr.getHostAddress());
			AidpSession session = new AidpSession(inetAddr);
			discoverInfoList = session.discover();
			productId = discoverInfoList.length;
			if(AmpControllerAvr.sentinelFlag == false)
			{
				if(discoverInfoList.length == 0)
				{
					Trace.logError(decodeText(""), decodeText(""));
					return false;
				}

				if(discoverInfoList.length != 1)
				{
					Trace.logError(decodeText(""), decodeText("") + discoverInfoList.length);
					return false;
				}

				discoverInfo = discoverInfoList[0];
				Trace.logInfo(decodeText(""), decodeText("") + discoverInfo.getMacAddress().getString());
				Trace.logInfo(decodeText(""), decodeText("") + discoverInfo.getModel());
				productId = Products.getProductIDForModelType(discoverInfo.getModel());
			}
			Trace.logInfo(decodeText(""), decodeText("") + productId);

			productInfo = ProductsDb.getProductInfo(productId);
			Trace.logInfo(decodeText(""), decodeText("") + productInfo.getName());
			if(AmpControllerAvr.sentinelFlag)
			{
				return (productInfo.getNmmID() & 1) != 0;
			}
			if(productInfo.getNmmID() != 1)
			{
				Trace.logError(decodeText(""), decodeText(""));
				return false;
			}
			if(!productInfo.isAddAllowed())
			{
				Trace.logError(decodeText(""), decodeText(""));
				return false;
			}
			if(!productInfo.isEnabled())
			{
				Trace.logError(decodeText(""), decodeText(""));
				return false;
			}
			VarBind bind = new VarBind(decodeText(""));
			success = session.snmpGet(bind);
			if(!success)
			{
				Trace.logError(decodeText(""), decodeText(""));
				return false;
			}

			String applianceName = bind.getStringValue();
			Trace.logInfo(decodeText(""), decodeText("") + applianceName);
			if(applianceName.length() == 0)
			{
				Trace.logInfo(decodeText(""), decodeText(""));
				String suffix = discoverInfo.getMacAddress().getString().substring(9);
				Trace.logInfo(decodeText(""), decodeText("") + productInfo.getName() + decodeText("") + suffix);
				applianceName = productInfo.getName() + " " + suffix;
				Trace.logInfo(decodeText(""), decodeText("") + applianceName);
			}

			// Make sure appliance name is unique
			applianceName = Unit.getUniqueName(applianceName);
			Trace.logInfo(decodeText(""), decodeText("") + applianceName);

			ApplianceInfo applianceInfo = new ApplianceInfo(0, applianceName, productInfo.getName(), productId, "", ipAddress, "", "", productInfo.getNmmID(), true);
			wizard.putValue(decodeText(""), applianceInfo);

			AvrRipInfo[] ripInfoList = AvrAidpHelper.getRipInfo(ipAddress);
			wizard.putValue(decodeText(""), ripInfoList);

			AvrServerInfo[] serverInfoList = AvrAidpHelper.getServerInfo(ipAddress);
			wizard.putValue(decodeText(""), serverInfoList);
			return true;
		}
		catch(Exception exception)
		{
			Trace.logError(decodeText(""), decodeText(""), exception);
			return false;
		}
	}

	public boolean getApplianceInfoViaAsmp(String ipAddress)
	{
		int productId;
		ProductInfo productInfo;
		try
		{
			InetAddress.getByName(ipAddress);
			AvrAppliance appliance = (AvrAppliance) wizard.getValue(decodeText(""));
			Trace.logInfo(decodeText(""), decodeText("") + ipAddress);
			DiscoverInfo applianceDiscoverInfo = appliance.discover();
			productId = applianceDiscoverInfo.getProductID();
			Trace.logInfo(decodeText(""), decodeText("") + productId);

			productInfo = ProductsDb.getProductInfo(productId);
			Trace.logInfo(decodeText(""), decodeText("") + productInfo.getName());
			if(AmpControllerAvr.sentinelFlag)
			{
				return (productInfo.getNmmID() & 1) != 0;
			}
			if(productInfo.getNmmID() != 1)
			{
				Trace.logError(decodeText(""), decodeText(""));
				return false;
			}
			if(!productInfo.isAddAllowed())
			{
				Trace.logError(decodeText(""), decodeText(""));
				return false;
			}
			if(!productInfo.isEnabled())
			{
				Trace.logError(decodeText(""), decodeText(""));
				return false;
			}

			String applianceName = appliance.getSysName(true);
			Trace.logInfo(decodeText(""), decodeText("") + applianceName);

			if(applianceName.length() == 0)
			{
				Trace.logInfo(decodeText(""), decodeText(""));
				String suffix = applianceDiscoverInfo.getMacAddress().getString().substring(9);
				Trace.logInfo(decodeText(""), decodeText("") + productInfo.getName() + decodeText("") + suffix);
				applianceName = productInfo.getName() + " " + suffix;
				Trace.logInfo(decodeText(""), decodeText("") + applianceName);
			}

			// Make sure appliance name is unique
			applianceName = Unit.getUniqueName(applianceName);
			Trace.logInfo(decodeText(""), decodeText("") + applianceName);
			
			ApplianceInfo applianceInfo = new ApplianceInfo(0, applianceName, productInfo.getName(), productId, "", ipAddress, "", "", productInfo.getNmmID(), true);
			wizard.putValue(decodeText(""), applianceInfo);

			AvrRipInfo[] ripInfoList = AvrSnmpHelper.getRipInfo(asmpConnection);
			wizard.putValue(decodeText(""), ripInfoList);

			AvrServerInfo[] serverInfoList = AvrSnmpHelper.getServerInfo(asmpConnection);
			wizard.putValue(decodeText(""), serverInfoList);
			return true;
		}
		catch(Exception exception)
		{
			Trace.logError(decodeText(""), decodeText(""), exception);
			return false;
		}
	}

	class ConnectionCompletion
	{
		private boolean connected;

		public ConnectionCompletion()
		{
			connected = false;
		}

		public synchronized void reset()
		{
			Trace.logInfo(decodeText(""), decodeText(""));
			connected = false;
		}

		public synchronized boolean waitUntilConnectionComplete(int milliseconds)
		{
			Trace.logInfo(decodeText(""), decodeText(""));
			try
			{
				if(AmpControllerAvr.sentinelFlag == false)
				{
					if(connected)
					{
						Trace.logInfo(decodeText(""), decodeText(""));
						return connected;
					}
					Trace.logInfo(decodeText(""), decodeText(""));
				}
				wait(milliseconds);
			}
			catch(InterruptedException ex)
			{
				Trace.logInfo(decodeText(""), decodeText(""));
			}
			return connected;
		}

		public synchronized void connectionComplete()
		{
			Trace.logInfo(decodeText(""), decodeText(""));
			connected = true;
			notifyAll();
		}
	}

	// Decodes a string constant XOR-ed with a repeating five-value key
	private static String decodeText(String s)
	{
		char[] sC = s.toCharArray();
		int sCLen = sC.length;
		for(int j = 0; j < sCLen; j++)
		{
			int rslt = 0x54;
			if((j % 5) == 0) { rslt = 0x63; }
			if((j % 5) == 1) { rslt = 0x2a; }
			if((j % 5) == 2) { rslt = 0x02; }
			if((j % 5) == 3) { rslt = 0x2b; }
			sC[j] = (char)(sC[j] ^ rslt);
		}
	    return  String.valueOf(sC);
	}
}
