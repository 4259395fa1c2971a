/*
 * Builds a TileDefinition from a NamedTile XML element by reading its children in one fixed order
 * with a forward-only IXmlReader. DisplayName through TileWidth and Bounds are read
 * unconditionally. MimeList, ExpirationDate or MaxAge, RenderLabels, PadFactor, BackgroundOpacity
 * and LayerList are each probed with isStartElement before being consumed, so an element out of
 * this order is not picked up. Private helpers normalise the bounds, parse the date and read the
 * nested layer and expression lists. The order matches what NamedTileWriter emits.
 */
package com.zalberio.midev.tile.resource;

import com.zalberio.midev.maptiling.ITileDefinition;
import com.zalberio.midev.maptiling.TileDefinition;
import com.zalberio.midev.maptiling.TileLayerList.Expression;
import com.zalberio.midev.maptiling.TileLayerList.TileLayerDefinition;
import com.zalberio.midev.util.ArgumentValidator;
import com.zalberio.midev.util.DoubleRect;
import com.zalberio.midev.xml.read.IXmlReader;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Class {@code NamedTileReader} is used to create a {@code NamedTile} domain object from XML.
 *
 * @see NamedTile
 */
public final class NamedTileReader {
    /**
     * Also used by NamedTile to build its identifier XPath, so a change here changes which
     * documents count as NamedTile.
     */
    public static final String MAP_TILE_NAMESPACE = "http://www.zalberio.com/midev/service/maptiling/resource/v1";
   
    
    /**
     * The reader must be on the NamedTile start element; on return the matching end element has
     * been consumed.
     */
    public static ITileDefinition parseNamedTile(IXmlReader xmlReader) {
        xmlReader.readStartElement("NamedTile", MAP_TILE_NAMESPACE );

        String displayName = xmlReader.readElementString("DisplayName", MAP_TILE_NAMESPACE);
        String description = xmlReader.readElementString("Description", MAP_TILE_NAMESPACE);
        String resourceLocation = xmlReader.readElementString("ResourceLocation", MAP_TILE_NAMESPACE);
        String projection = xmlReader.readElementString("Projection", MAP_TILE_NAMESPACE);
       
       
        // Each level and the width must be integer text such as "18"; missing or non-numeric text
        // makes Integer.valueOf throw NumberFormatException.
        int minimumLevel = Integer.valueOf(xmlReader.readElementString("MinimumLevel",MAP_TILE_NAMESPACE));
        int maximumLevel = Integer.valueOf(xmlReader.readElementString("MaximumLevel",MAP_TILE_NAMESPACE));
        int tileWidth = Integer.valueOf(xmlReader.readElementString("TileWidth", MAP_TILE_NAMESPACE));

        DoubleRect bounds = getBounds(xmlReader);

        // Stays null when MimeList is absent, which differs from the empty list produced by a
        // MimeList that has no children.
        List<String> mimeTypes = null;
        if(xmlReader.isStartElement("MimeList")) {
            xmlReader.readStartElement("MimeList",MAP_TILE_NAMESPACE);
            mimeTypes = new ArrayList<String>();

            // Every child start element is read as a Mime until none remain, and then the MimeList
            // end is consumed.
            while(xmlReader.isStartElement()) {
                String mimeType = xmlReader.readElementString("Mime",MAP_TILE_NAMESPACE);
                mimeTypes.add(mimeType);
            }

            xmlReader.readEndElement();
        }

        // The else-if means at most one of expirationDate and maxAge is set by this parse.
        Calendar expirationDate = null;
        Integer maxAge=null;
        if(xmlReader.isStartElement("ExpirationDate")) {  //an expiration date takes precedence over a max age
            expirationDate = parseExpirationDate(xmlReader);
        }else if(xmlReader.isStartElement("MaxAge")){
            maxAge= Integer.valueOf(xmlReader.readElementString("MaxAge", MAP_TILE_NAMESPACE));
        }
        

        // Defaults when the element is absent: labels on, pad factor 1.0 and no opacity.
        // Boolean.valueOf yields false for anything but a case-insensitive "true".
        boolean renderLabels = true;
        if (xmlReader.isStartElement("RenderLabels"))
        {
            renderLabels = Boolean.valueOf(xmlReader.readElementString("RenderLabels", MAP_TILE_NAMESPACE));
        }

        double padFactor = 1.0;
        if (xmlReader.isStartElement("PadFactor"))
        {
            String padFac = xmlReader.readElementString("PadFactor", MAP_TILE_NAMESPACE);
            // A blank PadFactor keeps the default 1.0 instead of failing in Double.valueOf.
            if (padFac.trim().length() > 0)
                padFactor = Double.valueOf(padFac);
        }
        Double backgroundOpacity = null;
        if (xmlReader.isStartElement("BackgroundOpacity"))
        {
            String background = xmlReader.readElementString("BackgroundOpacity", MAP_TILE_NAMESPACE);
            // Blank text leaves the opacity null; otherwise it must lie within 0.0 to 1.0, so
            // "0.5" is accepted and "1.5" is rejected by the validator.
            if (background.trim().length() > 0){
                backgroundOpacity = Double.valueOf(background);
                ArgumentValidator.assertNotOutOfRange("backgroundOpacity", backgroundOpacity, 0.0, 1.0);
            }
        }

        // Null when no LayerList element follows.
        ArrayList<TileLayerDefinition> layerList = getLayerList(xmlReader);
        
        // Closes NamedTile, so LayerList must be the last optional child.
        xmlReader.readEndElement();

        // maxAge is applied afterwards because the constructor takes no parameter for it.
        TileDefinition namedTileDefinition = new TileDefinition(displayName, description, projection,bounds, minimumLevel, maximumLevel, tileWidth, mimeTypes, resourceLocation, expirationDate, renderLabels, padFactor, backgroundOpacity);
        if(maxAge!=null){
        	namedTileDefinition.setMaxAge(maxAge);
        }
        namedTileDefinition.setVectorLayerList(layerList);
        return namedTileDefinition;
    }

