package com.zalberio.midev.ogc;

/**
 * A bounding box as OGC requests and configurations write it: "x1,y1,x2,y2" with an optional fifth
 * value naming its coordinate system.
 */
public class BoundingBox
{
    private final double m_x1;
    private final double m_y1;
    private final double m_x2;
    private final double m_y2;
    private final String m_srsName;

    /**
     * @throws NumberFormatException when a coordinate is not a number
     * @throws IllegalArgumentException when fewer than four values are given
     */
    public BoundingBox(final String bounds)
    {
        this(bounds.split(","));
    }

    public BoundingBox(final String[] values)
    {
        if (values.length < 4)
        {
            throw new IllegalArgumentException("A bounding box needs four values");
        }
        m_x1 = Double.parseDouble(values[0].trim());
        m_y1 = Double.parseDouble(values[1].trim());
        m_x2 = Double.parseDouble(values[2].trim());
        m_y2 = Double.parseDouble(values[3].trim());
        m_srsName = values.length > 4 ? values[4].trim() : null;
    }

    public String getSrsName()
    {
        return m_srsName;
    }

    public double getX1()
    {
        return m_x1;
    }

    public double getY1()
    {
        return m_y1;
    }

    public double getX2()
    {
        return m_x2;
    }

    public double getY2()
    {
        return m_y2;
    }
}
