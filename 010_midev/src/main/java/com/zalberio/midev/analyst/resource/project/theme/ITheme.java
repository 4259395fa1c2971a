package com.zalberio.midev.analyst.resource.project.theme;

/**
 * Defines an interface for theme
 */
public interface ITheme {
}
