package com.zalberio.midev.mapping.labeling;

import com.zalberio.midev.feature.MapView;
import com.zalberio.midev.language.BoundParameter;
import com.zalberio.midev.mapping.VisibilityConstraintList;

import java.util.List;

/**
 * A label source creates labels for an associated collection
 * of geometries by using the geometry and attribute information
 * from the geometries to produce strings that will then be 
 * decorated with display properties that they will share as 
 * a group.
 * <p>
 * The decoration properties that a label source shares are
 * expressed in terms of a label properties object that all
 * of the labels created by the source will share. These
 * properties may then be modified by IStyleModifier objects
 * that modify some property or properties of the labels that
 * match some condition to produce differentially rendered 
 * text that may still share some category of display value, such
 * as "All cities with a population greater than 1000000 are displayed
 * in a blue font", and a cities with a population greater than 500000
 * have blue text but are not displayed in bold. 
 * <p>
 * A label source is also responsible for creating the ILabel object
 * that will fulfill the label source and feature interface contracts.
 */
public interface ILabelSource 
{

	/**
	 * A String that identifies the label source. May be empty but not null. 
	 * @return
	 * @precondition none.
	 * @postcondition result != null.
	 */
	String getName();
	/**
	 * A String that identifies the label source. May be empty but not null.
	 *  
	 * @param name
	 * @throws MapInfoException If name - the String to be used as name - is null.
	 * @precondition name != null.
	 * @postcondition LabelSource.getName().equals(name)
	 */
	public abstract void setName(final String name);

	/**
	 * Set whether or not the labels created by the source should be included
	 * in the output of a rendering operation.
	 * 
	 * @param isRenderable A boolean that if true indicates that the labels will be rendered
	 * when the containing layer is owned by a rendering object and is in a rendering operation 
	 * when they are contained in the layer and are between the specified visibility constraints.
	 * If this value is false, the labels are expected to not be output by any rendering. The implied
	 * initial value is true.
	 * @precondition none.
	 * @postcondition isRenderable() == isRenderable;
	 */
	public abstract void setRenderable(final boolean isRenderable);

	/**
	 * Retrieve whether or not the labels created by the source should be included
	 * in the output of a rendering operation.
	 * 
	 * @return a boolean that if true indicates that the labels will be rendered
	 * when the containing layer is owned by a rendering object and is in a rendering operation 
	 * when they are contained in the layer and are between the specified visibility constraints.
	 * @precondition none.
	 */
	public abstract boolean isRenderable();

	/**
	 * The set of constraints that specifies the range of value
	 * of the Style property that can be rendered. This interface
	 * also supports the concept of an property lock whereby a specified 
	 * property's value will be replaced by the lock's value if the 
	 * property's range is outside of the lock's range.
	 * <h3>Example</h3> a label source has an interval constraint for the beginAngle property of
	 * a start value of Double(15) and a end value of Double(15.11). 
	 * When this constraint is locked to a double value of 15.00 and applied 
	 * to a label source, the resulting labels after the lock constraint is
	 * applied will have a start angle of 15.00.
	 * 
	 * @return The list of visibility constraints that are associated with
	 * the VectorStyle property.
	 * @precondition none.
	 * @postcondition result != null.
	 */
	public abstract VisibilityConstraintList getVisibilityConstraints();

	/**
	 * Retrieve an iterator over the labels that will be applied to the
	 * view specified by mapView. The order of iteration is unspecified, though
	 * implementers should consider supporting a user defined order so that, for example,
	 * smaller labels can have priority over larger labels. There is no methodology
	 * for resolving label conflicts in the current specification.
	 * 
	 * @param mapView The view to generate the label iterator for.
	 * @param parameters
	 * @return An iterator over the labels to be generated for the specified view.
	 * @precondition mapView != null.
	 * @postcondition result != null.
	 */
	public abstract ILabelInfoIterator getLabels(final MapView mapView, final List<BoundParameter> parameters);
	
	/**
	 * Retrieve a deep copy of this label source.
	 * @return
	 */
	public abstract ILabelSource getCopy();
}
