package com.zalberio.midev.analyst.resource.project.style;

/**
 * Defines an interface for symbol. Contains no methods.
 */
public interface ISymbol {
}
