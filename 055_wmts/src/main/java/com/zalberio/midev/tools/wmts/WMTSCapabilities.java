/*
 * Fetches a WMTS capabilities document over HTTP and unmarshals it with JAXB. It then resolves the
 * requested layer, tile matrix set, tile URL template and zoom-level (matrix) ids into three
 * read-only values. The constructor runs the steps in a fixed order. The layer is found first
 * because both the bounds lookup and the URL templates come from it. The matrix set is built
 * before the matrix ids, since requested ids are checked against it. Each lookup that fails logs
 * the values the server does offer and throws a RuntimeException, so a constructed instance always
 * holds a resolved URL, set and id list.
 */
package com.zalberio.midev.tools.wmts;

import com.zalberio.midev.logging.Logger;
import com.zalberio.midev.logging.LoggerFactory;
import com.zalberio.midev.ogc.OGCCrsResolver;
import com.zalberio.midev.security.oauth2.TokenFallbackExecutor;
import com.zalberio.midev.util.DoubleRect;
import com.pb.midev.threading.http.HttpRequest;
import com.pb.midev.threading.http.HttpResponse;

import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.xml.bind.DataBindingException;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import net.opengis.ows.v_1_1_0.BoundingBoxType;
import net.opengis.ows.v_1_1_0.DatasetDescriptionSummaryBaseType;
import net.opengis.wmts.v_1_0.Capabilities;
import net.opengis.wmts.v_1_0.LayerType;
import net.opengis.wmts.v_1_0.Style;
import net.opengis.wmts.v_1_0.TileMatrix;
import net.opengis.wmts.v_1_0.TileMatrixSet;
import net.opengis.wmts.v_1_0.TileMatrixSetLink;
import net.opengis.wmts.v_1_0.URLTemplateType;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;

final class WMTSCapabilities {
    private static final Logger LOGGER = LoggerFactory.getLogger(WMTSCapabilities.class);
    /**
     * Format used in place of the "image/..." MIME when the caller asks for "mvt".
     */
    private static final String MIME_MVT = "application/vnd.mapbox-vector-tile";
    private final String m_tileUrl;
    private final MatrixSet m_matrixSet;
    /**
     * Ids in document order when none were requested, ascending for a single range, and sorted
     * without duplicates for a comma list.
     */
    private final List<Integer> m_matrixIds;

    WMTSCapabilities(final CommandLineArguments commandLineArguments,
                     final TokenFallbackExecutor httpExecutor) {
        this(
                commandLineArguments.getRequestUrl(),
                commandLineArguments.getLayer(),
                commandLineArguments.getMatrixSet(),
                commandLineArguments.getMatrixId(),
                commandLineArguments.getFormat(),
                httpExecutor
        );
    }

    WMTSCapabilities(
            final String url,
            final String layerId,
            final String matrixSet,
            final String matrixId,
            final String format,
            final TokenFallbackExecutor httpExecutor
    ) {
        // Every step can throw, which aborts construction. getTileURL receives the raw matrix set
        // id, not the built MatrixSet, for its {TileMatrixSet} substitution.
        final Capabilities capabilities = getCapabilities(url, httpExecutor);
        final LayerType layerType = parseLayer(capabilities, layerId);
        m_matrixSet = parseMatrixSet(capabilities, matrixSet, layerType);
        m_tileUrl = getTileURL(layerType, matrixSet, format);
        m_matrixIds = getMatrixIDs(m_matrixSet, matrixId);
    }

    String getTileUrl() {
        return m_tileUrl;
    }

    MatrixSet getMatrixSet() {
        return m_matrixSet;
    }

    List<Integer> getMatrixIds() {
        return m_matrixIds;
    }

