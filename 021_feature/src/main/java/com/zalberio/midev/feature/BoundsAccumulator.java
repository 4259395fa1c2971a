package com.zalberio.midev.feature;

import com.zalberio.midev.feature.util.AttributeDefinitionCollection;
import com.zalberio.midev.feature.util.FeatureUtilities;
import com.zalberio.midev.geometry.Envelope;
import com.zalberio.midev.geometry.IFeatureGeometry;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;

/**
 * A consumer of IFeatures that extends its bounds to include the geometry of
 * the feature if there is one.
 */
public final class BoundsAccumulator implements Consumer<IFeature>{

	/**
	 * Accumulated bounds. May remain null.
	 */
	private Envelope m_bounds;	
	
	/**
	 * Default geometry attribute index. Remains null until a feature is 
	 * forwarded.  Then it is set to the index of the feature's
	 * default geometry attribute. If it is not found, -1 is set -
	 * and no further action is taken.
	 */
	private Integer m_defaultGeometryIndex;
	

	/**
	 * Accept a new feature 
	 * @param feature a non-null feature.
	 */
	@Override
	public void accept(IFeature feature) {
		Objects.requireNonNull(feature);
		
		// Only the first feature's metadata is read. Every later feature is assumed to share its
		// attribute layout and uses the same index.
		if(m_defaultGeometryIndex==null){
			AttributeDefinitionCollection attributeDefinitions= feature.getMetadata().getAttributeDefinitions();
			m_defaultGeometryIndex=FeatureUtilities.getDefaultGeometryIndex(attributeDefinitions);
			if(m_defaultGeometryIndex!=-1){
				IGeometryAttributeDefinition attributeDefinition = (IGeometryAttributeDefinition) attributeDefinitions.get(m_defaultGeometryIndex);
				// The envelope is created once here from the attribute's spatial info and is only
				// extended afterwards.
				m_bounds= new Envelope(attributeDefinition.getSpatialInfo());
			}
		}
		// With no default geometry attribute the index stays -1, m_bounds stays null, and every
		// feature is ignored.
		if(m_defaultGeometryIndex!=-1){
			if(!feature.isNull(m_defaultGeometryIndex)){
				
				IFeatureGeometry featureGeometry = feature.getFeatureGeometry(m_defaultGeometryIndex);
				Envelope bounds = featureGeometry.getEnvelope();
				
				// Empty envelopes are skipped and never reach extend.
				if(!bounds.isEmpty()){
					m_bounds.extend(bounds);
				}
			}
		}
		
	}
	
	
	
	/**
	 * Get the bounds of the accepted features. Empty if no non-empty
	 * bounds have been accumulated.
	 * 
	 * @return a non-empty bounding envelope, or empty
	 */
	public Optional<Envelope> getBounds(){
		// m_bounds is null when the first feature had no default geometry attribute.
		return m_bounds!=null && !m_bounds.isEmpty() ? Optional.of(m_bounds) : Optional.empty();
	}

	

}
