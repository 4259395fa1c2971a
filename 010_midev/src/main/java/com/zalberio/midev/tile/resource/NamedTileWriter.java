/*
 * Serialises an ITileDefinition into the NamedTile XML element that NamedTileReader parses,
 * writing the children in the order the reader probes for them. DisplayName through Bounds,
 * RenderLabels and PadFactor are written on every call. MimeList, LayerList and ExpressionList
 * appear only when non-empty; ExpirationDate or MaxAge, BackgroundOpacity, alias and
 * themeExpression appear only when non-null. Opacity gets the same 0.0 to 1.0 check as on reading.
 */
package com.zalberio.midev.tile.resource;

import com.zalberio.midev.maptiling.ITileDefinition;
import com.zalberio.midev.maptiling.TileLayerList.Expression;
import com.zalberio.midev.maptiling.TileLayerList.TileLayerDefinition;
import com.zalberio.midev.util.ArgumentValidator;
import com.zalberio.midev.util.DoubleRect;
import com.zalberio.midev.xml.write.IXmlWriter;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * Class {@code NamedTileWriter} is used to create an XML representation of a {@code NamedTile} domain object.
 * 
 * @see NamedTile
 * @see NamedTileReader
 */
public final class NamedTileWriter {
    private static final String MAP_TILE_NAMESPACE = "http://www.zalberio.com/midev/service/maptiling/resource/v1";
    private static final String MAP_TILE_PREFIX = "xmlns";

