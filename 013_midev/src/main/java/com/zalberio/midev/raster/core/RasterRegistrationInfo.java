/*
 * Holds the affine transform that maps map coordinates to raster coordinates. The transform is
 * either supplied directly, with null replaced by AffineTransform.getInstance(), or fitted by
 * least squares from paired map and raster registration points. The fit solves rasterX = a·x + b·y
 * + c and rasterY = d·x + e·y + f from sums taken about the centroid of the map points. Inputs
 * that are mismatched, too few or degenerate throw IllegalArgumentException.
 */
package com.zalberio.midev.raster.core;

import com.zalberio.midev.geometry.AffineTransform;
import com.zalberio.midev.geometry.DirectPosition;
import com.zalberio.midev.util.ArgumentValidator;
import com.zalberio.midev.util.PublicAPI;

import java.util.List;

/**
 * The class used to store raster registration information, such as the affine transform.
 */
@PublicAPI
public final class RasterRegistrationInfo {

    private final AffineTransform m_mapToRasterTransform;

    /**
     * Constructs a raster registration instances.
     *
     * @param mapRegistrationPoints the map registration points
     * @param rasterRegistrationPoints the raster registration points, this list is "matched" to the map registration points
     */
    public RasterRegistrationInfo(final List<DirectPosition> mapRegistrationPoints, final List<DirectPosition> rasterRegistrationPoints) {
        m_mapToRasterTransform = createAffineTransform(mapRegistrationPoints, rasterRegistrationPoints);
    }

    /**
     * Constructor an instance.  If transform is null, then the identity matrix is used.
     *
     * @param mapToRasterTransform the map to raster transform
     */
    public RasterRegistrationInfo(final AffineTransform mapToRasterTransform) {
        m_mapToRasterTransform = mapToRasterTransform == null ? AffineTransform.getInstance() : mapToRasterTransform;
    }

    /**
     * Gets the affine transform from the map to the raster.
     *
     * @return the map to raster transform.
     */
    public AffineTransform getMapToRasterTransform() {
        return m_mapToRasterTransform;
    }

    private static AffineTransform createAffineTransform(final List<DirectPosition> mapRegistrationPoints, final List<DirectPosition> rasterRegistrationPoints) {

        ArgumentValidator.assertNotNullReference("mapRegistrationPoints", mapRegistrationPoints);
        ArgumentValidator.assertNotNullReference("rasterRegistrationPoints", rasterRegistrationPoints);

        // Three non-collinear pairs are the minimum that fix all six coefficients; more pairs are
        // averaged out by the fit.
        if (mapRegistrationPoints.size() != rasterRegistrationPoints.size() ||
                mapRegistrationPoints.size() < 3) {
            throw new IllegalArgumentException("Must have an equal number and no less than 3 map and raster registration points.");
        }

        final int numPoints = mapRegistrationPoints.size();
        double avgX = 0;
        double avgY = 0;

        for (DirectPosition dp : mapRegistrationPoints) {
            avgX += dp.getX();
            avgY += dp.getY();
        }
        avgX /= numPoints;
        avgY /= numPoints;

        // Slots 1 to 9 hold centred sums: S1 is ΣXY, S2 is ΣY², S3 is ΣX², and S4 to S7 cross the
        // centred X or Y with the offsets dx = rasterX − x and dy = rasterY − y; S8 and S9 are Σdx
        // and Σdy.
        final double[] S = new double[10];
        double temp;

        int i;
        for (i = 0; i < numPoints; i++) {
            final DirectPosition dp = mapRegistrationPoints.get(i);
            final DirectPosition rp = rasterRegistrationPoints.get(i);
            S[1] += (dp.getX() - avgX) * (dp.getY() - avgY);
            S[2] += (dp.getY() - avgY) * (dp.getY() - avgY);
            S[3] += (dp.getX() - avgX) * (dp.getX() - avgX);
            S[4] += (dp.getY() - avgY) * (rp.getY() - dp.getY());
            S[5] += (dp.getX() - avgX) * (rp.getX() - dp.getX());
            S[6] += (dp.getX() - avgX) * (rp.getY() - dp.getY());
            S[7] += (dp.getY() - avgY) * (rp.getX() - dp.getX());
            S[8] += (rp.getX() - dp.getX());
            S[9] += (rp.getY() - dp.getY());
        }

        // S2 or S3 is zero when every map point has the same y or the same x, which leaves the
        // normal equations unsolvable.
        if (S[2] != 0.0 && S[3] != 0.0) {
            final double p = S[1] / S[2];
            final double q = S[1] / S[3];
            // temp is (S2·S3 − S1²)/S2, which is zero exactly when the map points are collinear;
            // the second temp is the same determinant divided by S3.
            temp = S[3] - p * S[1];

            if (temp == 0.0) {
                throw new IllegalArgumentException("Degenerate transform");
            }

            // d and e − 1 solve the two normal equations for dy, and b and a − 1 solve those for
            // dx. Example: map (0,0), (1,0), (0,1) against raster (10,20), (12,20), (10,23) gives
            // S1 = −1/3 and S2 = S3 = 2/3, then d = b = 0, a = 2 and e = 3.
            final double d = (S[6] - p * S[4]) / temp;
            temp = S[2] - q * S[1];

            if (temp == 0.0) {
                throw new IllegalArgumentException("Degenerate transform");
            }

            final double b = (S[7] - q * S[5]) / temp;

            final double e = 1.0 - p * d + S[4] / S[2];
            final double a = 1.0 - q * b + S[5] / S[3];

            // The intercepts make the fit pass through the centroid. In the example, c = 31/3 +
            // 1/3 − 2/3 = 10 and f = 62/3 + 1/3 − 1 = 20, so rasterX = 2x + 10 and rasterY = 3y +
            // 20.
            final double c = S[8] / numPoints + avgX - a * avgX - b * avgY;
            final double f = S[9] / numPoints + avgY - e * avgY - d * avgX;

            // The coefficients are passed as the x row a, b, c followed by the y row d, e, f.
            return AffineTransform.getRowFirstInstance(a, b, c, d, e, f);
        }
        throw new IllegalArgumentException("Degenerate transform");
    }

}
