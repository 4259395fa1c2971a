package com.zalberio.midev.geometry;

import com.zalberio.midev.util.ArgumentValidator;
import com.zalberio.midev.util.PublicAPI;

import java.io.Serializable;

/**
 * This class represents an affine transform that performs a linear mapping from
 * 2D coordinates to other 2D coordinates that preserves the "straightness" and "parallelness" of lines.
 * Affine transformations can be constructed using sequences of translations, scales, flips, rotations, and
 * shears. An affine transformation maintains the collinearity between points (i.e., a point lying on a
 * line will continue to lie on a line after transformation) and the ratios of distances between points lying
 * on the same line (i.e. the midpoint of a line segment remains after transformation). Affine transformations
 * are non-commutative (i.e. scale followed by rotation does not produce the same result as rotation followed
 * by scale).<br>
 * This class is currently immutable as instances of this class can be shared between Geometry instances.
 * <p>
 * This class is immutable.
 * </p>
 */
@PublicAPI
public final class AffineTransform implements IDirectPositionMutator, Serializable
{

    /**
     * Returns the identity AffineTransform instance.
     */
    public static AffineTransform getInstance()
    {
        return IDENTITY;
    }

    /**
     * Returns a new AffineTransform instance which is t2 applied to t1.
     */
    public static AffineTransform getInstance(AffineTransform t1, AffineTransform t2)
    {
        // The result maps a point through t1 first and then t2 (matrix t2·t1). Example: t1 =
        // translate(1, 0) and t2 = scale(2, 2) give c = 2·1 = 2, so (0, 0) lands on (2, 0).
        return getRowFirstInstance((t2.m_a * t1.m_a) + (t2.m_b * t1.m_d), (t2.m_a * t1.m_b) + (t2.m_b * t1.m_e),
                (t2.m_a * t1.m_c) + (t2.m_b * t1.m_f) + t2.m_c, (t2.m_d * t1.m_a) + (t2.m_e * t1.m_d),
                (t2.m_d * t1.m_b) + (t2.m_e * t1.m_e), (t2.m_d * t1.m_c) + (t2.m_e * t1.m_f) + t2.m_f);
    }

    /**
     * Returns an AffineTransform whose transform matrix is created, from the given parameters.
     */
    public static AffineTransform getColumnFirstInstance(double m00, double m10, double m01, double m11, double m02,
            double m12)
    {
        AffineTransform result;

        // Parameters arrive column by column (m00, m10, m01, m11, m02, m12) and are reordered to
        // the row-first order a, b, c, d, e, f that the fields use.
        if (isIdentity(m00, m01, m02, m10, m11, m12))
        {
            result = IDENTITY;
        }
        else
        {
            result = new AffineTransform(m00, m01, m02, m10, m11, m12);
        }
        return result;
    }

    /**
     * Returns an AffineTransform whose transform matrix is created, from the given parameters.
     */
    public static AffineTransform getRowFirstInstance(double a, double b, double c, double d, double e, double f)
    {
        AffineTransform result;

        // Exact identity coefficients return the shared IDENTITY, which isIdentity() and the
        // transform() shortcut compare by reference. Values only near identity, such as 1 + 1e-12,
        // get a new instance.
        if (isIdentity(a, b, c, d, e, f))
        {
            result = IDENTITY;
        }
        else
        {
            result = new AffineTransform(a, b, c, d, e, f);
        }
        return result;
    }

    /**
     * Returns an AffineTransform which performs a translation and or scaling.
     */
    public static AffineTransform getRowFirstInstance(double a, double c, double e, double f)
    {
        // Here a and e are the x and y scales, and c and f are the x and y offsets. The shear
        // terms are zero.
        return getRowFirstInstance(a, 0, c, 0, e, f);
    }

    /**
     * Returns an AffineTransform which performs a clockwise rotation about origin (0,0).
     */
    public static AffineTransform getRotateInstanceCW(double theta)
    {
        double a, b, c, d;
        double e, f;

        f = 0;
        c = 0;
        double sin = Math.sin(theta);
        double cos = Math.cos(theta);

        // Math.sin and Math.cos of multiples of a right angle are only close to 0; for example,
        // Math.sin(Math.PI) is about 1.2e-16. Snapping to exact 0 and ±1 keeps such rotations
        // exact and lets a full turn return IDENTITY.
        if (Math.abs(sin) < 1e-15)
        {

            // Round to zero...
            b = d = 0;

            // Round to +-1
            if (cos < 0)
            {
                a = e = -1;
            }
            else
            {
                a = e = 1;
            }
        }
        else if (Math.abs(cos) < 1e-15)
        { // Case 2

            // Round to zero...
            a = e = 0;

            // Round to +-1
            if (sin < 0)
            {
                // These are the same signs as the general case, b = -sin and d = sin, with sin
                // snapped to ±1.
                b = 1;
                d = -1;
            }
            else
            {
                b = -1;
                d = 1;
            }
        }
        else
        {
            // x' = cos·x − sin·y and y' = sin·x + cos·y.
            a = cos;
            b = -sin;
            d = sin;
            e = cos;
        }
        return getRowFirstInstance(a, b, c, d, e, f);
    }