    private static Capabilities getCapabilities(
            String serviceUrl,
            final TokenFallbackExecutor httpExecutor
    ) {
        serviceUrl = StringUtils.appendIfMissing(serviceUrl, "/");
        serviceUrl = StringUtils.appendIfMissing(serviceUrl, "1.0.0/");
        final String requestUrl = serviceUrl + "WMTSCapabilities";

        // ".xml" first attempt, and so avoiding "Accept: application/xml"
        HttpRequest httpRequest = createHttpRequest(requestUrl + ".xml", null);
        HttpResponse httpResponse = httpExecutor.execute(httpRequest);

        // If "Accept: application/xml" header is added, it means expecting XML response
        if (httpResponse.getStatusCode() != HttpStatus.SC_OK) {
            httpRequest = createHttpRequest(requestUrl, "application/xml");
            httpResponse = httpExecutor.execute(httpRequest);
        }

        if (httpResponse.getStatusCode() != HttpStatus.SC_OK) {
            // The status checked here is from the last attempt. Only a 401 gets the extra hint in
            // the message.
            final String argument = (httpResponse.getStatusCode() == HttpStatus.SC_UNAUTHORIZED) ? ". Unauthorized User." : "";
            throw new RuntimeException("Server returned status code: "
                    + httpResponse.getStatusCode()
                    + argument);
        }

        // convert response data to String
        final String strResponse = new String(httpResponse.getResponseData(), StandardCharsets.UTF_8);
        // The bytes are decoded as UTF-8 whatever charset the response declares, and the XML is
        // parsed from this in-memory reader.
        final StringReader reader = new StringReader(strResponse);

        // DTDs and external entities are disabled when parsing the server response
        try {
            final XMLInputFactory xmlInputFactory = XMLInputFactory.newFactory();
            xmlInputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
            xmlInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
            final XMLStreamReader xmlStreamReader = xmlInputFactory.createXMLStreamReader(reader);
            // Unmarshalling with a declared type yields a JAXBElement, hence getValue. Checked
            // JAXB and stream errors are rethrown unchecked as DataBindingException.
            return JAXBContext.newInstance(Capabilities.class).createUnmarshaller()
                    .unmarshal(xmlStreamReader, Capabilities.class).getValue();
        } catch (JAXBException | XMLStreamException e) {
            throw new DataBindingException(e);
        }
    }

    private static HttpRequest createHttpRequest(
            final String requestUrl,
            final String accept) {
        // Logged per attempt, so a fallback to the Accept-header request logs two URLs.
        LOGGER.info("GetCapabilities URL: " + requestUrl);
        final HttpGet httpGet = new HttpGet(requestUrl);

        // Disable cache
        httpGet.addHeader("cache-control", "no-cache");

        if (accept != null) {
            httpGet.addHeader("Accept", accept);
        }

        return new HttpRequest(httpGet);
    }

    /**
     * Matches the identifier exactly, including case, and returns the first match. Dataset entries
     * that are not LayerType are skipped and are not listed as supported.
     */
    private static LayerType parseLayer(Capabilities capabilities, final String layerId) {
        final List<String> supportedLayers = new ArrayList<>();
        final List<? extends JAXBElement<? extends DatasetDescriptionSummaryBaseType>> datasets = capabilities.getContents()
                .getDatasetDescriptionSummary();

        for (JAXBElement<? extends DatasetDescriptionSummaryBaseType> datasetDescriptionSummary : datasets) {
            final DatasetDescriptionSummaryBaseType dataset = datasetDescriptionSummary.getValue();

            if (dataset instanceof LayerType) {
                supportedLayers.add(dataset.getIdentifier().getValue());

                if (dataset.getIdentifier().getValue().equals(layerId)) {
                    return (LayerType) dataset;
                }
            }
        }

        final String errorMsg = "Layer '"
                + layerId
                + "' is not supported";

        final String errorMsgToLog = errorMsg
                + "\n"
                + "Supported Layer(s) are: "
                + supportedLayers;

        LOGGER.error(errorMsgToLog);
        throw new RuntimeException(errorMsg);
    }

    private static List<Integer> getMatrixIDs(MatrixSet matrixSet, final String strMatrixId) {
        final List<Integer> matrixIds;

        // A null argument means every matrix id in the set, in document order, and no validation
        // is needed.
        if (strMatrixId == null) {
            matrixIds = getSupportedMatrixIds(matrixSet);
        } else {
            matrixIds = parseMatrixIdsFromParameters(strMatrixId);
            validateMatrixIds(matrixIds, matrixSet);
        }

        return matrixIds;
    }

