/*
 * Checks that the v1 message classes bind through JAXB in both directions. One context is built
 * from the common ObjectFactory plus a named-resource request class, and one marshaller serves
 * both round trips: first the common Error element, then a request with no element of its own,
 * wrapped in a JAXBElement.
 */
package com.zalberio.midev.service.common.v1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalberio.midev.service.namedresource.v1.DeleteNamedResourceRequest;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.Marshaller;
import javax.xml.namespace.QName;
import javax.xml.transform.stream.StreamSource;

import org.junit.jupiter.api.Test;

/** The v1 messages bind through JAXB: the common Error element and a named-resource request on the common Request. */
class MessageBindingTest {

	@Test
	void commonErrorAndNamedResourceRequestBind() throws Exception {
		JAXBContext context = JAXBContext.newInstance(ObjectFactory.class, DeleteNamedResourceRequest.class);
		StringWriter error = new StringWriter();
		Marshaller marshaller = context.createMarshaller();
		// Error here is the same-package class, which shadows java.lang.Error; the factory wraps
		// it in its element so the marshaller has a root name to write.
		marshaller.marshal(new ObjectFactory().createError(new Error()), error);
		assertTrue(error.toString().contains(":Error xmlns:ns2=\"http://www.zalberio.com/midev/service/common/v1\""), error.toString());
		assertInstanceOf(Error.class, ((JAXBElement<?>) context.createUnmarshaller().unmarshal(new StringReader(error.toString()))).getValue());

		DeleteNamedResourceRequest request = new DeleteNamedResourceRequest();
		request.setPath("/analyst/routing");
		request.setForceDeleteReferencedResource(true);
		StringWriter xml = new StringWriter();
		// The QName is arbitrary, because reading back by declared type ignores the element name.
		marshaller.marshal(new JAXBElement<>(new QName("urn:test", "Delete"), DeleteNamedResourceRequest.class, request), xml);
		DeleteNamedResourceRequest read = context.createUnmarshaller()
				.unmarshal(new StreamSource(new StringReader(xml.toString())), DeleteNamedResourceRequest.class).getValue();
		assertInstanceOf(Request.class, read);
		assertEquals("/analyst/routing", read.getPath());
		assertTrue(read.isForceDeleteReferencedResource());
	}
}
