package com.pb.routing.service.rest;

import com.zalberio.midev.geometry.IGeometry;

/**
 * Represents an instruction of route.
 *
 */
public final class RouteInstruction {
    /**
     * Amount of time it takes to travel to the instruction.
     */
    private Number m_time;

    /**
     * The time unit of travel from beginning to instruction.
     */
    private String m_timeUnit;

    /**
     * Distance traveled to the instruction from the start of the route.
     */
    private Number m_distance;

    /**
     * The distanceUnit of travel from beginning to instruction.
     */
    private String m_distanceUnit;

    /**
     * The route instruction to reach the next stop.
     */
    private String m_instruction;

    /**
     * The geometry for direction as an IGeometry
     */
    private IGeometry m_directionGeometry;

    /**
     * Gets amount of time it takes to travel to the instruction.
     * @return the amount of time it takes to travel to the instruction.
     */
    public Number getTime(){
        // May be null until setTime is called; RouteInstructionSerializer calls doubleValue() on
        // it, so a null time makes serialization throw NullPointerException.
        return m_time;
    }
    /**
     * Sets amount of time it takes to travel to the instruction.
     * @param time  amount of time it takes to travel to the instruction.
     */
    public void setTime(Number time){
        // Any Number subtype is accepted and stored as given; the serializer always writes it as a
        // double, so Integer 90 comes out as 90.0.
        m_time=time;
    }
    /**
     * Gets the time unit of travel from beginning to instruction.
     * @return the time unit of travel from beginning to instruction.
     */
    public String getTimeUnit(){
        return m_timeUnit;
    }
    /**
     * Sets the time unit of travel from beginning to instruction.
     * @param timeUnit  the time unit of travel from beginning to instruction.
     */
    public void setTimeUnit(String timeUnit){
        m_timeUnit=timeUnit;
    }
    /**
     * Gets distance traveled to the instruction from the start of the route.
     * @return distance traveled to the instruction from the start of the route.
     */
    public Number getDistance(){
        // Must be set before serialization for the same reason as the time, because the serializer
        // unwraps it with doubleValue().
        return m_distance;
    }
    /**
     * Sets distance traveled to the instruction from the start of the route.
     * @param distance  distance traveled to the instruction from the start of the route.
     */
    public void setDistance(Number distance){
        m_distance=distance;
    }
    /**
     * Gets the distanceUnit of travel from beginning to instruction.
     * @return the distanceUnit of travel from beginning to instruction.
     */
    public String getDistanceUnit(){
        return m_distanceUnit;
    }
    /**
     * Sets the distanceUnit of travel from beginning to instruction.
     * @param distanceUnit  the distanceUnit of travel from beginning to instruction.
     */
    public void setDistanceUnit(String distanceUnit){
        m_distanceUnit=distanceUnit;
    }
    /**
     * Gets the route instruction to reach the next stop.
     * @return the route instruction to reach the next stop.
     */
    public String getInstruction(){
        return m_instruction;
    }
    /**
     * Sets the route instruction to reach the next stop.
     * @param instruction  the route instruction to reach the next stop.
     */
    public void setInstruction(String instruction){
        m_instruction=instruction;
    }
    /**
     * Gets the direction geometry itself
     * @return the direction geometry itself
     */
    public IGeometry getDirectionGeometry() {
        return m_directionGeometry;
    }
    /**
     * Sets the direction geometry itself
     * @param directionGeometry the direction geometry itself
     */
    public void setDirectionGeometry(IGeometry directionGeometry) {
        // Null is allowed; the serializer then leaves the directionGeometry field out of the JSON.
        m_directionGeometry = directionGeometry;
    }
}
