/*
 * Answers a version 1.1.0 DescribeFeatureType request with an XML schema built entirely in memory.
 * process chooses the types and writes the schema root, taking the target namespace from the first
 * type. It then imports the GML schema, and imports each other namespace from a
 * DescribeFeatureType URL that lists that namespace's types. Only types of the target namespace
 * are defined inline, through writeFeatureType, writeProperty and toSchemaType. The finished bytes
 * are returned with the media type of the requested output format.
 */
package com.zalberio.midev.wfs.v1_1_0.processor;

import com.zalberio.midev.feature.IAttributeDefinition;
import com.zalberio.midev.feature.util.AttributeDefinitionCollection;
import com.zalberio.midev.ogc.util.OGCUtilities;
import com.zalberio.midev.wfs.Constants;
import com.zalberio.midev.wfs.WFSResponse;
import com.zalberio.midev.wfs.WFSUtilities;
import com.zalberio.midev.wfs.WFSVersion;
import com.zalberio.midev.wfs.WfsConfigurationException;
import com.zalberio.midev.wfs.config.IWFSConfiguration;
import com.zalberio.midev.wfs.config.IWFSFeatureType;
import com.zalberio.midev.wfs.config.WFSColumnDefinition;
import com.zalberio.midev.wfs.config.WFSNamespaceDefinition;
import com.zalberio.midev.wfs.processor.IWfsRequestProcessor;
import com.zalberio.midev.wfs.request.DescribeFeatureTypeRequest;
import com.zalberio.midev.wfs.request.OutputFormat;
import com.zalberio.midev.wfs.request.WFSRequest;
import com.zalberio.midev.wfs.request.WFSRequestType;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Processes a DescribeFeatureType WFS request for version 1.1.0: an XML schema with one feature
 * element per requested type (all types when none is named), whose properties are the configured
 * columns, or all columns of the table when none is configured, under their published names.
 * Types of another namespace than the first are imported from their own DescribeFeatureType URL.
 */
public class DescribeFeatureTypeProcessor implements IWfsRequestProcessor {
    /**
     * Prefix used for every schema element written here, and for the simple type names built by
     * toSchemaType.
     */
    private static final String XS = Constants.PREFIX_XMLSCHEMA;

    /**
     * Supplies all feature types when the request names none, and the online resource used in
     * import URLs.
     */
    private final IWFSConfiguration m_configuration;

    public DescribeFeatureTypeProcessor(IWFSConfiguration configuration) {
        m_configuration = configuration;
    }

    /**
     * Only version 1.1.0 DescribeFeatureType requests are accepted, which is what makes the cast
     * in process hold.
     */
    @Override
    public boolean accept(WFSRequest wfsRequest) {
        return WFSVersion.VERSION_1_1_0.equals(wfsRequest.getVersion())
                && WFSRequestType.DescribeFeatureType.equals(wfsRequest.getType());
    }

