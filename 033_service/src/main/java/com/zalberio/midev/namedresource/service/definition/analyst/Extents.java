package com.zalberio.midev.namedresource.service.definition.analyst;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Bounds of a business map or feature layer.
 * Its JSON properties are not known from the code; no caller reads any, and unknown ones are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class Extents implements Serializable {
}
