package com.zalberio.midev.service.common.json.mapping.v1;

/**
 * One map entry of a {@link MapsResponse}. Type only: nothing here reads its members.
 */
public class MapDescriptions {
}
