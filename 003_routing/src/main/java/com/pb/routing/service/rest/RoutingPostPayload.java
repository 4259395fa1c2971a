package com.pb.routing.service.rest;

import com.zalberio.midev.service.common.geojson.v1.MultiPoint;
import com.pb.routing.internal.service.types.BoundaryPOSTPayload;
import com.pb.routing.internal.service.types.CommercialVehicleRestrictions;
import com.pb.routing.internal.service.types.TransientUpdate;
import com.pb.routing.internal.service.util.ErrorInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Routing PostPayload
 */
public class RoutingPostPayload {
    /**
     * This is the only field set here. Every other field stays null until its setter runs, so
     * readers must null-check those fields, but they can always iterate the error list.
     */
    private List<ErrorInfo> m_errorInfoList = new ArrayList<ErrorInfo>();
    private CommercialVehicleRestrictions m_cvr;
    private Map<String,String>  m_ambientSpeeds;
    private BoundaryPOSTPayload m_boundaryPostPayload;
    private MultiPoint m_startPoints;
    private MultiPoint m_endPoints;
    private Map<String,String>  m_roadTypesPriority;
    private MultiPoint m_intermediatePoints;
    private List<TransientUpdate> m_transientUpdates;

    /**
     * Errors detected in payload.
     * @return errors detected in payload.
     */
    public List<ErrorInfo> getErrorInfoList() {
        // Returns the live list rather than a copy, so anything added through it goes into the
        // same list that addErrorInfo fills.
        return m_errorInfoList;
    }

    /**
     * Adds an error detected in POST payload. This is added to the array to return to the user in the given error response.
     * @param errorInfo an error detected in POST payload. This is added to the array to return to the user in the given error response.
     */
    public void addErrorInfo(ErrorInfo errorInfo){
        // Entries keep the order they were added in, and duplicates and null are accepted as is.
        // The list is a plain ArrayList and is not synchronized for concurrent adds.
        m_errorInfoList.add (errorInfo);
    }

    /**
     * Gets the ambient speeds specified in POST Payload.
     * @return the ambient speeds specified in POST Payload.
     */
    public Map<String, String> getAmbientSpeeds() {
        return m_ambientSpeeds;
    }

    /**
     * Sets the ambient speeds.
     * @param ambientSpeeds the ambient speeds.
     */
    public void setAmbientSpeeds(Map<String, String> ambientSpeeds) {
        // The map is stored by reference, not copied, so later changes made by the caller show
        // through this payload. The same holds for the other setters here.
        m_ambientSpeeds = ambientSpeeds;
    }

    /**
     * Gets the start points specified in POST Payload.
     * @return the start points specified in POST Payload
     */
    public MultiPoint getStartPoints() {
        return m_startPoints;
    }

    /**
     * Sets the start points.
     * @param startPoints the start points.
     */
    public void setStartPoints(MultiPoint startPoints) {
        m_startPoints = startPoints;
    }

    /**
     * Gets the end points specified in POST Payload.
     * @return the end points specified in POST Payload.
     */
    public MultiPoint getEndPoints() {
        return m_endPoints;
    }

    /**
     * Sets the end points specified.
     * @param endPoints the end points specified.
     */
    public void setEndPoints(MultiPoint endPoints) {
        m_endPoints = endPoints;
    }

    /**
     * Gets the road types priority specified in POST Payload.
     * @return the road types priority specified in POST Payload.
     */
    public Map<String, String> getRoadTypesPriority() {
        return m_roadTypesPriority;
    }

    /**
     * Sets the road types priority specified in POST Payload.
     * @param roadTypesPriority the road types priority specified in POST Payload.
     */
    public void setRoadTypesPriority(Map<String, String> roadTypesPriority) {
        m_roadTypesPriority = roadTypesPriority;
    }

    /**
     * Gets the transient updates specified as part of POST Payload.
     * @return the transient updates specified as part of POST Payload.
     */
    public List<TransientUpdate> getTransientUpdates() {
        return m_transientUpdates;
    }

    /**
     * Sets the transient update specified in POST Payload.
     * @param transientUpdates transient update specified.
     */
    public void setTransientUpdates(List<TransientUpdate> transientUpdates) {
        m_transientUpdates = transientUpdates;
    }

    /**
     * Gets the intermediate points specified in POST Payload.
     * @return the intermediate points specified in POST Payload
     */
    public MultiPoint getIntermediatePoints() {
        return m_intermediatePoints;
    }

    /**
     * Sets the intermediate points specified in POST Payload.
     * @param intermediatePoints the intermediate points specified in POST Payload
     */
    public void setIntermediatePoints(MultiPoint intermediatePoints) {
        m_intermediatePoints = intermediatePoints;
    }

    /**
     * Gets the CVR specified as part of POST Payload.
     * @return the CVR specified as part of POST Payload.
     */
    public CommercialVehicleRestrictions getCvr() {
        return m_cvr;
    }

    /**
     * Sets the CVR specified as part of the routePayload.
     * @param cvr the CVR specified as part of POST Payload
     */
    public void setCvr(CommercialVehicleRestrictions cvr) {
        m_cvr = cvr;
    }

    /**
     * Gets the BoundingRegions specified in POST Payload.
     * @return the BoundingRegions specified in POST Payload.
     */
    public BoundaryPOSTPayload getBoundaryPostPayload() {
        return m_boundaryPostPayload;
    }

    /**
     * Sets the BoundingRegions specified in POST Payload.
     * @param boundaryPostPayload the BoundingRegions specified in POST Payload.
     */
    public void setBoundaryPostPayload(BoundaryPOSTPayload boundaryPostPayload) {
        m_boundaryPostPayload = boundaryPostPayload;
    }
}