    @Override
    public WFSResponse process(WFSRequest wfsRequest) {
        DescribeFeatureTypeRequest request = (DescribeFeatureTypeRequest) wfsRequest;
        // An empty type list in the request means every configured type.
        List<IWFSFeatureType> featureTypes = request.getFeatureTypes().isEmpty()
                ? m_configuration.getFeatureTypeList() : request.getFeatureTypes();
        // GML2 selects the GML2 feature schema and base type; every other output format uses the
        // GML 3.1 ones.
        boolean gml2 = request.getOutputFormat() == OutputFormat.GML2;
        // The document goes to memory first, so a writer failure throws before any response object
        // exists.
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            XMLStreamWriter writer = XMLOutputFactory.newInstance().createXMLStreamWriter(stream, "UTF-8");
            // With no types at all, an empty prefix and URI stand as the target, and the schema
            // holds only the GML import.
            WFSNamespaceDefinition target = featureTypes.isEmpty()
                    ? new WFSNamespaceDefinition("", "") : featureTypes.get(0).getNamespace();
            writer.writeStartDocument("UTF-8", "1.0");
            writer.writeStartElement(XS, Constants.ELEMENT_SCHEMA, Constants.NAMESPACE_XMLSCHEMA);
            writer.writeNamespace(XS, Constants.NAMESPACE_XMLSCHEMA);
            writer.writeNamespace(Constants.PREFIX_GML, Constants.NAMESPACE_GML);
            // The target prefix is declared on the root element, so the "prefix:NameType"
            // references written by writeFeatureType resolve.
            writer.writeNamespace(target.getPrefix(), target.getUri());
            writer.writeAttribute(Constants.ATTRIBUTE_TARGET_NAMESPACE, target.getUri());
            writer.writeAttribute(Constants.ATTRIBUTE_ELEMENT_FORM_DEFAULT, Constants.ATTRIBUTE_ELEMENT_FORM_DEFAULT_VALUE);
            writer.writeAttribute(Constants.ATTRIBUTE_ATTRIBUTE_FORM_DEFAULT, Constants.ATTRIBUTE_ATTRIBUTE_FORM_DEFAULT_VALUE);
            writer.writeAttribute(Constants.ATTRIBUTE_VERSION, Constants.ATTRIBUTE_VERSION_VALUE);

            // All imports are written before any type definition, because XML Schema requires
            // xs:import to precede the declarations.
            writeImport(writer, Constants.NAMESPACE_GML, gml2 ? Constants.LOCATION_FEATURE_GML2_XSD : Constants.LOCATION_FEATURE_GML3_1_XSD);
            // This map groups the "prefix:name" entries of types outside the target namespace by
            // namespace URI, in the order the namespaces are first seen. For example, target
            // a:Roads with b:Rivers and b:Lakes gives one import for b's URI with
            // TYPENAME=b:Rivers,b:Lakes.
            Map<String, List<String>> otherNamespaces = new LinkedHashMap<String, List<String>>();
            for (IWFSFeatureType featureType : featureTypes) {
                WFSNamespaceDefinition namespace = featureType.getNamespace();
                if (!namespace.getUri().equals(target.getUri())) {
                    otherNamespaces.computeIfAbsent(namespace.getUri(), uri -> new ArrayList<String>())
                            .add(namespace.getPrefix() + ":" + featureType.getName());
                }
            }
            for (Map.Entry<String, List<String>> entry : otherNamespaces.entrySet()) {
                // The imported schema is asked for in the same output format as this response, so
                // both use the same GML version. The parameters are appended directly after the
                // string returned by getValidKVPUrl.
                writeImport(writer, entry.getKey(), OGCUtilities.getValidKVPUrl(m_configuration.getOnlineResource())
                        + "SERVICE=WFS&VERSION=1.1.0&REQUEST=DescribeFeatureType&OUTPUTFORMAT="
                        + request.getOutputFormat().toMediaType(WFSVersion.VERSION_1_1_0)
                        + "&TYPENAME=" + String.join(",", entry.getValue()));
            }

            // Types of other namespaces are skipped here, since the imports above cover them.
            for (IWFSFeatureType featureType : featureTypes) {
                if (featureType.getNamespace().getUri().equals(target.getUri())) {
                    writeFeatureType(writer, featureType, gml2);
                }
            }
            writer.writeEndElement();
            writer.writeEndDocument();
            writer.close();
        } catch (XMLStreamException e) {
            // A writer failure surfaces as an unchecked exception, so no partial schema is ever
            // returned.
            throw new IllegalStateException(e);
        }
        WFSResponse response = new WFSResponse();
        response.setResponse(stream.toByteArray());
        // The same media type as in the import URLs.
        response.setContentType(request.getOutputFormat().toMediaType(WFSVersion.VERSION_1_1_0));
        return response;
    }

    /**
     * Writes an empty xs:import element with its namespace and schemaLocation attributes.
     */
    private static void writeImport(XMLStreamWriter writer, String namespace, String location) throws XMLStreamException {
        writer.writeEmptyElement(XS, Constants.ELEMENT_IMPORT, Constants.NAMESPACE_XMLSCHEMA);
        writer.writeAttribute(Constants.ATTRIBUTE_NAMESPACE, namespace);
        writer.writeAttribute(Constants.ATTRIBUTE_SCHEMALOCATION, location);
    }

    /**
     * A complex type "{name}Type" extending the GML feature type, and the feature element of that
     * type in the GML feature substitution group.
     */
    private void writeFeatureType(XMLStreamWriter writer, IWFSFeatureType featureType, boolean gml2) throws XMLStreamException {
        // Only types of the target namespace reach this method, so this prefix is the one declared
        // on the schema root.
        String prefix = featureType.getNamespace().getPrefix();
        writer.writeStartElement(XS, Constants.ELEMENT_COMPLEX_TYPE, Constants.NAMESPACE_XMLSCHEMA);
        writer.writeAttribute(Constants.ATTRIBUTE_NAME, featureType.getName() + "Type");
        writer.writeStartElement(XS, Constants.ELEMENT_COMPLEX_CONTENT, Constants.NAMESPACE_XMLSCHEMA);
        writer.writeStartElement(XS, Constants.ELEMENT_EXTENSION, Constants.NAMESPACE_XMLSCHEMA);
        // For GML2 the base is gml:AbstractFeatureType; otherwise the base is the Constants type
        // name.
        writer.writeAttribute(Constants.ATTRIBUTE_BASE, Constants.PREFIX_GML + ":" + (gml2 ? "AbstractFeatureType" : Constants.TYPE_ABSTRACT_FEATURE_TYPE));
        writer.writeStartElement(XS, Constants.ELEMENT_SEQUENCE, Constants.NAMESPACE_XMLSCHEMA);

        // Table attributes are looked up by column name, which links each configured column to its
        // data type and nullability.
        AttributeDefinitionCollection attributes = featureType.getTable().getMetadata().getAttributeDefinitions();
        // When no columns are configured, every table column is published under its own name, and
        // none is mandatory.
        if (featureType.getColumns().isEmpty()) {
            for (IAttributeDefinition attribute : attributes) {
                writeProperty(writer, attribute.getName(), attribute, false);
            }
        } else {
            for (WFSColumnDefinition column : featureType.getColumns()) {
                IAttributeDefinition attribute = attributes.get(column.getName());
                // A configured column missing from the table aborts the whole response, not just
                // this type.
                if (attribute == null) {
                    throw new WfsConfigurationException(String.format("The table of %s has no column %s", featureType.getName(), column.getName()));
                }
                // The alias, passed through removePrefix, becomes the published property name.
                // XmlFilterParser.toColumnName maps such names back to the column.
                String name = column.getAlias() != null ? WFSUtilities.removePrefix(column.getAlias()) : column.getName();
                // A null mandatory flag counts as not mandatory.
                writeProperty(writer, name, attribute, Boolean.TRUE.equals(column.getMandatory()));
            }
        }
        // The four end elements close, in order, the sequence, extension, complexContent and
        // complexType.
        writer.writeEndElement();
        writer.writeEndElement();
        writer.writeEndElement();
        writer.writeEndElement();

        // The feature element takes the type's name and refers to its complex type; for example,
        // prefix "app" and name "Roads" give type "app:RoadsType".
        writer.writeEmptyElement(XS, Constants.ELEMENT_ELEMENT, Constants.NAMESPACE_XMLSCHEMA);
        writer.writeAttribute(Constants.ATTRIBUTE_NAME, featureType.getName());
        writer.writeAttribute(Constants.ATTRIBUTE_TYPE, prefix + ":" + featureType.getName() + "Type");
        writer.writeAttribute(Constants.ATTRIBUTE_SUBSTITUTION_GROUP, Constants.PREFIX_GML + ":" + Constants.TYPE_FEATURE);
    }

    /** A property element; columns of a type that GML cannot hold (binary, style, raster...) are left out. */
    private static void writeProperty(XMLStreamWriter writer, String name, IAttributeDefinition attribute, boolean mandatory)
            throws XMLStreamException {
        String type = toSchemaType(attribute);
        // A property with no schema type is dropped without notice, so it is absent from the
        // published schema.
        if (type == null) {
            return;
        }
        writer.writeEmptyElement(XS, Constants.ELEMENT_ELEMENT, Constants.NAMESPACE_XMLSCHEMA);
        writer.writeAttribute(Constants.ATTRIBUTE_NAME, name);
        writer.writeAttribute(Constants.ATTRIBUTE_TYPE, type);
        // minOccurs is "1" only for mandatory columns, so any other property may be omitted.
        writer.writeAttribute(Constants.ATTRIBUTE_MINOCCUR, mandatory ? "1" : "0");
        // nillable is written only for nullable columns; without it, XML Schema's default of false
        // applies.
        if (attribute.isNullable()) {
            writer.writeAttribute(Constants.ATTRIBUTE_NILLABLE, "true");
        }
    }

    private static String toSchemaType(IAttributeDefinition attribute) {
        String type;
        // DOUBLE and DBASE_DECIMAL both map to double, DATE_TIME and DATE_TIME_ZONE both map to
        // dateTime, and CHAR and STRING both map to string. Geometry returns the GML property type
        // at once, without the XS prefix, and any other data type returns null.
        switch (attribute.getDataType()) {
            case BOOLEAN: type = Constants.TYPE_BOOLEAN; break;
            case BYTE: type = Constants.TYPE_BYTE; break;
            case SHORT_INTEGER: type = Constants.TYPE_SHORT; break;
            case INTEGER: type = Constants.TYPE_INT; break;
            case LONG_INTEGER: type = Constants.TYPE_LONG; break;
            case FLOAT: type = Constants.TYPE_FLOAT; break;
            case DOUBLE:
            case DBASE_DECIMAL: type = Constants.TYPE_DOUBLE; break;
            case CHAR:
            case STRING: type = Constants.TYPE_STRING; break;
            case DATE: type = Constants.TYPE_DATE; break;
            case DATE_TIME:
            case DATE_TIME_ZONE: type = Constants.TYPE_DATETIME; break;
            case TIME: type = Constants.TYPE_TIME; break;
            case FEATURE_GEOMETRY: return Constants.PREFIX_GML + ":" + Constants.GML_GEOMETRY_PROPERTY;
            default: return null;
        }
        return XS + ":" + type;
    }
}
