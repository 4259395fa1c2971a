package com.zalberio.midev.analyst.resource.wms;

import java.util.List;
import java.util.Objects;

/**
 * Contains information for Mapping a Web Mapping Service.
 */
public final class GetMap {

    private final String m_url;
    private final String m_format;
    /**
     * Any int is accepted. The reader fills it from Integer.valueOf of the imageSize attribute.
     */
    private final int m_imageSize;
    private String m_exceptionFormat;
    /**
     * Stays false unless set. The writer always emits it.
     */
    private boolean m_singleImage = false;
    /**
     * Null until setSubdomainList is called. The reader only sets a non-empty list.
     */
    private List<String> m_subdomainList;

    /**
     * Constructor.
     *  @param url the GetMap url
     * @param format the GetMap format
     * @param imageSize the GetMap image size
     */
    public GetMap(final String url, final String format, final int imageSize) {
        m_url = Objects.requireNonNull(url);
        m_format = Objects.requireNonNull(format);
        m_imageSize = imageSize;
    }

    /**
     * Gets the GetMap url.
     * @return the GetMap url
     */
    public String getUrl() {
        return m_url;
    }

    /**
     * Gets the GetMap format.
     * @return the GetMap format
     */
    public String getFormat() {
        return m_format;
    }

    /**
     * Gets the GetMap image size.
     * @return the GetMap image size
     */
    public int getImageSize() {
        return m_imageSize;
    }

    /**
     * Gets the GetMap exception format.
     * @return the GetMap exception format
     */
    public String getExceptionFormat() {
        return m_exceptionFormat;
    }

    /**
     * Sets the GetMap exception format.
     * @param exceptionFormat the GetMap exception format
     */
    public void setExceptionFormat(final String exceptionFormat) {
        m_exceptionFormat = exceptionFormat;
    }

    /**
     * Gets the GetMap single image flag.
     * @return the GetMap single image flag
     */
    public boolean isSingleImage() {
        return m_singleImage;
    }


    /**
     * Sets the GetMap single image flag.
     * @param singleImage the GetMap single image flag
     */
    public void setSingleImage(final boolean singleImage) {
        m_singleImage = singleImage;
    }

    /**
     * Gets the GetMap subdomain list.
     * @return the GetMap subdomain list
     */
    public List<String> getSubdomainList() {
        // May return null. The stored list itself is returned, so changes to it show through.
        return m_subdomainList;
    }

    /**
     * Sets the GetMap subdomain list.
     * @param subdomains the list of subdomains
     */
    public void setSubdomainList(final List<String> subdomains) {
        // Null is rejected. The given list is stored as is, not copied.
        m_subdomainList = Objects.requireNonNull(subdomains, "subdomains");
    }
}
