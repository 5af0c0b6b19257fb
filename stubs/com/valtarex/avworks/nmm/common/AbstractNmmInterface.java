/* Stand-in for the console plug-in framework com.valtarex.avworks.nmm.common: the plug-in's entry object that the console holds per product (not the real framework). */
package com.valtarex.avworks.nmm.common;

public abstract class AbstractNmmInterface
{
}
