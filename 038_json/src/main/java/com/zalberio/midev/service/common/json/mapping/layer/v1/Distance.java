package com.zalberio.midev.service.common.json.mapping.layer.v1;

import java.io.Serializable;

/**
 * A distance of a JSON map view (its zoom). Type only: nothing here reads its members.
 */
public class Distance implements Serializable {
}
