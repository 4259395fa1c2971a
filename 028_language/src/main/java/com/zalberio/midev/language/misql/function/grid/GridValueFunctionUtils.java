package com.zalberio.midev.language.misql.function.grid;

import com.fasterxml.jackson.core.JsonEncoding;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.zalberio.midev.feature.impl.AllType;
import com.zalberio.midev.geometry.IMultiCurve;
import com.zalberio.midev.geometry.IMultiPolygon;
import com.zalberio.midev.grid.core.GridData;
import com.zalberio.midev.grid.core.IGridFormatDataset;
import com.zalberio.midev.raster.core.IRasterCrossSection;
import com.zalberio.midev.raster.core.IRasterCrossSectionInfo;
import com.zalberio.midev.raster.core.IRasterLineStatistics;
import com.zalberio.midev.raster.core.IRasterPolygonStatistics;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Static helpers that read a grid dataset and write one value into an AllType result. When there
 * is no data, or building the result fails, the result is set to null instead of an exception
 * being thrown.
 */
final class GridValueFunctionUtils {

    /**
     * One shared factory is reused for every call. A Jackson JsonFactory can be shared across
     * threads once it is configured.
     */
    private static final JsonFactory JSON_FACTORY = new JsonFactory();

    private GridValueFunctionUtils() {

    }

    /**
     * Gets value at pixel location in raster data
     * @param gridFormatDataset the underlying grid data
     * @param xPixel the column of the pixel location in raster data, starting from the top left corner
     * @param yPixel the row of the pixel location in raster data, starting from the top left corner
     * @param field the field of the pixel location in raster data
     * @param band the band of the pixel location in raster data
     * @param result the result output container
     */
    static void getGridValueAtPixel(final IGridFormatDataset gridFormatDataset, final int xPixel, final int yPixel, final Integer field, final Integer band, final AllType result) {
        // Only when both field and band are absent is the dataset's own default overload used. If
        // only one is given, the other falls back to 0, so field=2 with band=null reads (2, 0).
        if (field == null && band == null) {
            GridData gridData = gridFormatDataset.getCellValue(xPixel, yPixel);
            setResultValue(result, gridData, gridFormatDataset.isNumeric());
        } else {
            GridData gridData = gridFormatDataset.getCellValue(xPixel, yPixel, (field != null? field : 0), (band != null? band : 0));
            // The numeric check uses the same defaulted field/band pair as the read above, so the
            // output type matches the cell that was actually read.
            setResultValue(result, gridData, gridFormatDataset.isNumeric(field != null? field : 0, band != null? band : 0));
        }
    }

    /**
     * Gets the minimum value of the raster data
     * @param gridFormatDataset the underlying grid data
     * @param field the field
     * @param band the band
     * @param result the result output container
     */
    static void getGridMinValue(final IGridFormatDataset gridFormatDataset, final Integer field, final Integer band, final AllType result) {
        // Same null handling as the pixel lookup: both null uses the dataset default, and one null
        // means 0.
        if (field == null && band == null) {
            GridData gridData = gridFormatDataset.getMinCellValue();
            setResultValue(result, gridData, gridFormatDataset.isNumeric());
        } else {
            GridData gridData = gridFormatDataset.getMinCellValue(field != null? field : 0, band != null? band : 0);
            setResultValue(result, gridData, gridFormatDataset.isNumeric(field != null? field : 0, band != null? band : 0));
        }
    }
    /**
     * Gets the maximum value of the raster data
     * @param gridFormatDataset the underlying grid data
     * @param field the field
     * @param band the band
     * @param result the result output container
     */
    static void getGridMaxValue(final IGridFormatDataset gridFormatDataset, final Integer field, final Integer band, final AllType result) {
        // Same null handling as the pixel lookup: both null uses the dataset default, and one null
        // means 0.
        if (field == null && band == null) {
            GridData gridData = gridFormatDataset.getMaxCellValue();
            setResultValue(result, gridData, gridFormatDataset.isNumeric());
        } else {
            GridData gridData = gridFormatDataset.getMaxCellValue(field != null? field : 0, band != null? band : 0);
            setResultValue(result, gridData, gridFormatDataset.isNumeric(field != null? field : 0, band != null? band : 0));
        }
    }

    /**
     * Samples the value of the raster under the multicurve. The result is returned as Json representation of a collection of {@link IRasterCrossSectionInfo}
     * @param gridFormatDataset the grid data
     * @param geometry the line geometry
     * @param steps the steps in number of pixels between samples.
     * @param field the field
     * @param band the band
     * @param result the result
     */
    static void getGridLineProfile(final IGridFormatDataset gridFormatDataset, final IMultiCurve geometry, final Integer steps, final Integer field, final Integer band, final AllType result) {

        // Unlike the pixel, min and max lookups, steps, field and band are passed through here as
        // given, including null.
        final List<IRasterCrossSectionInfo> rasterCrossSectionList = gridFormatDataset.getLineProfile(geometry, steps, field, band);

        // A null list and an empty list are treated alike and both produce a null result.
        if (rasterCrossSectionList == null || rasterCrossSectionList.size() == 0) {// nothing returned, or we got an error
            result.setNull();
            return;
        }
        // Any failure while building the JSON leaves a null result and does not propagate.
        try {
            final String json = lineProfileToJsonString(rasterCrossSectionList);
            if (json == null) {
                result.setNull();
            }
            result.setString(json);
        } catch (final Exception e) {
            result.setNull();
        }
    }

