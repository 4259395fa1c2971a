package com.zalberio.midev.unit;

import com.zalberio.midev.util.PublicAPI;

/**
 * Constants are alphabetical except CHAR, which comes last. ordinal() follows declaration order,
 * so inserting or reordering constants changes the ordinal of every constant after the change.
 */
@PublicAPI
public enum DataType
{
    /**
     * A data type that represents a Boolean value.
     */
    BOOLEAN,
    
    /**
     * A data type that represents a signed byte requiring
     * 1 byte to represent.
     */
    BYTE,
    
    /**
     * A data type that represents a date, time or date-time.
     */
    DATE,
    
    /**
     * A data type that represents an arbitrary-precision, signed decimal number.
     */
    DECIMAL,

    /**
     * A data type that represents a signed double requiring
     * 8 bytes to represent.
     */
    DOUBLE,
    
    /**
     * A data type that represents a signed float requiring
     * 4 bytes to represent.
     */
    FLOAT,
    
    /**
     * A data type that represents a signed integer requiring
     * 4 bytes to represent.
     */
    INTEGER,
    
    /**
     * A data type that represents a signed short requiring
     * 2 bytes to represent.
     */
    SHORT,
    
    /**
     * A data type that represents a character string.
     */
    STRING,
    
    /**
     * A data type that represents a character with the same encoding as {@link #STRING}.
     */
    CHAR,

}
