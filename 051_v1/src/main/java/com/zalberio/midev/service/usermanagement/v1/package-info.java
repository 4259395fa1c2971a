/**
 * Puts this package's XML elements in the usermanagement namespace and namespace-qualifies local
 * elements as well.
 */
@XmlSchema(namespace = "http://www.zalberio.com/midev/service/usermanagement/v1", elementFormDefault = XmlNsForm.QUALIFIED)
package com.zalberio.midev.service.usermanagement.v1;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
