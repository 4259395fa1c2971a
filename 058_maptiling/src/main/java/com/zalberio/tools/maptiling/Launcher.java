/*
 * Command-line entry point with three workflows that share one option set. The first writes a CSV
 * of tile coordinates for a map, its levels and an optional bounding box. The second fetches the
 * tiles listed in such a CSV, and the third fetches the tiles for a map, levels and box directly.
 * Both fetching workflows hand a request producer to run, which builds the HTTP executor, the disk
 * writer and a throughput printer and drives them with ThreadedRequestRunner over the configured
 * thread count. Each workflow prints its settings, with the password masked, before checking its
 * mandatory options.
 */
package com.zalberio.tools.maptiling;

import com.zalberio.midev.util.DoubleRect;
import com.pb.midev.threading.IRequestProvider;
import com.pb.midev.threading.IResponseProcessor;
import com.pb.midev.threading.ThreadedRequestRunner;
import com.pb.midev.threading.processor.ChainingResponseProcessor;
import com.pb.midev.threading.processor.ThroughputProcessor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.List;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

public final class Launcher {

    public Launcher() {
    }

    /**
     * Options are checked in a fixed priority: help, then a request file, then a format or image
     * option, then an output file, and with none of these the usage is shown. So a command line
     * holding both REQUEST_FILE_OPTION and FORMAT_OPTION runs the file workflow. generateFile is
     * reached only when no format, image or request-file option is present.
     */
    public static void main(String[] args) throws IOException, ParseException {
        final CommandLine cl = CommandLineParser.parseArguments(args);

        if (cl.hasOption(CommandLineParser.HELP_OPTION.getOpt())) {
            displayOptions();
        } else if (cl.hasOption(CommandLineParser.REQUEST_FILE_OPTION.getOpt())) {
            invalidateFromFile(cl);
        } else if (cl.hasOption(CommandLineParser.FORMAT_OPTION.getOpt()) || cl.hasOption(CommandLineParser.IMAGE_OPTION.getOpt())) {
            invalidateDirectly(cl);
        } else if (cl.hasOption(CommandLineParser.OUTPUT_FILE_OPTION.getOpt())) {
            generateFile(cl);
        } else {
            displayOptions();
        }

    }

    /**
     * Prints one usage block per workflow, each listing only the options that workflow reads,
     * wrapped at 132 columns.
     */
    private static void displayOptions() {
        HelpFormatter formatter = new HelpFormatter();
        Options options = new Options();

        //Workflow to generate a file containing the queries.
        options.addOption(CommandLineParser.URL_OPTION);
        options.addOption(CommandLineParser.OUTPUT_FILE_OPTION);
        options.addOption(CommandLineParser.MAP_OPTION);
        options.addOption(CommandLineParser.LEVEL_OPTION);
        options.addOption(CommandLineParser.MBR_OPTION);

        formatter.printHelp(132, "java -jar midev-core-maptiling-tilebuilder-<version>.jar", "\nGenerate MapTiling Requests File:", options, null, true);


        //Workflow to run queries from a File.
        options = new Options();
        options.addOption(CommandLineParser.URL_OPTION);
        options.addOption(CommandLineParser.REQUEST_FILE_OPTION);
        options.addOption(CommandLineParser.FORMAT_OPTION);
        options.addOption(CommandLineParser.THREADS_OPTION);
        options.addOption(CommandLineParser.OUTPUT_DIR_OPTION);
        options.addOption(CommandLineParser.CACHE_OPTION);
        options.addOption(CommandLineParser.USERNAME_OPTION);
        options.addOption(CommandLineParser.PASSWORD_OPTION);
        System.out.println();
        formatter.printHelp(132, "java -jar midev-core-maptiling-tilebuilder-<version>.jar", "\nGenerate Tiles From File:", options, null, true);


        // Workflow to run queries directly.
        options = new Options();
        options.addOption(CommandLineParser.THREADS_OPTION);
        options.addOption(CommandLineParser.URL_OPTION);
        options.addOption(CommandLineParser.MAP_OPTION);
        options.addOption(CommandLineParser.LEVEL_OPTION);
        options.addOption(CommandLineParser.FORMAT_OPTION);
        options.addOption(CommandLineParser.MBR_OPTION);
        options.addOption(CommandLineParser.OUTPUT_DIR_OPTION);
        options.addOption(CommandLineParser.CACHE_OPTION);
        options.addOption(CommandLineParser.USERNAME_OPTION);
        options.addOption(CommandLineParser.PASSWORD_OPTION);
        System.out.println();
        formatter.printHelp(132, "java -jar midev-core-maptiling-tilebuilder-<version>.jar", "\nGenerate Tiles Directly(not from file):", options, null, true);
    }

