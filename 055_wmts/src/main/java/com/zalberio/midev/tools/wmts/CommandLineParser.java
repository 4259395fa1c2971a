/*
 * Turns the tool's argument array into a CommandLineArguments instance using Apache Commons CLI. A
 * static initializer builds each Option once and registers them in one shared Options set; parse
 * runs GnuParser over it and, unless help was requested, passes the CommandLine to parseArguments.
 * That method reads each value with its default, echoes the settings to standard output, runs the
 * mandatory and then the optional checks (each throws a RuntimeException listing every offending
 * parameter), and only then converts numbers, booleans and the MBR into the Builder.
 * displayOptions prints usage from the same Options set.
 */
package com.zalberio.midev.tools.wmts;

import com.zalberio.midev.util.DoubleRect;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.GnuParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.OptionBuilder;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.apache.commons.cli.Parser;
import org.apache.commons.lang3.StringUtils;

final class CommandLineParser {

	private static final Option URL_OPTION;
	private static final Option THREADS_OPTION;
	private static final Option LAYER_OPTION;
	private static final Option IMAGE_OPTION;
	private static final Option FORMAT_OPTION;
	private static final Option MBR_OPTION;
	private static final Option MATRIX_SET_OPTION;
	private static final Option MATRIX_ID_OPTION;
	private static final Option OUTPUT_DIR_OPTION;
	private static final Option OUTPUT_FILE_OPTION;
	private static final Option INPUT_FILE_OPTION;
	private static final Option CACHE_OPTION;
	private static final Option USERNAME_OPTION;
	private static final Option PASSWORD_OPTION;
	private static final Option HELP_OPTION;
	/**
	 * Read-only after class initialization; both parsing and the usage text in displayOptions come
	 * from this set, so an option not added here is absent from both.
	 */
	private static final Options OPTIONS;
	
