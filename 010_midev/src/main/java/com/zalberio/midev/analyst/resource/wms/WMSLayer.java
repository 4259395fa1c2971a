/*
 * Holds one layer of a web map service: a required name and title fixed at construction, plus an
 * optional style, legend and two capability flags that can be set afterwards.
 */
package com.zalberio.midev.analyst.resource.wms;

import java.util.Objects;

public final class WMSLayer {

  private final String m_name;
  private final String m_title;
  private String m_style;
  private WMSLegend m_legend;
  private boolean m_featureInfoEnabled;
  private boolean m_legendGraphicEnabled;

  /**
   * A null name or title throws NullPointerException naming the argument; style and legend stay
   * null and both flags stay false until their setters are called.
   */
  public WMSLayer(final String name, final String title) {
    m_name = Objects.requireNonNull(name, "name");
    m_title = Objects.requireNonNull(title, "title");
  }

  public String getName() {
    return m_name;
  }

  public String getTitle() {
    return m_title;
  }

  public String getStyle() {
    return m_style;
  }

  public void setStyle(final String style) {
    m_style = style;
  }

  public WMSLegend getLegend() {
    return m_legend;
  }

  public void setLegend(final WMSLegend legend) {
    m_legend = legend;
  }

  public boolean isFeatureInfoEnabled() {
    return m_featureInfoEnabled;
  }

  public void setFeatureInfoEnabled(final boolean featureInfoEnabled) {
    m_featureInfoEnabled = featureInfoEnabled;
  }

  public boolean isLegendGraphicEnabled() {
    return m_legendGraphicEnabled;
  }

  public void setLegendGraphicEnabled(final boolean legendGraphicEnabled) {
    m_legendGraphicEnabled = legendGraphicEnabled;
  }
}
