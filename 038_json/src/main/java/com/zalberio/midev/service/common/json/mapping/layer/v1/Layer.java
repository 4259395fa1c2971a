package com.zalberio.midev.service.common.json.mapping.layer.v1;

/**
 * A layer of a JSON map description. Type only: nothing here reads its members.
 */
public class Layer {
}
