package com.zalberio.midev.namedresource.service.definition.analyst.project.map;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Base map of an analyst project.
 * Its JSON properties are not known from the code; no caller reads any, and unknown ones are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class BaseMap implements Serializable {
}