    private static List<Integer> parseMatrixIdsFromParameters(String param) {
        // A comma splits the value into several pieces. Otherwise it is one number or one range.
        if (param.contains(",")) {
            return parseCommaSeparatedMatrixIds(param);
        }

        return parseSingleRangeMatrixIds(param);
    }

    private static List<Integer> parseCommaSeparatedMatrixIds(String param){
        final String[] ranges = param.split(",");
        // TreeSet merges overlapping pieces and sorts them, e.g. "5,1-3,2" gives [1, 2, 3, 5].
        final Set<Integer> result = new TreeSet<>();

        for (String s : ranges) {
            result.addAll(parseSingleRangeMatrixIds(s));
        }

        return new ArrayList<>(result);
    }

    private static List<Integer> parseSingleRangeMatrixIds(String param) {
        final List<Integer> result = new ArrayList<>();
        // The separator is the first '-' after a digit, so a leading minus stays with the start
        // value. For "-2-3" the index is 2, from is -2 and to is 3.
        final int index = getFirstIndexAfterNumeric(param);

        if (index != -1) {
            final int from = Integer.parseInt(param.substring(0, index).trim());
            final int to = Integer.parseInt(param.substring(index+1).trim());

            if (from > to) {
                throw new IllegalArgumentException("Start of the range for Matrix ID is greater than end : " + from + ">" + to);
            }

            // Both ends are inclusive, so "3-5" yields [3, 4, 5]; a reversed range such as "5-3"
            // was rejected just above.
            for (int i = from; i <= to; i++) {
                result.add(i);
            }
        } else {
            // No separator was found, so the whole text must be one integer, e.g. "-5" or "7".
            result.add(Integer.parseInt(param));
        }

        return result;
    }