    /**
     * Returns an AffineTransform which performs a counter clockwise rotation about origin (0,0).
     */
    public static AffineTransform getRotateInstanceCCW(double theta)
    {
        // A counter-clockwise turn by theta is the clockwise factory with −theta. The instance
        // methods below negate the same way.
        return getRotateInstanceCW(-theta);
    }

    /**
     * Returns an AffineTransform which performs a clockwise rotation about the given point (x,y).
     */
    public static AffineTransform getRotateInstanceCW(double theta, double x, double y)
    {
        double a, b, c, d;
        double e, f;

        double sin = Math.sin(theta);
        double cos = Math.cos(theta);

        // This is the same snapping as the rotation about the origin.
        if (Math.abs(sin) < 1e-15)
        {

            // Round to zero...
            b = d = 0;

            // Round to +-1
            if (cos < 0)
            {
                a = e = -1;
            }
            else
            {
                a = e = 1;
            }
        }
        else if (Math.abs(cos) < 1e-15)
        { // Case 2

            // Round to zero...
            a = e = 0;

            // Round to +-1
            if (sin < 0)
            {
                b = 1;
                d = -1;
            }
            else
            {
                b = -1;
                d = 1;
            }
        }
        else
        {
            a = cos;
            b = -sin;
            d = sin;
            e = cos;
        }

        // The offsets make (x, y) a fixed point. Since e == a and b == −d in every branch, solving
        // a·x + b·y + c = x gives c = x·(1 − a) + y·d, and likewise for f. Example: a quarter turn
        // about (1, 0) snaps to a = 0, d = 1, giving c = 1 and f = −1, so (1, 0) maps to itself.
        double na = 1 - a;

        c = (x * na) + (y * d);
        f = (y * na) - (x * d);

        return getRowFirstInstance(a, b, c, d, e, f);
    }

    /**
     * Returns an AffineTransform which performs a counter clockwise rotation about the given point (x,y).
     */
    public static AffineTransform getRotateInstanceCCW(double theta, double x, double y)
    {
        return getRotateInstanceCW(-theta, x, y);
    }

    /**
     * Returns an AffineTransform which performs a scaling.
     */
    public static AffineTransform getScaleInstance(double sx, double sy)
    {
        return getRowFirstInstance(sx, 0, 0, 0, sy, 0);
    }

    /**
     * Returns an AffineTransform which performs a shear.
     * @param shx Shear factor along x relative to the y component
     * @param shy Shear factor along y relative to the x component
     */
    public static AffineTransform getShearInstance(double shx, double shy)
    {
        return getRowFirstInstance(1, shx, 0, shy, 1, 0);
    }

    /**
     * Returns an AffineTransform which performs a translation.
     */
    public static AffineTransform getTranslateInstance(double tx, double ty)
    {
        return getRowFirstInstance(1, 0, tx, 0, 1, ty);
    }

    /**
     * Returns a new AffineTransform instance which is a clockwise rotation about origin (0,0) applied to this.
     */
    public AffineTransform rotateCW(double theta)
    {
        // The argument order puts the new step first: the result maps p to this(rotation(p)). The
        // other builder methods below use the same order.
        return AffineTransform.getInstance(AffineTransform.getRotateInstanceCW(theta), this);
    }

    /**
     * Returns a new AffineTransform instance which is a clockwise rotation about the given point (x,y)
     * applied to this.
     */
    public AffineTransform rotateCW(double theta, double x, double y)
    {
        return AffineTransform.getInstance(AffineTransform.getRotateInstanceCW(theta, x, y), this);
    }

    /**
     * Returns a new AffineTransform instance which is a counter clockwise rotation about origin (0,0)
     * applied to this.
     */
    public AffineTransform rotateCCW(double theta)
    {
        return AffineTransform.getInstance(AffineTransform.getRotateInstanceCW(-theta), this);
    }

