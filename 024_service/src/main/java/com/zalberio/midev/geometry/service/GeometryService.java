package com.zalberio.midev.geometry.service;

import com.zalberio.midev.coordsys.CoordSys;
import com.zalberio.midev.coordsys.InvalidCoordSysTypeException;
import com.zalberio.midev.coordsys.factory.CoordSysFactory;
import com.zalberio.midev.geometry.GeometryUtilities;
import com.zalberio.midev.geometry.IFeatureGeometry;
import com.zalberio.midev.geometry.IGeometry;
import com.zalberio.midev.geometry.IRectangle;
import com.zalberio.midev.geometry.impl.GeometryFactory;
import com.zalberio.midev.geometry.operations.DifferenceGeometryOperation;
import com.zalberio.midev.geometry.operations.GeometryOperations;
import com.zalberio.midev.unit.Area;
import com.zalberio.midev.unit.ComputationType;
import com.zalberio.midev.unit.Length;
import com.zalberio.midev.unit.Offset;
import com.zalberio.midev.util.Code;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Holds static methods that present a factorized view of the non-instance modules of the geometry API, allowing access
 * to common geometry functionality via a single entry point.
 *
 */
public final class GeometryService
{
    /**
     * One operation instance is shared by every call to difference.
     */
    private static final DifferenceGeometryOperation m_differenceOperation = new DifferenceGeometryOperation();

    /**
     * Only static methods are offered, so instances are never created.
     */
    private GeometryService()
    {
    }

    /**
     * Lists the currently installed codespaces into which coordsys instances can be mapped as {@link String}s.
     *
     * @return the {@link List} of codespaces
     */
    public static List<String> listCodeSpaces()
    {
        List<String> codeSpaces = new ArrayList<String>(3);
        // Codespaces are kept in the order the factory's set yields them, each added once. A
        // linear contains check is enough for the few codespaces expected.
        Set<Code> codes = CoordSysFactory.getDefaultCoordSysFactory().getCoordSysCodeSet();
        for (Code code : codes)
        {
        	String space = code.getCodeSpace();
            if (!codeSpaces.contains(space))
            {
                codeSpaces.add(space);
            }
        }
        return codeSpaces;
    }

    /**
     * Returns all known {@link CoordSys} as a {@link Set}, sorted by display name and their code in the given
     * <code>space</code>.
     *
     * @param space
     *            the codespace of interest.
     * @return the sorted <code>Set</code> of {@link CoordSys}
     * @throws InvalidCoordSysTypeException
     *             if <code>space</code> is not one of the codespaces reported by {@link #listCodeSpaces()}
     */
    public static Set<CoordSys> listCoordSysByCodeSpace(String space)
    {
        List<String> codeSpaces = listCodeSpaces();
        // The codespace is checked against the installed ones first, so an unknown or null
        // codespace fails here instead of giving a list where no entry carries a code.
        if (!codeSpaces.contains(space))
        {
            throw new InvalidCoordSysTypeException(null);
        }

        Set<CoordSys> coordSystems = CoordSysFactory.getDefaultCoordSysFactory().getCoordSysSet();
        // Entries whose display name plus code string match compare equal, so the TreeSet keeps
        // only the first of them. Coordinate systems with no code in the codespace are still
        // included, not filtered out.
        Set<CoordSys> sortedSet = new TreeSet<CoordSys>(new CoordSysSorter(space));
        sortedSet.addAll(coordSystems);
        return sortedSet;
    }

    /**
     * Determines whether the given <code>srsname</code> value represents a supported coordidate system.
     *
     * @param srsname
     *            the SRS name (in <i>codespace:code</i> form) of the coordinate system to validate
     * @return <code>true</code> if the given value is a supported coordinate code type, <code>false</code> otherwise
     */
    public static boolean isSupportedCoordSys(String srsname)
    {
        boolean result = false;
        try
        {
            // Any failure while resolving, including a malformed or null name, is swallowed below
            // and reported as false, so this method never throws.
            CoordSys coordsys = CoordSysFactory.getDefaultCoordSysFactory().getCoordSys(srsname);
            if (coordsys != null)
            {
                result = true;
            }
        }
        catch (Exception e)
        {
        }
        return result;
    }

    /**
     * See {@link GeometryOperations#assertValidGeometry(IGeometry)} for details.
     *
     * @param geom
     */
    public static void assertValidGeometry(IGeometry geom)
    {
        GeometryOperations.assertValidGeometry(geom);
    }

    /**
     * See {@link GeometryOperations#buffer(IGeometry, Offset, int)} for details.
     *
     * @param geom
     * @param distance
     * @param resolution
     * @return
     */
    public static IFeatureGeometry buffer(IGeometry geom, Offset distance, int resolution)
    {
        return GeometryOperations.buffer(geom, distance, resolution);
    }

    public static IRectangle envelope(IGeometry geom)
    {
    	// The rectangle is built with the source geometry's spatial info, so it keeps the same
    	// coordinate system as geom.
    	return new GeometryFactory(geom.getSpatialInfo()).newRectangle(geom.getEnvelope());
    }

