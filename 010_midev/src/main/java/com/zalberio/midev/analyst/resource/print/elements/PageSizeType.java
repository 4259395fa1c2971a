/*
 * Lists the two page sizes, A4 and A3, as plain constants.
 */
package com.zalberio.midev.analyst.resource.print.elements;

public enum PageSizeType {
    A4,
    A3
}
