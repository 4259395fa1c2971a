/*
 * Reads, writes and rewrites the multi-valued string property "mi:references" on a node's content
 * node through JCRUtilities. updateReferences reads the current list with getReferences, builds a
 * new list with each entry equal to the old reference replaced, and writes the whole list back
 * with setReferences.
 */
package com.zalberio.midev.jcr;

import com.zalberio.midev.repository.JCRUtilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.jcr.Node;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Handles the "mi:references" property on metadata nodes.
 */
public final class NodeReferenceUtilities
{
    private NodeReferenceUtilities()
    {
    }

    public static final String PROPERTY_REFERENCE = "mi:references";

    public static void setReferences( Node node, List<String> references )
    {
        JCRUtilities.setStringArrayPropertyOnContentNode( node, PROPERTY_REFERENCE, references.toArray( new String[references.size()] ) );
    }

    public static List<String> getReferences( Node node )
    {
        if( JCRUtilities.isCategory( node ) )
        {
            // Category nodes report no references, and the property is not read.
            return Collections.emptyList();
        }

        String[] references = JCRUtilities.getStringArrayPropertyFromContentNode( node, PROPERTY_REFERENCE );
        // A null or zero-length array becomes an immutable empty list. Otherwise the array is
        // wrapped as a fixed-size list.
        return ArrayUtils.isEmpty( references ) ? Collections.<String>emptyList() : Arrays.asList( references );
    }

    public static void updateReferences( Node node, String oldReference, String newReference )
    {
        List<String> oldReferences = NodeReferenceUtilities.getReferences( node );
        List<String> newReferences = new ArrayList<>( oldReferences.size() );

        // Order is kept and every equal entry is replaced, so duplicates all become newReference.
        // For a category node the list is empty, so an empty array is written back.
        for (String prevRef : oldReferences) {
            if (oldReference.equals(prevRef)) {
                newReferences.add(newReference);
                continue;
            }

            newReferences.add(prevRef);
        }

        NodeReferenceUtilities.setReferences(node, newReferences);
    }
}
