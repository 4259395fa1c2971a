/*
 * Defines three command-line options, each taking one argument: a single tab file path, a folder
 * of tab files, and a log file path. A static initializer registers them in one shared Options
 * set, and the parse methods turn an argument array into a Commons CLI CommandLine. Callers then
 * read each value using the option's getOpt() name.
 */
package com.zalberio.midev.geometry;

import com.zalberio.midev.logging.Logger;
import com.zalberio.midev.logging.LoggerFactory;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.GnuParser;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.OptionBuilder;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;

public final class CommandLineParser {

    private static Logger LOG = LoggerFactory.getLogger(CommandLineParser.class);

    /**
     * OptionBuilder keeps its settings in static state until create() is called. Each chain must
     * therefore end in create before the next one starts, and the field initializers, which run in
     * textual order, keep that true.
     */
    public static final Option TAB_FILE_PATH_OPTION = OptionBuilder.
            withArgName("tabFilePath").
            hasArg().
            withDescription(
                    "Specifies the path to a single tab file (e.g. c:/temp/world.tab)").
            create( "tabFilePath" );

    public static final Option TAB_FILES_FOLDER_OPTION = OptionBuilder.
            withArgName("tabFilesFolderPath").
            hasArg().
            withDescription(
                    "Specifies the path to a directory that contains tab files. " +
                    "All the tab files from this directory will be validated. " +
                    "Used when -tabFilePath parameter is not specified.").
            create( "tabFilesFolderPath" );

    public static final Option LOG_FILE_OPTION = OptionBuilder.
            withArgName("logFilePath").
            hasArg().
            withDescription(
                    "If specified, all the information will be logged to this" +
                            " file, otherwise to the console (which is the default).").
            create( "logFilePath" );

    /**
     * This set is filled in the static block below. That block runs after the three option fields
     * above are initialized, so it never adds a null option.
     */
    public static final Options OPTIONS = new Options();

    static {
        OPTIONS.addOption(TAB_FILE_PATH_OPTION);
        OPTIONS.addOption(TAB_FILES_FOLDER_OPTION);
        OPTIONS.addOption(LOG_FILE_OPTION);


    }

    private CommandLineParser() {
    }

    public static CommandLine parseArguments(String[] args) throws ParseException {
        return parseArguments(OPTIONS, args);
    }

    /**
     * A new GnuParser is made for each call. A ParseException is thrown for input that does not
     * match the given options, such as an option without its argument.
     */
    public static CommandLine parseArguments(Options options, String[] args) throws ParseException {

        return new GnuParser().parse(options, args);
    }
}
