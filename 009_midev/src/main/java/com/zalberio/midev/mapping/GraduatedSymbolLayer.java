package com.zalberio.midev.mapping;

import com.zalberio.midev.cache.ICacheable;
import com.zalberio.midev.data.ITable;
import com.zalberio.midev.feature.AttributeType;
import com.zalberio.midev.geometry.Envelope;
import com.zalberio.midev.language.BoundParameter;
import com.zalberio.midev.language.misql.ExpressionResolver;
import com.zalberio.midev.language.misql.IExpression;
import com.zalberio.midev.language.misql.IResolver;
import com.zalberio.midev.language.misql.PrimaryKeyColumnResolver;
import com.zalberio.midev.language.misql.PseudocolumnResolver;
import com.zalberio.midev.language.misql.parser.MISqlParser;
import com.zalberio.midev.logging.Logger;
import com.zalberio.midev.logging.LoggerFactory;
import com.zalberio.midev.mapping.legend.LegendRowOrder;
import com.zalberio.midev.mapping.legend.LegendRowOverride;
import com.zalberio.midev.mapping.thematics.ChartLayerSupport;
import com.zalberio.midev.mapping.thematics.GraduationMethod;
import com.zalberio.midev.style.IPointStyle;
import com.zalberio.midev.style.IStyle;
import com.zalberio.midev.style.ISymbol;
import com.zalberio.midev.style.PointStyle;
import com.zalberio.midev.style.SimpleStyleFactory;
import com.zalberio.midev.util.ArgumentValidator;
import com.zalberio.midev.util.MapInfoRuntimeException;

import java.awt.Color;
import java.beans.VetoableChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Default implementation of the IGraduatedSymbolLayer interface.
 */
