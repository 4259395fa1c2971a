/**
 * Makes the routing service namespace the default here and qualifies local elements.
 */
@javax.xml.bind.annotation.XmlSchema(namespace = "http://www.zalberio.com/routing/service/v1", elementFormDefault = javax.xml.bind.annotation.XmlNsForm.QUALIFIED)
package com.zalberio.routing.service.v1;
