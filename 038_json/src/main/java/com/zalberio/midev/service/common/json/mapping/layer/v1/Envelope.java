package com.zalberio.midev.service.common.json.mapping.layer.v1;

import java.io.Serializable;

/**
 * The bounds of a JSON map view. Type only: nothing here reads its members.
 */
public class Envelope implements Serializable {
}
