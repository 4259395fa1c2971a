package com.zalberio.midev.util;

import com.zalberio.midev.geometry.AffineTransform;
import com.zalberio.midev.geometry.DirectPosition;

import java.io.Serializable;

/**
 * Axis-aligned rectangle in doubles. The default constructor leaves every edge at 0. Constructors
 * and two-corner set calls order the edges so min <= max. The edge setters, expand, merge and
 * intersection do not, so edges can end up inverted, which isEmpty reports.
 */
@PublicAPI
public class DoubleRect implements Serializable
{
    private double m_minX;
    private double m_minY;
    private double m_maxX;
    private double m_maxY;

    /**
     * Default constructor.
     */
    @PrivateAPI
    public DoubleRect() {
    }

    /**
     * Corners may come in any order: (5, 1, 2, 4) gives minX 2, maxX 5, minY 1, maxY 4.
     */
    public DoubleRect(double x1, double y1, double x2, double y2)
    {
        set(x1,y1, x2, y2);
    }

   /**
     * Constructor.
     */
    public DoubleRect(DirectPosition p1, DirectPosition p2)
    {
        set(p1.getX(),p1.getY(), p2.getX(), p2.getY());
    }

    /**
     * Copy constructor.
     */
    public DoubleRect(DoubleRect r) {
        set(r);
    }

    /**
     * Returns the left edge of the rectangle.
     */
    public double getMinX() {
        return m_minX;
    }

    /**
     * Returns the right edge of the rectangle
     */
    public double getMaxX() {
        return m_maxX;
    }

    /**
     * Returns the bottom edge of the rectangle.
     */
    public double getMinY() {
        return m_minY;
    }

    /**
     * Returns the top edge of the rectangle.
     */
    public double getMaxY() {
        return m_maxY;
    }

    /**
     * Sets the left edge of the rectangle.
     */
    @PrivateAPI
    public void setMinX(double minX) {
        // Stores the value as given with no reordering; a minX above maxX leaves the rectangle
        // empty.
        m_minX = minX;
    }

    /**
     * Sets the right edge of the rectangle
     */
    @PrivateAPI
    public void setMaxX(double maxX) {
        m_maxX = maxX;
    }

    /**
     * Sets the bottom edge of the rectangle.
     */
    @PrivateAPI
    public void setMinY(double minY) {
        m_minY = minY;
    }

    /**
     * Sets the top edge of the rectangle.
     */
    @PrivateAPI
    public void setMaxY(double maxY) {
        m_maxY = maxY;
    }

    /**
     * Sets the (Left, Bottom) and (Right, Top) of the rectangle.
     */
    @PrivateAPI
    public void set(double x1, double y1, double x2, double y2) {
        m_minX = Math.min(x1,x2);
        m_maxX = Math.max(x1,x2);
        m_minY = Math.min(y1,y2);
        m_maxY = Math.max(y1,y2);
    }

    @PrivateAPI
    public void set(DirectPosition p1, DirectPosition p2) {
        set(p1.getX(),p1.getY(), p2.getX(), p2.getY());
    }

    /**
     * Sets the DirectPosition center as the center of the rectangle
     * with a given width and height
     */
    @PrivateAPI
    public void set(DirectPosition center, double width, double height) {
        set((center.getX() - width/2.0),(center.getY() - height/2.0),
                (center.getX() + width/2.0), (center.getY() + height/2.0));
    }

    /**
     * Copy method. Copies information from one Rect object into this object.
     */
    @PrivateAPI
    public void set(DoubleRect r) {
        m_minX = r.m_minX;
        m_minY = r.m_minY;
        m_maxX = r.m_maxX;
        m_maxY = r.m_maxY;
    }

    /**
     * Expands the Rectangle by dx in the X direction and dy in the Y
     * direction. The resulting Rectangle is still centered at the same position.
     * Note: Negative values for dx and dy will shrink the Rectangle.
     */
    public void expand(double dx, double dy) {

        // Each side moves by half, so width grows by the full dx: 10 wide with dx 4 becomes 14
        // wide. A negative dx larger than the width inverts the edges.
        m_minX -= dx / 2;
        m_minY -= dy / 2;
        m_maxX += dx / 2;
        m_maxY += dy / 2;

    }

    /**
     * Returns true if the rectangle is degenerate, i.e. has no width or no height.
     */
    public boolean isEmpty ()
    {
        // Zero width counts as empty, so a rectangle built from one point is empty, yet contains()
        // still matches that point. NaN edges are not empty, because comparisons with NaN are
        // false.
        return (m_minX >= m_maxX) || (m_minY >= m_maxY);
    }

    /**
     * Compares the information in r with this rectangle
     */
    public boolean equals(DoubleRect r)
    {
        // Uses ==, unlike equals(Object): here 0.0 matches -0.0, and NaN never matches, not even
        // itself.
        return(((m_minX == r.m_minX) && (m_minY == r.m_minY) &&
                (m_maxX == r.m_maxX) && (m_maxY == r.m_maxY)));
    }