	static {
		// OptionBuilder keeps its settings in static state that create() applies and then resets,
		// so each option's withArgName, hasArg and withDescription calls must come directly before
		// its own create call; interleaving two options would mix their settings.
		OptionBuilder.withArgName("url");
		OptionBuilder.hasArg();
		OptionBuilder.withDescription("Server URL.");
		URL_OPTION = OptionBuilder.create("url");
		
		OptionBuilder.withArgName("threads");
		OptionBuilder.hasArg();
		OptionBuilder.withDescription("Number of threads to use.");
		THREADS_OPTION = OptionBuilder.create("threads");
		
		OptionBuilder.withArgName("layer");
		OptionBuilder.hasArg();
		OptionBuilder.withDescription("Layer resource used to create tile(s)( e.g. WorldLayer).");
		LAYER_OPTION = OptionBuilder.create("layer");
		
		// Older spelling of format; parseArguments reads it only when format is absent.
		OptionBuilder.withArgName("image");
		OptionBuilder.hasArg();
		OptionBuilder.withDescription("Image type of tiles (e.g. 'png') (deprecated use 'format').");
		IMAGE_OPTION = OptionBuilder.create("image");
		
		OptionBuilder.withArgName("format");
		OptionBuilder.hasArg();
		OptionBuilder.withDescription("Format of tiles (e.g. 'png' or 'mvt').");
		FORMAT_OPTION = OptionBuilder.create("format");
		
		OptionBuilder.withArgName("mbr");
		OptionBuilder.hasArg();
		OptionBuilder.withDescription("Minimum Bounding Rectangle(MBR) to be used to generate tiles.");
		MBR_OPTION = OptionBuilder.create("mbr");
		
		OptionBuilder.withArgName("matrixSet");
		OptionBuilder.hasArg();
		OptionBuilder.withDescription("Matrix Set to use to generate tiles(e.g. WorldWebMercatorQuad).");
		MATRIX_SET_OPTION = OptionBuilder.create("matrixSet");
		
		// The option is named matrixIds while the field and getter use matrixId; its value is
		// passed on as a raw string such as 0,1,2,6 or 0-10 and is not parsed here.
		OptionBuilder.withArgName("matrixIds");
		OptionBuilder.hasArg();
		OptionBuilder.withDescription("Matrix ID(s) to generate tiles for(e.g. comma separated 0,1,2,6 or range 0-10).");
		MATRIX_ID_OPTION = OptionBuilder.create("matrixIds");
		
		OptionBuilder.withArgName("dirOutput");
		OptionBuilder.hasArg();
		OptionBuilder.withDescription("Directory to save images.");
		OUTPUT_DIR_OPTION = OptionBuilder.create("dirOutput");

		OptionBuilder.withArgName("fileOutput");
		OptionBuilder.hasArg();
		OptionBuilder.withDescription("File to save requests.");
		OUTPUT_FILE_OPTION = OptionBuilder.create("fileOutput");		
		
		OptionBuilder.withArgName("fileInput");
		OptionBuilder.hasArg();
		OptionBuilder.withDescription("File to read requests.");
		INPUT_FILE_OPTION = OptionBuilder.create("fileInput");		

		// Takes a value rather than acting as a bare flag, so it is given as -cache false;
		// validateOptionalParamValues accepts only true or false.
		OptionBuilder.withArgName("cache");
		OptionBuilder.hasArg();
		OptionBuilder.withDescription("Adds HTTP header cache-control=no-cache if value is false. Default is true.");
		CACHE_OPTION = OptionBuilder.create("cache");
		
		OptionBuilder.withArgName("username");
		OptionBuilder.hasArg();
		OptionBuilder.withDescription("Username");
		USERNAME_OPTION = OptionBuilder.create("username");
		
		OptionBuilder.withArgName("password");
		OptionBuilder.hasArg();
		OptionBuilder.withDescription("Password");
		PASSWORD_OPTION = OptionBuilder.create("password");

		// Created with no preceding settings, so help takes no argument and shows no description
		// in the usage text.
		HELP_OPTION = OptionBuilder.create("help");

		OPTIONS = new Options();
		OPTIONS.addOption(URL_OPTION);
		OPTIONS.addOption(THREADS_OPTION);
		OPTIONS.addOption(LAYER_OPTION);
		OPTIONS.addOption(MATRIX_SET_OPTION);
		OPTIONS.addOption(MATRIX_ID_OPTION);
		OPTIONS.addOption(IMAGE_OPTION);
		OPTIONS.addOption(FORMAT_OPTION);
		OPTIONS.addOption(MBR_OPTION);
		OPTIONS.addOption(OUTPUT_DIR_OPTION);
		OPTIONS.addOption(OUTPUT_FILE_OPTION);
		OPTIONS.addOption(INPUT_FILE_OPTION);
		OPTIONS.addOption(CACHE_OPTION);
		OPTIONS.addOption(USERNAME_OPTION);
		OPTIONS.addOption(PASSWORD_OPTION);
		OPTIONS.addOption(HELP_OPTION);
		
	}

	private CommandLineParser() {
		super();
	}
	
	
	/**
	 * Throws ParseException for input GnuParser rejects, such as an option given without its
	 * required value.
	 */
	static CommandLineArguments parse(String[] args) throws ParseException {
		Parser parser = new GnuParser();
		CommandLine commandLine = parser.parse(OPTIONS, args);
		// With help present, validation and console output are skipped and the Builder gets only
		// the CommandLine, so callers must check hasHelpOption() before reading any value.
		if (hasHelpOption(commandLine)) {
			return new CommandLineArguments.Builder(commandLine).build();
		}
		return parseArguments(commandLine);
	}