    private static void invalidateFromFile(CommandLine cl) throws IOException {
        String strUrl = cl.getOptionValue(CommandLineParser.URL_OPTION.getOpt());
        String strRequestsFile = cl.getOptionValue(CommandLineParser.REQUEST_FILE_OPTION.getOpt());

        String strImage;
        // The format option takes precedence over the image option, and with neither given, png is
        // used.
        if (cl.hasOption(CommandLineParser.FORMAT_OPTION.getOpt())) {
            strImage = cl.getOptionValue(CommandLineParser.FORMAT_OPTION.getOpt(), "png");
        } else {
            strImage = cl.getOptionValue(CommandLineParser.IMAGE_OPTION.getOpt(), "png");
        }

        String strThreads = cl.getOptionValue(CommandLineParser.THREADS_OPTION.getOpt(), "1");
        String strOut = cl.getOptionValue(CommandLineParser.OUTPUT_DIR_OPTION.getOpt(), null);
        // Boolean.parseBoolean yields true only for "true" in any letter case, so any other given
        // value, such as "yes", turns the server cache off.
        boolean useCache = Boolean.parseBoolean(cl.getOptionValue(CommandLineParser.CACHE_OPTION.getOpt(), "true"));
        String strUsername = cl.getOptionValue(CommandLineParser.USERNAME_OPTION.getOpt(), "");
        String strPassword = cl.getOptionValue(CommandLineParser.PASSWORD_OPTION.getOpt(), "");

        System.out.println("Executing queries with the following settings:");
        System.out.println("  MapTiling URL         : " + strUrl);
        System.out.println("  Request File          : " + strRequestsFile);
        System.out.println("  # Threads             : " + strThreads);
        System.out.println("  Format                : " + strImage);
        System.out.println("  Directory Output Path : " + (strOut == null ? "<NOT SPECIFIED>" : strOut));
        System.out.println("  Use Cache             : " + useCache);
        System.out.println("  Username              : " + strUsername);
        System.out.println("  Password              : " + (StringUtils.isEmpty(strPassword) ? "" : "********"));


        //mandatory
        if (StringUtils.isEmpty(strUrl)) {
            throw new RuntimeException("Mandatory parameter(s) are missing -url");
        }

        if (StringUtils.isEmpty(strRequestsFile)) {
            throw new RuntimeException("Mandatory parameter(s) are missing -fileInput");
        }

        // Each line of the file is read with the platform default charset. The file must hold at
        // least the header line, because on an empty file the remove(0) below throws
        // IndexOutOfBoundsException before any request is made.
        final List<String> requests = FileUtils.readLines(new File(strRequestsFile), Charset.defaultCharset());

        //Remove the Header record
        requests.remove(0);
        // The header dropped above is the one generateFile writes, and FileProducer draws the
        // remaining lines through this iterator.
        final FileProducer producer = new FileProducer(requests.iterator());
        run(strUrl, strImage, strOut, useCache, strUsername, strPassword, strThreads, producer);
    }

