/**
 * Puts this package's types in the geometries v1 namespace with qualified element names.
 */
@javax.xml.bind.annotation.XmlSchema(namespace = "http://www.zalberio.com/midev/service/geometries/v1", elementFormDefault = javax.xml.bind.annotation.XmlNsForm.QUALIFIED)
package com.zalberio.midev.service.geometries.v1;
