/*
 * Describes one configured web map service: its protocol version, GetMap and GetCapabilities
 * settings and its layer list, fixed at construction, plus optional GetFeatureInfo settings and a
 * CORS flag that can be changed later.
 */
package com.zalberio.midev.analyst.resource.wms;

import com.zalberio.midev.util.ArgumentValidator;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class WebMappingService {

  private final WMSVersionType m_version;
  private final GetCapabilities m_capabilities;
  private final GetMap m_map;
  private final List<WMSLayer> m_layerList;
  /**
   * Stays null until setFeatureInfo is called; CORS is off by default.
   */
  private GetFeatureInfo m_featureInfo;
  private boolean m_corsEnabled = false;

  public WebMappingService(final WMSVersionType version,
                           final GetMap wmsMap,
                           final GetCapabilities getCapabilities,
                           final List<WMSLayer> layerList) {
    // The layer list is validated before the null checks on the other arguments.
    ArgumentValidator.assertNotEmpty("layerList", layerList);

    m_version = Objects.requireNonNull(version, "version");
    m_map = Objects.requireNonNull(wmsMap, "getMap");
    m_capabilities = Objects.requireNonNull(getCapabilities, "getCapabilities");
    // The list is wrapped, not copied: getLayerList callers cannot modify it, but later changes to
    // the passed list still show through.
    m_layerList = Collections.unmodifiableList(layerList);
  }

  public WMSVersionType getVersion() {
    return m_version;
  }

  public GetMap getMap() {
    return m_map;
  }

  public GetCapabilities getCapabilities() {
    return m_capabilities;
  }

  public List<WMSLayer> getLayerList() {
    return m_layerList;
  }

  public GetFeatureInfo getFeatureInfo() {
    return m_featureInfo;
  }

  public void setFeatureInfo(final GetFeatureInfo featureInfo) {
    m_featureInfo = featureInfo;
  }

  public boolean isCorsEnabled() {
    return m_corsEnabled;
  }

  public void setCorsEnabled(final boolean corsEnabled) {
    m_corsEnabled = corsEnabled;
  }
}
