/*
 * Unchecked exception for a date-time string that cannot be parsed.
 */
package com.zalberio.midev.type;

public final class InvalidDateTimeStringException extends RuntimeException {

    public InvalidDateTimeStringException(String message) {
        super(message);
    }

}
