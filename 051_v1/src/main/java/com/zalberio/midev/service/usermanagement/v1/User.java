package com.zalberio.midev.service.usermanagement.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for User complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "User", propOrder = {
        "permission"
})
public class User
        implements Serializable {
    // Permission entries are optional and may repeat. A user with none marshals with just the
    // username attribute.
    @XmlElement(name = "Permission")
    protected List<Permission> permission;
    // The attribute name is lowercase username, unlike the UserName element in Action. The XML
    // spellings differ.
    @XmlAttribute(name = "username", required = true)
    protected String username;

    /**
     * Gets the value of the permission property.
     */
    public List<Permission> getPermission() {
        // Never null. The list is returned live and has no setter.
        if (permission == null) {
            permission = new ArrayList<Permission>();
        }
        return permission;
    }

    /**
     * Gets the value of the username property.
     */
    public String getUsername() {
        return username;
    }

    /**
     * Sets the value of the username property.
     */
    public void setUsername(String value) {
        this.username = value;
    }

}
