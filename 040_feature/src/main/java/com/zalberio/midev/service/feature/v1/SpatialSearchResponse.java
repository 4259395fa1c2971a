package com.zalberio.midev.service.feature.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 *
 *        The SpatialSearchResponse class is the base class of all spatial
 *        search responses. All spatial search classes extend either this
 *        class, or SearchResponse.
 *
 *
 * <p>Java class for SpatialSearchResponse complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="SpatialSearchResponse">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.zalberio.com/midev/service/feature/v1}SearchResponse">
 *       &lt;sequence>
 *         &lt;element name="TotalCount" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SpatialSearchResponse", propOrder = {
    "totalCount"
})
@XmlSeeAlso({
    // JAXB binds only the response subclasses listed here through this abstract base, so every new
    // spatial search response must be added.
    SearchNearestEdgeResponse.class,
    SearchNearestResponse.class,
    SearchWithinPolygonResponse.class,
    SearchEnvelopeIntersectsResponse.class,
    SearchAtPointResponse.class,
    SearchIntersectsEnvelopeResponse.class,
    SearchWithinEnvelopeResponse.class,
    SearchIntersectsResponse.class,
    ListFeaturesResponse.class,
    SearchByIdResponse.class,
    SearchWithinDistanceResponse.class
})
public abstract class SpatialSearchResponse
    extends SearchResponse
{

    // A wrapper type, so a missing TotalCount element reads as null and a null value is left out
    // when marshalled. The request's returnTotalCount attribute asks for it.
    @XmlElement(name = "TotalCount")
    protected Long totalCount;

    /**
     * Gets the value of the totalCount property.
     *
     * @return
     *     possible object is
     *     {@link Long }
     *
     */
    public Long getTotalCount() {
        // This may return null. Unboxing straight to long then throws NullPointerException.
        return totalCount;
    }

    /**
     * Sets the value of the totalCount property.
     *
     * @param value
     *     allowed object is
     *     {@link Long }
     *
     */
    public void setTotalCount(Long value) {
        this.totalCount = value;
    }

}
