package com.zalberio.midev.geometry;

import com.zalberio.midev.util.PrivateAPI;
import com.zalberio.midev.util.PublicAPI;

import java.io.Serializable;

/**
 * A DirectPosition is a representation of a coordinate in one of a number of
 * coordinate systems (e.g., geographical or projected) that may encode the geometric aspects such as X, Y, and Z, and
 * non-geometric aspects such as M.
 * <p/>
 * DirectPosition values are conveyed in one or more coordinate tuples. Support for each one of X, Y, Z, and M is
 * optional. The supported dimensions can be used to determine the content of a coordinate tuple.
 */
@PublicAPI
public final class DirectPosition implements Serializable
{

    /**
    * Construct a DirectPosition with X, Y values of 0 and unset Z and M values.
    */
    public DirectPosition()
    {
        // Unset is encoded as Z = NaN and M = null; zSet() and mSet() test exactly these values.
        this(0, 0, Double.NaN, null);
    }

    /**
     * Construct a DirectPosition, with supplied X, Y values and unset Z and M values.
     *
     * @param x Double precision X-value
     * @param y Double precision Y-value
     */
    public DirectPosition(double x, double y)
    {
        this(x, y, Double.NaN, null);
    }

    /**
     * Construct a DirectPosition with supplied X, Y, Z values and unset M value.
     *
     * @param x Double precision X-value
     * @param y Double precision Y-value
     * @param z Double precision Z-value
     */
    @PrivateAPI
    public DirectPosition(double x, double y, double z)
    {
        this(x, y, z, null);
    }

    /**
     * Construct a DirectPosition with supplied X, Y, M values and unset Z value.
     *
     * @param x Double precision X-value
     * @param y Double precision Y-value
     * @param m MValue non-geometric M value object.
     */
    @PrivateAPI
    public DirectPosition(double x, double y, MValue m)
    {
        this(x, y, Double.NaN, m);
    }

    /**
     * Construct a DirectPosition with supplied X, Y, Z and M values.
     *
     * @param x Double precision X-value
     * @param y Double precision Y-value
     * @param z Double precision Z-value or NaN if unset.
     * @param m MValue non-geometric M value object or null if unset.
     */
    @PrivateAPI
    public DirectPosition(double x, double y, double z, MValue m)
    {
        m_x = x;
        m_y = y;
        m_z = z;
        m_m = m;
    }

    /**
     * Copy constructor for a DirectPosition
     *
     * @param dp non-null DirectPosition to copy
     */
    public DirectPosition(DirectPosition dp)
    {
        // The copy shares the MValue object. MValue has no setters, so neither copy can change the
        // other's M through it.
        this(dp.m_x, dp.m_y, dp.m_z, dp.m_m);
    }

    /**
     * Returns a copy of an existing DirectPosition
     */
    public DirectPosition getCopy()
    {
        return new DirectPosition(this);
    }

    /**
     * Compares this DirectPosition for equality.
     *
     * @param obj Object to compare for equality
     * @return true if obj is another DirectPosition object equal to this, false otherwise.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof DirectPosition)
        {
            DirectPosition dp = (DirectPosition) obj;
            if (this == dp)
            {
                return true;
            }
            // M values match when both are null or when they are equal by value.
            return equalsXYZ(dp) && (dp.m_m == m_m || (dp.m_m != null && dp.m_m.equals(m_m)));
        }
        return false;
    }

    /**
     * Returns the hashcode for this DirectPosition
     *
     * @return the hashcode for this DirectPosition
     */
    @Override
    public int hashCode()
    {
        // Hashing Z through Double keeps two NaN Zs on the same hash, matching equalsXYZ.
        // Adding 0.0 turns -0.0 into 0.0, so values that compare equal with == share a hash.
        int hashCode = new Double(m_x + 0.0).hashCode();
        hashCode = 31 * hashCode + new Double(m_y + 0.0).hashCode();
        hashCode = 31 * hashCode + new Double(m_z + 0.0).hashCode();
        hashCode = 31 * hashCode + (m_m == null ? 0 : m_m.hashCode());

        return hashCode;
    }

    /**
     * Returns true if this DirectPosition has the same X Y values as dp
     *
     * @param dp DirectPosition to compare equality with.
     * @return true if this DirectPosition has the same X Y values as dp, false otherwise.
     */
    @PrivateAPI
    public boolean equalsXY(DirectPosition dp)
    {
        // This uses plain ==, so a NaN X or Y never equals anything, and 0.0 equals −0.0.
        return dp.m_x == m_x && dp.m_y == m_y;
    }

