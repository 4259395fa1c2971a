/*
 * Gives a list of business maps a name and writes them, in list order, as children of a Group
 * element in the mxp namespace.
 */
package com.zalberio.midev.analyst.resource.project.map;

import com.zalberio.midev.analyst.resource.IWritable;
import com.zalberio.midev.xml.write.IXmlWriter;

import java.util.List;
import java.util.Objects;

/**
 * A named collection of business maps.
 */
public final class Group implements IWritable
{
    private final List<IBusinessMap> m_businessMaps;
    private final String m_name;

    public Group(final List<IBusinessMap> businessMaps, final String name){
        Objects.requireNonNull(businessMaps, "businessMaps can not be null");
        Objects.requireNonNull(name, "Group name can not be null");
        // The list is stored as passed, not copied, and getBusinessMaps returns that same list, so
        // adding to it changes what write outputs.
        m_businessMaps = businessMaps;
        m_name = name;
    }

    public List<IBusinessMap> getBusinessMaps(){
        return m_businessMaps;
    }

    public String getName(){
        return m_name;
    }

    @Override
    public void write(IXmlWriter xmlWriter) {
        xmlWriter.writeStartElement("Group", "http://www.zalberio.com/mxp");
        xmlWriter.writeAttributeString("name", m_name);

        for(final IBusinessMap businessMap : m_businessMaps){
            // IBusinessMap does not extend IWritable, so each entry must also implement IWritable,
            // as FeatureLayerBusinessMap does; otherwise this cast throws ClassCastException.
            final IWritable writable = (IWritable)businessMap;
            writable.write(xmlWriter);
        }

        xmlWriter.writeEndElement();
    }
}
