/*
 * Property names under which a data source's name and type are stored and searched.
 */
package com.zalberio.midev.nodeproperty;

public final class SearchableKey {

    private SearchableKey(){}

	public static final String DATASOURCENAME = "mi:datasourcename";
    public static final String DATASOURCETYPE = "mi:datasourcetype";

}
