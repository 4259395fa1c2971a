package com.zalberio.geometry.jaxb;

import com.zalberio.midev.coordsys.CoordSys;
import com.zalberio.midev.coordsys.factory.CoordSysFactory;

/**
 * Helpers for the XML bindings of geometries.
 */
public final class AdapterUtilities
{
	private AdapterUtilities()
	{
	}

	/**
	 * Returns the coordinate system named by an srsName such as "epsg:4326".
	 *
	 * @throws IllegalArgumentException for a blank or unknown name
	 */
	public static CoordSys getCoordSys(String srsName)
	{
		return CoordSysFactory.getDefaultCoordSysFactory().getCoordSys(srsName);
	}
}