public final class GraduatedSymbolLayer 
  implements IGraduatedSymbolLayer, ICacheable
{
  private static final Logger LOG = LoggerFactory.getLogger(GraduatedSymbolLayer.class);
  // By default, the positive symbol will be a size 36 red symbol
  private static final IPointStyle DEFAULT_POSITIVE_STYLE = new PointStyle(new ISymbol[]{SimpleStyleFactory.create30CompatibleSymbol(34, Color.RED, 36)});
  // By default, the negative symbol will be a size 36 blue symbol
  private static final IPointStyle DEFAULT_NEGATIVE_STYLE = new PointStyle(new ISymbol[]{SimpleStyleFactory.create30CompatibleSymbol(34, Color.BLUE, 36)});

  /**
   * The table from which the symbols are displayed.
   */
  private final ITable m_table;
  /**
   * Provides layer support.
   */
  private final ChartLayerSupport<Integer> m_layerSupport;
  /**
   * The client supplied expression used to calculate the value of the symbol.
   */
  private final String m_valueExpression;
  /**
   * The expression which defines the spatial information of the layer.
   * Will default to "Obj".
   */
  private final String m_spatialExpression;
  /**
   * The value of the symbol.
   */
  private Number m_valueAtSize;
  /**
   * The positive symbol style.
   */
  private IStyle m_positiveSymbol;
  /**
   * A boolean value indicating whether the positive symbol should be rendered.
   */
  private boolean m_showPositiveSymbol;
  /**
   * The negative symbol style.
   */
  private IStyle m_negativeSymbol;
  /**
   * A boolean value indicating whether the negative symbol should be rendered.
   */
  private boolean m_showNegativeSymbol;
  /**
   * An arbitrary value which should be skipped.
   */
  private double m_ignoredValue;
  /**
   * A flag indicating whether the ignored value has been enabled.
   */
  private boolean m_ignoreValueEnabled;
  /**
   * Indicates the graduation method to use.
   */
  private GraduationMethod m_graduationMethod;
  /**
   * The reference scale used when rendering.
   */
  private double m_referenceScale;
  /**
   * A boolean indicating whether the reference scale should be enabled.
   */
  private boolean m_referenceScaleEnabled;
  /**
   * The list of bound parameters
   */
  private List<BoundParameter> m_boundParameters;
  
  /**
   * Construct a named GraduatedSymbolLayer with automatic scaling over a positive valued expression and
   * using a default spatial expression.
   * 
   * @param table The table from which symbols will be drawn.
   * @param layerId The layerId.
   * @param valueExpression An expression which defines the value of the symbol.
   * 
   * @see #GraduatedSymbolLayer(ITable, String, String)
   */
  public GraduatedSymbolLayer(ITable table, String layerId, String valueExpression) 
  {
    // The cast to Double is needed because a bare null would match both the Double and the String
    // four-argument constructors. This form gets automatic scaling and the default spatial
    // expression.
    this(table, layerId, valueExpression, (Double)null);
  }

  /**
   * Construct a named GraduatedSymbolLayer with automatic scaling over a positive valued expression and
   * using a specified spatial expression.
   * 
   * @param table The table from which symbols will be drawn.
   * @param layerId The layerId.
   * @param valueExpression An expression which defines the value of the symbol.
   * @param spatialExpression An expression which defines the associated spatial component.
   */
  public GraduatedSymbolLayer(ITable table, String layerId, String valueExpression, String spatialExpression) 
  {
    this(table, layerId, valueExpression, null, spatialExpression);
  }

  /**
   * Construct a named GraduatedSymbolLayer with specified scaling over a positive valued expression and
   * using a default spatial expression.
   * 
   * @param table The table from which symbols will be drawn.
   * @param layerId The layerId.
   * @param valueExpression An expression which defines the value of the symbol.
   * @param valueAtSize The value at which the symbol size should be 36 points.
   * 
   * @see #GraduatedSymbolLayer(ITable, String, String)
   */
  public GraduatedSymbolLayer(ITable table, String layerId, String valueExpression, Double valueAtSize) 
  {
    // A null spatial expression here makes the layer use "Obj" for its bounds and skips the
    // spatial type check.
    this(table, layerId, valueExpression, valueAtSize, null);
  }

  /**
   * Construct a named GraduatedSymbolLayer with specified scaling over a positive valued expression and
   * using a specified spatial expression.
   * 
   * @param table The table from which symbols will be drawn.
   * @param layerId The layerId.
   * @param valueExpression An expression which defines the value of the symbol.
   * @param valueAtSize The value at which the symbol size should be 36 points.
   * @param spatialExpression An expression which defines the associated spatial component. <code>null</code> 
   *        indicates that the default spatial expression "Obj" should be used. 
   */
  public GraduatedSymbolLayer(ITable table, String layerId, String valueExpression, Number valueAtSize, String spatialExpression)
  {
    ArgumentValidator.assertNotNullReference("table", table);
    ArgumentValidator.assertNotNullReference("valueExpression", valueExpression);
    
    // Parse, resolve and validate the value expression
    List<IResolver> resolvers = 
      Arrays.asList(new IResolver[]{
        table,
        new PseudocolumnResolver(table.getMetadata().getAttributeDefinitions(), table.getMetadata().getPrimaryKeyMetadata()),
        new PrimaryKeyColumnResolver(table.getMetadata().getPrimaryKeyMetadata()),
      });
    
    ExpressionResolver resolver = new ExpressionResolver(resolvers);
    
    IExpression expression = MISqlParser.parseExpression(valueExpression);
    expression = resolver.resolve(expression);

    // A value expression that does not resolve to a numeric type is rejected here. This happens
    // before any layer identifier is generated or any field is set.
    if (expression.getValueType().isNumeric() == false)
    {
      throw new MapInfoRuntimeException("Specified expression does not result in expected numeric result.");
    }
    
    if (spatialExpression != null)
    {
      // The spatial expression is parsed only to check its type. Its resolved form replaces the
      // value expression in the local variable and is then discarded.
      expression = MISqlParser.parseExpression(spatialExpression);
      expression = resolver.resolve(expression);
      
      // The spatial expression must resolve to exactly FEATURE_GEOMETRY. Any other type, including
      // other non-null types, is rejected.
      if (expression.getValueType() != AttributeType.FEATURE_GEOMETRY)
      {
        throw new MapInfoRuntimeException("Specified expression does not result in expected spatial result.");
      }
    }
    
    if (layerId == null)
    {
      layerId = LayerSupport.createID("GraduatedSymbolLayer_");
    }
    
    // Layer support receives the caller's spatial expression as given, which may be null. It does
    // not receive the "Obj" default substituted just below.
    m_layerSupport = new ChartLayerSupport<Integer>(LOG, this, layerId, table, spatialExpression);

    m_table = table;
    m_valueExpression = valueExpression;
    m_spatialExpression = spatialExpression == null ? "Obj" : spatialExpression;
    
    // Automatic scaling derives the value at size from the table's range. For example, a minimum
    // of -5 and a maximum of 120 give a value at size of 120, and negative symbols are shown.
    if (valueAtSize == null)
    {
      double[] minAndMax = LayerUtilities.calculateValueAtSize(table, valueExpression);
      // When no minimum and maximum can be derived, the value at size falls back to 36.0 and
      // negative symbols stay hidden.
      if (minAndMax == null)
      {
        m_valueAtSize = 36.0;
        m_showNegativeSymbol = false;
      }
      else
      {
        double min = minAndMax[0];
        m_valueAtSize = minAndMax[1];
        
        // Double.compare treats -0.0 as below 0.0, so a minimum of -0.0 turns negative symbols on.
        // A NaN minimum compares above 0.0 and leaves them off.
        if (Double.compare(min, 0.0) < 0)
        {
          m_showNegativeSymbol = true;
        }
      }
    }
    else
    {
      // An explicit value is stored as given and negative symbols stay hidden until
      // setNegativeSymbolVisible is called. Every branch assigns m_valueAtSize, so it is never
      // null once construction finishes.
      m_valueAtSize = valueAtSize;
      m_showNegativeSymbol = false;
    }
    
    m_showPositiveSymbol = true;
    // The shared static default styles are assigned by reference here. Copies made by the copy
    // constructor get their own style objects through getCopy.
    m_positiveSymbol = DEFAULT_POSITIVE_STYLE;
    m_negativeSymbol = DEFAULT_NEGATIVE_STYLE;
    
    // New layers always start with square-root graduation. The ignored value and the reference
    // scale start disabled at 0.0.
    m_graduationMethod = GraduationMethod.SQUARE_ROOT;
  }
  
  /**
   * Constructor for use by the copy operation.
   * 
   * @param graduatedSymbolLayer The graduated symbol layer being copied.
   */
  private GraduatedSymbolLayer(GraduatedSymbolLayer graduatedSymbolLayer)
  {
    // The table and the value and spatial expressions are shared with the source layer. The layer
    // support and both symbol styles are copied.
    m_table = graduatedSymbolLayer.m_table;
    m_layerSupport = graduatedSymbolLayer.m_layerSupport.getCopy();
    m_valueExpression = graduatedSymbolLayer.m_valueExpression;
    m_spatialExpression = graduatedSymbolLayer.m_spatialExpression;
    m_valueAtSize = graduatedSymbolLayer.m_valueAtSize;
    m_positiveSymbol = graduatedSymbolLayer.m_positiveSymbol.getCopy();
    m_showPositiveSymbol  = graduatedSymbolLayer.m_showPositiveSymbol;
    m_negativeSymbol = graduatedSymbolLayer.m_negativeSymbol.getCopy();
    m_showNegativeSymbol = graduatedSymbolLayer.m_showNegativeSymbol;
    m_ignoredValue = graduatedSymbolLayer.m_ignoredValue;
    m_ignoreValueEnabled = graduatedSymbolLayer.m_ignoreValueEnabled;
    m_graduationMethod = graduatedSymbolLayer.m_graduationMethod;
    m_referenceScale = graduatedSymbolLayer.m_referenceScale;
    m_referenceScaleEnabled = graduatedSymbolLayer.m_referenceScaleEnabled;
    // The bound parameter list is copied, so the two layers do not share one list.
    m_boundParameters = graduatedSymbolLayer.m_boundParameters == null
      ? null : new ArrayList<BoundParameter>(graduatedSymbolLayer.m_boundParameters);
  }
  
  /**
   * Get the bounds of this layer.
   * @return The bounds of this layer.
   */
  @Override
  public Envelope getBounds()
  {
    // The bounds come from the table metadata for the stored spatial expression. This is "Obj"
    // when none was given.
    return m_table.getMetadata().getEnvelope(m_spatialExpression);
  }

  /**
   * Get the reference scale associated with this layer.
   * 
   * @return The reference scale.
   */
  @Override
  public double getReferenceScale()
  {
    return m_referenceScale;
  }

  /**
   * Set the reference scale used when rendering this layer.
   * 
   * @param referenceScale The reference scale.
   */
  @Override
  public void setReferenceScale(double referenceScale)
  {
    m_referenceScale = referenceScale;
  }
  
  /**
   * Determine whether the reference scale is enabled on the layer.
   * 
   * @return <code>true</code> if the reference scale is enabled.
   */
  @Override
  public boolean isReferenceScaleEnabled()
  {
    return m_referenceScaleEnabled;
  }

  /**
   * Set whether the reference scale is enabled on the layer.
   * 
   * @param referenceScaleEnabled Indicates if the reference scale is to be enabled.
   */
  @Override
  public void setReferenceScaleEnabled(boolean referenceScaleEnabled)
  {
    m_referenceScaleEnabled = referenceScaleEnabled;
  }

  /**
   * Get the table from which the symbols are drawn.
   * @return The table from which the symbols are drawn.
   */
  @Override
  public ITable getTable()
  {
    return m_table;
  }
  
  /**
   * Get the expression for the column which provides the values to be displayed.
   * @return The expression for the column which provides the values to be displayed.
   */
  @Override
  public String getValueExpression()
  {
    return m_valueExpression;
  }
  
  /**
   * Get the spatial expression associated with this layer.
   * @return The spatial expression.
   */
  @Override
  public String getSpatialExpression()
  {
    return m_spatialExpression;
  }
  
  /**
   * Set the value that is to be rendered using a symbol with a size of 36 points.
   * @param value The value.
   */
  @Override
  public void setValueAtSize(double value)
  {
    // The value is checked against a strict minimum of 0.0 before it replaces the current value at
    // size.
    ArgumentValidator.assertNotOutOfRangeStrictMinimum("value", value, 0.0);
    m_valueAtSize = value;
  }

  /**
   * Get the value that is to be rendered using a symbol with a size of 36 points.
   * @return The value at a size of 36 points.
   */
  @Override
  public double getValueAtSize()
  {
    // m_valueAtSize is held as a Number so that a constructor argument of any numeric type can be
    // stored. It is converted to double on every read.
    return m_valueAtSize.doubleValue();
  }

  /**
   * Get the positive value symbol style.
   * @return The positive value symbol style.
   */
  @Override
  public IStyle getPositiveSymbol()
  {
    return m_positiveSymbol;
  }

  /**
   * Set the positive value symbol style.
   * @param style The positive value symbol style.  
   */
  @Override
  public void setPositiveSymbol(IStyle style)
  {
    // A null style is rejected, so the positive symbol is never null. The copy constructor depends
    // on this when it calls getCopy.
    ArgumentValidator.assertNotNullReference("style", style);
    m_positiveSymbol = style;
  }

  /**
   * Determine whether the symbols representing positive valued features should be displayed.
   * @return <code>true</code> is the symbols representing positive valued features should be displayed; <code>false</code> otherwise
   */
  @Override
  public boolean isPositiveSymbolVisible()
  {
    return m_showPositiveSymbol;
  }
  
  /**
   * Set whether the symbols representing positive valued features should be displayed.
   * @param showPositiveSymbol <code>true</code> to indicate that the symbols representing positive valued features should be displayed; <code>false</code> otherwise
   */
  @Override
  public void setPositiveSymbolVisible(boolean showPositiveSymbol)
  {
    m_showPositiveSymbol = showPositiveSymbol;
  }

  /**
   * Get the negative valued feature symbol.
   * @return The negative valued feature symbol.
   */
  @Override
  public IStyle getNegativeSymbol()
  {
    return m_negativeSymbol;
  }

  /**
   * Set the style for the negative symbol.
   * @param style The symbol style.
   */
  @Override
  public void setNegativeSymbol(IStyle style)
  {
    // A null style is rejected, so the negative symbol is never null. The copy constructor depends
    // on this when it calls getCopy.
    ArgumentValidator.assertNotNullReference("style", style);
    m_negativeSymbol = style;
  }

  /**
   * Determine whether the symbols representing (non-zero) negative values should be displayed.
   * @return <code>true</code> to indicate that the symbols representing negative values should be displayed.
   */
  @Override
  public boolean isNegativeSymbolVisible()
  {
    return m_showNegativeSymbol;
  }

  /**
   * Set whether the symbols representing (non-zero) negative values should be displayed.
   * @param showNegativeSymbol <code>true</code> to indicate that the symbols representing negative values should be displayed.
   */
  @Override
  public void setNegativeSymbolVisible(boolean showNegativeSymbol)
  {
    m_showNegativeSymbol = showNegativeSymbol;
  }
  
  /**
   * Determine whether the negative value symbol style is not the default.
   * 
   * @return <code>true</code> if the negative value symbol style is not the default style.
   */
  @Override
  public boolean isNegativeSymbolStyleNonDefault()
  {
    // This uses equals rather than identity, so the result depends on how the style implements
    // equality.
    return DEFAULT_NEGATIVE_STYLE.equals(m_negativeSymbol) == false;
  }

  /**
   * Get the value that is to be ignored.
   * @return The value that is to be ignored.
   */
  @Override
  public double getIgnoredValue()
  {
    return m_ignoredValue;
  }

  /**
   * Set the value to be ignored.
   * @param ignoredValue The value to be ignored.
   */
  @Override
  public void setIgnoredValue(double ignoredValue)
  {
    m_ignoredValue = ignoredValue;
  }

  /**
   * Get whether the value to be ignored has been turned on.
   * @return <code>true</code> if the value to ignore has been turned on.
   */
  @Override
  public boolean isIgnoreEnabled()
  {
    return m_ignoreValueEnabled;
  }

  /**
   * Set whether the value to be ignored has been turned on.
   * @param enable <code>true</code> to enable the value to be ignored.
   */
  @Override
  public void setIgnoreEnabled(boolean enable)
  {
    m_ignoreValueEnabled = enable;
  }

  /**
   * Define the graduation method to be used by the layer.
   * 
   * @param graduationMethod The graduation method.
   */
  @Override
  public void setGraduationMethod(GraduationMethod graduationMethod)
  {
    // A null graduation method is rejected, so the field keeps a value from construction onward.
    ArgumentValidator.assertNotNullReference("graduationMethod", graduationMethod);
    m_graduationMethod = graduationMethod;
  }

  /**
   * Get the graduation method being used by the layer.
   * 
   * @return The graduation method being used by the layer.
   */
  @Override
  public GraduationMethod getGraduationMethod()
  {
    return m_graduationMethod;
  }
  
  /**
   * Sets whether this layer is renderable (true) or not (false).
   * @param isRenderable Indicates whether the layer should be rendered.
   */
  @Override
  public void setRenderable(boolean isRenderable)
  {
    m_layerSupport.setRenderable(isRenderable);
  }

  /**
   * Gets whether this layer is renderable (true) or not (false).
   * @return Whether this layer is renderable.
   */
  @Override
  public boolean isRenderable()
  {
    return m_layerSupport.isRenderable();
  }

  /**
   * Gets the list of visibility constraints for this layer.
   * @return The list of visibility constraints for this layer.
   */
  @Override
  public VisibilityConstraintList getVisibilityConstraints()
  {
    return m_layerSupport.getVisibilityConstraints();
  }

  /**
   * Gets the identifier for this layer.
   * @return The identifier for this layer.
   */
  @Override
  public String getLayerId()
  {
    return m_layerSupport.getId();
  }

  /**
   * Sets the identifier for this layer.
   * @param layerId The identifier for this layer.
   */
  @Override
  public void setLayerId(String layerId)
  {
    m_layerSupport.setId(layerId);
  }

  /**
   * Add a vetoable change listener to this layer.
   * @param listener The vetoable change listener.
   */
  @Override
  public void addVetoableChangeListener(VetoableChangeListener listener)
  {
    m_layerSupport.addVetoableChangeListener(listener);
  }

  /**
   * Remove a vetoable change listener from this layer.
   * @param listener The vetoable change listener.
   */
  @Override
  public void removeVetoableChangeListener(VetoableChangeListener listener)
  {
    m_layerSupport.removeVetoableChangeListener(listener);
  }

  /**
   * Returns a copy of this layer having the same state.
   * @return A copy of this layer.
   */
  @Override
  public IGraduatedSymbolLayer getCopy()
  {
    return new GraduatedSymbolLayer(this);
  }

  /**
   * Get the description of the layer.
   * @return The description of the layer.
   */
  @Override
  public String getDescription()
  {
    return m_layerSupport.getName();
  }

  /**
   * Set the description of the layer.
   * @param description The description to assign to the layer.
   */
  @Override
  public void setDescription(String description)
  {
    m_layerSupport.setName(description);
  }

  /**
   * Determine whether the layer is modified.
   * @return <code>true</code> if the layer has been modified.
   */
  @Override
  public boolean isModified()
  {
    return m_table.isClosed();
  }
  
  /**
   * Get legend row overrides.
   * 
   * @return The legend row overrides.
   */
  @Override
  public Map<Integer, LegendRowOverride> getLegendRowOverride() {
    return m_layerSupport.getLegendRowOverride();
  }

  /**
   * Get the spatial column associated with this symbol layer. The value returned by this method
   * may be <code>null</code> if the symbol layer has been explicitly requested to use a spatial 
   * expression instead.
   * 
   * @return The spatial column name.
   */
  @Override
  public String getGeometryColumn()
  {
    return m_layerSupport.getGeometryColumn();
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public LegendRowOrder getLegendRowOrder() {
    return m_layerSupport.getLegendRowOrder();
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public void setLegendRowOrder(LegendRowOrder legendRowOrder) {
    m_layerSupport.setLegendRowOrder(legendRowOrder);
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public String getRefId() {
    return m_layerSupport.getRefId();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setRefId(String refId) {
    m_layerSupport.setRefId(refId);    
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setBoundParameters(List<BoundParameter> boundParameters) {
    m_boundParameters = boundParameters;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public List<BoundParameter> getBoundParameters() {
    return m_boundParameters;
  }
}