    /**
     * The definition must be non-null, and so must its map bounds, which are dereferenced without
     * a check.
     */
    public static void writeNamedTile(ITileDefinition namedTileDefinition, IXmlWriter xmlWriter) {
        ArgumentValidator.assertNotNullReference("NamedTileDefinition", namedTileDefinition);

        xmlWriter.writeStartElement(MAP_TILE_PREFIX, "NamedTile", MAP_TILE_NAMESPACE);

        xmlWriter.writeElementString(MAP_TILE_PREFIX, "DisplayName", MAP_TILE_NAMESPACE, namedTileDefinition.getMapName());
        xmlWriter.writeElementString(MAP_TILE_PREFIX, "Description", MAP_TILE_NAMESPACE, namedTileDefinition.getMapDescription());
        xmlWriter.writeElementString(MAP_TILE_PREFIX, "ResourceLocation", MAP_TILE_NAMESPACE, namedTileDefinition.getNamedMapLocationPath());
        xmlWriter.writeElementString(MAP_TILE_PREFIX, "Projection", MAP_TILE_NAMESPACE, namedTileDefinition.getMapSrsName());
        xmlWriter.writeElementString(MAP_TILE_PREFIX, "MinimumLevel" , MAP_TILE_NAMESPACE, String.valueOf(namedTileDefinition.getMapMinLevel()));
        xmlWriter.writeElementString(MAP_TILE_PREFIX, "MaximumLevel", MAP_TILE_NAMESPACE, String.valueOf(namedTileDefinition.getMapMaxLevel()));
        xmlWriter.writeElementString(MAP_TILE_PREFIX, "TileWidth", MAP_TILE_NAMESPACE, String.valueOf(namedTileDefinition.getTileWidth()));

        DoubleRect rect = namedTileDefinition.getMapBounds();
        // BigDecimal.toPlainString keeps exponents out of the text, so 1.0E7 is written as
        // "10000000". The order minX,minY,maxX,maxY is read back as x1,y1,x2,y2.
        String bounds = BigDecimal.valueOf(rect.getMinX()).toPlainString()
        + ',' +  BigDecimal.valueOf(rect.getMinY()).toPlainString()
        + ',' +  BigDecimal.valueOf(rect.getMaxX()).toPlainString()
        + ',' +  BigDecimal.valueOf(rect.getMaxY()).toPlainString();

        xmlWriter.writeElementString(MAP_TILE_PREFIX, "Bounds", MAP_TILE_NAMESPACE, bounds);
        
        List<String> mimeList = namedTileDefinition.getSupportedMIMEList();
        // An empty list is omitted like a null one, so after a round trip the reader returns null
        // for it.
        if(mimeList != null && mimeList.size() > 0) {
            xmlWriter.writeStartElement(MAP_TILE_PREFIX, "MimeList", MAP_TILE_NAMESPACE);
            for(String mime : mimeList) {
                xmlWriter.writeElementString(MAP_TILE_PREFIX, "Mime", MAP_TILE_NAMESPACE, mime);
            }
            xmlWriter.writeEndElement();
        }

        // Writes only the day part, formatted in the default time zone, so the time of day is
        // dropped. MaxAge is written only without an expiration date, which matches the reader's
        // precedence.
        Calendar expiryDate = namedTileDefinition.getMapExpirationDate();
        if(expiryDate != null) {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            String expireDateFormatted = df.format(expiryDate.getTime());
            xmlWriter.writeElementString(MAP_TILE_PREFIX, "ExpirationDate", MAP_TILE_NAMESPACE, expireDateFormatted);
        }else if(namedTileDefinition.getMaxAge()!=null){
    		xmlWriter.writeElementString(MAP_TILE_PREFIX, "MaxAge", MAP_TILE_NAMESPACE, namedTileDefinition.getMaxAge().toString());
    	}

        xmlWriter.writeElementString(MAP_TILE_PREFIX, "RenderLabels", MAP_TILE_NAMESPACE, 
                                     String.valueOf(namedTileDefinition.getMapRenderLabels()));

        xmlWriter.writeElementString(MAP_TILE_PREFIX, "PadFactor", MAP_TILE_NAMESPACE, 
                                     String.valueOf(namedTileDefinition.getMapPadFactor()));

        // Validated before writing, so an out-of-range opacity fails instead of producing XML the
        // reader would reject.
        if (namedTileDefinition.getBackgroundOpacity() != null) {
           ArgumentValidator.assertNotOutOfRange("backgroundOpacity", namedTileDefinition.getBackgroundOpacity(), 0.0, 1.0);
           xmlWriter.writeElementString(MAP_TILE_PREFIX, "BackgroundOpacity", MAP_TILE_NAMESPACE,
                                        String.valueOf(namedTileDefinition.getBackgroundOpacity()));
        }
        List<TileLayerDefinition> layerList = namedTileDefinition.getVectorLayerList();
        if (layerList != null && layerList.size() > 0) {
        	xmlWriter.writeStartElement(MAP_TILE_PREFIX, "LayerList", MAP_TILE_NAMESPACE);
        	for (TileLayerDefinition layer : layerList) {
        		xmlWriter.writeStartElement(MAP_TILE_PREFIX, "Layer", MAP_TILE_NAMESPACE);
                // The attribute is written straight after the Layer start tag, before any child
                // content, and the reader takes it from that start tag.
                xmlWriter.writeAttributeString("resourceID", layer.getResourcePath());
            	List<Expression> expressionList = layer.getExpressionList();
            	if (expressionList != null && expressionList.size() > 0)
            	{
            		xmlWriter.writeStartElement(MAP_TILE_PREFIX, "ExpressionList", MAP_TILE_NAMESPACE);
            		for (Expression expression : expressionList)
            		{
            			xmlWriter.writeStartElement(MAP_TILE_PREFIX, "Expression", MAP_TILE_NAMESPACE);
            			// Null attributes are omitted, and the reader then leaves the matching
            			// Expression fields unset.
            			if (expression.getAlias() != null)
            				xmlWriter.writeAttributeString("alias", expression.getAlias());
            			if (expression.getThemeExpression() != null)
            				xmlWriter.writeAttributeString("themeExpression", String.valueOf(expression.getThemeExpression()));
            			xmlWriter.writeElementString(MAP_TILE_PREFIX, "ExpressionString", MAP_TILE_NAMESPACE, expression.getExpressionString());
            			xmlWriter.writeEndElement();
            		}
            		xmlWriter.writeEndElement();
            	}
            	// The closing calls run in reverse nesting order: Expression, ExpressionList,
            	// Layer, LayerList and finally NamedTile.
            	xmlWriter.writeEndElement();
            }
        	xmlWriter.writeEndElement();
        }
        xmlWriter.writeEndElement();
    }
}
