/*
 * Immutable pair of a legend image format and the URL it is fetched from.
 */
package com.zalberio.midev.analyst.resource.wms;

import java.util.Objects;

public final class WMSLegend {
  public final String m_format;
  public final String m_url;

  /**
   * A null format or URL throws NullPointerException naming the argument.
   */
  public WMSLegend(final String format, final String url) {
    m_format = Objects.requireNonNull(format, "format");
    m_url = Objects.requireNonNull(url, "url");
  }

  public String getFormat() {
    return m_format;
  }

  public String getUrl() {
    return m_url;
  }
}