	/**
	 * Reads all strings first, prints them, validates, and converts last; because conversion
	 * follows validation, blank values are reported together in one message before
	 * Integer.parseInt or parseMBR sees them.
	 */
	private static CommandLineArguments parseArguments(CommandLine commandLine) {
		// An absent option becomes "1"; a given but non-numeric value passes validation, which
		// only rejects blanks, and then fails in Integer.parseInt with NumberFormatException.
		String strThreads = commandLine.getOptionValue(THREADS_OPTION.getOpt(), "1");
		String strUrl =commandLine.getOptionValue(URL_OPTION.getOpt());
		String strLayer = commandLine.getOptionValue(LAYER_OPTION.getOpt());
		String strMatrixSet = commandLine.getOptionValue(MATRIX_SET_OPTION.getOpt());
		String strMatrixId = commandLine.getOptionValue(MATRIX_ID_OPTION.getOpt());
		String strFormat;
		if (commandLine.hasOption(FORMAT_OPTION.getOpt())) {
			// First check the 'format' spelling (in case both 'format' and 'image' have been provided)
			strFormat = commandLine.getOptionValue(FORMAT_OPTION.getOpt());
		} else {
			strFormat = commandLine.getOptionValue(IMAGE_OPTION.getOpt());
		}
		String strMBR = commandLine.getOptionValue(MBR_OPTION.getOpt());
		String strOut = commandLine.getOptionValue(OUTPUT_DIR_OPTION.getOpt());
		String fileOut = commandLine.getOptionValue(OUTPUT_FILE_OPTION.getOpt());
		String fileIn = commandLine.getOptionValue(INPUT_FILE_OPTION.getOpt());		
		// Defaults to "true"; Boolean.parseBoolean ignores case, so TRUE gives true and False
		// gives false.
		String cache = commandLine.getOptionValue(CACHE_OPTION.getOpt(), "true");
		// Username and password default to the empty string, not null, which is why the printout
		// tests them with StringUtils.isEmpty.
		String strUsername = commandLine.getOptionValue(USERNAME_OPTION.getOpt(), "");
		String strPassword = commandLine.getOptionValue(PASSWORD_OPTION.getOpt(), "");
		
		// Printing comes before validation, so a run that fails validation still shows what was
		// received.
		System.out.println("Generating Tiles:");
		System.out.println(" WMTS Server URL      : " + (strUrl==null?"<Not Specified>":strUrl));
		System.out.println(" Layer                : " + (strLayer==null?"<Not Specified>":strLayer));
		System.out.println(" Matrix Set           : " + (strMatrixSet==null?"<Not Specified>":strMatrixSet));
		System.out.println(" Matrix ID(s)         : " + (strMatrixId==null?"<Not Specified, using all supported Matrix IDs>":strMatrixId));
		System.out.println(" Threads              : " + strThreads);
		System.out.println(" Format               : " + (strFormat==null?"<Not Specified>":strFormat));
		System.out.println(" MBR                  : " + (strMBR==null?"<Not Specified, using Layer bounds>":strMBR));
		System.out.println(" Output Directory     : " + (strOut==null?"<Not Specified>":strOut));
		System.out.println(" Output File          : " + (fileOut==null?"<Not Specified>":fileOut));
		System.out.println(" Input File           : " + (fileIn==null?"<Not Specified>":fileIn));
		System.out.println(" Use HTTP Cache       : " + cache);
		System.out.println(" Username             : " + (StringUtils.isEmpty(strUsername)?"<Not Specified>":strUsername));
		// Only whether a password was given is shown; its text is replaced by asterisks.
		System.out.println(" Password             : " + (StringUtils.isEmpty(strPassword)?"<Not Specified>":"********"));
		
		// The mandatory check runs first; if it throws, the optional values are never checked, so
		// the second list of errors only appears once the first is resolved.
		validateMandatoryParams(strUrl, strLayer, strMatrixSet, strFormat, fileIn);
		validateOptionalParamValues(strThreads, strMatrixId, strMBR, cache, strOut);
		
		// Setter names differ from the getters: url, threads and cache feed getRequestUrl,
		// getMaxThreads and useCache.
		CommandLineArguments.Builder builder = new CommandLineArguments.Builder(commandLine)
			.url(strUrl)
			.threads(Integer.parseInt(strThreads))
			.layer(strLayer)
			.matrixSet(strMatrixSet)
			.matrixId(strMatrixId)
			.mbr(parseMBR(strMBR))
			.format(strFormat)
			.outputDir(strOut)
			.outputFile(fileOut)
			.inputFile(fileIn)
			.cache(Boolean.parseBoolean(cache))
			.userName(strUsername)
			.password(strPassword);
		
		return builder.build();
	}
	
	/**
	 * Package-visible so CommandLineArguments can answer the same question from its stored
	 * CommandLine.
	 */
	static boolean hasHelpOption(final CommandLine commandLine) {
		return commandLine.hasOption(HELP_OPTION.getOpt());
	}
	
	/**
	 * Prints usage under the name tile_builder to standard output, listing every option in
	 * OPTIONS.
	 */
	static void displayOptions() {
		HelpFormatter helpFormatter = new HelpFormatter();
		helpFormatter.printHelp("tile_builder", OPTIONS);
	}
	

