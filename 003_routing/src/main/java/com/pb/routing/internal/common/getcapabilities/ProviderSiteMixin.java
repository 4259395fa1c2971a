package com.pb.routing.internal.common.getcapabilities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Jackson mix-in of {@link com.pb.routing.internal.response.getcapabilities.ProviderSite}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class ProviderSiteMixin {
}
