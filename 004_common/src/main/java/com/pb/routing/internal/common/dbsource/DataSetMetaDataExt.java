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
}
