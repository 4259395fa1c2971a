/*
 * The constructor reads cacheRoot and maxAge and marshals the capabilities XML once, so that
 * document reflects the configuration as it was at construction. process dispatches on the request
 * class. Capabilities come from the stored bytes. Tiles go through getTile, which checks layer,
 * style, format, set, matrix and indices before it reads the cached file or renders and stores a
 * new one. Set values are looked up as tileMatrixSet.<set>.<key> and layer values as
 * layer.<layer>.<key>, and every failure is a WMTSRuntimeException with its status and locator.
 */
package com.zalberio.midev.wmts.processor;

import com.zalberio.midev.render.TileRenderer;
import com.zalberio.midev.wmts.cache.CacheClearException;
import com.zalberio.midev.wmts.cache.CacheInfo;
import com.zalberio.midev.wmts.config.IWMTSConfiguration;
import com.zalberio.midev.wmts.exception.WMTSErrorCodeType;
import com.zalberio.midev.wmts.exception.WMTSHttpCodeType;
import com.zalberio.midev.wmts.exception.WMTSRuntimeException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import net.opengis.ows.v_1_1_0.BoundingBoxType;
import net.opengis.ows.v_1_1_0.CodeType;
import net.opengis.ows.v_1_1_0.LanguageStringType;
import net.opengis.ows.v_1_1_0.ServiceIdentification;
import net.opengis.wmts.v_1_0.Capabilities;
import net.opengis.wmts.v_1_0.ContentsType;
import net.opengis.wmts.v_1_0.LayerType;
import net.opengis.wmts.v_1_0.ObjectFactory;
import net.opengis.wmts.v_1_0.Style;
import net.opengis.wmts.v_1_0.TileMatrix;
import net.opengis.wmts.v_1_0.TileMatrixSet;
import net.opengis.wmts.v_1_0.TileMatrixSetLink;
import net.opengis.wmts.v_1_0.URLTemplateType;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Answers GetCapabilities and GetTile from one WMTS configuration, and keeps the tiles it has made in a disk
 * cache (one folder per layer under the cache root). Matrix z of a tile matrix set covers the set's bounds
 * with (c * 2^z) x (r * 2^z) tiles, where c x r is the fewest whole tiles of the set's tile size that fit them.
 */
public final class WMTSProcessor implements IWMTSProcessor, IWMTSTileCache
{
    /**
     * Appended to serviceUrl for each layer and format. The first %s is the layer id and the
     * second is the extension, while the braced names stay as placeholders for clients. For
     * example, layer roads with image/png gives
     * .../tiles/roads/{Style}/{TileMatrixSet}/{TileMatrix}/{TileCol}/{TileRow}.png.
     */
    private static final String TILE_TEMPLATE = "/1.0.0/default/tiles/%s/{Style}/{TileMatrixSet}/{TileMatrix}/{TileCol}/{TileRow}.%s";
    /**
     * The length of one degree on a sphere of radius 6378137 m, about 111319.49 m. It converts
     * degree bounds to meters for scale denominators.
     */
    private static final double METERS_PER_DEGREE = 6378137 * Math.PI / 180;
    /**
     * The standard rendering pixel size of 0.28 mm, in meters. It is the divisor that turns ground
     * resolution into a scale denominator.
     */
    private static final double PIXEL_SIZE = 0.00028;

    private final IWMTSConfiguration m_config;
    private final File m_cacheRoot;
    private final Integer m_maxAge;
    private final byte[] m_capabilities;

    public WMTSProcessor(IWMTSConfiguration config) throws Exception
    {
        m_config = config;
        String root = config.getValue("cacheRoot");
        // Without cacheRoot, tiles go to midev-wmts-cache under the JVM temp directory.
        m_cacheRoot = root != null ? new File(root) : new File(System.getProperty("java.io.tmpdir"), "midev-wmts-cache");
        String maxAge = config.getValue("maxAge");
        // A non-integer maxAge makes Integer.valueOf throw, which aborts construction. An absent
        // maxAge leaves the tile responses without one.
        m_maxAge = maxAge == null ? null : Integer.valueOf(maxAge);
        // Runs after m_config is set because it reads the configuration. A set missing a key, or a
        // marshalling failure, aborts construction.
        m_capabilities = createCapabilities();
    }

    @Override
    public WMTSResponse process(IWMTSRequest request)
    {
        if (request instanceof GetTileRequest)
        {
            return getTile((GetTileRequest)request);
        }
        if (request instanceof GetCapabilitiesRequest)
        {
            return new WMTSResponse(m_capabilities, "application/xml");
        }
        throw new WMTSRuntimeException("Operation not supported", WMTSHttpCodeType.BAD_REQUEST, WMTSErrorCodeType.OperationNotSupported, "request");
    }

