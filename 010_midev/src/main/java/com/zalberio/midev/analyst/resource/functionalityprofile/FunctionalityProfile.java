package com.zalberio.midev.analyst.resource.functionalityprofile;

import com.zalberio.midev.analyst.resource.IWritable;
import com.zalberio.midev.xml.read.IXmlReader;
import com.zalberio.midev.xml.read.XmlReaderException;
import com.zalberio.midev.xml.write.IXmlWriter;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * Java implementation for the "FunctionalityProfile" MXP schema.
 */
public final class FunctionalityProfile
        implements IFunctionalityProfile, IWritable
{
    //region Members

    private ActionProfile m_actionProfile;
    /**
     * The public constructor fills the five profile members and their setters reject null, so
     * write and equals use them without null checks. The two strings may be null.
     */
    private ToolsProfile m_toolsProfile;
    private Watermark m_watermark;
    private Locate m_locate;
    private PrintSettings m_printSettings;
    private String m_globalCopyright;
    private String m_travelBoundaryRef;

    //endregion

    //region Constructors

    /**
     * Constructs a new default instance.
     */
    public FunctionalityProfile()
    {
        // Every child starts at its own defaults, so read can leave any child whose element is
        // absent untouched.
        m_actionProfile = new ActionProfile();
        m_toolsProfile = new ToolsProfile();
        m_watermark = new Watermark();
        m_locate = new Locate();
        m_printSettings = new PrintSettings();
    }

    /**
     * Constructs a new instance initialized with the {@code functionalityProfile} supplied.
     *
     * @param functionalityProfile
     *     the functionality profile
     */
    private FunctionalityProfile(IFunctionalityProfile functionalityProfile)
    {
        // References are shared, not copied. This instance only lets any IFunctionalityProfile
        // implementation be written by the instance write method.
        m_actionProfile = functionalityProfile.getActionProfile();
        m_toolsProfile = functionalityProfile.getToolsProfile();
        m_watermark = functionalityProfile.getWatermark();
        m_locate = functionalityProfile.getLocate();
        m_printSettings = functionalityProfile.getPrintSettings();
        m_globalCopyright = functionalityProfile.getGlobalCopyright();
        m_travelBoundaryRef = functionalityProfile.getTravelBoundaryRef();
    }

    //endregion

    //region Public Methods

    /**
     * Gets the value of the actionProfile property.
     *
     * @return action profile
     */
    @Override
    public ActionProfile getActionProfile()
    {
        return m_actionProfile;
    }

    /**
     * Sets the value of the actionProfile property.
     *
     * @param actionProfile
     *     the value to be assigned
     */
    public void setActionProfile(final ActionProfile actionProfile)
    {
        m_actionProfile = Objects.requireNonNull(actionProfile);
    }

    /**
     * Gets the value of the toolsProfile property.
     *
     * @return tools profile
     */
    @Override
    public ToolsProfile getToolsProfile()
    {
        return m_toolsProfile;
    }

    /**
     * Sets the value of the toolsProfile property.
     *
     * @param toolsProfile
     *     the value to be assigned
     */
    public void setToolsProfile(final ToolsProfile toolsProfile)
    {
        m_toolsProfile = Objects.requireNonNull(toolsProfile);
    }

    /**
     * Gets the value of the watermark property.
     *
     * @return watermark
     */
    @Override
    public Watermark getWatermark()
    {
        return m_watermark;
    }

    /**
     * Sets the value of the watermark property.
     *
     * @param watermark
     *     the value to be assigned
     */
    public void setWatermark(final Watermark watermark)
    {
        m_watermark = Objects.requireNonNull(watermark);
    }

    /**
     * Gets the value of the printSettings property.
     *
     * @return print settings
     */
    @Override
    public PrintSettings getPrintSettings()
    {
        return m_printSettings;
    }

    /**
     * Sets the value of the printSettings property.
     *
     * @param printSettings
     *     the value to be assigned
     */
    public void setPrintSettings(final PrintSettings printSettings)
    {
        m_printSettings = Objects.requireNonNull(printSettings);
    }

    /**
     * Gets the value of the locate property.
     *
     * @return locate
     */
    @Override
    public Locate getLocate()
    {
        return m_locate;
    }

    /**
     * Sets the value of the locate property.
     *
     * @param locate
     *     the value to be assigned
     */
    public void setLocate(final Locate locate)
    {
        m_locate = Objects.requireNonNull(locate);
    }

    /**
     * Gets the value of the global copyright property.
     *
     * @return global copyright
     */
    @Override
    public String getGlobalCopyright()
    {
        return m_globalCopyright;
    }

    /**
     * Sets the value of the globalCopyright property.
     *
     * @param copyright
     *     the value to be assigned
     */
    public void setGlobalCopyright(String copyright)
    {
        m_globalCopyright = copyright;
    }

    /**
     * Gets the value of the travel boundary ref property.
     *
     * @return travel boundary reference
     */
    @Override
    public String getTravelBoundaryRef()
    {
        return m_travelBoundaryRef;
    }

    /**
     * Sets the value of the travelBoundaryRef property.
     *
     * @param travelBoundaryRef
     *     the value to be assigned
     */
    public void setTravelBoundaryRef(String travelBoundaryRef)
    {
        m_travelBoundaryRef = travelBoundaryRef;
    }

    @Override
    public void write(final IXmlWriter xmlWriter)
    {
        // Child order must match the order read tries them in: tools, action, print settings,
        // locate, watermark, then the two optional elements.
        xmlWriter.writeStartElement("FunctionalityProfile", "http://www.zalberio.com/mxp");

        m_toolsProfile.write(xmlWriter);
        m_actionProfile.write(xmlWriter);

        m_printSettings.write(xmlWriter);
        m_locate.write(xmlWriter);
        m_watermark.write(xmlWriter);

        if(StringUtils.isNotEmpty(m_globalCopyright))
        {
            xmlWriter.writeElementString("GlobalCopyright", "http://www.zalberio.com/mxp", m_globalCopyright);
        }

        if (StringUtils.isNotEmpty(m_travelBoundaryRef))
        {
            // Written as an empty element that holds the reference in its resourceID attribute,
            // which is where read looks for it.
            xmlWriter.writeStartElement("TravelBoundaryRef", "http://www.zalberio.com/mxp");
            xmlWriter.writeAttributeString("resourceID", m_travelBoundaryRef);
            xmlWriter.writeEndElement();
        }

        xmlWriter.writeEndElement();
    }

    /**
     * Writes the supplied {@code functionalityProfile} instance to the {@code xmlWriter} provided.
     *
     * @param functionalityProfile
     *     the functionality profile
     * @param xmlWriter
     *     the xml writer
     */
    public static void write(final IFunctionalityProfile functionalityProfile, final IXmlWriter xmlWriter)
    {
        // Any implementation is written by the same code as a FunctionalityProfile.
        new FunctionalityProfile(functionalityProfile).write(xmlWriter);
    }

    /**
     * Attempts to read into the {@link FunctionalityProfile} object from {@code xmlReader}.
     *
     * @param xmlReader
     *     an {@link IXmlReader} instance to read the XML from, etc.
     *
     * @return The read into the {@link FunctionalityProfile} instance.
     */
    public static FunctionalityProfile read(final IXmlReader xmlReader)
    {
        // Unlike the child readers, a missing element here is an error rather than an empty
        // result.
        if(!xmlReader.isStartElement("FunctionalityProfile", "http://www.zalberio.com/mxp"))
        {
            throw new XmlReaderException(
                    "Missing 'FunctionalityProfile' element in 'NamedFunctionalityProfile' element");
        }

        // Enters the element, so the checks below look at its children.
        xmlReader.readStartElement("FunctionalityProfile", "http://www.zalberio.com/mxp");

        final FunctionalityProfile obj = new FunctionalityProfile();

        // Each child read returns empty when its element is not at the current position, which
        // leaves the constructor default. Each is tried once, in this order, so the children must
        // appear in the order write produces.
        ToolsProfile.read(xmlReader).ifPresent(obj::setToolsProfile);
        ActionProfile.read(xmlReader).ifPresent(obj::setActionProfile);
        PrintSettings.read(xmlReader).ifPresent(obj::setPrintSettings);
        Locate.read(xmlReader).ifPresent(obj::setLocate);
        Watermark.read(xmlReader).ifPresent(obj::setWatermark);

        if(xmlReader.isStartElement("GlobalCopyright", "http://www.zalberio.com/mxp"))
        {
            obj.setGlobalCopyright(xmlReader.readElementString("GlobalCopyright", "http://www.zalberio.com/mxp"));
        }

        if(xmlReader.isStartElement("TravelBoundaryRef", "http://www.zalberio.com/mxp"))
        {
            // The attribute is taken while the reader is still on this element; skip then moves
            // past it.
            obj.setTravelBoundaryRef(xmlReader.getAttribute("resourceID"));
            xmlReader.skip();
        }

        // Closes FunctionalityProfile. This method does not consume anything still unread before
        // the end tag, such as a child that appeared out of order.
        xmlReader.readEndElement();

        return obj;
    }

    @Override
    public boolean equals(Object o)
    {
        if(this == o)
        {
            return true;
        }
        if(o == null || getClass() != o.getClass())
        {
            return false;
        }
        FunctionalityProfile that = (FunctionalityProfile) o;
        // The five profiles are dereferenced directly, relying on them never being null. The
        // strings use Objects.equals because they may be null.
        return m_actionProfile.equals(that.m_actionProfile) && m_toolsProfile.equals(that.m_toolsProfile)
               && m_watermark.equals(that.m_watermark) && m_locate.equals(that.m_locate)
               && m_printSettings.equals(that.m_printSettings) && Objects
                       .equals(m_globalCopyright, that.m_globalCopyright) && Objects
                       .equals(m_travelBoundaryRef, that.m_travelBoundaryRef);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(m_actionProfile, m_toolsProfile, m_watermark, m_locate, m_printSettings,
                            m_globalCopyright, m_travelBoundaryRef);
    }

    @Override
    public String toString()
    {
        return "FunctionalityProfile{" +
               "m_actionProfile=" + m_actionProfile +
               ", m_toolsProfile=" + m_toolsProfile +
               ", m_watermark=" + m_watermark +
               ", m_locate=" + m_locate +
               ", m_printSettings=" + m_printSettings +
               ", m_globalCopyright='" + m_globalCopyright + '\'' +
               ", m_travelBoundaryRef='" + m_travelBoundaryRef + '\'' +
               '}';
    }

    //endregion
}
