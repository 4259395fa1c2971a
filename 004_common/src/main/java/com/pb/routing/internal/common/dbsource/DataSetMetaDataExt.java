package com.pb.routing.internal.common.dbsource;

import java.io.Serializable;
import java.util.List;

/**
 * Class with basic information about data set.
 */
public final class DataSetMetaDataExt implements Serializable {
    
    /**
     * Serializing this class also serializes the bbox list and the time buckets, so both must be
     * serializable at run time.
     */
    private final String m_type;
    private final String m_locale;
    private final String m_crs;
    /**
     * Four values in the order minx, miny, maxx, maxy, in the units of m_crs; the same list
     * reference is stored and returned.
     */
    private final List<Double> m_bbox;
    /**
     * May be null when the data set has no time buckets, so callers must check.
     */
    private final HistoricTrafficTimeBuckets m_timeBuckets;

    private String m_routingId;

    private boolean m_cvr;
    /**
     * Constructor.
     *
     * @param type Data set's type.
     * @param locale Data set's locale.
     * @param crs The CRS code in the form 'EPSG:XXXX'.
     * @param bbox A bounding box array. | minx, miny, maxx, maxy | format.
     * @param timeBuckets Optional historic traffic time buckets.
     */
    public DataSetMetaDataExt(final String type, final String locale, final String crs,
            final List<Double> bbox, final HistoricTrafficTimeBuckets timeBuckets) {
        m_type = type;
        m_locale = locale;
        m_crs = crs;
        m_bbox = bbox;
        m_timeBuckets = timeBuckets;
    }

    /**
     * Constructor with the data set's routing id and its commercial vehicle restrictions flag.
     */
    public DataSetMetaDataExt(final String type, final String locale, final String crs,
            final List<Double> bbox, final HistoricTrafficTimeBuckets timeBuckets, final String routingId, final boolean cvr) {
        this(type, locale, crs, bbox, timeBuckets);
        m_routingId = routingId;
        m_cvr = cvr;
    }
    
    /**
     * Return Data set's type.
     *
     * @return Data set's type.
     */
    public String getType() {
        return m_type;
    }
    /**
     * Return Data set's locale.
     *
     * @return Data set's locale.
     */
    public String getLocale() {
        return m_locale;
    }
    /**
     * Return data set's bbox. In the form {@code minx, miny, maxx, maxy}
     * corresponding to the data set's CRS.
     *
     * @return Data set's bbox.
     */
    public List<Double> getBbox() {
        return m_bbox;
    }
    /**
     * Return data set's CRS name.
     *
     * @return The CRS code in the form 'EPSG:XXXX'.
     */
    public String getCrs() {
        return m_crs;
    }
    /**
     * Return data set's optional time buckets definition.
     *
     * @return The HistoricTrafficTimeBuckets if available null otherwise.
     */
    public HistoricTrafficTimeBuckets getHistoricTrafficTimeBuckets() {
        return m_timeBuckets;
    }

    /**
     * Return data set's routing id.
     *
     * @return The routing id, null when not given.
     */
    public String getRoutingId() {
        return m_routingId;
    }

    /**
     * Return whether the data set has commercial vehicle restrictions.
     *
     * @return true for commercial vehicle restrictions.
     */
    public boolean getCvr() {
        return m_cvr;
    }
}