    private WMTSResponse getTile(GetTileRequest request)
    {
        String layer = request.getLayer();
        // The checks run in the order layer, style, format, set, matrix, then indices, so the
        // first bad parameter supplies the locator.
        if (!m_config.getValues("layers").contains(layer))
        {
            throw notFound("layer", "Unknown layer: " + layer);
        }
        if (!layerValues(layer, "styles").contains(request.getStyle()))
        {
            throw notFound("style", "Unknown style: " + request.getStyle());
        }
        String format = request.getFormat();
        if (!layerValues(layer, "formats").contains(format))
        {
            throw notFound("format", "Format not offered: " + format);
        }
        String set = getTileMatrixSet(request);
        TilePosition position = request.getTilePosition();
        // isNumeric rejects blanks and signs before parsing. With matrices=5, ids 0 to 4 pass and
        // TileMatrix 5 gets a 404.
        if (!StringUtils.isNumeric(position.getTileMatrix()) || Integer.parseInt(position.getTileMatrix()) >= getMatrixCount(set))
        {
            throw notFound("tilematrix", "Unknown tile matrix: " + position.getTileMatrix());
        }
        int matrixId = Integer.parseInt(position.getTileMatrix());
        // Index 0 holds columns and index 1 holds rows, so row is compared with matrixSize[1] and
        // col with matrixSize[0].
        long[] matrixSize = getMatrixSize(set, matrixId);
        long row = getIndex(position.getTileRow(), "tilerow");
        long col = getIndex(position.getTileCol(), "tilecol");
        if (row >= matrixSize[1] || col >= matrixSize[0])
        {
            // When both indices are out of range, the locator names tilerow.
            throw new WMTSRuntimeException("Tile out of range: row " + row + ", column " + col, WMTSHttpCodeType.BAD_REQUEST,
                    WMTSErrorCodeType.TileOutOfRange, row >= matrixSize[1] ? "tilerow" : "tilecol");
        }
        // The cache path is layer/style/set/matrix/col/row.ext under the root. For example, column
        // 5, row 2 of matrix 3 gives roads/default/webmercator/3/5/2.png.
        Path file = new File(m_cacheRoot, StringUtils.join(new Object[] { layer, request.getStyle(), set, matrixId, col, row + "." + getExtension(format) }, '/')).toPath();
        try
        {
            // A cached tile is served as is until clear removes it.
            if (Files.isRegularFile(file))
            {
                return new GetTileResponse(Files.readAllBytes(file), format, m_maxAge, null);
            }
            double[] tileSize = getNumbers(set, "tileSize");
            // The tile size is truncated to int. The label reads like "roads webmercator 3/5/2".
            byte[] tile = TileRenderer.render((int)tileSize[0], (int)tileSize[1], format, layer + " " + set + " " + matrixId + "/" + col + "/" + row);
            Files.createDirectories(file.getParent());
            // The tile is written to a .part file in the same folder and then moved atomically, so
            // a reader sees either the whole tile or none. Two concurrent renders of one tile just
            // replace each other.
            Path part = Files.createTempFile(file.getParent(), "tile", ".part");
            Files.write(part, tile);
            Files.move(part, file, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
            return new GetTileResponse(tile, format, m_maxAge, null);
        }
        catch (IOException ex)
        {
            // Read, write and move failures, including a file system that cannot move atomically,
            // become a 500 wrapping the IOException.
            throw new WMTSRuntimeException(ex, WMTSHttpCodeType.INTERNAL_SERVER_ERROR);
        }
    }

    /** The named set, which the layer must link; for a simple-profile tile, the layer's first set in web Mercator or CRS84. */
    private String getTileMatrixSet(GetTileRequest request)
    {
        List<String> sets = layerValues(request.getLayer(), "tileMatrixSets");
        if (request.getTileRequestType() == null)
        {
            // contains(null) is false, so a missing TileMatrixSet also gets a 404.
            if (!sets.contains(request.getTileMatrixSet()))
            {
                throw notFound("tilematrixset", "Tile matrix set not offered: " + request.getTileMatrixSet());
            }
            return request.getTileMatrixSet();
        }
        // SIMPLE_PROFILE_TILE wants a CRS ending in 3857, and the other type one ending in CRS84.
        // The layer's sets are tried in configured order.
        String crsEnd = request.getTileRequestType() == SimpleProfileTileType.SIMPLE_PROFILE_TILE ? "3857" : "CRS84";
        for (String set : sets)
        {
            if (getSetValue(set, "crs").endsWith(crsEnd))
            {
                return set;
            }
        }
        throw notFound("tilematrixset", "Layer " + request.getLayer() + " has no tile matrix set for " + request.getTileRequestType());
    }

    private byte[] createCapabilities() throws JAXBException
    {
        ObjectFactory factory = new ObjectFactory();
        Capabilities capabilities = new Capabilities();
        capabilities.setVersion("1.0.0");
        ServiceIdentification service = new ServiceIdentification();
        service.getTitle().add(text(m_config.getValue("title")));
        service.setServiceType(code("OGC WMTS"));
        service.getServiceTypeVersion().add("1.0.0");
        capabilities.setServiceIdentification(service);

        ContentsType contents = new ContentsType();
        // A trailing slash on serviceUrl is dropped so templates do not get a double slash.
        // Without a serviceUrl, templates are bare paths.
        String url = StringUtils.removeEnd(StringUtils.defaultString(m_config.getValue("serviceUrl")), "/");
        // Insertion-ordered, so a set linked by several layers is described once, in the order it
        // is first used.
        Set<String> allSets = new LinkedHashSet<String>();
        for (String id : m_config.getValues("layers"))
        {
            LayerType layer = new LayerType();
            layer.setIdentifier(code(id));
            // The title falls back to the layer id when layer.<id>.title is unset.
            layer.getTitle().add(text(StringUtils.defaultString(m_config.getValue("layer." + id + ".title"), id)));
            for (String styleId : layerValues(id, "styles"))
            {
                Style style = new Style();
                style.setIdentifier(code(styleId));
                // Only the first listed style is default, because the style list is empty only at
                // that point.
                style.setIsDefault(layer.getStyle().isEmpty());
                layer.getStyle().add(style);
            }
            for (String format : layerValues(id, "formats"))
            {
                layer.getFormat().add(format);
                URLTemplateType template = new URLTemplateType();
                template.setFormat(format);
                template.setResourceType("tile");
                template.setTemplate(url + String.format(TILE_TEMPLATE, id, getExtension(format)));
                layer.getResourceURL().add(template);
            }
            for (String set : layerValues(id, "tileMatrixSets"))
            {
                TileMatrixSetLink link = new TileMatrixSetLink();
                link.setTileMatrixSet(set);
                layer.getTileMatrixSetLink().add(link);
                allSets.add(set);
            }
            contents.getDatasetDescriptionSummary().add((JAXBElement)factory.createLayer(layer));
        }
        for (String id : allSets)
        {
            contents.getTileMatrixSet().add(createTileMatrixSet(id));
        }
        capabilities.setContents(contents);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Runs only once per processor, from the constructor.
        Marshaller marshaller = JAXBContext.newInstance(Capabilities.class).createMarshaller();
        marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
        marshaller.marshal(capabilities, out);
        return out.toByteArray();
    }

    private TileMatrixSet createTileMatrixSet(String id)
    {
        TileMatrixSet set = new TileMatrixSet();
        set.setIdentifier(code(id));
        String crs = getSetValue(id, "crs");
        set.setSupportedCRS(crs);
        double[] bounds = getNumbers(id, "bounds");
        BoundingBoxType box = new BoundingBoxType();
        box.setCrs(crs);
        box.getLowerCorner().add(bounds[0]);
        box.getLowerCorner().add(bounds[1]);
        box.getUpperCorner().add(bounds[2]);
        box.getUpperCorner().add(bounds[3]);
        set.setBoundingBox(new net.opengis.ows.v_1_1_0.ObjectFactory().createBoundingBox(box));
        double[] tileSize = getNumbers(id, "tileSize");
        // Scale denominators need meters per CRS unit. CRS84 and codes ending in :4326 count in
        // degrees, and every other CRS is taken as meters.
        double metersPerUnit = crs.endsWith("CRS84") || crs.endsWith(":4326") ? METERS_PER_DEGREE : 1;
        for (int z = 0; z < getMatrixCount(id); z++)
        {
            long[] size = getMatrixSize(id, z);
            TileMatrix matrix = new TileMatrix();
            matrix.setIdentifier(code(String.valueOf(z)));
            // The ground width of one pixel divided by 0.00028 m. For example, bounds from
            // -20037508.34 to 20037508.34 with one column and 256-pixel tiles give 40075016.68 / 1
            // / 256 / 0.00028, about 559082264.
            matrix.setScaleDenominator((bounds[2] - bounds[0]) / size[0] / tileSize[0] * metersPerUnit / PIXEL_SIZE);
            // Every matrix shares the set's top-left corner, minimum x and maximum y, so row 0 is
            // at the top.
            matrix.getTopLeftCorner().add(bounds[0]);
            matrix.getTopLeftCorner().add(bounds[3]);
            matrix.setTileWidth(BigInteger.valueOf((long)tileSize[0]));
            matrix.setTileHeight(BigInteger.valueOf((long)tileSize[1]));
            matrix.setMatrixWidth(BigInteger.valueOf(size[0]));
            matrix.setMatrixHeight(BigInteger.valueOf(size[1]));
            set.getTileMatrix().add(matrix);
        }
        return set;
    }

    /** Columns and rows of matrix z. */
    private long[] getMatrixSize(String set, int z)
    {
        double[] bounds = getNumbers(set, "bounds");
        double[] tileSize = getNumbers(set, "tileSize");
        // The number of tiles across divided by the number of tiles down. For example, bounds 0 0
        // 3000 1000 with 256x256 tiles give aspect 3, so 3 columns and ceil(3/3) = 1 row at z = 0,
        // and 24 x 8 at z = 3.
        double aspect = ((bounds[2] - bounds[0]) / tileSize[0]) / ((bounds[3] - bounds[1]) / tileSize[1]);
        // The tolerance keeps a whole ratio with rounding noise, such as 2.9999999999999996, whole.
        long columns = Math.max(1, (long)Math.ceil(aspect - 1e-9));
        // For an aspect below 1 there is one column and ceil(1/aspect) rows, so aspect 0.5 gives 1
        // x 2. Each level doubles both counts.
        return new long[] { columns << z, Math.max(1, (long)Math.ceil(columns / aspect - 1e-9)) << z };
    }

    private int getMatrixCount(String set)
    {
        // A missing matrices key is a 500 from getSetValue. A non-integer value throws
        // NumberFormatException.
        return Integer.parseInt(getSetValue(set, "matrices"));
    }

    private String getSetValue(String set, String key)
    {
        // A missing set value is a server fault, not the client's, hence status 500.
        String value = m_config.getValue("tileMatrixSet." + set + "." + key);
        if (value == null)
        {
            throw new WMTSRuntimeException("Tile matrix set " + set + " has no " + key, WMTSHttpCodeType.INTERNAL_SERVER_ERROR);
        }
        return value;
    }

    private double[] getNumbers(String set, String key)
    {
        // Values are whitespace-separated: bounds as "minx miny maxx maxy" and tileSize as "width
        // height".
        String[] parts = StringUtils.split(getSetValue(set, key));
        double[] numbers = new double[parts.length];
        for (int i = 0; i < parts.length; i++)
        {
            numbers[i] = Double.parseDouble(parts[i]);
        }
        return numbers;
    }

    private List<String> layerValues(String layer, String key)
    {
        return m_config.getValues("layer." + layer + "." + key);
    }

    private static long getIndex(String value, String locator)
    {
        if (!StringUtils.isNumeric(value))
        {
            throw new WMTSRuntimeException(locator + " must be a non-negative integer: " + value, WMTSHttpCodeType.BAD_REQUEST,
                    WMTSErrorCodeType.InvalidParameterValue, locator);
        }
        return Long.parseLong(value);
    }

    private static String getExtension(String format)
    {
        // Returns the part after the first slash, so image/png gives png. A format without a slash
        // is returned whole, because indexOf gives -1.
        return format.substring(format.indexOf('/') + 1);
    }

    private static WMTSRuntimeException notFound(String locator, String message)
    {
        // Request values that the configuration does not offer get a 404 with
        // InvalidParameterValue, unlike malformed indices, which get a 400.
        return new WMTSRuntimeException(message, WMTSHttpCodeType.RESOURCE_NOT_FOUND, WMTSErrorCodeType.InvalidParameterValue, locator);
    }

    private static CodeType code(String value)
    {
        CodeType code = new CodeType();
        code.setValue(value);
        return code;
    }

    private static LanguageStringType text(String value)
    {
        LanguageStringType text = new LanguageStringType();
        text.setValue(value);
        return text;
    }

    @Override
    public String getCacheRootPath()
    {
        return m_cacheRoot.getAbsolutePath();
    }

    /** Removes the cached tiles of a layer, or of all layers when none is named. */
    @Override
    public void clear(String layerId)
    {
        try
        {
            // An empty or null layer id deletes the whole root. Otherwise only that layer's folder
            // is deleted, and deleteDirectory does nothing if the folder is absent.
            FileUtils.deleteDirectory(StringUtils.isEmpty(layerId) ? m_cacheRoot : new File(m_cacheRoot, layerId));
        }
        catch (IOException ex)
        {
            throw new CacheClearException("The tile cache cannot be cleared: " + ex.getMessage());
        }
    }

    @Override
    public Collection<CacheInfo> getCacheInfo()
    {
        List<CacheInfo> infos = new ArrayList<CacheInfo>();
        // listFiles returns null when the root is missing or unreadable, which is treated as an
        // empty cache.
        File[] layers = m_cacheRoot.listFiles(File::isDirectory);
        for (File layer : layers == null ? new File[0] : layers)
        {
            long creation;
            try
            {
                creation = Files.readAttributes(layer.toPath(), BasicFileAttributes.class).creationTime().toMillis();
            }
            catch (IOException ex)
            {
                // A layer whose attributes cannot be read stays in the list with creation time 0.
                creation = 0;
            }
            infos.add(new CacheInfo(layer.getName(), creation));
        }
        return infos;
    }
}
