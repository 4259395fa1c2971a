package com.zalberio.midev.service.feature.v1;

import com.zalberio.midev.service.table.v1.Table;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 *
 *        The SpatialSearchRequest class is the base class of all spatial
 *        search requests. All spatial search classes extend either this
 *        class, or SearchRequest.
 *
 *       <p>
 *       Example request:
 *       <pre>
 *        {@code
 *        <mid:Table tableInfoName="world_capitals" />
 *        <mid:AttributeList>
 *             <mid:Attribute attributeName="COUNTRYNM" />
 *        </mid:AttributeList>
 *           }
 *           </pre>
 *       </p>
 *
 *
 * <p>Java class for SpatialSearchRequest complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="SpatialSearchRequest">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.zalberio.com/midev/service/feature/v1}SearchRequest">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.zalberio.com/midev/service/table/v1}Table"/>
 *         &lt;element ref="{http://www.zalberio.com/midev/service/feature/v1}AttributeList" minOccurs="0"/>
 *         &lt;element ref="{http://www.zalberio.com/midev/service/feature/v1}OrderByList" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="geometryAttributeName" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="returnTotalCount" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="responseSrsName" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SpatialSearchRequest", propOrder = {
    "table",
    "attributeList",
    "orderByList"
})
@XmlSeeAlso({
    // JAXB binds only the subclasses listed here when it starts from this abstract base. A new
    // request subclass left out cannot be marshalled or unmarshalled through it.
    SearchAtPointRequest.class,
    SearchNearestEdgeRequest.class,
    SearchWithinEnvelopeRequest.class,
    SearchEnvelopeIntersectsRequest.class,
    SearchIntersectsRequest.class,
    SearchWithinDistanceRequest.class,
    SearchNearestRequest.class,
    SearchIntersectsEnvelopeRequest.class,
    ListFeaturesRequest.class,
    SearchWithinPolygonRequest.class,
    SearchByIdRequest.class
})
public abstract class SpatialSearchRequest
    extends SearchRequest
{

    // The propOrder on this class fixes element output as Table, AttributeList, OrderByList,
    // matching the schema sequence, so reordering it changes the XML. Table uses the table/v1
    // namespace, not this package's. required=true is only schema metadata: a null table is not
    // rejected here.
    @XmlElement(name = "Table", namespace = "http://www.zalberio.com/midev/service/table/v1", required = true)
    protected Table table;
    // Optional element, so null means it is absent from the request and is left out when
    // marshalled.
    @XmlElement(name = "AttributeList")
    protected AttributeList attributeList;
    @XmlElement(name = "OrderByList")
    protected OrderByList orderByList;
    // Optional attribute, so null leaves it out of the XML.
    @XmlAttribute(name = "geometryAttributeName")
    protected String geometryAttributeName;
    // Kept as a Boolean so an absent attribute (null) can be told apart from an explicit false.
    // Null attributes are left out of the XML.
    @XmlAttribute(name = "returnTotalCount")
    protected Boolean returnTotalCount;
    // Optional attribute, so null leaves it out of the XML.
    @XmlAttribute(name = "responseSrsName")
    protected String responseSrsName;

    /**
     * Table specifies the table that the results are retrieved from.
     *
     * @return
     *     possible object is
     *     {@link Table }
     *
     */
    public Table getTable() {
        return table;
    }

    /**
     * Sets the value of the table property.
     *
     * @param value
     *     allowed object is
     *     {@link Table }
     *
     */
    public void setTable(Table value) {
        this.table = value;
    }

    /**
     * AttributeList contains the attributes that are returned from the search. <br>
     * For an example, see {@link AttributeList}
     *
     * @return
     *     possible object is
     *     {@link AttributeList }
     *
     */
    public AttributeList getAttributeList() {
        return attributeList;
    }

    /**
     * Sets the value of the attributeList property.
     *
     * @param value
     *     allowed object is
     *     {@link AttributeList }
     *
     */
    public void setAttributeList(AttributeList value) {
        this.attributeList = value;
    }

    /**
     * OrderByList contains a list of OrderBy elements, each specifying the name of an attribute to order the results
     * by, and the direction (ascending/descending) of ordering. <br>
     * For an example, see {@link OrderByList}
     *
     * @return
     *     possible object is
     *     {@link OrderByList }
     *
     */
    public OrderByList getOrderByList() {
        return orderByList;
    }

    /**
     * Sets the value of the orderByList property.
     *
     * @param value
     *     allowed object is
     *     {@link OrderByList }
     *
     */
    public void setOrderByList(OrderByList value) {
        this.orderByList = value;
    }

    /**
     * GeometryAttributeName contains the name of the attribute to be used to obtain geometry.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getGeometryAttributeName() {
        return geometryAttributeName;
    }

    /**
     * Sets the value of the geometryAttributeName property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setGeometryAttributeName(String value) {
        this.geometryAttributeName = value;
    }

    /**
     * ReturnTotalCount is set to true when the user wants the request to return both the features requested and the
     * total number of features in the result set. This attribute defaults to
     * <code>false</code>.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public boolean isReturnTotalCount() {
        // A null value means the attribute was absent or reset with setReturnTotalCount(null). It
        // reads as false, the documented default.
        if (returnTotalCount == null) {
            return false;
        } else {
            // Unboxing cannot throw here because null was handled above.
            return returnTotalCount;
        }
    }

    /**
     * Sets the value of the returnTotalCount property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setReturnTotalCount(Boolean value) {
        this.returnTotalCount = value;
    }

    /**
     * Gets the value of the responseSrsName property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getResponseSrsName() {
        return responseSrsName;
    }

    /**
     * Sets the value of the responseSrsName property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setResponseSrsName(String value) {
        this.responseSrsName = value;
    }

}
