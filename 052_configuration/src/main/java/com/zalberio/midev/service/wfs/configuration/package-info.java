/**
 * Puts all of this package's JAXB elements in the configuration namespace; qualified form makes
 * nested child elements carry that namespace too.
 */
@XmlSchema(namespace = "http://www.zalberio.com/midev/service/configuration/wfs/v1", elementFormDefault = XmlNsForm.QUALIFIED)
package com.zalberio.midev.service.wfs.configuration;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
