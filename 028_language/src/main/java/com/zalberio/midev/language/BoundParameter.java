package com.zalberio.midev.language;

import com.zalberio.midev.feature.AttributeType;
import com.zalberio.midev.feature.IAttributeValue;
import com.zalberio.midev.feature.IFeature;

/**
 * A named 'bind' variable with a value.
 */
public class BoundParameter implements IAttributeValue
{
  /**
   * Type comment: a named bind variable that is also an IAttributeValue. Every value getter and
   * setter below passes straight through to the held value, so a parameter can be used wherever
   * its value is expected.
   */
  private final String m_name;
  private final IAttributeValue m_value;
  /**
   * This is the only field that is reassigned after construction. No constructor sets it, so it
   * stays null until setDescription is called.
   */
  private String m_description;

  /**
   * Default constructor. Creates a bind variable=>value mapping, with name==null and an empty value.
   * Viz the 'unassigned' bind variable.
   */
  public BoundParameter()
  {
    this(null, null);
  }

  /**
   * Creates a bind variable=>value mapping, with a null name and the specified value.
   *
   * @param value The bind variable's value.
   */
  public BoundParameter(IAttributeValue value)
  {
    this(null, value);
  }

  /**
   * Creates a bind variable=>value mapping, with the specified name, and an empty value.
   *
   * @param name The bind variable's name.
   */
  public BoundParameter(String name)
  {
    this(name, null);
  }

  /**
   * Creates a bind variable=>value mapping, with the specified name and value.
   *
   * @param name The bind variable's name.
   * @param value The bind variable's value; if null, an empty value is used.
   */
  public BoundParameter(String name, IAttributeValue value)
  {
    this.m_name = name;
    // A null value is replaced with a fresh empty AllType, so m_value is never null. All the
    // pass-through methods below rely on this, including those on the no-argument and name-only
    // instances.
    this.m_value = (value == null) ? new com.zalberio.midev.feature.impl.AllType() : value;
  }

  /**
   * Gets the bind variable's name.
   *
   * @return The bind variable's name.
   */
  public String getName()
  {
    return m_name;
  }

  /**
   * Gets the bind variable's description.
   *
   * @return The bind variable's description.
   */
  public String getDescription()
  {
    return m_description;
  }

  public void setDescription(String desc)
  {
    m_description = desc;
  }

  /**
   * Gets the bind variable's value.
   *
   * @return The bind variable's value.
   */
  public IAttributeValue getValue()
  {
    // Returns the held object itself, not a copy. Setters called on it change this parameter too.
    return this.m_value;
  }

  /* ########## IAttributeValue impl ########## */

  public BoundParameter getCopy()
  {
    // The copy has its own copy of the value and the same name, but no description. Because equals
    // compares descriptions, a copy of a described parameter does not equal its source.
    return new BoundParameter(m_name, m_value.getCopy());
  }

  /**
   * Sets this object's bind variable value from an another IAttributeValue implementor.
   *
   * @param from Another IAttributeValue compatable object to set this object's bind variable value from.
   * @param bDeepCopy if 'true' any dynamic IAttributeValue data is to be copied, otherwise 'false' if it is to be shared.
   */
  public void setValue(IAttributeValue from, boolean bDeepCopy)
  {
    // Writes into the existing value object rather than replacing it. m_value is final, so the
    // object returned by getValue stays the same for the parameter's whole life and sees this
    // change.
    m_value.setValue(from, bDeepCopy);
  }

  /**
   * Sets this object's bind variable value from the value of a feature's attribute.
   *
   * @param feature The feature that provides access to its attributes.
   * @param attributeIndex The attribute index (feature attribute 0..N).
   * @param bDeepCopy if 'true' any dynamic IAttributeValue data is to be copied, otherwise 'false' if it is to be shared.
   */
  public void setFromFeature(IFeature feature, int attributeIndex, boolean bDeepCopy)
  {
    m_value.setFromFeature(feature, attributeIndex, bDeepCopy);
  }

  /**
   * The data type is whatever the held value reports. A parameter built without a value reports
   * the type of an empty AllType.
   */
  public AttributeType getDataType()
  {
    return m_value.getDataType();
  }

  public boolean isNull()
  {
    return m_value.isNull();
  }

  public boolean getBoolean()
  {
    return m_value.getBoolean();
  }

  public int getInt()
  {
    return m_value.getInt();
  }

  public short getShort()
  {
    return m_value.getShort();
  }

  public long getLong()
  {
    return m_value.getLong();
  }

  public float getFloat()
  {
    return m_value.getFloat();
  }

  public double getDouble()
  {
    return m_value.getDouble();
  }

  public String getString()
  {
    return m_value.getString();
  }

  public com.zalberio.midev.type.MIDate getDate()
  {
    return m_value.getDate();
  }

  public com.zalberio.midev.type.MIDateTime getDateTime()
  {
    return m_value.getDateTime();
  }

