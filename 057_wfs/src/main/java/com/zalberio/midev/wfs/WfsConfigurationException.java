package com.zalberio.midev.wfs;

/**
 * Thrown when a WFS configuration holds an invalid value.
 */
public class WfsConfigurationException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public WfsConfigurationException(String message) {
        super(message);
    }
}
