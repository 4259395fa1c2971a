/*
 * Maps each supported WMS protocol version to its exact version string.
 */
package com.zalberio.midev.analyst.resource.wms;

public enum WMSVersionType {
  V_1_1_1("1.1.1"),
  V_1_3_0("1.3.0");

  private final String m_value;

  WMSVersionType(final String v) {
    m_value = v;
  }

  public String value() {
    return m_value;
  }

  /**
   * Matches by exact string equality, so "1.3" or null throws IllegalArgumentException instead of
   * returning null.
   */
  public static WMSVersionType fromValue(final String v) {
    for (WMSVersionType c : WMSVersionType.values()) {
      if (c.m_value.equals(v)) {
        return c;
      }
    }
    throw new IllegalArgumentException(v);
  }
}
