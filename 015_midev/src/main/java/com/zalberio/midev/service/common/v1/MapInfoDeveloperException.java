package com.zalberio.midev.service.common.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The fault element of the common v1 schema.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MapInfoDeveloperException")
public class MapInfoDeveloperException {
}
