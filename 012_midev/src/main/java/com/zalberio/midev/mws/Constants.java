package com.zalberio.midev.mws;

/** A holder for some constant values.
 */
@Deprecated
public final class Constants
{
	/**
	 * Not instantiable; the class only holds static values.
	 */
	private Constants()
	{
	}

	/** The MXP namespace.
	 */
	public static String MXP_NAMESPACE = "http://www.zalberio.com/mxp";
}
