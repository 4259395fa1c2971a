package com.zalberio.midev.service.namedresource.v1;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Base of the reference entries NamedResourceReferences and NamedResourcedInReference. Its own
 * elements are not known from the code (the schema is absent), and no caller reads any.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NamedResource")
public class NamedResource
    implements Serializable
{
}
