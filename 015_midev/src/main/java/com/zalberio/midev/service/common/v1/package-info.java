/**
 * Types shared by the v1 service messages; every element is qualified with this namespace.
 */
@XmlSchema(namespace = "http://www.zalberio.com/midev/service/common/v1", elementFormDefault = XmlNsForm.QUALIFIED)
package com.zalberio.midev.service.common.v1;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
