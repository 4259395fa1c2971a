/*
 * Supplies tile requests read line by line from a text file, keeping one line of lookahead. The
 * constructor skips everything up to and including the first line starting with "# TileMatrix" and
 * buffers the line after it; each next() parses the buffered line into a RequestInfo and then
 * reads the following one. next() is synchronized, so concurrent callers each receive a different
 * line.
 */
package com.zalberio.midev.tools.wmts;

import com.zalberio.midev.logging.Logger;
import com.zalberio.midev.logging.LoggerFactory;
import com.pb.midev.threading.IRequestProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import org.apache.commons.io.IOUtils;

final class FilebasedTileRequestProvider implements IRequestProvider<RequestInfo> {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(FilebasedTileRequestProvider.class);
	
	private BufferedReader m_input;
	/**
	 * Next unparsed line; null once the file is exhausted or a read failed.
	 */
	private String m_line;
	
	FilebasedTileRequestProvider(final File input) {
		
		try {
			m_input = new BufferedReader(new FileReader(input));
			
			// Move the pointer to the start of the requests data
			String line = m_input.readLine();
			// If no header line exists, the loop reaches end of file and m_line becomes null, so
			// next() returns null from the first call.
			while (line != null && !line.startsWith("# TileMatrix")) {
				line = m_input.readLine();
			}
			
			// Read the first request into memory
			m_line = m_input.readLine();
		} catch (Exception exp) {
			// Checked exceptions such as FileNotFoundException are rethrown unchecked with the
			// original as the cause.
			throw new RuntimeException(exp.getMessage(), exp);
		}
		
	}

	@Override
	public synchronized RequestInfo next() {
		RequestInfo nextRequest = null;
		// A null or empty line ends the sequence: null is returned and m_line is not advanced, so
		// every later call also returns null even if more lines follow.
		if (m_line != null && !m_line.isEmpty()) {
			
			String[] tokens = m_line.split(","); // should be 3 positions (Matrix ID, Column, Row)
			
			// For example, "3, 12, 40" gives matrix ID 3, column 12 and row 40, with the spaces
			// trimmed.
			int matrixId = Integer.parseInt(tokens[0].trim());
			int col = Integer.parseInt(tokens[1].trim());
			int row = Integer.parseInt(tokens[2].trim());
	
			nextRequest = new RequestInfo(matrixId, col, row);			
			LOGGER.debug("Tile Request: {}", nextRequest);
			
			// Read from the input file
			try {
				m_line = m_input.readLine();
			} catch (IOException exp) {
				LOGGER.error("Error reading input file - {}", exp.getMessage());
				m_line = null;
				// Closing on a read error releases the file; at a normal end of file the reader
				// stays open until close() is called.
				close();
			}
		}
		return nextRequest;
	}

	/**
	 * Not synchronized; a second call does nothing because m_input is set to null after the first
	 * close.
	 */
	public void close() {
		if (m_input != null) {
			IOUtils.closeQuietly(m_input);
			m_input = null;
		}

	}

}
