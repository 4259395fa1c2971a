package com.zalberio.midev.analyst.resource;

/** The valid deployment modes.
 * 
 */
public enum DeploymentType {

	/** on premise deprecated API
	 * 
	 */
	ONPREMISEDEPRECATED("SpectrumOnPremiseDeprecatedAPI"),
	/** on premise API
	 * 
	 */
	ONPREMISE("SpectrumOnPremise"),
	/** on demand API
	 * 
	 */
	ONDEMAND("SpectrumOnDemand"),
	/** developer APIs
	 * 
	 */
	ONPBAPIS("PBDeveloperAPIs");
	
	private final String m_value;
	
	private DeploymentType(String v) {
		m_value = v;
	}

	/**
	 * Matches the serialized string, not the constant name; for example "SpectrumOnDemand" gives
	 * ONDEMAND. Matching is case-sensitive, and unknown or null input throws.
	 */
	public static DeploymentType fromValue(String v) {
		for (DeploymentType c : DeploymentType.values()) {
			if (c.m_value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException("invalid deployment type " + v);
	}

	public String value() {
		return m_value;
	}
}
