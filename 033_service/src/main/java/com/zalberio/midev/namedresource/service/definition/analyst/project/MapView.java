package com.zalberio.midev.namedresource.service.definition.analyst.project;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Map view of an analyst project's settings.
 * Its JSON properties are not known from the code; no caller reads any, and unknown ones are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class MapView implements Serializable {
}