    /**
     * Returns true if this DirectPosition object has the same X Y and Z values as dp
     *
     * @param dp DirectPosition to compare equality with.
     * @return true if this DirectPosition has the same X Y and Z values as dp, false otherwise.
     */
    @PrivateAPI
    public boolean equalsXYZ(DirectPosition dp)
    {
        // Two unset (NaN) Z values count as equal; a set Z and an unset Z do not.
        return equalsXY(dp) && (dp.m_z == m_z || (Double.isNaN(dp.m_z) && Double.isNaN(m_z)));
    }

    /**
     * Returns a string representation of this DirectPosition
     */
    @Override
    public String toString()
    {
        StringBuilder buf = new StringBuilder();

        // An unset Z or M leaves an empty slot. Examples: (1.0,2.0,,) with neither set, or
        // (1.0,2.0,3.0,) with only Z set.
        buf.append('(');
        buf.append(m_x).append(",");
        buf.append(m_y).append(",");
        if (!Double.isNaN(m_z))
        {
            buf.append(m_z);
        }
        buf.append(",");
        if (m_m != null)
        {
            buf.append(m_m.toString());
        }
        buf.append(')');

        return buf.toString();
    }

    /**
     * Returns the X value
     */
    public double getX()
    {
        return m_x;
    }

    /**
     * Set the X value
     *
     * @param x new X value
     */
    public void setX(double x)
    {
        m_x = x;
    }

    /**
     * Returns the Y value
     */
    public double getY()
    {
        return m_y;
    }

    /**
     * Set the Y value
     *
     * @param y new Y value
     */
    public void setY(double y)
    {
        m_y = y;
    }

    /**
     * Returns the Z value. It is only valid if zSet() returns true.
     */
    @PrivateAPI
    public double getZ()
    {
        // Returns NaN when Z is unset.
        return m_z;
    }

    /**
     * Set the Z value.
     *
     * @param z new Z value
     */
    @PrivateAPI
    public void setZ(double z)
    {
        // Pass NaN to unset Z.
        m_z = z;
    }

    /**
     * Returns true if this DirectPosition object has a Z value. Set this value with setZ().
     */
    @PrivateAPI
    public boolean zSet()
    {
        return zSet(m_z);
    }

    /**
     * Returns true if specified value is a "set" Z value.
     *
     * @param z proposed Z value
     * @return false if z is NaN, true otherwise.
     */
    @PrivateAPI
    public static boolean zSet(double z)
    {
        return !Double.isNaN(z);
    }

    /**
     * Returns the non-geometric M value.
     * The returned object is immutable. Use getType() method on the returned object to determine the data type
     * before accessing the getXXX() method.
     *
     * @return the M value or null if no M value set.
     * @see com.zalberio.midev.unit.DataType
     */
    @PrivateAPI
    public MValue getM()
    {
        return m_m;
    }

    /**
     * Returns true if this DirectPosition has an M value.
     */
    @PrivateAPI
    public boolean mSet()
    {
        return mSet(m_m);
    }

    /**
     * Returns true if specified value is a set M value.
     *
     * @param m proposed M value object
     * @return true if m is not null else false
     */
    @PrivateAPI
    public static boolean mSet(MValue m)
    {
        return m != null;
    }

    /**
     * Set the M value of this object.
     * @param m the non-geometric M value to be set or null to unset.
     */
    @PrivateAPI
    public void setM(MValue m)
    {
        m_m = m;
    }

    /**
     * Set this DirectPosition X Y values.
     *
     * @param x new X value
     * @param y new y value
     */
    @PrivateAPI
    public void setXY(double x, double y)
    {
        m_x = x;
        m_y = y;
    }

    /**
     * Set this DirectPosition X Y Z values.
     *
     * @param x new X value
     * @param y new y value
     * @param z new z value or NaN if unset
     */
    @PrivateAPI
    public void setXYZ(double x, double y, double z)
    {
        setXY(x, y);
        m_z = z;
    }

    /**
     * Set this DirectPosition X Y Z M values.
     *
     * @param x new X value
     * @param y new y value
     * @param z new z value or NaN if unset
     * @param m non-geometric M value to be set or null if unset
     */
    @PrivateAPI
    public void set(double x, double y, double z, MValue m)
    {
        setXYZ(x, y, z);
        m_m = m;
    }

    /**
     * Sets the values of this DirectPosition instance to the values
     * of dp.
     *
     * @param dp DirectPosition from which new value will be copied.
     */
    public void set(DirectPosition dp)
    {
        set(dp.m_x, dp.m_y, dp.m_z, dp.m_m);
    }

    /**
     * Offset X,Y components.
     * @param deltaX the X delta
     * @param deltaY the Y delta
     */
    public void offsetXY(double deltaX, double deltaY)
    {
        // Z and M are left unchanged.
        m_x += deltaX;
        m_y += deltaY;
    }

    /**
     * These fields are mutable so that transform methods can write results into a caller-supplied
     * destination instead of allocating a new one.
     */
    private double m_x;
    private double m_y;
    private double m_z;
    private MValue m_m;
}
