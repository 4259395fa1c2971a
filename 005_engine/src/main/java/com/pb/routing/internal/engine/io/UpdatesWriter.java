package com.pb.routing.internal.engine.io;

import com.zalberio.midev.unit.VelocityUnit;
import com.pb.routing.common.util.RoutingUtils;
import com.pb.routing.engine.exceptions.DataAccessException;
import com.pb.routing.internal.engine.Engine;
import com.pb.routing.internal.engine.network.update.ArcUpdate;
import com.pb.routing.internal.engine.network.update.TypeUpdate;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Writes updates to the file system.
 *
 */
public class UpdatesWriter {
	private static final String MPH = "mph";
	private static final String KPH = "kph";

	private File m_aFile;
	private VelocityUnit m_aUnit;
	private PrintWriter m_aWriter;
	private int m_arcCount = 0;

	private File m_rcFile;
	private VelocityUnit m_rcUnit;
	private PrintWriter m_rcWriter;
	private int m_typeCount = 0;

	/**
	 * Constructor
	 * @param aFile - The file that contains all of the arc updates.
	 * @param rcFile - the .rc file that contains all of the type updates.
	 * @throws DataAccessException
	 */
	public UpdatesWriter(File aFile, File rcFile) throws DataAccessException {
		try {
			m_aFile = aFile;
			// The unit is read from the existing header before FileWriter truncates the file, so
			// rewriting keeps the file's original unit. This order must not be swapped.
			m_aUnit = getUnit(m_aFile);
			m_aWriter = new PrintWriter(new BufferedWriter(new FileWriter(m_aFile)));
			writeHeader(m_aWriter, m_aUnit);
		} catch (IOException e) {
			// If the arc file fails, the .rc file is never opened.
			throw new DataAccessException(50001, new Object[] { m_aFile.getAbsolutePath() });
		}

		try {
			m_rcFile = rcFile;
			m_rcUnit = getUnit(m_rcFile);
			m_rcWriter = new PrintWriter(new BufferedWriter(new FileWriter(m_rcFile)));
			writeHeader(m_rcWriter, m_rcUnit);
		} catch (IOException e) {
			throw new DataAccessException(50001, new Object[] { m_rcFile.getAbsolutePath() });
		} finally {
			if (m_rcWriter == null) {
				m_aWriter.close();
			}
		}
	}

	/**
	 * Writes a single arc update to the arc updates file.
	 * @param update - the arc update to write to the file.
	 */
	public void writeArcOverride(ArcUpdate update) {
		m_arcCount++;

		StringBuilder arcUpdateString = new StringBuilder();
		// Written in hex by Integer.toHexString, which UpdatesReader parses back. -1 in the speed
		// and type fields marks a value as unset.
		arcUpdateString.append(Integer.toHexString(update.getMapKey()));
		arcUpdateString.append(":");
		arcUpdateString.append(Integer.toHexString(update.getOffset()));

		arcUpdateString.append(",");
		if (update.isSpeedSet()) {
			float velocity = RoutingUtils.formatVelocityForUpdate(update.getSpeed(), Engine.ENGINE_SPEED_UNIT, m_aUnit);
			arcUpdateString.append(velocity);
		} else {
			arcUpdateString.append("-1");
		}

		arcUpdateString.append(",");
		if (update.isTypeSet()) {
			arcUpdateString.append(update.getType());
		} else {
			arcUpdateString.append("-1");
		}

		arcUpdateString.append(",");
		arcUpdateString.append(update.getExclude());

		m_aWriter.print(arcUpdateString);
		m_aWriter.println();
	}

	/**
	 * Writes a single type update to the .rc file.
	 * @param update - The type update to write to the file.
	 */
	public void writeTypeOverride(TypeUpdate update) {
		m_typeCount++;

		StringBuilder typeUpdateString = new StringBuilder();
		typeUpdateString.append(update.getType());

		typeUpdateString.append(",");
		if (update.isSpeedSet()) {
			float velocity = RoutingUtils.formatVelocityForUpdate(update.getSpeed(), Engine.ENGINE_SPEED_UNIT, m_rcUnit);
			typeUpdateString.append(velocity);
		} else {
			typeUpdateString.append("-1");
		}

		typeUpdateString.append(",");
		if (update.isPercentageChangeSet()) {
			typeUpdateString.append(update.getPercentageChange());
		} else {
			// "0" stands for no percentage change; the reader treats 0 as unset.
			typeUpdateString.append("0");
		}

		typeUpdateString.append(",");
		if (update.isRelativeChangeSet()) {
			float velocity = RoutingUtils.formatVelocityForUpdate(update.getRelativeChange(), Engine.ENGINE_SPEED_UNIT, m_rcUnit);
			typeUpdateString.append(velocity);
		} else {
			typeUpdateString.append("-1");
		}

		m_rcWriter.print(typeUpdateString);
		m_rcWriter.println();
	}

	/**
	 * Closes all files. Also, if no updates were written to a file, it deletes the file.
	 */
	public void close() {
		// A file that received no updates is deleted rather than left holding only a header, so a
		// later read finds no file and returns no updates.
		if (m_arcCount > 0) {
			m_aWriter.close();
		} else {
			m_aWriter.close();
			m_aFile.delete();
		}

		if (m_typeCount > 0) {
			m_rcWriter.close();
		} else {
			m_rcWriter.close();
			m_rcFile.delete();
		}
	}

	/**
	 * Attempts to retreive the speed unit from the designated file.
	 * @param file - File thats header should contain the speed unit.
	 * @return - The speed unit that writes should use. MPH or KPH.
	 * @throws IOException
	 * @throws DataAccessException
	 */
	private VelocityUnit getUnit(File file) throws IOException, DataAccessException {
		String unit;

		// A new file defaults to mph. An existing file must have a first line of "kph" or "mph",
		// ignoring case and surrounding whitespace, or DataAccessException 50001 is thrown.
		if (file.exists()) {
			BufferedReader reader = null;
			try {
				reader = new BufferedReader(new FileReader(file));
				unit = reader.readLine();
				if (unit == null) {
					throw new DataAccessException(50001, new Object[] { file.getAbsolutePath() });
				}

				unit = unit.toLowerCase().trim();
			} finally {
				if (reader != null) {
					reader.close();
				}
			}
		} else {
			unit = MPH;
		}

		VelocityUnit result;
		if (unit.equals(KPH)) {
			result = VelocityUnit.KPH;
		} else if (unit.equals(MPH)) {
			result = VelocityUnit.MPH;
		} else {
			throw new DataAccessException(50001, new Object[] { file.getAbsolutePath() });
		}

		return (result);
	}

	/**
	 * Writes a new header to the designated file.
	 * @param writer - The writer for the given file.
	 * @param unit - The new unit that will be written to the file.
	 */
	private void writeHeader(PrintWriter writer, VelocityUnit unit) {
		if (unit == VelocityUnit.MPH)
			writer.println(MPH);
		else
			writer.println(KPH);
	}
}
