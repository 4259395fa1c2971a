package com.zalberio.midev.service.wfs.configuration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Configuration Feature Type List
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
 *         &lt;element ref="{http://www.zalberio.com/midev/service/configuration/wfs/v1}OperationList"/&gt;
 *         &lt;element ref="{http://www.zalberio.com/midev/service/configuration/wfs/v1}Namespace"/&gt;
 *         &lt;element ref="{http://www.zalberio.com/midev/service/configuration/wfs/v1}FeatureType" maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "operationList", "namespace", "featureType" })
@XmlRootElement(name = "FeatureTypeList")
public class FeatureTypeList implements Serializable {

	// Keep this at 1001L. Changing it breaks deserialization of stored instances.
	private static final long serialVersionUID = 1001L;
	// OperationList and Namespace are both required here. They are always written before any
	// FeatureType entries, following propOrder.
	@XmlElement(name = "OperationList", required = true)
	protected OperationList operationList;
	@XmlElement(name = "Namespace", required = true)
	protected Namespace namespace;
	// Each list entry maps to one FeatureType element with no wrapping element, so the singular
	// name holds many items. Zero entries are allowed.
	@XmlElement(name = "FeatureType")
	protected List<FeatureType> featureType;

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
	 * Gets the value of the featureType property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the featureType property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getFeatureType().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link FeatureType }
	 * 
	 * 
	 * @return a reference to the live list
	 */
	public List<FeatureType> getFeatureType() {
		// The list is created on first access, so a document with no FeatureType elements gives an
		// empty list, not null. An empty list marshals no FeatureType elements, which the schema
		// permits.
		if (featureType == null) {
			featureType = new ArrayList<FeatureType>();
		}
		return featureType;
	}

}
