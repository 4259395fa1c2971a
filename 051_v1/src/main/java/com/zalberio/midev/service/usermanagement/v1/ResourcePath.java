package com.zalberio.midev.service.usermanagement.v1;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ResourcePath complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResourcePath", propOrder = {
        "path"
})
public class ResourcePath
        implements Serializable {
    // path is a child Path element and recursive is an attribute, so only path appears in
    // propOrder.
    @XmlElement(name = "Path", required = true)
    protected String path;
    @XmlAttribute(name = "recursive")
    protected Boolean recursive;

    /**
     * Gets the value of the path property.
     */
    public String getPath() {
        return path;
    }

    /**
     * Sets the value of the path property.
     */
    public void setPath(String value) {
        this.path = value;
    }

    /**
     * Gets the value of the recursive property.
     */
    public boolean isRecursive() {
        // An absent attribute reads as false, so only an explicit true makes this true.
        // setRecursive(null) drops the attribute again.
        if (recursive == null) {
            return false;
        } else {
            return recursive;
        }
    }

    /**
     * Sets the value of the recursive property.
     */
    public void setRecursive(Boolean value) {
        this.recursive = value;
    }

}
