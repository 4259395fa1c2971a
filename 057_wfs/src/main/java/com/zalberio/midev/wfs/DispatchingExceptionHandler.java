package com.zalberio.midev.wfs;

import com.zalberio.midev.wfs.rest.v1.HttpRequest;

import java.io.ByteArrayOutputStream;

import javax.xml.bind.DataBindingException;
import javax.xml.bind.JAXB;

import net.opengis.ows.v_1_0_0.ExceptionReport;
import net.opengis.ows.v_1_0_0.ExceptionType;

/**
 * Answers a failed request with an OWS exception report: a request error with its exception code
 * and locator and status 400, any other failure with NoApplicableCode and status 500.
 */
public class DispatchingExceptionHandler implements IWfsExceptionHandler {

    @Override
    public WFSResponse handle(Exception e, HttpRequest request) {
        ExceptionType exception = new ExceptionType();
        WFSResponse response = new WFSResponse();
        if (e instanceof WfsException) {
            exception.setExceptionCode(((WfsException) e).getExceptionCode());
            exception.setLocator(((WfsException) e).getLocator());
            response.setStatus(400);
        } else {
            exception.setExceptionCode("NoApplicableCode");
            // an unreadable POST body is the client's fault
            response.setStatus(e instanceof DataBindingException ? 400 : 500);
        }
        exception.getExceptionText().add(String.valueOf(e.getMessage()));

        ExceptionReport report = new ExceptionReport();
        report.setVersion(WFSVersion.VERSION_1_1_0.getValue());
        report.getException().add(exception);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        JAXB.marshal(report, stream);
        response.setResponse(stream.toByteArray());
        response.setContentType("text/xml");
        return response;
    }
}
