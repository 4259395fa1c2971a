/*
 * Pairs a required bitmap symbol with an FMN category flag and an optional friendly name, and
 * writes them as an FMNOptions element in the mxp namespace. The bitmap and the flag are fixed at
 * construction. The friendly name is set afterwards and is left out of the output while it is null
 * or empty.
 */
package com.zalberio.midev.analyst.resource.project.layer;

import com.zalberio.midev.analyst.resource.IWritable;
import com.zalberio.midev.analyst.resource.project.style.BitmapSymbol;
import com.zalberio.midev.util.ArgumentValidator;
import com.zalberio.midev.xml.write.IXmlWriter;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * This data class defines the bitmap symbol, the friendly name and whether the FMN category is enabled.
 *
 * Layers or maps that do not need this symbology don't need to have the FMNInfo set.
 */
public final class FMNInfo implements IWritable
{
    private final BitmapSymbol m_bitmapSymbol;
    private final boolean m_fmnCategoryEnabled;
    private String m_friendlyName;

    public FMNInfo(final BitmapSymbol bitmap, final boolean fmnCategoryEnabled) {
        // The bitmap is checked by ArgumentValidator and then by Objects.requireNonNull, so a null
        // bitmap throws and m_bitmapSymbol is only ever assigned a non-null value.
        ArgumentValidator.assertNotNullReference("bitmap", bitmap);
        Objects.requireNonNull(bitmap, "BitmapSymbol can not be null");

        m_bitmapSymbol = bitmap;
        m_fmnCategoryEnabled = fmnCategoryEnabled;
    }

    public BitmapSymbol getBitmap() {
        return m_bitmapSymbol;
    }

    public String getFriendlyName() {
        return m_friendlyName;
    }

    public void setFriendlyName(final String friendlyName) {
        m_friendlyName = friendlyName;
    }

    public boolean isFmnCategoryEnabled() {
        return m_fmnCategoryEnabled;
    }

    @Override
    public void write(IXmlWriter xmlWriter) {
        xmlWriter.writeStartElement("FMNOptions", "http://www.zalberio.com/mxp");
        // StringUtils.isNotEmpty skips both null and "", so a friendly name of "" writes no
        // attribute. The category flag is always written, e.g. fmnCategoryEnabled="false".
        if(StringUtils.isNotEmpty(m_friendlyName)) {
            xmlWriter.writeAttributeString("friendlyName", m_friendlyName);
        }
        xmlWriter.writeAttributeString("fmnCategoryEnabled", String.valueOf(m_fmnCategoryEnabled));
        final BitmapSymbol bitmapSymbol = getBitmap();
        if(bitmapSymbol != null) {
            bitmapSymbol.write(xmlWriter);
        }
        xmlWriter.writeEndElement();

    }
}
