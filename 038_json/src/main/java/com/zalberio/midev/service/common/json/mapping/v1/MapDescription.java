package com.zalberio.midev.service.common.json.mapping.v1;

/**
 * The description of a JSON map, the body of {@link Map}. Type only: nothing here reads its members.
 */
public class MapDescription {
}
