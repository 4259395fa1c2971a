package com.zalberio.midev.analyst.resource.project.style;

/**
 * Defines an interface for style. Contains no methods.
 */
public interface IStyle {
}