    /**
     * Returns a new AffineTransform instance which is a counter clockwise rotation about the given
     * point (x,y) applied to this.
     */
    public AffineTransform rotateCCW(double theta, double x, double y)
    {
        return AffineTransform.getInstance(AffineTransform.getRotateInstanceCW(-theta, x, y), this);
    }

    /**
     * Returns a new AffineTransform instance which is a scaling applied to this.
     */
    public AffineTransform scale(double sx, double sy)
    {
        return AffineTransform.getInstance(AffineTransform.getScaleInstance(sx, sy), this);
    }

    /**
     * Returns a new AffineTransform instance which is a shear applied to this.
     * @param shx Shear factor along x relative to the y component
     * @param shy Shear factor along y relative to the x component
     */
    public AffineTransform shear(double shx, double shy)
    {
        return AffineTransform.getInstance(AffineTransform.getShearInstance(shx, shy), this);
    }

    /**
     * Returns a new AffineTransform instance which is a translation applied to this.
     */
    public AffineTransform translate(double tx, double ty)
    {
        return AffineTransform.getInstance(AffineTransform.getTranslateInstance(tx, ty), this);
    }

    /**
     * Returns the x-component of the scaling vector of this transformation instance.
     */
    public double getScaleX()
    {
        return m_a;
    }

    /**
     * Returns the y-component of the scaling vector of this transformation instance.
     */
    public double getScaleY()
    {
        return m_e;
    }

    /**
     * Returns the x-component of the shear vector of this transformation instance.
     */
    public double getShearX()
    {
        return m_b;
    }

    /**
     * Returns the y-component of the shear vector of this transformation instance.
     */
    public double getShearY()
    {
        return m_d;
    }

    /**
     * Returns the x-component of the translation vector of this transformation instance.
     */
    public double getTranslateX()
    {
        return m_c;
    }

    /**
     * Returns the y-component of the translation vector of this transformation instance.
     */
    public double getTranslateY()
    {
        return m_f;
    }

    /**
     * Returns true if the transformation maps source coordinates to itself. (i.e. this transform
     * is the same as the identity instance, AffineTransform.getInstance().)
     */
    public boolean isIdentity()
    {
        // This is a reference test. Every factory returns the shared IDENTITY for exact identity
        // coefficients, and the constructor is private.
        return this == IDENTITY;
    }

    /**
     * Returns true if the transformation has no shear or rotation components.
     */
    public boolean isLinear()
    {
        // This is true for any mix of scale and translation, including IDENTITY.
        return (m_b == 0 && m_d == 0);
    }

    /**
     * Places the 6 coefficients stored internally into the array coefficients.
     */
    public void getColumnFirstCoefficients(double[] coefficients)
    {
        ArgumentValidator.assertNotNullReference("coefficients", coefficients);

        // The length must be exactly 6. Longer arrays are rejected, not partly filled.
        if (coefficients.length != 6)
        {
            throw new IllegalArgumentException("Coefficient array must have a length of 6.");
        }
        // Column-first order is (a, d), (b, e), (c, f), matching the parameter order of
        // getColumnFirstInstance.
        coefficients[0] = m_a;
        coefficients[1] = m_d;
        coefficients[2] = m_b;
        coefficients[3] = m_e;
        coefficients[4] = m_c;
        coefficients[5] = m_f;
    }

    /**
     * Places the 6 coefficients stored internally into the array coefficients.
     */
    public void getRowFirstCoefficients(double[] coefficients)
    {
        ArgumentValidator.assertNotNullReference("coefficients", coefficients);

        if (coefficients.length != 6)
        {
            throw new IllegalArgumentException("Coefficient array must have a length of 6.");
        }
        coefficients[0] = m_a;
        coefficients[1] = m_b;
        coefficients[2] = m_c;
        coefficients[3] = m_d;
        coefficients[4] = m_e;
        coefficients[5] = m_f;
    }

    /**
     * Returns an AffineTransform object which is the inverse of this transform. The original object
     * in unchanged. The inverse transforms from the space this transform maps to, back to the space which
     * this transform maps from.
     *
     * @throws NonInvertibleAffineTransformException if the transform is singular (i.e. not invertible) or is an
     *                                               instance that maps a box or line to a single point.
     */
    public AffineTransform createInverse()
    {
        // The inverse is computed on the first successful call and kept. A singular transform
        // throws on every call, since nothing is stored.
        if (m_inverse == null)
        {
            double det = (m_a * m_e) - (m_b * m_d);

            // Only an exact zero determinant is rejected. For example, getScaleInstance(0, 2) has
            // det 0·2 = 0 and throws, while a tiny nonzero det yields very large coefficients.
            if (det == 0)
            {
                throw new NonInvertibleAffineTransformException(this);
            }
            // This is the 2x2 inverse divided by det, with the offsets mapped back. Example:
            // translate(3, 4) has det 1 and inverts to c = −3, f = −4.
            m_inverse = AffineTransform.getRowFirstInstance((m_e / det), (-m_b / det), ((m_b * m_f) - (m_c * m_e)) / det,
                    (-m_d / det), (m_a / det), ((m_c * m_d) - (m_a * m_f)) / det);
        }
        return m_inverse;
    }

