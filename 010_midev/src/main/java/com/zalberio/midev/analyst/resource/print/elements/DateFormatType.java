package com.zalberio.midev.analyst.resource.print.elements;

/**
 * Print date format.
 */
public enum DateFormatType {

    /** Day, Month, Year, e.g. 01/09/14. */
    DDMMYY,

    /** Day, Month, Year, e.g. 01/09/2014. */
    DDMMYYYY,

    /** Day, Month with Abbreviated Name, Year, e.g. 01-Sep-2014. */
    DDMMMYYYY,

    /** Day, Month with Full Name, Year, e.g. 01-September-2014. */
    DDMMMMYYYY,

    /** Year, Month, Day, e.g. 2014-09-01. */
    YYYYMMDD

}