    /**
     * Blank text gives null; anything else must parse as a date.
     */
    private static Calendar parseExpirationDate(IXmlReader xmlReader) {
        String expiryDate = xmlReader.readElementString("ExpirationDate", MAP_TILE_NAMESPACE);
        if (expiryDate.trim().length() > 0) {
            return parseDate(expiryDate);
        }
        return null;
    }

    /**
     * Returns null only when the reader gives no text. Otherwise exactly four comma-separated
     * numbers are expected, and fewer make the array indexing throw.
     */
    private static DoubleRect getBounds(IXmlReader xmlReader) {
        String strBounds = xmlReader.readElementString("Bounds",MAP_TILE_NAMESPACE);
        if (strBounds == null) {
            return null;
        }

        //NOTE: ordinates come as x1,y1,x2,y2 and are put into min/max order below
        String ords[] = strBounds.split(",");
        double x1, x2, y1, y2;
        x1 = Double.parseDouble(ords[0]);
        y1 = Double.parseDouble(ords[1]);
        x2 = Double.parseDouble(ords[2]);
        y2 = Double.parseDouble(ords[3]);

        // Swaps make each axis ascending: "10,20,0,5" becomes x1=0, x2=10 and y1=5, y2=20, giving
        // DoubleRect(0,5,10,20).
        if(x1 > x2){
        	double t = x1;
        	x1 = x2;
        	x2 = t;
        }
        
       if(y1 > y2){
    	   double t = y1;
    	   y1 = y2;
    	   y2 = t;
       }
        
        // After the swaps the width and height are non-negative, so min and max read back from the
        // rectangle are the normalised corners.
        Rectangle2D bounds2D = new Rectangle2D.Double(x1, y1, x2 - x1, y2 - y1);
        if (bounds2D == null) {
            throw new IllegalArgumentException("Map bounds are not specified.");
        }
        DoubleRect bounds = new DoubleRect(bounds2D.getMinX(), bounds2D.getMinY(), bounds2D.getMaxX(), bounds2D.getMaxY());
        return bounds;

    }
    
    /**
     * Parses the XML Schema lexical form, including a date-only value like the one the writer
     * produces, and copies the instant into a default-zone Calendar. Any failure is rethrown as a
     * RuntimeException wrapping the original.
     */
    private static Calendar parseDate(String expiryDate) {
        Calendar expirationDate = Calendar.getInstance();
        try {
            XMLGregorianCalendar calender = DatatypeFactory.newInstance().newXMLGregorianCalendar(expiryDate);
            expirationDate.setTime(calender.toGregorianCalendar().getTime());
            return expirationDate;
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }
    /**
     * Every child start element is treated as a Layer. Its resourceID attribute is read before
     * readStartElement moves past that element, because the attribute belongs to the current start
     * tag.
     */
    private static  ArrayList<TileLayerDefinition> getLayerList(IXmlReader xmlReader) {
        if(xmlReader.isStartElement("LayerList")) {
            xmlReader.readStartElement("LayerList", MAP_TILE_NAMESPACE );
            ArrayList<TileLayerDefinition> layerList = new ArrayList<TileLayerDefinition>();
            while (xmlReader.isStartElement()) {
                TileLayerDefinition layer = new TileLayerDefinition();
                String resourcePath = xmlReader.getAttribute("resourceID");
                layer.setResourcePath(resourcePath);
                xmlReader.readStartElement("Layer", MAP_TILE_NAMESPACE);
                layer.setExpressionList(getExpressionList(xmlReader));
                xmlReader.readEndElement();
                layerList.add(layer);
            }
            xmlReader.readEndElement();
            return layerList;
        } else {
            return null;
        }
    }

    /**
     * alias and themeExpression are optional attributes and stay unset when absent, and
     * parseBoolean gives false for any value but "true". Each Expression must contain an
     * ExpressionString, and null is returned when no ExpressionList is present.
     */
    private static ArrayList<Expression> getExpressionList(IXmlReader xmlReader) {
        if(xmlReader.isStartElement("ExpressionList")) {
            xmlReader.readStartElement("ExpressionList", MAP_TILE_NAMESPACE );
            ArrayList<Expression> expressionList = new ArrayList<Expression>();
            while(xmlReader.isStartElement()) {
            
            	Expression expression = new Expression();	
        	
            	String alias = xmlReader.getAttribute("alias");
            	if (alias != null){
            		expression.setAlias(alias);
            	}
            
            	String isThemeExpression = xmlReader.getAttribute("themeExpression"); 
            	if (isThemeExpression != null){
            		expression.setThemeExpression(Boolean.parseBoolean(isThemeExpression));
            	}

            	xmlReader.readStartElement("Expression", MAP_TILE_NAMESPACE);
            	expression.setExpressionString(xmlReader.readElementString("ExpressionString", MAP_TILE_NAMESPACE));
                expressionList.add(expression);

                xmlReader.readEndElement();
            }

            xmlReader.readEndElement();
            return expressionList;
        } else {
            return null;	
        }
    }

}
