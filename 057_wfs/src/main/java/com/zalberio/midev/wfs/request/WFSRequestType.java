package com.zalberio.midev.wfs.request;

/**
 * The WFS operations; each constant is named as the operation is on the wire.
 */
public enum WFSRequestType {
    GetCapabilities,
    DescribeFeatureType,
    GetFeature,
    GetGmlObject,
    LockFeature,
    GetFeatureWithLock,
    Transaction;

    /**
     * The operation named by the given string, ignoring case.
     *
     * @throws IllegalArgumentException when no operation has that name
     */
    public static WFSRequestType parse(String value) {
        for (WFSRequestType type : values()) {
            if (type.name().equalsIgnoreCase(value)) {
                return type;
            }
        }
        throw new IllegalArgumentException("Unknown WFS request " + value);
    }
}
