package com.zalberio.midev.analyst.resource.functionalityprofile;

import com.zalberio.midev.analyst.resource.IWritable;
import com.zalberio.midev.xml.read.IXmlReader;
import com.zalberio.midev.xml.write.IXmlWriter;

import java.io.Serializable;
import java.util.Objects;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

/**
 * Java implementation for the "Locate" MXP schema.
 */
public final class Locate
    implements IWritable, Serializable
{
    //region Members

    private String m_gazetteerName = "InternationalGeocoder";
    /**
     * These initial values apply when the matching attribute is absent. m_geocoderTargetCountry
     * starts null and m_wildCardSearchEnabled starts false.
     */
    private GazetteerServiceOptionsType m_gazetteerService = GazetteerServiceOptionsType.BING;
    private String m_geocoderTargetCountry;
    /**
     * No range is enforced. Any int, including zero or a negative number, is stored, written and
     * read back as given.
     */
    private int m_addressSearchMaxResultsCount = 50;
    private boolean m_wildCardSearchEnabled;

    //endregion

    //region Public Methods

    /**
     * Gets the value of the gazetteerName property.
     *
     * @return gazetteer name
     */
    public String getGazetteerName()
    {
        return m_gazetteerName;
    }

    /**
     * Sets the value of the gazetteerName property.
     *
     * @param gazetteerName
     *     the value to be assigned
     */
    public void setGazetteerName(final String gazetteerName)
    {
        // Null is rejected because write always emits this value and equals calls
        // m_gazetteerName.equals directly.
        m_gazetteerName = Objects.requireNonNull(gazetteerName);
    }

    /**
     * Gets the value of the gazetteerService property.
     *
     * @return gazetteer service
     */
    public GazetteerServiceOptionsType getGazetteerService()
    {
        return m_gazetteerService;
    }

    /**
     * Sets the value of the gazetteerService property.
     *
     * @param gazetteerService
     *     the value to be assigned
     */
    public void setGazetteerService(final GazetteerServiceOptionsType gazetteerService)
    {
        m_gazetteerService = Objects.requireNonNull(gazetteerService);
    }

    /**
     * Gets the value of the geocoderTargetCountry property.
     *
     * @return geocoder target country
     */
    public String getGeocoderTargetCountry()
    {
        return m_geocoderTargetCountry;
    }

    /**
     * Sets the value of the geocoderTargetCountry property.
     *
     * @param geocoderTargetCountry
     *     the value to be assigned
     */
    public void setGeocoderTargetCountry(final String geocoderTargetCountry)
    {
        // May be null or empty; in either case write omits the attribute.
        m_geocoderTargetCountry = geocoderTargetCountry;
    }

    /**
     * Gets the value of the addressSearchMaxResultsCount property.
     *
     * @return address search max results count
     */
    public int getAddressSearchMaxResultsCount()
    {
        return m_addressSearchMaxResultsCount;
    }

    /**
     * Sets the value of the addressSearchMaxResultsCount property.
     *
     * @param addressSearchMaxResultsCount
     *     the value to be assigned
     */
    public void setAddressSearchMaxResultsCount(final int addressSearchMaxResultsCount)
    {
        m_addressSearchMaxResultsCount = addressSearchMaxResultsCount;
    }

    /**
     * Gets the value of the wildCardSearchEnabled property.
     *
     * @return wildcard search enabled state
     */
    public boolean isWildCardSearchEnabled()
    {
        return m_wildCardSearchEnabled;
    }

    /**
     * Sets the value of the wildCardSearchEnabled property.
     *
     * @param wildCardSearchEnabled
     *     the value to be assigned
     */
    public void setWildCardSearchEnabled(final boolean wildCardSearchEnabled)
    {
        m_wildCardSearchEnabled = wildCardSearchEnabled;
    }

    @Override
    public void write(final IXmlWriter xmlWriter)
    {
        xmlWriter.writeStartElement("Locate", "http://www.zalberio.com/mxp");
        xmlWriter.writeAttributeString("gazetteerName", m_gazetteerName);
        xmlWriter.writeAttributeString("gazetteerService", m_gazetteerService.value());

        // Omitted when null or empty, so an empty country reads back as null and then compares
        // unequal to the instance that was written.
        if(StringUtils.isNotEmpty(m_geocoderTargetCountry))
        {
            xmlWriter.writeAttributeString("geocoderTargetCountry", m_geocoderTargetCountry);
        }

        // Written in decimal, e.g. 50 becomes "50", which read turns back into an int with
        // Integer.parseInt.
        xmlWriter.writeAttributeString("addressSearchMaxResultsCount",
                                       Integer.toString(m_addressSearchMaxResultsCount));
        xmlWriter.writeAttributeString("wildCardSearchEnabled", String.valueOf(m_wildCardSearchEnabled));
        xmlWriter.writeEndElement();
    }

    /**
     * Attempts to read a {@link Locate locate} from the {@code xmlReader} supplied.
     *
     * @param xmlReader
     *     an {@link IXmlReader} instance to read the XML from, etc.
     *
     * @return An {@link Optional} with the {@link Locate locate} read from the {@code xmlReader}
     * provided.
     * If the current "node" is not a {@link Locate locate} element, then an empty {@link Optional}
     * is returned.
     */
    public static Optional<Locate> read(final IXmlReader xmlReader)
    {
        // The empty result lets the caller keep its default Locate.
        if(!xmlReader.isStartElement("Locate", "http://www.zalberio.com/mxp"))
        {
            return Optional.empty();
        }

        final Locate obj = new Locate();

        xmlReader.readString("gazetteerName").ifPresent(obj::setGazetteerName);
        // Case is ignored. An unknown service name throws IllegalArgumentException, which ends the
        // whole read.
        xmlReader.readString("gazetteerService").map(GazetteerServiceOptionsType::fromValue)
            .ifPresent(obj::setGazetteerService);
        xmlReader.readString("geocoderTargetCountry").ifPresent(obj::setGeocoderTargetCountry);
        // A non-numeric value such as "fifty" makes Integer.parseInt throw NumberFormatException;
        // nothing falls back to the default of 50.
        xmlReader.readString("addressSearchMaxResultsCount").map(Integer::parseInt)
            .ifPresent(obj::setAddressSearchMaxResultsCount);
        xmlReader.readBoolean("wildCardSearchEnabled").ifPresent(obj::setWildCardSearchEnabled);

        // All attributes have been taken before the reader moves past the element.
        xmlReader.skip();

        return Optional.of(obj);
    }

    @Override
    public boolean equals(final Object o)
    {
        if(this == o)
        {
            return true;
        }

        if(o == null || getClass() != o.getClass())
        {
            return false;
        }

        final Locate locate = (Locate)o;
        // m_gazetteerName is dereferenced directly because its setter rejects null. The country
        // may be null, so it uses Objects.equals.
        return m_addressSearchMaxResultsCount == locate.m_addressSearchMaxResultsCount
            && m_wildCardSearchEnabled == locate.m_wildCardSearchEnabled
            && m_gazetteerName.equals(locate.m_gazetteerName) && m_gazetteerService == locate.m_gazetteerService
            && Objects.equals(m_geocoderTargetCountry, locate.m_geocoderTargetCountry);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(m_gazetteerName, m_gazetteerService, m_geocoderTargetCountry,
            m_addressSearchMaxResultsCount, m_wildCardSearchEnabled);
    }

    @Override
    public String toString()
    {
        return "Locate{" +
            "m_gazetteerName='" + m_gazetteerName + '\'' +
            ", m_gazetteerService=" + m_gazetteerService +
            ", m_geocoderTargetCountry='" + m_geocoderTargetCountry + '\'' +
            ", m_addressSearchMaxResultsCount=" + m_addressSearchMaxResultsCount +
            ", m_wildCardSearchEnabled=" + m_wildCardSearchEnabled +
            '}';
    }

    //endregion
}
