package com.zalberio.midev.persistence.gml;

/**
 * The GML 3 minor version to write. GML 3.0.0 writes an envelope as two gml:pos elements.
 */
public enum GML3MinorVersions
{
	GML_3_0_0
}
