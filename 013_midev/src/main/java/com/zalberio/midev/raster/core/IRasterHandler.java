package com.zalberio.midev.raster.core;

import com.zalberio.midev.coordsys.CoordSys;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;

/**
 * Service provider interface for loading raster handler classes.
 */
public interface IRasterHandler {

    /**
     *
     * @return the suffixes or types that this handler manages.
     */
    List<String> getTypes();

    /**
     * Creates a raster dataset instance.
     *
     * @param coordSys the coordinate system of the raster.
     * @param rasterRegistrationInfo the registration metadata for the raster, may be null.
     * @param file the file that contains the raster.
     * @param encoding the character encoding.
     * @return the IRasterDataset instance.
     * @throws IOException if an IO error occurs accessing the file.
     */
    IRasterDataset create(final CoordSys coordSys,
                          final RasterRegistrationInfo rasterRegistrationInfo,
                          final File file,
                          final Charset encoding) throws IOException;
}
