package com.pb.routing.internal.common.dbsource;

import java.io.Serializable;
import java.util.Objects;

/**
 * Class with basic information about data set.
 *
 */
public final class DataSetMetaData implements Serializable {
    
    private final String m_id;
    private final String m_name;
    private final String m_description;
    private final String m_vintage;
    private final String m_component;
    private final String m_product;

    private final DataSetMetaDataExt m_ext;

    private String m_qualifier;

    /**
     * Constructor.
     * @param id Data set's id.
     * @param countryName country name.
     * @param description component description
     * @param vintage vintage
     * @param component component name
     * @param product component product name
     * @param ext Json extension with component type, geo bounds, locale and time buckets.
     */
    public DataSetMetaData(final String id, final String countryName,
            final String description, final String vintage,
            final String component, final String product, final DataSetMetaDataExt ext) {
        m_id = id;
        // The countryName argument becomes the name returned by getName.
        m_name = countryName;
        m_description = description;
        m_vintage = vintage;
        m_component = component;
        m_product = product;
        m_ext = ext;
    }

    /**
     * Constructor with the data set's qualifier.
     */
    public DataSetMetaData(final String id, final String countryName,
            final String description, final String vintage,
            final String component, final String product, final String qualifier, final DataSetMetaDataExt ext) {
        this(id, countryName, description, vintage, component, product, ext);
        m_qualifier = qualifier;
    }
    /**
     * Return data set's id.
     *
     * @return Data set's id.
     */
    public String getId() {
        return m_id;
    }
    
    /**
     * Return Data set's name.
     *
     * @return Data set's name.
     */
    public String getName() {
        return m_name;
    }
    
    /**
     * Return Data set's description.
     *
     * @return Data set's description.
     */
    public String getDescription() {
        return m_description;
    }
    /**
     * Return Data set's vintage.
     *
     * @return Data set's vintage.
     */
    public String getVintage() {
        return m_vintage;
    }
    
    /**
     * Return Data set's component.
     *
     * @return Data set's component.
     */
    public String getComponent() {
        return m_component;
    }
    
    /**
     * Return extension information.
     *
     * @return Extension information.
     */
    public DataSetMetaDataExt getExt() {
        return m_ext;
    }
    /**
     * Return Data set's product.
     *
     * @return product
     */
    public String getProduct() {
        return m_product;
    }

    /**
     * Return Data set's qualifier.
     *
     * @return qualifier, null when not given
     */
    public String getQualifier() {
        return m_qualifier;
    }

    /**
     * Equality rests on the id alone, so two instances with the same id but a different name,
     * vintage or extension are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing classes also rejects null, and since the class is final no subclass can match.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        DataSetMetaData that = (DataSetMetaData) obj;

        // The other object's id receives the equals call, so it must not be null.
        if (!that.getId().equals(this.getId())) {
            return false;
        }

        return true;
    }

    /**
     * Hashes only the id to stay consistent with equals; Objects.hashCode gives 0 for a null id
     * instead of throwing.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(m_id);
    }
}
