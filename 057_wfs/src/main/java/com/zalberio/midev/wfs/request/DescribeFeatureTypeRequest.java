/*
 * Holds a parsed DescribeFeatureType request: the protocol version, the output format and the
 * feature types to describe. A missing format is replaced by one chosen from the version, and a
 * missing type list becomes an empty list.
 */
package com.zalberio.midev.wfs.request;

import com.zalberio.midev.wfs.WFSVersion;
import com.zalberio.midev.wfs.config.IWFSFeatureType;

import java.util.Collections;
import java.util.List;

public class DescribeFeatureTypeRequest extends WFSRequest {
	private final OutputFormat m_outputFormat;
	private final List<IWFSFeatureType> m_featureTypes;
	
	public DescribeFeatureTypeRequest(WFSVersion version, OutputFormat outputFormat, List<IWFSFeatureType> featureTypes) {
		super(version, WFSRequestType.DescribeFeatureType);
		
		// A null format falls back by version: 1.0.0 gives GML2, 1.1.0 gives GML3_1, and any other
		// version gives GML3_2.
		if (outputFormat == null) {
			if (version == WFSVersion.VERSION_1_0_0) {
				outputFormat = OutputFormat.GML2;
			} else if (version == WFSVersion.VERSION_1_1_0) {
				outputFormat = OutputFormat.GML3_1;
			} else {
				outputFormat = OutputFormat.GML3_2;
			}
		}
		
		m_outputFormat = outputFormat;
		m_featureTypes = featureTypes != null ? featureTypes : Collections.emptyList();
	}
	
	public OutputFormat getOutputFormat() {
		return m_outputFormat;
	}
	
	public List<IWFSFeatureType> getFeatureTypes() {
		return m_featureTypes;
	}
}
