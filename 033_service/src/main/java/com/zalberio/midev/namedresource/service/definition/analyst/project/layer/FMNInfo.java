package com.zalberio.midev.namedresource.service.definition.analyst.project.layer;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * FMN options of a feature layer or business map.
 * Its JSON properties are not known from the code; no caller reads any, and unknown ones are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class FMNInfo implements Serializable {
}
