package com.zalberio.midev.wfs.request.parser;

/**
 * The BBOX parameter of a request: "x1,y1,x2,y2[,srsName]" split at its commas.
 */
public class BoundingBox extends com.zalberio.midev.ogc.BoundingBox {

    public BoundingBox(String[] values) {
        super(values);
    }
}