    public static IFeatureGeometry union(List<IGeometry> geoms)
    {
        return GeometryOperations.union(geoms);
    }

    public static IFeatureGeometry intersection(IGeometry geom1, IGeometry geom2)
    {
        return GeometryOperations.intersection(geom1, geom2);
    }

    public static IFeatureGeometry convexHull(IGeometry geom)
    {
        return GeometryOperations.convexHull(geom);
    }

    public static Length distance(IGeometry geom1, IGeometry geom2, ComputationType comptype)
    {
        return GeometryOperations.distance(geom1, geom2, comptype);
    }

    public static Length distanceToEdge(IGeometry geom1, IGeometry geom2, ComputationType comptype)
    {
        return GeometryOperations.distanceToEdge(geom1, geom2, comptype);
    }

    public static IGeometry coordsysTranform(IGeometry geom, String srsname)
    {
        // The target system is resolved through the default factory, the same source that
        // listCodeSpaces and isSupportedCoordSys use.
        CoordSys targetCoordSys = CoordSysFactory.getDefaultCoordSysFactory().getCoordSys(srsname);
        return GeometryUtilities.convertIfNecessary(geom, targetCoordSys);
    }

    public static Area area(IGeometry geom, ComputationType comptype)
    {
        return GeometryOperations.area(geom, comptype);
    }

    public static Length length(IGeometry geom, ComputationType comptype)
    {
        return GeometryOperations.length(geom, comptype);
    }

    public static Length perimeter(IGeometry geom, ComputationType comptype)
    {
        return GeometryOperations.perimeter(geom, comptype);
    }

    public static boolean intersects(IGeometry geom1, IGeometry geom2)
    {
        return GeometryOperations.intersects(geom1, geom2);
    }

    public static boolean envelopesIntersect(IGeometry geom1, IGeometry geom2)
    {
        // Only the bounding rectangles are tested. This can return true for geometries that do not
        // intersect, but never false for ones that do.
        return GeometryOperations.intersects(envelope(geom1), envelope(geom2));
    }

    /**
     * See {@link GeometryOperations#within(IGeometry, IGeometry)} for details.
     *
     * @param geom1
     * @param geom2
     * @return
     */
    public static boolean contains(IGeometry geom1, IGeometry geom2)
    {
        // The arguments are swapped on purpose: geom1 contains geom2 exactly when geom2 lies
        // within geom1.
        return GeometryOperations.within(geom2, geom1);
    }

    /**
     * See {@link GeometryOperations#within(IGeometry, IGeometry)} for details.
     *
     * @param geom1
     * @param geom2
     * @return
     */
    public static boolean within(IGeometry geom1, IGeometry geom2)
    {
        return GeometryOperations.within(geom1, geom2);
    }

    /**
     * See {@link GeometryOperations#difference(IGeometry, IGeometry)} for details.
     *
     * @param geom1
     * @param geom2
     * @return
     */
    public static IFeatureGeometry difference(IGeometry geom1, IGeometry geom2)
    {
        return m_differenceOperation.difference(geom1, geom2);
    }

    /**
     * See {@link GeometryOperations#symDifference(IGeometry, IGeometry)} for details.
     *
     * @param geom1
     * @param geom2
     * @return
     */
    public static IFeatureGeometry symDifference(IGeometry geom1, IGeometry geom2)
    {
        return GeometryOperations.symDifference(geom1, geom2);
    }

    public static String equivalentSrsName(String srsName, String codeSpace)
    {
        CoordSys coordSys = CoordSysFactory.getDefaultCoordSysFactory().getCoordSys(srsName);
        Code code = coordSys.getCodes().getFirstCode(codeSpace);
        // Returns null when the coordinate system has no code in the requested codespace.
        // Otherwise it returns the first code found there.
        return code == null ? null : code.toString();
    }

    /** sorter for CoordSys */
    static class CoordSysSorter implements Comparator<CoordSys>
    {
        /** target codespace */
        String m_codespace = null;

		/**
		 * Constructor
		 * @param codespace
		 */
        public CoordSysSorter(String codespace)
        {
        	m_codespace = codespace;
        }

		/* (non-Javadoc)
		 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
		 */
		@Override
		public int compare(CoordSys o1, CoordSys o2)
        {
            // String.compareTo orders by UTF-16 code units, so the order is case-sensitive and not
            // locale-aware.
            return toString(o1).compareTo(toString(o2));
        }

        /**
         * Returns a String representation of coord sys
         *
         * @param coordSys
         * @return
         */
        private String toString(CoordSys coordSys)
        {
            StringBuilder str = new StringBuilder();
            str.append(coordSys.getDisplayName(null));

            Code code = coordSys.getCodes().getFirstCode(m_codespace);
            // Without a code in this codespace, the display name alone is the sort key.
            if (code != null)
            {
                str.append(code.toString());
            }

            return str.toString();
        }
    }
}