  public com.zalberio.midev.type.MITime getTime()
  {
    return m_value.getTime();
  }

  public com.zalberio.midev.type.MIDateTimeZone getDateTimeZone()
  {
    return m_value.getDateTimeZone();
  }

  public com.zalberio.midev.type.MITimespan getTimespan()
  {
    return m_value.getTimespan();
  }

  public com.zalberio.midev.geometry.IFeatureGeometry getFeatureGeometry()
  {
    return m_value.getFeatureGeometry();
  }

  public com.zalberio.midev.style.IStyle getStyle()
  {
    return m_value.getStyle();
  }

  public char getChar()
  {
    return m_value.getChar();
  }

  public byte getByte()
  {
    return m_value.getByte();
  }

  public byte[] getBinary()
  {
    return m_value.getBinary();
  }

  public com.zalberio.midev.raster.core.IRasterDataset getRasterDataset()
  {
    return m_value.getRasterDataset();
  }

  public com.zalberio.midev.feature.IFeature getFeature()
  {
    return m_value.getFeature();
  }

  public com.zalberio.midev.feature.IFeatureCollection getFeatureCollection()
  {
    return m_value.getFeatureCollection();
  }

  public com.zalberio.midev.feature.IMultiFeatureCollection getMultiFeatureCollection()
  {
    return m_value.getMultiFeatureCollection();
  }

  public void setNull()
  {
    m_value.setNull();
  }

  public void setBoolean(boolean value)
  {
    m_value.setBoolean(value);
  }

  public void setInt(int value)
  {
    m_value.setInt(value);
  }

  public void setShort(short value)
  {
    m_value.setShort(value);
  }

  public void setLong(long value)
  {
    m_value.setLong(value);
  }

  public void setFloat(float value)
  {
    m_value.setFloat(value);
  }

  public void setDouble(double value)
  {
    m_value.setDouble(value);
  }

  public void setString(String value)
  {
    m_value.setString(value);
  }

  public void setFeatureGeometry(com.zalberio.midev.geometry.IFeatureGeometry value)
  {
    m_value.setFeatureGeometry(value);
  }

  public void setStyle(com.zalberio.midev.style.IStyle value)
  {
    m_value.setStyle(value);
  }

  public void setRasterDataset(com.zalberio.midev.raster.core.IRasterDataset value)
  {
    m_value.setRasterDataset(value);
  }

  public void setDate(com.zalberio.midev.type.MIDate value)
  {
    m_value.setDate(value);
  }

  public void setDateTime(com.zalberio.midev.type.MIDateTime value)
  {
    m_value.setDateTime(value);
  }

  public void setDateTimeZone(com.zalberio.midev.type.MIDateTimeZone value)
  {
    m_value.setDateTimeZone(value);
  }

  public void setTime(com.zalberio.midev.type.MITime value)
  {
    m_value.setTime(value);
  }

  public void setTimespan(com.zalberio.midev.type.MITimespan value)
  {
    m_value.setTimespan(value);
  }

  public void setChar(char value)
  {
    m_value.setChar(value);
  }

  public void setByte(byte value)
  {
    m_value.setByte(value);
  }

  public void setBinary(byte[] buffer)
  {
    m_value.setBinary(buffer);
  }

  public void setFeature(com.zalberio.midev.feature.IFeature value)
  {
    m_value.setFeature(value);
  }

  public void setFeatureCollection(com.zalberio.midev.feature.IFeatureCollection value)
  {
    m_value.setFeatureCollection(value);
  }

  public void setMultiFeatureCollection(com.zalberio.midev.feature.IMultiFeatureCollection value)
  {
    m_value.setMultiFeatureCollection(value);
  }

  @Override
  public int hashCode()
  {
    // The description can change through setDescription after the hash is taken. Changing it while
    // the parameter is held in a hash-based collection leaves it under a stale hash.
    int hash = 5;
    hash = 37 * hash + java.util.Objects.hashCode(this.m_name);
    hash = 37 * hash + java.util.Objects.hashCode(this.m_value);
    hash = 37 * hash + java.util.Objects.hashCode(this.m_description);
    return hash;
  }

  @Override
  public boolean equals(Object obj)
  {
    if (this == obj)
    {
      return true;
    }
    if (obj == null)
    {
      return false;
    }
    // Exact class comparison, so a subclass instance never equals a BoundParameter, even with
    // identical fields.
    if (getClass() != obj.getClass())
    {
      return false;
    }
    final BoundParameter other = (BoundParameter) obj;
    if (!java.util.Objects.equals(this.m_name, other.m_name))
    {
      return false;
    }
    if (!java.util.Objects.equals(this.m_value, other.m_value))
    {
      return false;
    }
    if (!java.util.Objects.equals(this.m_description, other.m_description))
    {
      return false;
    }
    return true;
  }
}
