package com.zalberio.midev.raster.core;

/**
 * The class used to report errors that occur while dealing with raster datasets.
 */
public final class RasterRuntimeException extends RuntimeException {

    /**
     * Constructs the exception.
     *
     * @param message the error message.
     */
    public RasterRuntimeException(String message) {
        // Unchecked, so raster failures can pass through methods that declare no exceptions, such
        // as checkServerSupport.
        super(message);
    }

    /**
     * Constructs the exception with a cause
     *
     * @param message the error message.
     * @param cause the cause of this exception.
     */
    public RasterRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }

}