    private static int getFirstIndexAfterNumeric(String param) {
        // With no '-' at all the scan is skipped. A '-' seen before any digit, as in "-5", is not
        // a separator, so the result stays -1.
        final int index = param.indexOf('-');

        if (index > -1) {
            boolean numericEncountered = false;

            for (int i = 0; i < param.length(); i++) {
                final char c = param.charAt(i);

                if (Character.isDigit(c)) {
                    numericEncountered=true;
                }

                if (numericEncountered && c == '-') {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * The set identifier is compared case-sensitively here, while the later layer-link check
     * ignores case.
     */
    private static MatrixSet parseMatrixSet(
            final Capabilities capabilities,
            final String matrixSetId,
            final LayerType layer
    ) {
        MatrixSet matrixSet = null;
        final List<String> supportedMatrixSets = new ArrayList<>();
        final List<TileMatrixSet> tileMatrixSets = capabilities.getContents().getTileMatrixSet();
        for (TileMatrixSet tileMatrixSet : tileMatrixSets) {
            supportedMatrixSets.add(tileMatrixSet.getIdentifier().getValue());

            if (!matrixSetId.equals(tileMatrixSet.getIdentifier().getValue())) {
                continue;
            }

            matrixSet = new MatrixSet();
            final BoundingBoxType boundingBox = getBoundingBox(tileMatrixSet, layer);
            final List<Double> lowerCorner = boundingBox.getLowerCorner();
            final List<Double> upperCorner = boundingBox.getUpperCorner();

            // Corners are read as (x, y) in the order the document lists them; no axis swapping is
            // done.
            final DoubleRect matrixSetBounds =
                    new DoubleRect(
                            lowerCorner.get(0),
                            lowerCorner.get(1),
                            upperCorner.get(0),
                            upperCorner.get(1));

            matrixSet.setMatrixSetBounds(matrixSetBounds);

            final String matrixSetSrs = OGCCrsResolver.getSRSName(tileMatrixSet.getSupportedCRS());
            matrixSet.setMatrixSetSrsName(matrixSetSrs);

            final List<TileMatrix> tileMatrices = tileMatrixSet.getTileMatrix();
            // Tile width and height come from the first TileMatrix only. An empty matrix list
            // throws IndexOutOfBoundsException.
            final TileMatrix matrix = tileMatrices.get(0);

            matrixSet.setTileWidth(matrix.getTileWidth().intValue());
            matrixSet.setTileHeight(matrix.getTileHeight().intValue());

            final List<MatrixIdInfo> matrixIds = new ArrayList<>();

            for (TileMatrix tileMatrix : tileMatrices) {
                // Matrix identifiers must be integers; a non-numeric identifier makes
                // Integer.valueOf throw NumberFormatException.
                final int matrixId = Integer.valueOf(tileMatrix.getIdentifier().getValue());
                final int maxRow = tileMatrix.getMatrixHeight().intValue() - 1;
                final int maxCol = tileMatrix.getMatrixWidth().intValue() - 1;

                // Column and row ranges are inclusive and zero-based. A matrix 4 wide and 2 high
                // gives columns 0..3 and rows 0..1.
                final MatrixIdInfo matrixIdInfo = new MatrixIdInfo(matrixId, 0, maxCol, 0, maxRow);

                matrixIds.add(matrixIdInfo);
            }

            matrixSet.setMatrixIds(matrixIds);
            // Stops at the first set with this identifier. The supported list is complete only
            // when no set matched, which is the only case that prints it.
            break;
        }

        if (matrixSet == null) {
            final String errorMsg = "Matrix Set '"
                    + matrixSetId
                    + "' is not supported";

            final String errorMsgToLog = errorMsg
                    + "\n"
                    + "Supported Matrix Set(s) are: "
                    + supportedMatrixSets;

            LOGGER.error(errorMsgToLog);
            throw new RuntimeException(errorMsg);
        }

        // Runs only once the set exists, so an unknown set is reported before a layer that does
        // not link to it.
        validateLayerSupportsMatrixSet(layer, matrixSetId);

        return matrixSet;
    }

    private static String getTileURL(
            final LayerType layer,
            final String matrixSet,
            final String imageType
    ) {
        String url = null;
        final Set<String> supportedMimes = new HashSet<>();
        final String defaultStyle = getDefaultStyle(layer);
        final List<URLTemplateType> urlList = layer.getResourceURL();
        // Plain formats become image MIME types, e.g. "png" becomes "image/png". The comparison
        // below is exact and case-sensitive.
        String imageMime = "image/" + imageType;

        if ("mvt".equalsIgnoreCase(imageType)) {
            imageMime = MIME_MVT;
        }

        // The first template in document order whose format matches and whose resource type is one
        // of the three handled ones wins. Templates with any other resource type are ignored.
        for (URLTemplateType urlTemplate : urlList) {
            final String imageFormat = urlTemplate.getFormat();
            // Formats are listed without the "image/" prefix, so "image/png" shows as "png" while
            // the vector-tile MIME stays whole.
            supportedMimes.add(StringUtils.removeStart(imageFormat, "image/"));

            if (imageFormat.equals(imageMime)
                    && urlTemplate.getResourceType()
                    .equals("tile")) {
                url = urlTemplate.getTemplate();
                // Only "tile" templates get the matrix set id and the layer's default style filled
                // in. Other placeholders, and the simple-profile templates, are returned
                // unchanged.
                url = Utilities.replace(url, "\\{TileMatrixSet\\}", matrixSet);
                url = Utilities.replace(url, "\\{Style\\}", defaultStyle);
                break;
            } else if (imageFormat.equals(imageMime)
                    && urlTemplate.getResourceType()
                    .equals("simpleProfileTile")) {
                url = urlTemplate.getTemplate();
                break;
            } else if (imageFormat.equals(imageMime)
                    && urlTemplate.getResourceType()
                    .equals("simpleProfileCRS84Tile")) {
                url = urlTemplate.getTemplate();
                break;
            }
        }

        if (url == null) {
            final String errorMsg = "Could not find GetTile URL for image type '"
                    + imageType
                    + "'";

            String errorMsgToLog = errorMsg;

            // The supported list is added only when the format is absent altogether. If the format
            // exists but only with other resource types, the log shows the bare message.
            if (!supportedMimes.contains(StringUtils.removeStart(imageMime, "image/"))) {
                errorMsgToLog = errorMsgToLog
                        + "\n"
                        + "Supported image type(s) are: "
                        + supportedMimes;
            }

            LOGGER.error(errorMsgToLog);
            throw new RuntimeException(errorMsg);
        }

        return url;
    }

    private static void validateLayerSupportsMatrixSet(
            final LayerType layer,
            final String matrixSetId
    ) {
        boolean isMatrixSetSupportedByLayer = false;
        final List<String> supportedMatrixSetsByLayer = new ArrayList<>();
        final List<TileMatrixSetLink> tileMatrixSetList = layer.getTileMatrixSetLink();

        for (TileMatrixSetLink matrixSetLink : tileMatrixSetList) {
            supportedMatrixSetsByLayer.add(matrixSetLink.getTileMatrixSet());

            // Case-insensitive, so a link to "googlemaps" accepts a requested "GoogleMaps".
            if (matrixSetId.equalsIgnoreCase(matrixSetLink.getTileMatrixSet())) {
                isMatrixSetSupportedByLayer = true;
                break;
            }
        }

        if (!isMatrixSetSupportedByLayer) {
            final String errorMsg = "Matrix Set '"
                    + matrixSetId
                    + "' is not supported by '"
                    + layer.getIdentifier().getValue()
                    + "' Layer";

            final String errorMsgToLog = errorMsg
                    + "\n"
                    + "Supported Matrix Set(s) are: "
                    + supportedMatrixSetsByLayer;

            LOGGER.error(errorMsgToLog);
            throw new RuntimeException(errorMsg);
        }
    }

    /**
     * Retrieve bounding box from the TileMatrixSet if available, else from the layer bounding box
     * matching the TileMatrixSet CRS.
     *
     * @return BoundingBoxType
     */
    private static BoundingBoxType getBoundingBox(
            final TileMatrixSet tileMatrixSet,
            final LayerType layer
    ) {
        if (tileMatrixSet.getBoundingBox() != null) {
            return tileMatrixSet.getBoundingBox().getValue();
        } else {
            final String supportedCRS = tileMatrixSet.getSupportedCRS();

            BoundingBoxType boundingBox;

            for (JAXBElement<? extends BoundingBoxType> boundingBoxElem : layer.getBoundingBox()) {
                boundingBox = boundingBoxElem.getValue();

                // The layer box is taken only when its CRS text equals the set's SupportedCRS
                // apart from case. Different spellings of the same system, such as a URN and a
                // short EPSG code, do not match.
                if (supportedCRS.equalsIgnoreCase(boundingBox.getCrs())) {
                    return boundingBox;
                }
            }
        }

        // Reached only when the set has no box and no layer box has a matching CRS.
        throw new RuntimeException("Unable to find bounding box from TileMatrixSet & Layer");
    }

    private static void validateMatrixIds(final List<Integer> matrixIds, MatrixSet matrixSet) {
        final List<Integer> supportedMatrixIds = getSupportedMatrixIds(matrixSet);
        // Each requested id must be among the set's ids; otherwise the whole request fails, not
        // just the unknown ids.
        if (!supportedMatrixIds.containsAll(matrixIds)) {
            final String errorMsg = "Specified Matrix ID(s) are not supported";
            final String errorMsgToLog = errorMsg
                    + "\n"
                    + "Supported Matrix ID(s) are: "
                    + supportedMatrixIds;

            LOGGER.error(errorMsgToLog);
            throw new RuntimeException(errorMsg);
        }
    }

    /**
     * Ids keep the TileMatrix order of the capabilities document.
     */
    private static List<Integer> getSupportedMatrixIds(MatrixSet matrixSet) {
        final List<Integer> matrixIds = new ArrayList<>();

        for (MatrixIdInfo matrixIdInfo : matrixSet.getMatrixIds()) {
            matrixIds.add(matrixIdInfo.getMatrixId());
        }

        return matrixIds;
    }

    private static String getDefaultStyle(LayerType layer) {
        // The first style flagged as default wins. If none is flagged, the literal "default" is
        // substituted into {Style}.
        for (Style style : layer.getStyle()) {
            if (style.isIsDefault()) {
                return style.getIdentifier().getValue();
            }
        }

        return "default";
    }
}
