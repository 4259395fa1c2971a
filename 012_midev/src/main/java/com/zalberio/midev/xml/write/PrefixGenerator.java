/*
 * Produces namespace prefixes by appending a counter that starts at 0 to a fixed base string, so
 * the default generator yields prefix0, prefix1 and so on.
 */
package com.zalberio.midev.xml.write;

public class PrefixGenerator {
    private static final String DEFAULT_PREFIX_STRING = "prefix";
    private final String m_prefixString;
    private int m_count = 0;

    public PrefixGenerator(String prefixString) {
        m_prefixString = prefixString;
    }

    public PrefixGenerator() {
        this(DEFAULT_PREFIX_STRING);
    }

    public String getPrefixPrefix() {
        return m_prefixString;
    }

    public String getNextPrefix() {
        return m_prefixString + (m_count++);
    }
}
