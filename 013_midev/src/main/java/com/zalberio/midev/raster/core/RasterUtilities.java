package com.zalberio.midev.raster.core;

import com.zalberio.midev.geometry.AffineTransform;
import com.zalberio.midev.geometry.DirectPosition;
import com.zalberio.midev.geometry.SpatialInfo;
import com.zalberio.midev.geometry.impl.Rectangle;
import com.zalberio.midev.io.FileUtilities;
import com.zalberio.midev.util.DoubleRect;

import java.util.Arrays;
import java.util.List;

/**
 * Raster dataset related utilities.
 */
public final class RasterUtilities {

    /**
     * Mapinfo's own format. Not to be confused with the virtual raster name extension vrf.
     */
    public static final String MRR_FILE_EXTENSION = "mrr";

    /**
     * ER MAPPER compressed wavelet file.
     */
    public static final String ECW_FILE_EXTENSION = "ecw";

    /**
     * LizardTech compressed wavelet file.
     */
    public static final String MrSID_FILE_EXTENSION = "sid";

    /**
     * Virtual raster dataset.
     */
    public static final String FILE = "file";

    /**
     * Only these types can be reported unsupported; matching is case-sensitive, so "ECW" is not in
     * the list.
     */
    private static final List<String> m_selectiveSupportedNativeFileExtensions = Arrays.asList(MRR_FILE_EXTENSION, ECW_FILE_EXTENSION, MrSID_FILE_EXTENSION);

    private RasterUtilities() {
        // intentionally empty
    }

    /**
     * Builds the geographic bounds of the raster dataset.
     *
     * @param rasterDataset the raster dataset object for which we want the geographical bounds.
     */
    public static Rectangle calculateGeographicBounds(final IRasterDataset rasterDataset) {
        DoubleRect pixelBounds = new DoubleRect(0, 0, rasterDataset.getDimension().getWidth(), rasterDataset.getDimension().getHeight());
        // The inverse turns pixel coordinates into map coordinates in the dataset's coordinate
        // system.
        AffineTransform pixelToGeographicTransform = rasterDataset.getRasterRegistrationInfo().getMapToRasterTransform().createInverse();
        // The full pixel extent (0, 0, width, height) is mapped, and the rectangle is built from
        // the min and max of the result.
        DoubleRect geographicBounds = pixelBounds.getCopy(pixelToGeographicTransform);
        SpatialInfo spatialInfo = new SpatialInfo(rasterDataset.getCoordSys());
        return new Rectangle(spatialInfo, new DirectPosition(geographicBounds.getMinX(), geographicBounds.getMinY()), new DirectPosition(geographicBounds.getMaxX(), geographicBounds.getMaxY()));
    }


    /**
     * @param fileExtension the file extension.
     * @return true if the raster type is not supported in the current environment.
     */
    public static boolean isUnsupportedOnServer(final String fileExtension) {

        // Any type outside the list is always treated as supported.
        boolean unSupported = false;

        // check if supported type
        if (m_selectiveSupportedNativeFileExtensions.contains(fileExtension)) {
            // right now we only check for unix environment
            unSupported = FileUtilities.isNonAMD64AndUnixServer();
        }

        return unSupported;
    }

    /**
     * Checks if the given file extension is supported in the current environment. If not, an exception is raised.
     *
     * @param fileExtension the extension of the file to check.
     */
    public static void checkServerSupport(final String fileExtension) {
        // check if supported
        if (isUnsupportedOnServer(fileExtension)) {
            // Reported unchecked, so callers need no throws clause.
            throw new RasterRuntimeException("Raster type is not supported on this system: " + fileExtension);
        }
    }

}