    /**
     * Serializes the profiles as an array with one object per field/band pair. Each object holds a
     * "cross_sections" array of distance, value, x, y and status entries.
     */
    private static String lineProfileToJsonString(final List<IRasterCrossSectionInfo> rasterCrossSectionList) {
        String json;
        // Try-with-resources closes both the generator and the stream. The text is read out inside
        // the block, before they are closed.
        try (OutputStream out = new ByteArrayOutputStream(); JsonGenerator generator = JSON_FACTORY.createGenerator(out, JsonEncoding.UTF8)) {
            generator.writeStartArray();
            for (IRasterCrossSectionInfo crossSectionInfo : rasterCrossSectionList) {
                // Null entries are skipped, so the array can be shorter than the input list. A
                // list of only nulls gives "[]".
                if (crossSectionInfo != null) {
                    generator.writeStartObject();
                    generator.writeNumberField("field", crossSectionInfo.getField());
                    generator.writeNumberField("band", crossSectionInfo.getBand());

                    generator.writeFieldName("cross_sections");
                    generator.writeStartArray();
                    final List<IRasterCrossSection> rasterCrossSections = crossSectionInfo.getRasterCrossSections();
                    // The "cross_sections" key and its array are always written, even when the
                    // list is null, so it then appears as an empty array.
                    if (rasterCrossSections != null) {
                        for (IRasterCrossSection crossSection : rasterCrossSections) {
                            if (crossSection == null) {
                                continue;
                            }
                            generator.writeStartObject();
                            generator.writeNumberField("distance", crossSection.getDistance());
                            generator.writeNumberField("value", crossSection.getValue());

                            generator.writeNumberField("x", crossSection.getX());
                            generator.writeNumberField("y", crossSection.getY());

                            generator.writeStringField("status", crossSection.getPointStatus());
                            generator.writeEndObject();
                        }
                    }
                    generator.writeEndArray();
                    generator.writeEndObject();
                }
            }
            generator.writeEndArray();
            // The generator buffers its output. Flushing makes sure the stream holds the whole
            // document before it is read.
            generator.flush();
            json = out.toString();
        } catch (final Exception e) {
            json = null;
        }
        return json;
    }

    /**
     * Generates several different statistics for grid value under a certain line
     * @param gridFormatDataset the grid values
     * @param geometry the query line
     * @param field the field
     * @param band the band
     * @param result the result
     */
    static void getGridLineStats(final IGridFormatDataset gridFormatDataset, final IMultiCurve geometry, final Integer field, final Integer band, final AllType result) {
        final List<IRasterLineStatistics> rasterLineStatisticsList = gridFormatDataset.getLineStatistics(geometry, field, band);
        if (rasterLineStatisticsList == null || rasterLineStatisticsList.size() == 0) {// nothing returned, or we got an error
            result.setNull();
            return;
        }
        try {
            final String json = lineStatsToJsonString(rasterLineStatisticsList);
            if (json == null) {
                result.setNull();
            }
            result.setString(json);
        } catch (final Exception e) {
            result.setNull();
        }
    }

    /**
     * Serializes the line statistics as an array with one object per field/band pair. Null entries
     * are skipped.
     */
    private static String lineStatsToJsonString(final List<IRasterLineStatistics> rasterLineStatisticsList) {
        String json;
        try (OutputStream out = new ByteArrayOutputStream(); JsonGenerator generator = JSON_FACTORY.createGenerator(out, JsonEncoding.UTF8)) {
            generator.writeStartArray();
            for (IRasterLineStatistics rasterLineStatistics : rasterLineStatisticsList) {
                if (rasterLineStatistics != null) {
                    generator.writeStartObject();
                    generator.writeNumberField("field", rasterLineStatistics.getField());
                    generator.writeNumberField("band", rasterLineStatistics.getBand());

                    generator.writeNumberField("min", rasterLineStatistics.getMin());
                    generator.writeNumberField("max", rasterLineStatistics.getMax());
                    generator.writeNumberField("range", rasterLineStatistics.getRange());
                    generator.writeNumberField("mean", rasterLineStatistics.getMean());
                    // The start, middle and end values are written as JSON strings. The other
                    // statistics are written as numbers.
                    generator.writeStringField("start_val", rasterLineStatistics.getStartValue());
                    generator.writeStringField("middle_val", rasterLineStatistics.getMiddleValue());
                    generator.writeStringField("end_val", rasterLineStatistics.getEndValue());

                    generator.writeEndObject();
                }
            }
            generator.writeEndArray();
            generator.flush();
            json = out.toString();
        } catch (final Exception e) {
            json = null;
        }
        return json;
    }

