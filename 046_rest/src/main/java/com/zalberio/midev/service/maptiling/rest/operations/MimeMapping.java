package com.zalberio.midev.service.maptiling.rest.operations;

import java.util.HashMap;
import java.util.Map;

/** MIME types of the output types (file extensions) the tiling services answer in. */
public final class MimeMapping
{
    private static final Map<String, String> MIMES = new HashMap<String, String>();

    static
    {
        MIMES.put("png", "image/png");
        MIMES.put("jpg", "image/jpeg");
        MIMES.put("jpeg", "image/jpeg");
        MIMES.put("gif", "image/gif");
        MIMES.put("json", "application/json");
        MIMES.put("xml", "application/xml");
        MIMES.put("mvt", "application/vnd.mapbox-vector-tile");
    }

    private MimeMapping()
    {
    }

    /** The MIME type of an output type, or null when it is unknown. */
    public static String getMimeForType(String type)
    {
        return type == null ? null : MIMES.get(type.toLowerCase());
    }
}
