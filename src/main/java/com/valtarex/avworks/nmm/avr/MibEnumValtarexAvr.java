package com.valtarex.avworks.nmm.avr;

import com.valtarex.avworks.nmm.common.MibEnumObject;
import com.valtarex.avworks.services.AVWorksBranding;
import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.util.ResourceManager;

import java.text.MessageFormat;
import java.util.MissingResourceException;

/**
 * Utility class for AVR enumerations.
 */
public final class MibEnumValtarexAvr
{
   static ResourceManager resources = ResourceManager.getManager(decode(""));

   private static Object[] applianceNameArgs = { AVWorksBranding.getApplianceName(true) };

   private static Object[] serverNameArgs = { AVWorksBranding.getServerName(true) };

   private static Object[] cascadeSwitchNameArgs = { AVWorksBranding.getCascadeSwitchName(true) };

   private static Object[] dsrIqNameArgs = { AVWorksBranding.getDsrIqName(true) };

   /**
    * An array of MibEnumObject objects holding the AVR enumerations.
    */
   static final MibEnumObject[] enumObjects =
   {
		   new MibEnumObject(decode(""), 1, resources.getString(decode(""))),
		   new MibEnumObject(null, 2, resources.getString(decode(""))),

		   new MibEnumObject(decode(""), 1, resources.getString(decode(""))),
		   new MibEnumObject(null, 2, resources.getString(decode(""))),
		   new MibEnumObject(null, 3, resources.getString(decode(""))),
		   new MibEnumObject(null, 4, resources.getString(decode(""))),
		   new MibEnumObject(null, 5, resources.getString(decode(""))),
		   new MibEnumObject(null, 6, resources.getString(decode(""))),

		   new MibEnumObject(decode(""), 1, resources.getString(decode(""))),
		   new MibEnumObject(null, 2, resources.getString(decode(""))),

		   new MibEnumObject(decode(""), 1, resources.getString(decode(""))),
		   new MibEnumObject(null, 2, resources.getString(decode(""))),

		   new MibEnumObject(decode(""), 1, resources.getString(decode(""))),
		   new MibEnumObject(null, 2, resources.getString(decode(""))),
		   new MibEnumObject(null, 3, resources.getString(decode(""))),
		   new MibEnumObject(null, 4, resources.getString(decode(""))),

		   new MibEnumObject(decode(""), 1, resources.getString(decode(""))),
		   new MibEnumObject(null, 2, resources.getString(decode(""))),

		   new MibEnumObject(decode(""), 1, getResourceString(decode(""), serverNameArgs)),
		   new MibEnumObject(null, 2, resources.getString(decode(""))),

		   new MibEnumObject(decode(""), 1, resources.getString(decode(""))),
		   new MibEnumObject(null, 2, resources.getString(decode(""))),
		   new MibEnumObject(null, 3, resources.getString(decode(""))),
		   new MibEnumObject(null, 4, resources.getString(decode(""))),
		   new MibEnumObject(null, 5, resources.getString(decode(""))),
		   new MibEnumObject(null, 6, resources.getString(decode(""))),
		   new MibEnumObject(null, 7, resources.getString(decode(""))),
		   new MibEnumObject(null, 8, resources.getString(decode(""))),
		   new MibEnumObject(null, 9, resources.getString(decode(""))),

		   new MibEnumObject(decode(""), 1, resources.getString(decode(""))),
		   new MibEnumObject(null, 2, resources.getString(decode(""))),
		   new MibEnumObject(null, 3, getResourceString(decode(""), applianceNameArgs)),

		   new MibEnumObject(decode(""), 1, resources.getString(decode(""))),
		   new MibEnumObject(null, 2, resources.getString(decode(""))),

		   new MibEnumObject(decode(""), 1, resources.getString(decode(""))),
		   new MibEnumObject(null, 2, resources.getString(decode(""))),
		   new MibEnumObject(null, 3, resources.getString(decode(""))),
		   new MibEnumObject(null, 4, resources.getString(decode(""))),
		   new MibEnumObject(null, 5, resources.getString(decode(""))),
		   new MibEnumObject(null, 6, resources.getString(decode(""))),
		   new MibEnumObject(null, 7, resources.getString(decode(""))),

		   new MibEnumObject(decode(""), 1, resources.getString(decode(""))),
		   new MibEnumObject(null, 2, resources.getString(decode(""))),
		   new MibEnumObject(null, 3, getResourceString(decode(""), applianceNameArgs)),

		   new MibEnumObject(decode(""), 1, resources.getString(decode(""))),
		   new MibEnumObject(null, 2, resources.getString(decode(""))),

		   new MibEnumObject(decode(""), 1, resources.getString(decode(""))),
		   new MibEnumObject(null, 2, resources.getString(decode(""))),
		   new MibEnumObject(null, 3, resources.getString(decode(""))),
		   new MibEnumObject(null, 4, resources.getString(decode(""))),
		   new MibEnumObject(null, 5, resources.getString(decode(""))),
		   new MibEnumObject(null, 6, resources.getString(decode(""))),
		   new MibEnumObject(null, 7, resources.getString(decode(""))),
		   new MibEnumObject(null, 8, resources.getString(decode(""))),
		   new MibEnumObject(null, 9, resources.getString(decode(""))),
		   new MibEnumObject(null, 10, resources.getString(decode(""))),
		   new MibEnumObject(null, 9999, resources.getString(decode(""))),

		   new MibEnumObject(decode(""), 1, resources.getString(decode(""))),
		   new MibEnumObject(null, 2, resources.getString(decode(""))),
		   new MibEnumObject(null, 3, resources.getString(decode(""))),

		   new MibEnumObject(decode(""), 1, resources.getString(decode(""))),
		   new MibEnumObject(null, 2, resources.getString(decode(""))),

		   new MibEnumObject(decode(""), 1, resources.getString(decode(""))),
		   new MibEnumObject(null, 2, resources.getString(decode(""))),
		   new MibEnumObject(null, 3, resources.getString(decode(""))),
		   new MibEnumObject(null, 4, resources.getString(decode(""))),

		   new MibEnumObject(decode(""), 1, resources.getString(decode(""))),
		   new MibEnumObject(null, 2, resources.getString(decode(""))),
		   new MibEnumObject(null, 3, resources.getString(decode(""))),
		   new MibEnumObject(null, 4, resources.getString(decode(""))),
		   new MibEnumObject(null, 5, resources.getString(decode(""))),
		   new MibEnumObject(null, 6, resources.getString(decode(""))),

		   new MibEnumObject(decode(""), 1, resources.getString(decode(""))),
		   new MibEnumObject(null, 2, resources.getString(decode(""))),

		   new MibEnumObject(decode(""), 1, resources.getString(decode(""))),
		   new MibEnumObject(null, 2, resources.getString(decode(""))),
		   new MibEnumObject(null, 3, resources.getString(decode(""))),
		   new MibEnumObject(null, 4, resources.getString(decode(""))),
		   new MibEnumObject(null, 5, resources.getString(decode(""))),
		   new MibEnumObject(null, 6, resources.getString(decode(""))),
		   new MibEnumObject(null, 7, resources.getString(decode(""))),
		   new MibEnumObject(null, 8, resources.getString(decode(""))),
		   new MibEnumObject(null, 9, resources.getString(decode(""))),
		   new MibEnumObject(null, 10, resources.getString(decode(""))),
		   new MibEnumObject(null, 11, resources.getString(decode(""))),
		   new MibEnumObject(null, 12, resources.getString(decode(""))),
		   new MibEnumObject(null, 13, resources.getString(decode(""))),
		   new MibEnumObject(null, 14, resources.getString(decode(""))),
		   new MibEnumObject(null, 15, resources.getString(decode(""))),
		   new MibEnumObject(null, 16, resources.getString(decode(""))),
		   new MibEnumObject(null, 17, resources.getString(decode(""))),
		   new MibEnumObject(null, 18, resources.getString(decode(""))),
		   new MibEnumObject(null, 19, resources.getString(decode(""))),

		   new MibEnumObject(decode(""), 1, resources.getString(decode(""))),
		   new MibEnumObject(null, 2, getResourceString(decode(""), dsrIqNameArgs)),
		   new MibEnumObject(null, 3, getResourceString(decode(""), dsrIqNameArgs)),
		   new MibEnumObject(null, 4, getResourceString(decode(""), dsrIqNameArgs)),
		   new MibEnumObject(null, 9999, resources.getString(decode(""))),

		   new MibEnumObject(decode(""), 1, resources.getString(decode(""))),
		   new MibEnumObject(null, 2, resources.getString(decode(""))),
		   new MibEnumObject(null, 3, resources.getString(decode(""))),
		   new MibEnumObject(null, 4, resources.getString(decode(""))),
		   new MibEnumObject(null, 5, resources.getString(decode(""))),
		   new MibEnumObject(null, 6, resources.getString(decode(""))),
		   new MibEnumObject(null, 7, resources.getString(decode(""))),
		   new MibEnumObject(null, 8, resources.getString(decode(""))),
		   new MibEnumObject(null, 9, resources.getString(decode(""))),
		   new MibEnumObject(null, 10, resources.getString(decode(""))),

		   new MibEnumObject(decode(""), 1, resources.getString(decode(""))),
		   new MibEnumObject(null, 2, resources.getString(decode(""))),

		   new MibEnumObject(decode(""), 1, resources.getString(decode(""))),
		   new MibEnumObject(null, 2, resources.getString(decode(""))),
		   new MibEnumObject(null, 3, resources.getString(decode(""))),
		   new MibEnumObject(null, 4, resources.getString(decode(""))),

		   new MibEnumObject(decode(""), 1, resources.getString(decode(""))),
		   new MibEnumObject(null, 2, resources.getString(decode(""))),
		   new MibEnumObject(null, 3, resources.getString(decode(""))),
		   new MibEnumObject(null, 9999, resources.getString(decode(""))),

		   new MibEnumObject(decode(""), 1, resources.getString(decode(""))),
		   new MibEnumObject(null, 2, resources.getString(decode(""))),
		   new MibEnumObject(null, 3, resources.getString(decode(""))),
		   new MibEnumObject(null, 4, resources.getString(decode(""))),
		   new MibEnumObject(null, 5, resources.getString(decode(""))),
		   new MibEnumObject(null, 6, resources.getString(decode(""))),
		   new MibEnumObject(null, 7, resources.getString(decode(""))),
		   new MibEnumObject(null, 8, resources.getString(decode(""))),
		   new MibEnumObject(null, 9, resources.getString(decode(""))),
		   new MibEnumObject(null, 10, resources.getString(decode(""))),
		   new MibEnumObject(null, 11, resources.getString(decode(""))),
		   new MibEnumObject(null, 12, resources.getString(decode(""))),
		   new MibEnumObject(null, 13, resources.getString(decode(""))),
		   new MibEnumObject(null, 14, resources.getString(decode(""))),
		   new MibEnumObject(null, 15, resources.getString(decode(""))),
		   new MibEnumObject(null, 16, resources.getString(decode(""))),
		   new MibEnumObject(null, 17, resources.getString(decode(""))),
		   new MibEnumObject(null, 18, resources.getString(decode(""))),
		   new MibEnumObject(null, 19, resources.getString(decode(""))),

		   new MibEnumObject(decode(""), 1, resources.getString(decode(""))),
		   new MibEnumObject(null, 2, resources.getString(decode(""))),
		   new MibEnumObject(null, 3, resources.getString(decode(""))),
		   new MibEnumObject(null, 4, resources.getString(decode(""))),
		   new MibEnumObject(null, 5, resources.getString(decode(""))),
		   new MibEnumObject(null, 6, resources.getString(decode(""))),
		   new MibEnumObject(null, 7, resources.getString(decode(""))),
		   new MibEnumObject(null, 8, resources.getString(decode(""))),
		   new MibEnumObject(null, 9, resources.getString(decode(""))),
		   new MibEnumObject(null, 10, resources.getString(decode(""))),
		   new MibEnumObject(null, 11, resources.getString(decode(""))),
		   new MibEnumObject(null, 12, resources.getString(decode(""))),
		   new MibEnumObject(null, 13, resources.getString(decode(""))),
		   new MibEnumObject(null, 14, resources.getString(decode(""))),
		   new MibEnumObject(null, 15, resources.getString(decode(""))),
		   new MibEnumObject(null, 16, resources.getString(decode(""))),
		   new MibEnumObject(null, 17, resources.getString(decode(""))),
		   new MibEnumObject(null, 18, resources.getString(decode(""))),
		   new MibEnumObject(null, 19, resources.getString(decode(""))),
		   new MibEnumObject(null, 20, getResourceString(decode(""), dsrIqNameArgs)),
		   new MibEnumObject(null, 21, getResourceString(decode(""), dsrIqNameArgs)),
		   new MibEnumObject(null, 22, getResourceString(decode(""), serverNameArgs)),
		   new MibEnumObject(null, 23, getResourceString(decode(""), cascadeSwitchNameArgs)),
		   new MibEnumObject(null, 24, getResourceString(decode(""), cascadeSwitchNameArgs)),
		   new MibEnumObject(null, 25, getResourceString(decode(""), cascadeSwitchNameArgs)),
		   new MibEnumObject(null, 26, resources.getString(decode(""))),
		   new MibEnumObject(null, 27, resources.getString(decode(""))),
		   new MibEnumObject(null, 28, resources.getString(decode(""))),
		   new MibEnumObject(null, 29, resources.getString(decode(""))),
		   new MibEnumObject(null, 30, resources.getString(decode(""))),
		   new MibEnumObject(null, 31, resources.getString(decode(""))),
		   new MibEnumObject(null, 32, resources.getString(decode(""))),
		   new MibEnumObject(null, 33, resources.getString(decode(""))),
		   new MibEnumObject(null, 34, resources.getString(decode(""))),
		   new MibEnumObject(null, 35, resources.getString(decode(""))),
		   new MibEnumObject(null, 36, resources.getString(decode(""))),
		   new MibEnumObject(null, 37, resources.getString(decode(""))),
		   new MibEnumObject(null, 38, resources.getString(decode(""))),
		   new MibEnumObject(null, 39, resources.getString(decode(""))),
		   new MibEnumObject(null, 40, getResourceString(decode(""), dsrIqNameArgs)),
		   new MibEnumObject(null, 41, getResourceString(decode(""), dsrIqNameArgs)),
		   new MibEnumObject(null, 42, getResourceString(decode(""), dsrIqNameArgs)),
		   new MibEnumObject(null, 43, resources.getString(decode(""))),
		   new MibEnumObject(null, 44, resources.getString(decode(""))),
		   new MibEnumObject(null, 45, resources.getString(decode(""))),
		   new MibEnumObject(null, 46, resources.getString(decode(""))),
		   new MibEnumObject(null, 47, resources.getString(decode(""))),
		   new MibEnumObject(null, 48, resources.getString(decode(""))),
		   new MibEnumObject(null, 49, resources.getString(decode(""))),
		   new MibEnumObject(null, 50, resources.getString(decode(""))),
		   new MibEnumObject(null, 51, resources.getString(decode(""))),
		   new MibEnumObject(null, 52, resources.getString(decode(""))),
		   new MibEnumObject(null, 53, resources.getString(decode(""))),
		   new MibEnumObject(null, 54, resources.getString(decode(""))),
		   new MibEnumObject(null, 55, resources.getString(decode(""))),
		   new MibEnumObject(null, 56, resources.getString(decode(""))),

		   new MibEnumObject(decode(""), 1, resources.getString(decode(""))),
		   new MibEnumObject(null, 2, resources.getString(decode(""))),
		   new MibEnumObject(decode(""), 1, resources.getString(decode(""))),
		   new MibEnumObject(null, 2, resources.getString(decode(""))),
		   new MibEnumObject(decode(""), 1, resources.getString(decode(""))),
		   new MibEnumObject(null, 2, resources.getString(decode(""))),
		   new MibEnumObject(null, 3, resources.getString(decode(""))),
		   new MibEnumObject(null, 4, resources.getString(decode(""))),

		   new MibEnumObject(decode(""), 1, resources.getString(decode(""))),
		   new MibEnumObject(null, 2, resources.getString(decode(""))),
		   new MibEnumObject(null, 3, resources.getString(decode(""))),
		   new MibEnumObject(null, 4, resources.getString(decode(""))),
		   new MibEnumObject(null, 5, resources.getString(decode(""))),
		   new MibEnumObject(null, 6, resources.getString(decode(""))),
		   new MibEnumObject(null, 7, resources.getString(decode(""))),
		   new MibEnumObject(null, 8, resources.getString(decode(""))),
		   new MibEnumObject(null, 9, resources.getString(decode(""))),
		   new MibEnumObject(null, 10, resources.getString(decode(""))),
		   new MibEnumObject(null, 11, resources.getString(decode(""))),
		   new MibEnumObject(null, 12, resources.getString(decode(""))),
		   new MibEnumObject(null, 13, resources.getString(decode(""))),
		   new MibEnumObject(null, 14, resources.getString(decode(""))),
		   new MibEnumObject(null, 15, resources.getString(decode(""))),
		   new MibEnumObject(null, 16, resources.getString(decode(""))),
		   new MibEnumObject(null, 17, resources.getString(decode(""))),
		   new MibEnumObject(null, 18, resources.getString(decode(""))),
		   new MibEnumObject(null, 19, resources.getString(decode(""))),
		   new MibEnumObject(null, 20, resources.getString(decode(""))),
		   new MibEnumObject(null, 21, resources.getString(decode(""))),
		   new MibEnumObject(null, 22, resources.getString(decode(""))),
		   new MibEnumObject(null, 9999, resources.getString(decode(""))),

		   new MibEnumObject(decode(""), 1, resources.getString(decode(""))),
		   new MibEnumObject(null, 2, resources.getString(decode(""))),
		   new MibEnumObject(decode(""), 1, resources.getString(decode(""))),
		   new MibEnumObject(null, 2, resources.getString(decode(""))),
		   new MibEnumObject(decode(""), 1, resources.getString(decode(""))),
		   new MibEnumObject(null, 2, resources.getString(decode(""))),
		   new MibEnumObject(decode(""), 1, resources.getString(decode(""))),
		   new MibEnumObject(null, 2, resources.getString(decode(""))),
		   new MibEnumObject(decode(""), 1, resources.getString(decode(""))),
		   new MibEnumObject(null, 2, resources.getString(decode(""))),

		   new MibEnumObject(decode(""), 1, resources.getString(decode(""))),
		   new MibEnumObject(null, 2, resources.getString(decode(""))),
		   new MibEnumObject(null, 3, resources.getString(decode(""))),
		   new MibEnumObject(null, 4, resources.getString(decode(""))),
		   new MibEnumObject(null, 5, resources.getString(decode(""))),
		   new MibEnumObject(null, 6, resources.getString(decode(""))),
		   new MibEnumObject(null, 7, resources.getString(decode(""))),
		   new MibEnumObject(null, 9999, resources.getString(decode(""))),

		   new MibEnumObject(decode(""), 1, resources.getString(decode(""))),
		   new MibEnumObject(null, 2, resources.getString(decode(""))),
		   new MibEnumObject(null, 3, resources.getString(decode(""))),
		   new MibEnumObject(null, 4, resources.getString(decode(""))),
		   new MibEnumObject(null, 5, resources.getString(decode(""))),
		   new MibEnumObject(null, 6, resources.getString(decode(""))),
		   new MibEnumObject(null, 7, resources.getString(decode(""))),
		   new MibEnumObject(null, 8, resources.getString(decode(""))),
		   new MibEnumObject(null, 9, resources.getString(decode(""))),
		   new MibEnumObject(null, 10, resources.getString(decode(""))),
		   new MibEnumObject(null, 11, resources.getString(decode(""))),
		   new MibEnumObject(null, 12, resources.getString(decode(""))),
		   new MibEnumObject(null, 13, resources.getString(decode(""))),
		   new MibEnumObject(null, 14, resources.getString(decode(""))),
		   new MibEnumObject(null, 15, resources.getString(decode(""))),
		   new MibEnumObject(null, 16, resources.getString(decode(""))),
		   new MibEnumObject(null, 17, resources.getString(decode(""))),
		   new MibEnumObject(null, 18, resources.getString(decode(""))),
		   new MibEnumObject(null, 19, resources.getString(decode(""))),
		   new MibEnumObject(null, 9999, resources.getString(decode(""))),

		   new MibEnumObject(decode(""), 1, resources.getString(decode(""))),
		   new MibEnumObject(null, 2, resources.getString(decode(""))),
		   new MibEnumObject(null, 3, resources.getString(decode(""))),
		   new MibEnumObject(null, 4, resources.getString(decode(""))),
		   new MibEnumObject(null, 5, resources.getString(decode(""))),
		   new MibEnumObject(null, 6, resources.getString(decode(""))),
		   new MibEnumObject(null, 7, resources.getString(decode(""))),

		   new MibEnumObject(decode(""), 1, resources.getString(decode(""))),
		   new MibEnumObject(null, 2, resources.getString(decode(""))),
		   new MibEnumObject(null, 3, resources.getString(decode(""))),
		   new MibEnumObject(null, 4, resources.getString(decode(""))),

		   new MibEnumObject(decode(""), 1, resources.getString(decode(""))),
		   new MibEnumObject(null, 2, resources.getString(decode(""))),

		   new MibEnumObject(decode(""), 1, resources.getString(decode(""))),
		   new MibEnumObject(null, 2, resources.getString(decode(""))),
		   new MibEnumObject(null, 3, resources.getString(decode(""))),
		   new MibEnumObject(null, 4, resources.getString(decode(""))),

		   new MibEnumObject(decode(""), 1, resources.getString(decode(""))),
		   new MibEnumObject(null, 2, resources.getString(decode(""))),

		   new MibEnumObject(decode(""), 1, resources.getString(decode(""))),
		   new MibEnumObject(null, 2, resources.getString(decode(""))),
		   new MibEnumObject(null, 3, resources.getString(decode(""))),
		   new MibEnumObject(null, 4, resources.getString(decode(""))),

		   new MibEnumObject(decode(""), 1, resources.getString(decode(""))),
		   new MibEnumObject(null, 2, resources.getString(decode(""))),
		   new MibEnumObject(null, 3, resources.getString(decode(""))),
		   new MibEnumObject(null, 4, resources.getString(decode(""))),
		   new MibEnumObject(null, 5, resources.getString(decode(""))),
		   new MibEnumObject(null, 6, resources.getString(decode(""))),
		   new MibEnumObject(null, 7, resources.getString(decode(""))),
		   new MibEnumObject(null, 8, resources.getString(decode(""))),
		   new MibEnumObject(null, 9, resources.getString(decode(""))),
		   new MibEnumObject(null, 10, resources.getString(decode(""))),
		   new MibEnumObject(null, 11, resources.getString(decode(""))),
		   new MibEnumObject(null, 12, resources.getString(decode(""))),
		   new MibEnumObject(null, 13, resources.getString(decode(""))),
		   new MibEnumObject(null, 14, resources.getString(decode(""))),
		   new MibEnumObject(null, 15, resources.getString(decode(""))),
		   new MibEnumObject(null, 16, resources.getString(decode(""))),
		   new MibEnumObject(null, 17, resources.getString(decode(""))),
		   new MibEnumObject(null, 18, resources.getString(decode(""))),
		   new MibEnumObject(null, 19, resources.getString(decode(""))),
		   new MibEnumObject(null, 20, resources.getString(decode(""))),
		   new MibEnumObject(null, 21, resources.getString(decode(""))),
		   new MibEnumObject(null, 22, resources.getString(decode(""))),
		   new MibEnumObject(null, 23, resources.getString(decode(""))),
		   new MibEnumObject(null, 24, resources.getString(decode(""))),
		   new MibEnumObject(null, 25, resources.getString(decode(""))),
		   new MibEnumObject(null, 26, resources.getString(decode(""))),
		   new MibEnumObject(null, 27, resources.getString(decode(""))),
		   new MibEnumObject(null, 28, resources.getString(decode(""))),
		   new MibEnumObject(null, 29, resources.getString(decode(""))),
		   new MibEnumObject(null, 30, resources.getString(decode(""))),
		   new MibEnumObject(null, 31, resources.getString(decode(""))),
		   new MibEnumObject(null, 32, resources.getString(decode(""))),
		   new MibEnumObject(null, 33, resources.getString(decode(""))),
		   new MibEnumObject(null, 34, resources.getString(decode(""))),
		   new MibEnumObject(null, 35, resources.getString(decode(""))),
		   new MibEnumObject(null, 36, resources.getString(decode(""))),
		   new MibEnumObject(null, 37, resources.getString(decode(""))),
		   new MibEnumObject(null, 38, resources.getString(decode(""))),
		   new MibEnumObject(null, 39, resources.getString(decode(""))),
		   new MibEnumObject(null, 40, resources.getString(decode("")))};
   /**
    * Returns the corresponding resource string.
    * 
    * @param key resource key
    * @param arguments format arguments, or null for none
    * @return Resource string, or an empty string if it cannot be found
    */
   public static String getResourceString(String key, Object[] arguments)
   {
      String result = "";

      if (resources != null)
      {
         try
         {
            result = resources.getString(key);
            if (arguments != null)
            {
               result = MessageFormat.format(result, arguments);
            }
         }
         catch (MissingResourceException mre)
         {
            Trace.logError(decode(""), decode("") + key + decode("") + resources + "");
         }
      }
      else
      {
         Trace.logError(decode(""), decode(""));
      }

      return result;
   }

   // Decodes a string obfuscated by XOR with a repeating five-value key.
   private static String decode(String s) {
	    char[] b = s.toCharArray();

	    for (int i=0, n=b.length; i < n; i++) {
	        char b_i = b[i];
	        switch (i % 5) {
	        case 0:
	            b_i ^= 126;
	            break;
	        case 1:
	            b_i ^= 97;
	            break;
	        case 2:
	            b_i ^= 6;
	            break;
	        case 3:
	            b_i ^= 64;
	            break;
	        default:
	            b_i ^= 38;
	            break;
	        }
	        b[i] = b_i;
	    }
	    return new String(b);
	}
}
