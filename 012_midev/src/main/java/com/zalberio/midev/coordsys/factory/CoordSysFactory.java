/*
 * Resolves names such as "epsg:4326" to CoordSys objects built from the EPSG list on the class
 * path. The list is read once, on first use and under the instance lock, into an ordered map from
 * code to definition. getCoordSys turns an entry into a CoordSys, checks that proj4j accepts its
 * parameters, and caches it under the normalized name. The set methods walk the same map in list
 * order.
 */
package com.zalberio.midev.coordsys.factory;

import com.zalberio.midev.coordsys.CoordSys;
import com.zalberio.midev.util.Code;
import com.zalberio.midev.util.PublicAPI;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Gives coordinate systems by name (<i>codespace:code</i>, e.g. "epsg:4326", code space in any
 * case). The installed code space is "epsg", read from the EPSG list shipped with proj4j-epsg.
 */
@PublicAPI
public final class CoordSysFactory
{
    private static final String EPSG = "epsg";
    private static final String EPSG_RESOURCE = "/proj4/nad/epsg";
    private static final CoordSysFactory DEFAULT = new CoordSysFactory();

    /** "epsg:4326" -> { display name, PROJ.4 parameters }, in the order of the list. */
    private Map<String, String[]> m_definitions;
    /**
     * Holds only coordinate systems that passed the proj4j check; a ConcurrentHashMap lets lookups
     * run without the lock that guards the list.
     */
    private final Map<String, CoordSys> m_coordSystems = new ConcurrentHashMap<String, CoordSys>();

    private CoordSysFactory()
    {
    }

    public static CoordSysFactory getDefaultCoordSysFactory()
    {
        return DEFAULT;
    }

    /**
     * Returns the coordinate system of the given name.
     *
     * @throws IllegalArgumentException for an unknown name or one that proj4j cannot read
     */
    public CoordSys getCoordSys(String srsName)
    {
        if (srsName == null)
        {
            throw new IllegalArgumentException("No coordinate system name given");
        }
        // Trimming and lower-casing make " EPSG:4326 " and "epsg:4326" share one cache entry.
        String key = srsName.trim().toLowerCase(Locale.ROOT);
        CoordSys coordSys = m_coordSystems.get(key);
        if (coordSys == null)
        {
            coordSys = create(key);
            if (coordSys == null)
            {
                throw new IllegalArgumentException("Unknown coordinate system: " + srsName);
            }
            // Parsing the parameters here makes an unreadable definition fail on lookup rather
            // than on first use. Failures are not cached, so each later call tries again and
            // throws again.
            try
            {
                coordSys.getCRS();
            }
            catch (RuntimeException e)
            {
                throw new IllegalArgumentException("Unsupported coordinate system: " + srsName, e);
            }
            m_coordSystems.put(key, coordSys);
        }
        return coordSys;
    }

    public CoordSys getCoordSys(Code code)
    {
        return getCoordSys(code.toString());
    }

    /**
     * The codes of all installed coordinate systems.
     */
    public Set<Code> getCoordSysCodeSet()
    {
        Set<Code> codes = new LinkedHashSet<Code>();
        for (String key : getDefinitions().keySet())
        {
            // Strips "epsg:" from the key, so "epsg:4326" gives the code "4326" in the space
            // "epsg".
            codes.add(new Code(EPSG, key.substring(EPSG.length() + 1)));
        }
        return codes;
    }

    /**
     * All installed coordinate systems (their proj4j definitions are read only when used).
     */
    public Set<CoordSys> getCoordSysSet()
    {
        Set<CoordSys> coordSystems = new LinkedHashSet<CoordSys>();
        for (String key : getDefinitions().keySet())
        {
            CoordSys coordSys = m_coordSystems.get(key);
            // Entries not yet looked up are built fresh on each call; they are neither cached nor
            // checked against proj4j.
            coordSystems.add(coordSys != null ? coordSys : create(key));
        }
        return coordSystems;
    }

    private CoordSys create(String key)
    {
        String[] definition = getDefinitions().get(key);
        // A name outside the "epsg" space, or a code missing from the list, finds no definition.
        if (definition == null)
        {
            return null;
        }
        return new CoordSys(new Code(EPSG, key.substring(EPSG.length() + 1)), definition[0], definition[1]);
    }

    /**
     * Reads the list: "# name" lines, each followed by "&lt;code&gt; +proj=... &lt;&gt;".
     */
    private synchronized Map<String, String[]> getDefinitions()
    {
        // When the resource is missing, the exception leaves the map unset, so every later call
        // looks for the resource again and throws again.
        if (m_definitions == null)
        {
            Map<String, String[]> definitions = new LinkedHashMap<String, String[]>();
            try (InputStream in = CoordSysFactory.class.getResourceAsStream(EPSG_RESOURCE))
            {
                if (in == null)
                {
                    throw new IllegalStateException("The EPSG list " + EPSG_RESOURCE + " is not on the class path");
                }
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                String name = null;
                String line;
                while ((line = reader.readLine()) != null)
                {
                    line = line.trim();
                    if (line.startsWith("#"))
                    {
                        // A comment line names only the next definition; when several comment
                        // lines come in a row, the last one wins.
                        name = line.substring(1).trim();
                    }
                    else if (line.startsWith("<") && line.indexOf('>') > 1)
                    {
                        // The test above requires at least one character between the brackets, so
                        // a bare "<>" is skipped. For example, "<4326> +proj=longlat +datum=WGS84
                        // +no_defs <>" gives the code "4326" and the parameters "+proj=longlat
                        // +datum=WGS84 +no_defs".
                        int end = line.indexOf('>');
                        String code = line.substring(1, end);
                        String parameters = line.substring(end + 1).replace("<>", "").trim();
                        // Without a preceding comment line, the code doubles as the display name.
                        // A repeated code replaces the earlier definition but keeps its place in
                        // the order.
                        definitions.put(EPSG + ":" + code, new String[] { name != null ? name : code, parameters });
                        name = null;
                    }
                }
            }
            catch (IOException e)
            {
                throw new UncheckedIOException(e);
            }
            m_definitions = Collections.unmodifiableMap(definitions);
        }
        return m_definitions;
    }
}
