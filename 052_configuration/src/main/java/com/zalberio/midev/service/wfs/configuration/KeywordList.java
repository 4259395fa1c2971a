/*
 * JAXB binding of a keyword list. Each repeated Keyword element becomes one string in the list, in
 * document order.
 */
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
 * The list of keywords of the service or of a feature type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "keyword" })
@XmlRootElement(name = "KeywordList")
public class KeywordList implements Serializable {

	private static final long serialVersionUID = 1001L;
	@XmlElement(name = "Keyword")
	protected List<String> keyword;

	// Creates the list on first use, so callers never get null. Callers may add to the live list
	// it returns, and with no Keyword elements it is empty.
	public List<String> getKeyword() {
		if (keyword == null) {
			keyword = new ArrayList<String>();
		}
		return keyword;
	}

}
