package com.zalberio.midev.geometry;

/**
 * An exception to represent the event where an AffineTransform instance has no
 * inverse because it is singular (i.e. not invertible) or is an instance that
 * maps a box or line to a single point.
 */
public final class NonInvertibleAffineTransformException extends RuntimeException
{
    /**
     * Constructor
     * 
     * @param affineTransform which could not be inverted
     */
    public NonInvertibleAffineTransformException(AffineTransform affineTransform)
    {
        // The exception is unchecked, so callers of createInverse need not declare it.
        super("Affine transform is non-invertible.");
        // The transform is kept so a handler can inspect the coefficients that gave a zero
        // determinant.
        m_affineTransform = affineTransform;
    }

    /**
     * Gets the AffineTransform instance which is not invertible.
     *
     * @return the AffineTransform instance which could not be inverted
     */
    public AffineTransform getAffineTransform()
    {
        return m_affineTransform;
    }

    private final AffineTransform m_affineTransform;
}