    /**
     * Here the map is mandatory alongside the URL, and the tile list is computed from the
     * service's tiling information instead of being read from a file.
     */
    private static void invalidateDirectly(CommandLine cl) throws MalformedURLException {
        String strThreads = cl.getOptionValue(CommandLineParser.THREADS_OPTION.getOpt(), "1");
        String strUrl = cl.getOptionValue(CommandLineParser.URL_OPTION.getOpt());
        String strMap = cl.getOptionValue(CommandLineParser.MAP_OPTION.getOpt());
        String strLevel = cl.getOptionValue(CommandLineParser.LEVEL_OPTION.getOpt());

        String strImage;
        if (cl.hasOption(CommandLineParser.FORMAT_OPTION.getOpt())) {
            strImage = cl.getOptionValue(CommandLineParser.FORMAT_OPTION.getOpt(), "png");
        } else {
            strImage = cl.getOptionValue(CommandLineParser.IMAGE_OPTION.getOpt(), "png");
        }

        String strMBR = cl.getOptionValue(CommandLineParser.MBR_OPTION.getOpt(), null);
        String strOut = cl.getOptionValue(CommandLineParser.OUTPUT_DIR_OPTION.getOpt(), null);
        boolean useCache = Boolean.parseBoolean(cl.getOptionValue(CommandLineParser.CACHE_OPTION.getOpt(), "true"));
        String strUsername = cl.getOptionValue(CommandLineParser.USERNAME_OPTION.getOpt(), "");
        String strPassword = cl.getOptionValue(CommandLineParser.PASSWORD_OPTION.getOpt(), "");


        System.out.println("Invalidating Cache:");
        System.out.println("  MapTiling URL         : " + strUrl);
        System.out.println("  Map                   : " + strMap);
        System.out.println("  Level(s)              : " + strLevel);
        System.out.println("  Threads               : " + strThreads);
        System.out.println("  Format                : " + strImage);
        System.out.println("  MBR                   : " + (strMBR == null ? "<NOT SPECIFIED>" : strMBR));
        System.out.println("  Directory Output Path : " + (strOut == null ? "<NOT SPECIFIED>" : strOut));
        System.out.println("  Use Cache             : " + useCache);
        System.out.println("  Username              : " + strUsername);
        System.out.println("  Password              : " + (StringUtils.isEmpty(strPassword) ? "" : "********"));

        //mandatory
        if (StringUtils.isEmpty(strUrl)) {
            throw new RuntimeException("Mandatory parameter(s) are missing -url");
        }

        if (StringUtils.isEmpty(strMap)) {
            throw new RuntimeException("Mandatory parameter(s) are missing -map");
        }

        // Parsed before any factory is built, so a malformed URL fails with MalformedURLException
        // without contacting the service.
        final URL mapTilingURL = new URL(strUrl);
        final List<Integer> levels = CommandLineParser.parseLevelsFromParameters(strLevel);

        final Producer producer;
        // With an MBR, only the tiles covering that box are produced. Without one,
        // LevelInfoFactory uses the map's full bounds from its tile info. Both factories call
        // Utilities.getTileInfoFromService in their constructors, so the service is contacted
        // here, before run starts.
        if (strMBR != null) {
            final DoubleRect mbr = CommandLineParser.parseMBR(strMBR);
            producer = new Producer(
                    strMap,
                    levels,
                    new MBRLevelInfoFactory(mapTilingURL, strMap, mbr, strUsername, strPassword)
            );
        } else {
            producer = new Producer(
                    strMap,
                    levels,
                    new LevelInfoFactory(mapTilingURL, strMap, strUsername, strPassword)
            );
        }

        run(strUrl, strImage, strOut, useCache, strUsername, strPassword, strThreads, producer);
    }