	/**
	 * Expects four comma-separated numbers, each trimmed and passed to DoubleRect in the given
	 * order; for example "-180, -90, 180, 90" yields DoubleRect(-180.0, -90.0, 180.0, 90.0). Null
	 * or empty input gives null; fewer than four parts throws ArrayIndexOutOfBoundsException,
	 * parts after the fourth are ignored, and non-numeric text throws NumberFormatException.
	 */
	private static DoubleRect parseMBR(String strMBR) {
		DoubleRect retVal = null;

		if (!StringUtils.isEmpty(strMBR)) {
			String[] strings = strMBR.split(",");
			retVal = new DoubleRect(Double.parseDouble(strings[0].trim()),
			                        Double.parseDouble(strings[1].trim()), 
			                        Double.parseDouble(strings[2].trim()),
			                        Double.parseDouble(strings[3].trim()));
		}
		
		return retVal;
	}
	
	/**
	 * Collects every missing value into one message instead of stopping at the first, then throws
	 * a RuntimeException if any was missing.
	 */
	private static void validateMandatoryParams(final String url, 
			                                    final String layerId, 
			                                    final String matrixSet,
			                                    final String format,
			                                    final String fileIn) {
		boolean validationFailed = false;
		StringBuilder errorMsgBuilder = new StringBuilder("\nPlease Specify following parameter(s) with valid values");
		
		if (StringUtils.isEmpty(url)) {
			validationFailed = true;
			errorMsgBuilder.append("\n\t\t - WMTS Server URL");
		}
		
		// With an input file, layer and matrix set are not required because the requests come from
		// that file; url and format are required either way.
		if (fileIn == null) {
			if (StringUtils.isEmpty(layerId)) {
				validationFailed = true;
				errorMsgBuilder.append("\n\t\t - Layer resource to create tile(s)");
			}
			
			if (StringUtils.isEmpty(matrixSet)) {
				validationFailed = true;
				errorMsgBuilder.append("\n\t\t - Matrix Set to use to create tile(s)");
			}
		}

		
		if (StringUtils.isEmpty(format)) {
			validationFailed = true;
			errorMsgBuilder.append("\n\t\t - Format of tile(s)");
		}
		
		if (validationFailed) {
			throw new RuntimeException("Mandatory parameter(s) are missing: " + errorMsgBuilder);
		}
	}
	
	/**
	 * Treats null as not given and allows it; only values that were given but are blank after
	 * trimming are rejected, plus a cache value other than true or false.
	 */
	private static void validateOptionalParamValues(final String threads, 
			                                        final String matrixId, 
			                                        final String mbr, 
			                                        final String cache,
			                                        final String outDir) {
		
		boolean validationFailed = false;
		StringBuilder errorMsgBuilder = new StringBuilder("\nThe value specified for following parameter(s) is not correct. Please specify correct value");
		
		if (threads != null && threads.trim().length() == 0) {
			validationFailed = true;
			errorMsgBuilder.append("\n\t\t - Number of threads to use");
		}
		
		if (matrixId != null && matrixId.trim().length() == 0) {
			validationFailed = true;
			errorMsgBuilder.append("\n\t\t - Matrix ID(s)");
		}
		
		if (mbr != null && mbr.trim().length() == 0) {
			validationFailed = true;
			errorMsgBuilder.append("\n\t\t - Minimum Bounding Rectangle(MBR)");
		}
		
		// The comparison below ignores case but does not trim, so a value such as " true" with a
		// leading space is rejected.
		if (cache != null) {
			boolean cacheValidationFailed = false;
			if (cache.trim().length() == 0) {
				cacheValidationFailed = true;
			} else if (!("true".equalsIgnoreCase(cache) || "false".equalsIgnoreCase(cache))) {
				cacheValidationFailed = true;
			}
				
			if (cacheValidationFailed) {
				validationFailed = true;
				errorMsgBuilder.append("\n\t\t - Cache");
			}
		}
				
		// An option given with only spaces, such as -dirOutput " ", ends up here; leaving the
		// option out is allowed.
		if (outDir != null && outDir.trim().length() == 0) {
			validationFailed = true;
			errorMsgBuilder.append("\n\t\t - Path to the directory where generated tile(s) will be saved");
		}
		
		if (validationFailed) {
			throw new RuntimeException("Specified parameter value(s) are not correct: " + errorMsgBuilder);
		}
	}

}
