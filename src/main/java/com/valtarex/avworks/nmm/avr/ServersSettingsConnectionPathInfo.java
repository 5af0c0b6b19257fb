package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.services.ApplianceInterface;
import com.valtarex.avworks.services.ConnectionPath;
import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionRequestFailed;

import java.util.Vector;

public class ServersSettingsConnectionPathInfo
  implements Comparable
{
  String connectionPath;
  String server;
  boolean switchFlag;
  Vector interfacesConnectedToSwitch;

  /**
   *
   * @param connectionPath String
   * @param server String
   * @param switchFlag boolean
   * @param interfacesConnectedToSwitch Vector
   */
  public ServersSettingsConnectionPathInfo(String connectionPath,
                                   String server,
                                   boolean switchFlag,
                                   Vector interfacesConnectedToSwitch)
  {
    this.connectionPath = connectionPath;
    this.server = server;
    this.switchFlag = switchFlag;
    this.interfacesConnectedToSwitch = (Vector) interfacesConnectedToSwitch.clone();
  }

  /**
   * getConnectionPath
   *
   * @return String
   */
  public String getConnectionPath()
  {
    return connectionPath;
  }

  /**
   * setConnectionPath
   *
   * @param connectionPath String
   */
  public void setConnectionPath(String connectionPath)
  {
    this.connectionPath = connectionPath;
  }

  /**
   * getServer
   *
   * @return String
   */
  public String getServer()
  {
    return server;
  }

  /**
   * setServer
   *
   * @param server String
   */
  public void setServer(String server)
  {
    this.server = server;
  }

  /**
   * isSwitch
   *
   * @return boolean
   */
  public boolean isSwitch()
  {
    return switchFlag;
  }

  /**
   * getInterfacesConnectedToSwitch
   *
   * @return Vector
   */
  public Vector getInterfacesConnectedToSwitch()
  {
    return interfacesConnectedToSwitch;
  }

  /**
   * Returns a string that is used as the text identifier for this
   * connection path. For a switch connection hop, the returned string
   * is the switch name followed by the interface name.
   *
   * @param info ServersSettingsConnectionPathInfo
   * @return String
   */
  public static String getConnectionPathText(ServersSettingsConnectionPathInfo info)
  {
    String text = null;

    if (info.isSwitch())
    {
      try
      {
        ApplianceInterface appIf =
            ConnectionPath.getApplianceInterface(info.getConnectionPath());

        String switchName = ConnectionPath.parseSwitchName(
            appIf.getApplianceName());
        String ifName = appIf.getInterfaceName();

        // the switch name is followed by the interface name
        text = switchName + "" + ifName;
      }
      catch (ExceptionRequestFailed e)
      {
        // failure to convert config path to appliance if is not
        // fatal as we can use the config path as the text
        // identifier
        Trace.logInfo(decodeString(""), //$NON-NLS-1$
                      decodeString("")); //$NON-NLS-1$

        return info.getConnectionPath();
      }
      catch (RuntimeException e)
      {
        Trace.logError(decodeString(""), //$NON-NLS-1$
                       e.toString());
        return text; // note: always null
      }
    }
    else
    {
      text = info.getConnectionPath();
    }

    return text;
  }

  public String toString()
  {
    String text = getConnectionPathText(this);
    if (text == null)
    {
      // problem for some reason - this may be serious so try to get
      // some diag out...
      Trace.logError(
          decodeString(""), //$NON-NLS-1$
          decodeString("")); //$NON-NLS-1$
      text = decodeString("") + connectionPath  //$NON-NLS-1$
             + decodeString("") + server +                              //$NON-NLS-1$
             decodeString("") + switchFlag +                            //$NON-NLS-1$
             decodeString("") +                             //$NON-NLS-1$
             interfacesConnectedToSwitch.toString();
    }

    return text;
  }

  public int compareTo(Object o)
      throws RuntimeException
  {
    if (! (o instanceof ServersSettingsConnectionPathInfo))
      throw new IllegalArgumentException(decodeString("")); //$NON-NLS-1$

    try
    {
      return this.toString().compareTo(o.toString());
    }
    catch (RuntimeException e)
    {
      throw e;
    }
  }

  // reverses the XOR encoding of the string constants
  private static String decodeString(String s)
  {
    char[] chars = s.toCharArray();
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 10;
          break;
        case 1:
          key = 62;
          break;
        case 2:
          key = 45;
          break;
        case 3:
          key = 22;
          break;
        default:
          key = 82;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars);
  }
}
