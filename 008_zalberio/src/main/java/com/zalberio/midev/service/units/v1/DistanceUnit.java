package com.zalberio.midev.service.units.v1;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DistanceUnit: the units a {@link Distance} is given in.
 */
@XmlType(name = "DistanceUnit")
@XmlEnum
public enum DistanceUnit
{
    FOOT,
    KILOMETER,
    METER,
    MILE,
    NAUTICAL_MILE
}