    /**
     * Generates several different statistics for grid value in a certain polygon area
     * @param gridFormatDataset the grid values
     * @param geometry the query polygon
     * @param field the field
     * @param band the band
     * @param result the result
     */
    static void getGridRegionStats(final IGridFormatDataset gridFormatDataset, final IMultiPolygon geometry, final Integer field, final Integer band, final AllType result) {
        final List<IRasterPolygonStatistics> rasterPolygonStatisticsList = gridFormatDataset.getPolygonStatistics(geometry, field, band);
        if (rasterPolygonStatisticsList == null || rasterPolygonStatisticsList.size() == 0) {// nothing returned, or we got an error
            result.setNull();
            return;
        }
        try {
            final String json = regionStatsToJsonString(rasterPolygonStatisticsList);
            if (json == null) {
                result.setNull();
            }
            result.setString(json);
        } catch (final Exception e) {
            result.setNull();
        }
    }

    /**
     * Serializes the polygon statistics as an array with one object per field/band pair. Null
     * entries are skipped.
     */
    private static String regionStatsToJsonString(final List<IRasterPolygonStatistics> rasterPolygonStatisticsList) {
        String json;
        try (OutputStream out = new ByteArrayOutputStream(); JsonGenerator generator = JSON_FACTORY.createGenerator(out, JsonEncoding.UTF8)) {
            generator.writeStartArray();
            for (IRasterPolygonStatistics polygonStatistics : rasterPolygonStatisticsList) {
                if (polygonStatistics != null) {
                    // write the stats as an object
                    generator.writeStartObject();
                    generator.writeNumberField("field", polygonStatistics.getField());
                    generator.writeNumberField("band", polygonStatistics.getBand());

                    generator.writeNumberField("min", polygonStatistics.getMin());
                    generator.writeNumberField("max", polygonStatistics.getMax());
                    generator.writeNumberField("range", polygonStatistics.getRange());
                    generator.writeNumberField("mean", polygonStatistics.getMean());
                    generator.writeNumberField("median", polygonStatistics.getMedian());

                    generator.writeNumberField("mode", polygonStatistics.getMode());
                    generator.writeNumberField("std_dev", polygonStatistics.getStdDev());
                    generator.writeNumberField("low_quart", polygonStatistics.getLowerQuartile());
                    generator.writeNumberField("up_quart", polygonStatistics.getUpperQuartile());
                    generator.writeNumberField("quart_range", polygonStatistics.getInterQuartileRange());

                    generator.writeNumberField("node_sum", polygonStatistics.getNodeSum());
                    generator.writeNumberField("pct_num_cells", polygonStatistics.getNullCellPercentage());
                    generator.writeNumberField("coef_of_var", polygonStatistics.getCoefficientOfVariance());

                    generator.writeNumberField("num_cells", polygonStatistics.getNumCells());
                    generator.writeNumberField("num_null_cells", polygonStatistics.getNumNullCells());

                    generator.writeEndObject();
                }
            }
            generator.writeEndArray();
            generator.flush();
            json = out.toString();
        } catch (final Exception e) {
            json = null;
        }
        return json;
    }

    /**
     * Maps one grid cell onto the result. A missing GridData or a null cell gives a null result.
     * Numeric data is set as a number, and anything else is set as its string form; for example,
     * 3.5f becomes "3.5".
     */
    private static void setResultValue(final AllType result, final GridData gridData, final boolean isNumericData) {
        if (gridData == null || gridData.isNull()) {
            result.setNull();
        } else {
            final GridData.GridDataType gridDataType = gridData.getType();
            switch (gridDataType) {
                case BYTE:
                    if (isNumericData) {
                        // Byte values are widened to double.
                        result.setDouble(gridData.getByte());
                    } else {
                        result.setString(String.valueOf(gridData.getByte()));
                    }
                    break;
                case FLOAT:
                    if (isNumericData) {
                        // Float is the only type kept as a float. Every other numeric type is set
                        // as a double.
                        result.setFloat(gridData.getFloat());
                    } else {
                        result.setString(String.valueOf(gridData.getFloat()));
                    }
                    break;
                case DOUBLE:
                    if (isNumericData) {
                        result.setDouble(gridData.getDouble());
                    } else {
                        result.setString(String.valueOf(gridData.getDouble()));
                    }
                    break;
                case INT:
                    if (isNumericData) {
                        // Int values are widened to double.
                        result.setDouble(gridData.getInt());
                    } else {
                        result.setString(String.valueOf(gridData.getInt()));
                    }

                    break;
                case STRING:
                    if (isNumericData) {
                        // Double.parseDouble throws NumberFormatException for text that is not a
                        // number. That exception is not caught here and reaches the caller.
                        result.setDouble(Double.parseDouble(gridData.getString()));
                    } else {
                        result.setString(gridData.getString());
                    }
                    break;
                // Any other data type leaves the result unchanged.
                default:
                    break;
            }
        }
    }
}