    @Override
    public boolean equals(final Object o)
    {
        if (this == o)
        {
            return true;
        }
        // Requires the exact class, so a subclass instance never equals a plain DoubleRect.
        if ((o == null) || (getClass() != o.getClass()))
        {
            return false;
        }

        DoubleRect that = (DoubleRect) o;

        // Double.compare treats -0.0 and 0.0 as different and NaN as equal to NaN. That keeps
        // equals reflexive and consistent with hashCode.
        if (Double.compare(that.m_maxX, m_maxX) != 0)
        {
            return false;
        }
        if (Double.compare(that.m_minX, m_minX) != 0)
        {
            return false;
        }
        if (Double.compare(that.m_maxY, m_maxY) != 0)
        {
            return false;
        }
        if (Double.compare(that.m_minY, m_minY) != 0)
        {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode()
    {
        int result;
        long temp;
        // -0.0 != +0.0 is false, so both zeros hash as 0. Objects that equals tells apart may
        // share a hash. doubleToLongBits maps every NaN to one bit pattern.
        temp = (m_minX != +0.0d) ? Double.doubleToLongBits(m_minX) : 0L;
        // Folds the 64-bit pattern to 32 bits by XOR of its halves, as Double.hashCode does.
        result = (int) (temp ^ (temp >>> 32));
        temp = (m_minY != +0.0d) ? Double.doubleToLongBits(m_minY) : 0L;
        // The multiplier 31 makes field order matter, so swapped edges hash differently.
        result = (31 * result) + (int) (temp ^ (temp >>> 32));
        temp = (m_maxX != +0.0d) ? Double.doubleToLongBits(m_maxX) : 0L;
        result = (31 * result) + (int) (temp ^ (temp >>> 32));
        temp = (m_maxY != +0.0d) ? Double.doubleToLongBits(m_maxY) : 0L;
        result = (31 * result) + (int) (temp ^ (temp >>> 32));

        return result;
    }

    /**
     * Returns the Width of the Rect
     */
    public double width() {
        // Negative when the edges are inverted. area() is then negative, or positive again if both
        // axes are inverted.
        return m_maxX - m_minX;
    }

    /**
     * Returns the Height of this Rect
     */
    public double height() {
        return m_maxY - m_minY;
    }

    /**
     * Returns the Area of this Rect
     */
    public double area() {
        return width() * height();
    }

    /**
     * Returns the geometric center of the rectangle.
     */
    public DirectPosition center() {
        return new DirectPosition((m_minX + m_maxX)/2,(m_minY + m_maxY)/2);
    }

    /**
     * Returns true if the rectangles overlap in any way.
     */
    public boolean intersects(DoubleRect r) {
        // Edges are included, so rectangles that only touch along an edge or at a corner
        // intersect.
        return (m_minX <= r.m_maxX) &&
               (m_maxX >= r.m_minX) &&
               (m_minY <= r.m_maxY) &&
               (m_maxY >= r.m_minY);
    }

    /**
     * Returns true if the DoubleRect intersects with the DirectPosition.
     */
    public boolean intersects(DirectPosition p) {
        return intersects(p.getX(), p.getY());
    }

    /**
     * Returns true if the DoubleRect intersects with the (x,y) point.
     */
    public boolean intersects(double x, double y) {
        return ( m_minX <= x) && (m_maxX >= x) &&
               (m_minY <= y) && (m_maxY >= y);
    }

    /**
     * Returns true if this rectangle contains r, edges included.
     */
    public boolean contains(DoubleRect r) {
        return (contains(r, true));
    }

    /**
     * Returns true if this rectangle contains r; includeEdges decides whether
     * shared edges count as contained.
     */
    public boolean contains(DoubleRect r, boolean includeEdges) {
        if (includeEdges)
        {
            return (m_minX <= r.m_minX) &&
                    (m_maxX >= r.m_maxX) &&
                    (m_minY <= r.m_minY) &&
                    (m_maxY >= r.m_maxY);
        }
        // Strict: r sharing any edge is not contained, so a rectangle never strictly contains
        // itself.
        return (m_minX < r.m_minX) &&
                (m_maxX > r.m_maxX) &&
                (m_minY < r.m_minY) &&
                (m_maxY > r.m_maxY);
    }

    /**
     * Returns true if this Rectangle contains DirectPosition p
     */
    public boolean contains(DirectPosition p) {
        return contains(p.getX(), p.getY(), true);
    }

    /**
     * Returns true if this Rectangle contains DirectPosition p
     */
    public boolean contains(DirectPosition p, boolean includeEdges) {
        return contains(p.getX(), p.getY(), includeEdges);
    }

    /**
     * Returns true if this Rectangle contains the (x,y) point.
     */
    public boolean contains(double x, double y) {
        return contains(x, y, true);
    }

    /**
     * Returns true if this Rectangle contains the (x,y) point.
     */
    public boolean contains(double x, double y, boolean includeEdges) {
        if (includeEdges)
        {
            return ( m_minX <= x && m_maxX >= x && m_minY <= y && m_maxY >= y );
        }
        return ( m_minX < x && m_maxX > x && m_minY < y && m_maxY > y );
    }

    /**
     * Returns true if this DoubleRect is within r.
     */
    public boolean within(DoubleRect r) {
        return (r.contains(this));
    }

    /**
     * Returns true if this DoubleRect is within r.
     */
    public boolean within(DoubleRect r, boolean includeEdges) {
        return (r.contains(this, includeEdges));
    }

    /**
     * Merges the point p with this DoubleRect
     */
    public void merge(DirectPosition p) {
       merge(p.getX(), p.getY());
    }

    /**
     * Merges the point (x,y) with this DoubleRect
     */
    public void merge(double x, double y) {
       // No empty check; after initBounds, the first merged point sets all four edges to that
       // point.
       m_minX = Math.min(m_minX,x);
       m_minY = Math.min(m_minY,y);
       m_maxX = Math.max(m_maxX,x);
       m_maxY = Math.max(m_maxY,y);
    }

    // merge a rectangle with this one

    /**
     * Merges DoubleRect r with this DoubleRect
     */

    public void merge(DoubleRect r) {
        m_minX = Math.min(m_minX, r.m_minX);
        m_minY = Math.min(m_minY, r.m_minY);
        m_maxX = Math.max(m_maxX, r.m_maxX);
        m_maxY = Math.max(m_maxY, r.m_maxY);
    }

    public void initBounds() {
        // Inverted sentinel bounds: the first merge replaces them, and until then isEmpty is true.
        // -Double.MAX_VALUE is the most negative finite double, unlike Double.MIN_VALUE, which is
        // positive.
        m_minX = Double.MAX_VALUE;
        m_minY = Double.MAX_VALUE;
        m_maxX = -Double.MAX_VALUE;
        m_maxY = -Double.MAX_VALUE;
    }

    /**
     * Returns a DoubleRect representing the intersection with r.
     */
    public DoubleRect intersection(DoubleRect r) {
        // Disjoint inputs give min > max, which isEmpty reports; no overlap never yields null.
        DoubleRect result = new DoubleRect();
        result.m_minX = Math.max(this.m_minX, r.m_minX);
        result.m_minY = Math.max(this.m_minY, r.m_minY);
        result.m_maxX = Math.min(this.m_maxX, r.m_maxX);
        result.m_maxY = Math.min(this.m_maxY, r.m_maxY);
        return result;
    }

    /**
     * Returns a DoubleRect representing the union with r.
     */
    public DoubleRect union(DoubleRect r) {
       DoubleRect result = new DoubleRect();
       // Covers both inputs even when far apart, so the result can include area in neither.
       result.m_minX = Math.min(this.m_minX, r.m_minX);
       result.m_minY = Math.min(this.m_minY, r.m_minY);
       result.m_maxX = Math.max(this.m_maxX, r.m_maxX);
       result.m_maxY = Math.max(this.m_maxY, r.m_maxY);
       return result;
    }

    /**
     * Returns rectangle's minimum upright bounding box necessary for it to contain an
     * image of the rectangle under a given transform.
     */
    public DoubleRect getCopy(AffineTransform affineTransform) {
        DoubleRect result;

        // A null or identity transform gives a plain copy, so the result is never this object.
        if (affineTransform != null && !affineTransform.isIdentity()) {

            // create result rect
            result = new DoubleRect();
            // Starts inverted so the first transformed corner sets the box and later corners only
            // widen it.
            result.initBounds();

            DirectPosition tmp = new DirectPosition();
            tmp.setXY(m_minX, m_minY);
            affineTransform.transform(tmp, tmp);
            result.merge(tmp);

            tmp.setXY(m_maxX, m_maxY);
            affineTransform.transform(tmp, tmp);
            result.merge(tmp);

            // Only two opposite corners are merged unless a shear term is nonzero; then the other
            // two corners are merged as well.
            if (affineTransform.getShearX() != 0.0 || affineTransform.getShearY() != 0.0) {

                tmp.setXY(m_minX, m_maxY);
                affineTransform.transform(tmp, tmp);
                result.merge(tmp);

                tmp.setXY(m_maxX, m_minY);
                affineTransform.transform(tmp, tmp);
                result.merge(tmp);

            }

        } else {
            result = new DoubleRect(this);
        }

        return result;
    }

    @Override
    public String toString() {
        // Prints (minX, minY, maxX, maxY), e.g. (0.0, 1.0, 2.0, 3.0).
        StringBuilder result = new StringBuilder();
        result.append("(");
        result.append(m_minX);
        result.append(", ");
        result.append(m_minY);
        result.append(", ");
        result.append(m_maxX);
        result.append(", ");
        result.append(m_maxY);
        result.append(")");
        return result.toString();
    }
}
