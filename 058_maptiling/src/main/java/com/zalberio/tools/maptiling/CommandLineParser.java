/*
 * Declares the tile builder's command-line options, each built the same way by option().
 * parseArguments registers every option with a commons-cli Options set and parses the arguments
 * with DefaultParser. The two static helpers then turn the raw values of the level and mbr options
 * into a sorted level list and a rectangle.
 */
package com.zalberio.tools.maptiling;

import com.zalberio.midev.util.DoubleRect;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.DefaultParser;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.apache.commons.lang3.StringUtils;

/**
 * Defines the options of the tile builder and parses its arguments and option values.
 */
final class CommandLineParser {

    /**
     * Every option except help takes a value, and each shows its own name as the argument name in
     * help output.
     */
    static final Option HELP_OPTION = option("help", false, "Print this help.");
    static final Option URL_OPTION = option("url", true, "MapTiling service URL.");
    static final Option MAP_OPTION = option("map", true, "Named map to create tiles for (e.g. /Samples/NamedMaps/WorldMap).");
    static final Option LEVEL_OPTION = option("level", true, "Level(s) to create tiles for (e.g. comma separated 1,2,6 or range 1-10).");
    static final Option MBR_OPTION = option("mbr", true, "Minimum Bounding Rectangle(MBR) to create tiles for, in the map's coordinate system.");
    static final Option FORMAT_OPTION = option("format", true, "Format of tiles (e.g. 'png').");
    static final Option IMAGE_OPTION = option("image", true, "Image type of tiles (e.g. 'png') (deprecated use 'format').");
    static final Option THREADS_OPTION = option("threads", true, "Number of threads to use.");
    static final Option OUTPUT_DIR_OPTION = option("dirOutput", true, "Directory to save images.");
    static final Option OUTPUT_FILE_OPTION = option("fileOutput", true, "File to save requests.");
    static final Option REQUEST_FILE_OPTION = option("fileInput", true, "File to read requests.");
    static final Option CACHE_OPTION = option("cache", true, "Adds HTTP header cache-control=no-cache if value is false. Default is true.");
    static final Option USERNAME_OPTION = option("username", true, "Username");
    static final Option PASSWORD_OPTION = option("password", true, "Password");

    private CommandLineParser() {
    }

    private static Option option(String name, boolean hasArg, String description) {
        return Option.builder(name).argName(name).hasArg(hasArg).desc(description).build();
    }

    /**
     * An unknown option or a missing option value makes DefaultParser throw ParseException.
     */
    static CommandLine parseArguments(String[] args) throws ParseException {
        Options options = new Options();
        for (Option option : new Option[]{HELP_OPTION, URL_OPTION, MAP_OPTION, LEVEL_OPTION, MBR_OPTION, FORMAT_OPTION,
                IMAGE_OPTION, THREADS_OPTION, OUTPUT_DIR_OPTION, OUTPUT_FILE_OPTION, REQUEST_FILE_OPTION, CACHE_OPTION,
                USERNAME_OPTION, PASSWORD_OPTION}) {
            options.addOption(option);
        }
        return new DefaultParser().parse(options, args);
    }

    /**
     * Accepted forms are "3", "2-5" and "1,4-6"; the result is sorted without duplicates. Null or
     * empty gives no levels.
     */
    static List<Integer> parseLevelsFromParameters(String param) {
        // A TreeSet sorts the levels and drops duplicates; for example, "5,1-3,2" gives [1, 2, 3,
        // 5].
        final Set<Integer> levels = new TreeSet<>();
        if (StringUtils.isNotBlank(param)) {
            for (String value : param.split(",")) {
                final String part = value.trim();
                // The dash search starts at index 1, so a leading minus sign is not read as a
                // range. "-2" gives the single level -2, while "-3-1" gives the range -3 to 1.
                final int index = part.indexOf('-', 1);
                if (index == -1) {
                    // A part that is not a number, including the empty part in "1,,2", throws
                    // NumberFormatException.
                    levels.add(Integer.parseInt(part));
                } else {
                    final int from = Integer.parseInt(part.substring(0, index).trim());
                    final int to = Integer.parseInt(part.substring(index + 1).trim());
                    // A reversed range such as "5-2" is rejected, while equal bounds such as "4-4"
                    // give one level.
                    if (from > to) {
                        throw new IllegalArgumentException("Start of the range for level is greater than end : " + from + ">" + to);
                    }
                    for (int level = from; level <= to; level++) {
                        levels.add(level);
                    }
                }
            }
        }
        // Copies the levels in ascending order.
        return new ArrayList<>(levels);
    }

    /**
     * Expects four comma-separated numbers: minX, minY, maxX, maxY.
     */
    static DoubleRect parseMBR(String strMBR) {
        // The first four parts are passed to DoubleRect in order and any further parts are
        // ignored. For example, "0, 0, 10, 5" gives the values 0, 0, 10 and 5.
        String[] strings = strMBR.split(",");
        return new DoubleRect(Double.parseDouble(strings[0].trim()),
                Double.parseDouble(strings[1].trim()),
                Double.parseDouble(strings[2].trim()),
                Double.parseDouble(strings[3].trim()));
    }
}
