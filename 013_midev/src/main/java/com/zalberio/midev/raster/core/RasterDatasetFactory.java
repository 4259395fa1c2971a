package com.zalberio.midev.raster.core;

import com.zalberio.midev.coordsys.CoordSys;
import com.zalberio.midev.io.FileUtilities;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.ServiceLoader;

import org.apache.commons.collections4.map.CaseInsensitiveMap;

/**
 * Creates a raster dataset by file type.
 */
public class RasterDatasetFactory {

    /**
     * Keys ignore case, so "TIF" and "tif" find the same handler.
     */
    private static final Map<String, IRasterHandler> HANDLERS = new CaseInsensitiveMap<String, IRasterHandler>();

    static {
        final ServiceLoader<IRasterHandler> loader = ServiceLoader.load(IRasterHandler.class);
        for (IRasterHandler handler : loader) {
            for (String type : handler.getTypes()) {
                // If two handlers claim a type, the one ServiceLoader finds later replaces the
                // earlier one.
                HANDLERS.put(type, handler);
            }
        }
    }

    /**
     * Creates a raster dataset instance for the given file.
     *
     * @param coordSys the coordinate system to associate with the dataset.
     * @param rasterRegistrationInfo the registration information, if applicable.
     * @param file the file containing the raster data.
     * @param encoding the character encoding.
     * @return the raster dataset instance.
     * @throws IOException if the raster dataset cannot be opened.
     */
    public static IRasterDataset getInstance(final CoordSys coordSys,
                                             final RasterRegistrationInfo rasterRegistrationInfo,
                                             File file,
                                             final Charset encoding) throws IOException {
        final String filename = file.getName();
        // With no dot, lastIndexOf gives -1 and the whole file name is taken as the suffix.
        final String suffix = filename.substring(filename.lastIndexOf('.') + 1);
        IRasterHandler handler = HANDLERS.get(suffix);
        if (handler == null) {
            // Any type without its own handler falls back to the handler registered for "jai".
            handler = HANDLERS.get("jai");
            if (handler == null) {
                throw new IllegalStateException("'" + suffix + "' raster handler not found.");
            }
        }

        // check the file, if it's a link then return the actual file.
        file = FileUtilities.getActualFile(file);

        // The handler is chosen from the name as given, but it receives the resolved file.
        return handler.create(coordSys, rasterRegistrationInfo, file, encoding);
    }

}
