package com.zalberio.midev.service.wfs.configuration;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * Configuration Feature extensions to the WFS Feature element (namely spatial
 * information)
 * 
 * 
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{http://www.zalberio.com/midev/service/configuration/wfs/v1}Name"/&gt;
 *         &lt;element ref="{http://www.zalberio.com/midev/service/configuration/wfs/v1}Title"/&gt;
 *         &lt;element ref="{http://www.zalberio.com/midev/service/configuration/wfs/v1}Abstract" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.zalberio.com/midev/service/configuration/wfs/v1}KeywordList" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.zalberio.com/midev/service/configuration/wfs/v1}Namespace" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.zalberio.com/midev/service/configuration/wfs/v1}OperationList" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.zalberio.com/midev/service/configuration/wfs/v1}LatLonBoundingBox" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.zalberio.com/midev/service/configuration/wfs/v1}ColumnList" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.zalberio.com/midev/service/configuration/wfs/v1}WriteFeatureBounds" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.zalberio.com/midev/service/configuration/wfs/v1}ResourcePath"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "name", "title", "_abstract", "keywordList",
		"namespace", "operationList", "latLonBoundingBox", "columnList",
		"writeFeatureBounds", "resourcePath" })
@XmlRootElement(name = "FeatureType")
public class FeatureType implements Serializable {

	// Keep this at 1001L. Changing it breaks deserialization of stored instances.
	private static final long serialVersionUID = 1001L;
	// Name, Title and ResourcePath are required. Every other child is optional and stays null when
	// absent. With field access, the propOrder entries are these field names in output order. A
	// field renamed without the same change in propOrder makes JAXB context creation fail.
	@XmlElement(name = "Name", required = true)
	protected String name;
	@XmlElement(name = "Title", required = true)
	protected String title;
	// The field carries a leading underscore because abstract is a Java keyword. The annotation
	// keeps the XML element name as Abstract, and propOrder must list the field as _abstract.
	@XmlElement(name = "Abstract")
	protected String _abstract;
	@XmlElement(name = "KeywordList")
	protected KeywordList keywordList;
	// This Namespace and the OperationList below are optional for each feature type. The ones on
	// FeatureTypeList are required.
	@XmlElement(name = "Namespace")
	protected Namespace namespace;
	@XmlElement(name = "OperationList")
	protected OperationList operationList;
	// The bounding box is held as plain text. This class does no parsing or format checking of it.
	@XmlElement(name = "LatLonBoundingBox")
	protected String latLonBoundingBox;
	@XmlElement(name = "ColumnList")
	protected ColumnList columnList;
	// This is a Boolean wrapper, so an absent element gives null rather than false.
	@XmlElement(name = "WriteFeatureBounds")
	protected Boolean writeFeatureBounds;
	// The anyURI type only shapes the schema. The value is stored as a String and no URI parsing
	// happens in this class.
	@XmlElement(name = "ResourcePath", required = true)
	@XmlSchemaType(name = "anyURI")
	protected String resourcePath;

	/**
	 * Gets the value of the name property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setName(String value) {
		this.name = value;
	}

	/**
	 * Gets the value of the title property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * Sets the value of the title property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTitle(String value) {
		this.title = value;
	}

	/**
	 * Gets the value of the abstract property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAbstract() {
		return _abstract;
	}

	/**
	 * Sets the value of the abstract property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setAbstract(String value) {
		this._abstract = value;
	}

	/**
	 * Gets the value of the keywordList property.
	 * 
	 * @return possible object is {@link KeywordList }
	 * 
	 */
	public KeywordList getKeywordList() {
		return keywordList;
	}

	/**
	 * Sets the value of the keywordList property.
	 * 
	 * @param value
	 *            allowed object is {@link KeywordList }
	 * 
	 */
	public void setKeywordList(KeywordList value) {
		this.keywordList = value;
	}

	/**
	 * Gets the value of the namespace property.
	 * 
	 * @return possible object is {@link Namespace }
	 * 
	 */
	public Namespace getNamespace() {
		return namespace;
	}

	/**
	 * Sets the value of the namespace property.
	 * 
	 * @param value
	 *            allowed object is {@link Namespace }
	 * 
	 */
	public void setNamespace(Namespace value) {
		this.namespace = value;
	}

	/**
	 * Gets the value of the operationList property.
	 * 
	 * @return possible object is {@link OperationList }
	 * 
	 */
	public OperationList getOperationList() {
		return operationList;
	}

	/**
	 * Sets the value of the operationList property.
	 * 
	 * @param value
	 *            allowed object is {@link OperationList }
	 * 
	 */
	public void setOperationList(OperationList value) {
		this.operationList = value;
	}

	/**
	 * Gets the value of the latLonBoundingBox property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getLatLonBoundingBox() {
		return latLonBoundingBox;
	}

	/**
	 * Sets the value of the latLonBoundingBox property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setLatLonBoundingBox(String value) {
		this.latLonBoundingBox = value;
	}

	/**
	 * Gets the value of the columnList property.
	 * 
	 * @return possible object is {@link ColumnList }
	 * 
	 */
	public ColumnList getColumnList() {
		return columnList;
	}

	/**
	 * Sets the value of the columnList property.
	 * 
	 * @param value
	 *            allowed object is {@link ColumnList }
	 * 
	 */
	public void setColumnList(ColumnList value) {
		this.columnList = value;
	}

	/**
	 * Gets the value of the writeFeatureBounds property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isWriteFeatureBounds() {
		// This may return null when the element was absent. Unboxing without a check throws
		// NullPointerException.
		return writeFeatureBounds;
	}

	/**
	 * Sets the value of the writeFeatureBounds property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setWriteFeatureBounds(Boolean value) {
		this.writeFeatureBounds = value;
	}

	/**
	 * Gets the value of the resourcePath property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getResourcePath() {
		return resourcePath;
	}

	/**
	 * Sets the value of the resourcePath property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setResourcePath(String value) {
		this.resourcePath = value;
	}

}
