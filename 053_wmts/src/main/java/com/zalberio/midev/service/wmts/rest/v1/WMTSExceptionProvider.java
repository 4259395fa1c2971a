/*
 * Maps every WMTSRuntimeException, including subclasses, that escapes a JAX-RS resource into an
 * HTTP response. The status comes from the exception's status code type, and the body is an OWS
 * 1.1.0 ExceptionReport marshalled to XML. One JAXBContext is created when the class loads and
 * shared. A new Marshaller is created for each response, since JAXB marshallers are not
 * thread-safe.
 */
package com.zalberio.midev.service.wmts.rest.v1;

import com.zalberio.midev.logging.Logger;
import com.zalberio.midev.logging.LoggerFactory;
import com.zalberio.midev.wmts.exception.WMTSErrorCodeType;
import com.zalberio.midev.wmts.exception.WMTSHttpCodeType;
import com.zalberio.midev.wmts.exception.WMTSRuntimeException;

import java.io.ByteArrayOutputStream;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import net.opengis.ows.v_1_1_0.ExceptionReport;
import net.opengis.ows.v_1_1_0.ExceptionType;

@Provider
public final class WMTSExceptionProvider implements ExceptionMapper<WMTSRuntimeException>
{
    private static final Logger LOGGER = LoggerFactory.getLogger(WMTSExceptionProvider.class);
    private static final JAXBContext JAXB_CONTEXT = createContext();

    private static JAXBContext createContext()
    {
        try
        {
            return JAXBContext.newInstance(ExceptionReport.class);
        }
        catch (JAXBException e)
        {
            LOGGER.error("Error creating context for marshalling.", e);
            // Thrown during static initialization, so the provider class fails to load if the
            // context cannot be built.
            throw new WMTSRuntimeException(e.getMessage(), WMTSHttpCodeType.INTERNAL_SERVER_ERROR);
        }
    }
    
    @Override
    public Response toResponse(WMTSRuntimeException exception)
    {
        LOGGER.error(exception);
        WMTSHttpCodeType wmtsStatusCodeType = exception.getStatusCode();
        WMTSErrorCodeType code = exception.getErrorCode();
        
        // A missing error code becomes null, and the report is marshalled without an
        // exceptionCode.
        String errorCode = code == null ? null : code.toString(); 
        String exceptionMessage = exception.getMessage();
        String locator = exception.getLocator();
        
        int status = wmtsStatusCodeType.getStatus();
        final byte[] exceptionReport = toExceptionReport(exceptionMessage, errorCode, locator); 
        return Response.status(status).type("text/xml").entity(exceptionReport).build();
    }

    private byte[] toExceptionReport(String msg, String code, String locator)
    {
        ExceptionReport report = new ExceptionReport();
        // The report itself carries version 1.0.0, matching the service's /1.0.0/ paths.
        report.setVersion("1.0.0");
        ExceptionType exceptionType = new ExceptionType();
        exceptionType.setExceptionCode(code);
        exceptionType.setLocator(locator);
        // Each report holds exactly one exception entry, whose text list holds only the message.
        exceptionType.getExceptionText().add(msg);
        report.getException().add(exceptionType);
        
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try
        {
            Marshaller marshaller = JAXB_CONTEXT.createMarshaller();
            // Formatted output makes the XML body indented and readable. Only the layout of the
            // bytes changes.
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            marshaller.marshal( report, out );
            return out.toByteArray();
        }
        catch (JAXBException e)
        {
            LOGGER.error("Error marshalling WMTS Exception Report.", e);
            // A marshalling failure is raised as a new internal-server-error exception from inside
            // the mapper itself.
            throw new WMTSRuntimeException(e, WMTSHttpCodeType.INTERNAL_SERVER_ERROR);
        }
    }
}