    /**
     * Writes the tile list as CSV instead of fetching tiles. Its output has the layout the
     * request-file workflow reads, including the header line that workflow drops.
     */
    private static void generateFile(CommandLine cl) throws FileNotFoundException, MalformedURLException {
        String strUrl = cl.getOptionValue(CommandLineParser.URL_OPTION.getOpt());
        String strFileOut = cl.getOptionValue(CommandLineParser.OUTPUT_FILE_OPTION.getOpt());
        String strMap = cl.getOptionValue(CommandLineParser.MAP_OPTION.getOpt());
        String strLevel = cl.getOptionValue(CommandLineParser.LEVEL_OPTION.getOpt());
        String strMBR = cl.getOptionValue(CommandLineParser.MBR_OPTION.getOpt());
        String strUsername = cl.getOptionValue(CommandLineParser.USERNAME_OPTION.getOpt(), "");
        String strPassword = cl.getOptionValue(CommandLineParser.PASSWORD_OPTION.getOpt(), "");


        System.out.println("Generating File:");
        System.out.println("  MapTiling URL     : " + strUrl);
        System.out.println("  File Output Path  : " + strFileOut);
        System.out.println("  Map               : " + strMap);
        System.out.println("  Level(s)          : " + strLevel);
        System.out.println("  MBR               : " + (strMBR == null ? "<NOT SPECIFIED>" : strMBR));
        System.out.println("  Username          : " + strUsername);
        System.out.println("  Password          : " + (StringUtils.isEmpty(strPassword) ? "" : "********"));


        //mandatory
        if (StringUtils.isEmpty(strUrl)) {
            throw new RuntimeException("Mandatory parameter(s) are missing -url");
        }

        if (StringUtils.isEmpty(strMap)) {
            throw new RuntimeException("Mandatory parameter(s) are missing -map");
        }

        if (StringUtils.isEmpty(strFileOut)) {
            throw new RuntimeException("Mandatory parameter(s) are missing -fileOutput");
        }


        final URL mapTilingURL = new URL(strUrl);
        final List<Integer> levels = CommandLineParser.parseLevelsFromParameters(cl.getOptionValue("level"));

        final ILevelInfoFactory levelInfoFactory;
        if (strMBR != null) {
            final DoubleRect mbr = CommandLineParser.parseMBR(strMBR);
            levelInfoFactory = new MBRLevelInfoFactory(mapTilingURL, strMap, mbr, strUsername, strPassword);
        } else {
            levelInfoFactory = new LevelInfoFactory(mapTilingURL, strMap, strUsername, strPassword);
        }

        /*
            Generate the File.
         */
        try (PrintStream printStream = new PrintStream(new FileOutputStream(strFileOut))) {
            printStream.println("Map, Level, TileX, TileY");

            // Levels are written in the order given. Within each level, columns form the outer
            // loop and rows the inner, with both bounds inclusive, and LevelInfo orders its bounds
            // so the minimum never exceeds the maximum. For columns 0..1 and rows 0..2 this writes
            // six lines in the order (0,0), (0,1), (0,2), (1,0), (1,1), (1,2).
            for (Integer level : levels) {
                final LevelInfo levelInfo = levelInfoFactory.getLevelInfo(level);
                for (int col = levelInfo.getMinCol(); col <= levelInfo.getMaxCol(); col++) {
                    for (int row = levelInfo.getMinRow(); row <= levelInfo.getMaxRow(); row++) {
                        // Fields are separated by a comma and a space, matching the header, so map
                        // M at level 2, column 1, row 0 gives "M, 2, 1, 0".
                        printStream.println(strMap + ", " + levelInfo.getLevel() + ", " + col + ", " + row);
                    }
                }
            }
        }
    }

    /**
     * Wires one fetch pipeline: the executor builds tile URLs and performs the GETs, and its
     * responses go to the tile writer and to a ThroughputProcessor reporting on System.out.
     */
    private static void run(String strUrl,
                            String strImage,
                            String strOut,
                            boolean useCache,
                            String strUsername,
                            String strPassword,
                            String strThreads,
                            IRequestProvider<Query> producer) throws MalformedURLException {
        //Note: Ensure that the number of threads configured for the ExecutorSupport match
        // the value passed to the ThreadedRequest run method.
        final int maxThreads = Integer.parseInt(strThreads);
        // A non-numeric threads option has already failed in Integer.parseInt with
        // NumberFormatException, before any request is sent.
        final MapTilingExecutor executor = new MapTilingExecutor(new URL(strUrl), strImage, useCache, strUsername, strPassword, maxThreads);
        // Without an output directory the consumer receives null, so tiles are fetched but never
        // written, while failed statuses are still logged.
        final Consumer consumer = new Consumer(strOut == null ? null : new File(strOut), strImage);
        final ThroughputProcessor<Response> throughputProcessor = new ThroughputProcessor<>(System.out);
        // The consumer is placed ahead of the throughput processor in the chain array.
        final ChainingResponseProcessor<Response> responseProcessor =
                new ChainingResponseProcessor<>(new IResponseProcessor[]{consumer, throughputProcessor});
        // The runner receives the same maxThreads that sized the connection pool, keeping worker
        // count and pool size equal.
        ThreadedRequestRunner.run(producer, executor, responseProcessor, maxThreads);
    }

}
