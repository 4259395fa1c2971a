package com.zalberio.midev.util;

public class VersionInfo
{
	/**
	* Returns Implementation version invoking {@link Package#getImplementationVersion()}
	* on the package of this class.
	*/
	public static String getImplementationVersion()
	{
		Package pkg = VersionInfo.class.getPackage();
		// Returns null when the jar manifest declares no Implementation-Version, e.g. when the
		// class is loaded outside a jar.
		return pkg.getImplementationVersion();
	}
		
	/**
	* Returns Implementation version invoking {@link Package#getImplementationVersion()}
	* on the package the specified class  belongs to.
	*/
	public static String getImplementationVersion(Class clazz)
	{
	    Package pkg = clazz.getPackage();
	    return pkg.getImplementationVersion();
	}
}
