/*
 * Holds the tool's parsed settings as a value object whose final fields are set once, through the
 * nested Builder that CommandLineParser fills from a Commons CLI CommandLine. The constructor is
 * private, so Builder.build() is the only way to make an instance. The raw CommandLine is kept
 * next to the converted values, so the help flag can still be checked when parsing stopped before
 * any value was read.
 */
package com.zalberio.midev.tools.wmts;

import com.zalberio.midev.util.DoubleRect;

import org.apache.commons.cli.CommandLine;

final class CommandLineArguments {


	/**
	 * Kept so hasHelpOption() can ask the parser about the help flag; on the help path this is the
	 * only thing the Builder is given.
	 */
	private final CommandLine m_commandLine;
	private final String m_requestUrl;
	/**
	 * Comes from the threads option, which the parser defaults to "1" when absent; it is 0 on an
	 * instance built for the help path.
	 */
	private final int m_maxThreads;
	private final String m_layer;
	private final String m_matrixSet;
	private final String m_matrixId;
	/**
	 * Null when no mbr option was given or its value was empty.
	 */
	private final DoubleRect m_mbr;
	private final String m_format;
	private final String m_outputDir;
	private final String m_outputFile;
	private final String m_inputFile;
	/**
	 * Result of Boolean.parseBoolean on the cache option, which the parser defaults to "true" and
	 * accepts only as true or false in any letter case.
	 */
	private final boolean m_useCache;
	private final String m_userName;
	/**
	 * Holds the password as typed; the parser substitutes an empty string when the option is
	 * missing, so on the normal path this is not null.
	 */
	private final String m_password;
	
	private CommandLineArguments(CommandLine commandLine,
	                             String requestUrl,
	                             int maxThreads,
	                             String layer, 
	                             String matrixSet,
	                             String matrixId,
	                             DoubleRect mbr, 
	                             String format,
	                             String outputDir,
	                             String outputFile,
	                             String inputFile,
	                             boolean useCache,
	                             String userName,
	                             String password) {
		m_commandLine = commandLine;
		m_requestUrl = requestUrl;
		m_maxThreads = maxThreads;
		m_layer = layer;
		m_matrixSet = matrixSet;
		m_matrixId = matrixId;
		m_mbr = mbr;
		m_format = format;
		m_outputDir = outputDir;
		m_outputFile = outputFile;
		m_inputFile = inputFile;
		m_useCache = useCache;
		m_userName = userName;
		m_password = password;
		
	}
	
	/**
	 * Delegates to the parser instead of storing a flag, so it answers from the raw command line
	 * even for the help instance.
	 */
	boolean hasHelpOption() {
		return CommandLineParser.hasHelpOption(m_commandLine);
	}
	
	int getMaxThreads() {
		return m_maxThreads;
	}

	String getOutputDir() {
		return m_outputDir;
	}

	String getOutputFile() {
		return m_outputFile;
	}
	
	String getInputFile() { 
		return m_inputFile;
	}

	String getRequestUrl() {
		return m_requestUrl;
	}
	
	String getUserName() {
		return m_userName;
	}
	
	String getPassword() {
		return m_password;
	}

	String getLayer() {
		return m_layer;
	}

	String getMatrixSet() {
		return m_matrixSet;
	}
	
	String getMatrixId() {
		return m_matrixId;
	}
	
	String getFormat() {
		return m_format;
	}
	
	DoubleRect getMBR() {
		return m_mbr;
	}

	boolean useCache() {
		return m_useCache;
	}
	
	/**
	 * Setters that are never called leave Java defaults: null strings, 0 threads and false cache.
	 * A caller that skips threads() therefore gets 0 threads, not the parser's default of 1.
	 */
	static class Builder {
		private final CommandLine m_commandLine;
		private String m_url;
		private int m_threads;
		private String m_layer;
		private String m_matrixSet;
		private String m_matrixId;
		private DoubleRect m_mbr;
		private String m_format;
		private String m_outputDir;
		private String m_outputFile;
		private String m_inputFile;
		private boolean m_cache;
		private String m_userName;
		private String m_password;
		
		Builder(final CommandLine commandLine) {
			m_commandLine = commandLine;
		}
		
		Builder url(final String url) {
			m_url = url;
			return this;
		}
		
		/**
		 * Sets the thread count.
		 */
		Builder threads(final int threads) {
			m_threads = threads;
			return this;
		}
		
		Builder layer(final String layer) {
			m_layer = layer;
			return this;
		}
		
		Builder matrixSet(final String matrixSet) {
			m_matrixSet = matrixSet;
			return this;
		}
		
		Builder matrixId(final String matrixId) {
			m_matrixId = matrixId;
			return this;
		}
		
		Builder mbr(final DoubleRect mbr) {
			m_mbr = mbr;
			return this;
		}
		
		Builder format(final String format)  {
			m_format = format;
			return this;
		}
		
		Builder outputDir(final String outputDir) {
			m_outputDir = outputDir;
			return this;
		}

		Builder outputFile(final String outputFile) {
			m_outputFile = outputFile;
			return this;
		}
		
		Builder inputFile(final String inputFile) {
			m_inputFile = inputFile;
			return this;
		}
		
		Builder cache(final boolean cache) {
			m_cache = cache;
			return this;
		}
		
		Builder userName(final String userName) {
			m_userName = userName;
			return this;
		}
		
		Builder password(final String password) {
			m_password = password;
			return this;
		}
		
		/**
		 * Passes the fields in the constructor's positional order; several adjacent parameters are
		 * Strings, so swapping two here would still compile but silently exchange their values.
		 */
		CommandLineArguments build() {
			return new CommandLineArguments(m_commandLine, m_url, m_threads, m_layer, m_matrixSet, m_matrixId, m_mbr, m_format, m_outputDir, m_outputFile, m_inputFile, m_cache, m_userName, m_password);
		}
		
	}
	
}