    /**
     * Returns the transformation on the coordinate matrix.
     *
     * @param source source DirectPosition, must not be {@code null}.
     * @param destination destination DirectPosition, must not be {@code null}.
     * @return the destination DirectPosition.
     */
    @Override
    public DirectPosition transform(DirectPosition source, DirectPosition destination)
    {
        // The identity copies all of X, Y, Z and M. When source and destination are the same
        // object, nothing is written.
        if (this == IDENTITY)
        {
            if (source != destination)
            {
                destination.set(source);
            }
        }
        else
        {
            // x', y' = a.x + b.y + c, d.x + e.y + f
            destination.setXY(
                m_a * source.getX() + m_b * source.getY() + m_c,
                m_d * source.getX() + m_e * source.getY() + m_f);
            // Both new coordinates are computed from source before setXY writes them, so source
            // and destination may be the same object. In that case Z and M stay as they are.
            if (source != destination)
            {
                // assign z and m once assuming they are always the same.
                destination.setZ(source.getZ());
                destination.setM(source.getM());
            }
        }

        return destination;
    }

    /**
     * Double.compare treats NaN as equal to NaN and tells 0.0 from −0.0, so equality is exact, not
     * within a tolerance.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        AffineTransform that = (AffineTransform) o;

        if (Double.compare(that.m_a, m_a) != 0)
            return false;
        if (Double.compare(that.m_b, m_b) != 0)
            return false;
        if (Double.compare(that.m_c, m_c) != 0)
            return false;
        if (Double.compare(that.m_d, m_d) != 0)
            return false;
        if (Double.compare(that.m_e, m_e) != 0)
            return false;
        if (Double.compare(that.m_f, m_f) != 0)
            return false;

        return true;
    }

    @Override
    public int hashCode()
    {
        long temp;
        // +0.0 and −0.0 both hash to 0 here. Equals tells them apart, which only means those two
        // share a hash.
        temp = m_a != +0.0d ? Double.doubleToLongBits(m_a) : 0L;
        int result = (int) (temp ^ (temp >>> 32));
        temp = m_b != +0.0d ? Double.doubleToLongBits(m_b) : 0L;
        result = 29 * result + (int) (temp ^ (temp >>> 32));
        temp = m_c != +0.0d ? Double.doubleToLongBits(m_c) : 0L;
        result = 29 * result + (int) (temp ^ (temp >>> 32));
        temp = m_d != +0.0d ? Double.doubleToLongBits(m_d) : 0L;
        result = 29 * result + (int) (temp ^ (temp >>> 32));
        temp = m_e != +0.0d ? Double.doubleToLongBits(m_e) : 0L;
        result = 29 * result + (int) (temp ^ (temp >>> 32));
        temp = m_f != +0.0d ? Double.doubleToLongBits(m_f) : 0L;
        result = 29 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    /**
     * Instances come only from the factories and IDENTITY, which keeps the identity collapse in
     * force.
     */
    private AffineTransform(double a, double b, double c, double d, double e, double f)
    {
        m_a = a;
        m_b = b;
        m_c = c;
        m_d = d;
        m_e = e;
        m_f = f;
    }

    private static boolean isIdentity(double a, double b, double c, double d, double e, double f)
    {
        return (a == 1.0 && b == 0 && c == 0 && d == 0 && e == 1.0 && f == 0);
    }

    /**
     * A deserialized identity resolves to the shared IDENTITY instance.
     */
    private Object readResolve()
    {
        return isIdentity(m_a, m_b, m_c, m_d, m_e, m_f) ? IDENTITY : this;
    }

    /**
     * This is the one instance the factories hand out for exact identity coefficients.
     */
    public static final AffineTransform IDENTITY = new AffineTransform(1, 0, 0, 0, 1, 0);

    /**
     * Row-first layout: x' = a·x + b·y + c and y' = d·x + e·y + f.
     */
    private final double m_a;
    private final double m_b;
    private final double m_c;
    private final double m_d;
    private final double m_e;
    private final double m_f;
    /**
     * Filled lazily by createInverse; it is the only field set after construction.
     */
    private AffineTransform m_inverse;
}
