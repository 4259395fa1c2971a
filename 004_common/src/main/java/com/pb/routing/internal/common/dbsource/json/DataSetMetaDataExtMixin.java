package com.pb.routing.internal.common.dbsource.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.pb.routing.internal.common.dbsource.HistoricTrafficTimeBuckets;

import java.util.List;

/**
 * Mixin description for extension information in data set registry.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class DataSetMetaDataExtMixin {

    /** Read after the creator: the routing id and the commercial vehicle restrictions flag. */
    @JsonProperty(value = "routingId")
    private String m_routingId;

    @JsonProperty(value = "cvr")
    private boolean m_cvr;

    /**
     * Mix-in specific constructor for {@link com.pb.routing.internal.common.dbsource.DataSetMetaDataExt}
     *
     *
     * @param type             Data set's type.
     * @param locale           Data set's locale.
     * @param crs              The coordinate reference system (CRS) code in the form 'EPSG:XXXX'.
     * @param bbox             A bounding box array. | minx, miny, maxx, maxy | format corresponding to the data set's CRS.
     * @param timeBuckets Optional historic traffic time buckets.
     */
    @JsonCreator
    public DataSetMetaDataExtMixin(@JsonProperty(value = "type") String type,
                                   @JsonProperty(value = "locale") String locale,
                                   @JsonProperty(value = "crs") String crs,
                                   @JsonProperty(value = "bbox") List<Double> bbox,
                                   @JsonProperty(value = "historicTrafficTimeBuckets") HistoricTrafficTimeBuckets timeBuckets) {}

    /**
     * Each getter's JSON name matches a creator parameter, so what Jackson writes for
     * DataSetMetaDataExt reads back through its constructor; unknown keys are skipped on reading.
     */
    @JsonProperty(value="type")
    public abstract String getType();

    @JsonProperty(value="locale")
    public abstract String getLocale();

    @JsonProperty(value="crs")
    public abstract String getCrs();

    @JsonProperty(value="bbox")
    public abstract List<Double> getBbox();

    /**
     * The JSON key differs from the parameter name timeBuckets; the creator parameter and this
     * getter must use the same key for the value to round-trip.
     */
    @JsonProperty(value="historicTrafficTimeBuckets")
    public abstract HistoricTrafficTimeBuckets getHistoricTrafficTimeBuckets();

    @JsonProperty(value="routingId")
    public abstract String getRoutingId();

    @JsonProperty(value="cvr")
    public abstract boolean getCvr();
}
