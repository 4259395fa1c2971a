package com.pb.routing.internal.engine.io;

import com.zalberio.midev.unit.VelocityUnit;
import com.pb.routing.engine.exceptions.DataAccessException;
import com.pb.routing.internal.PersistentUpdatesRequest;
import com.pb.routing.internal.engine.Engine;
import com.pb.routing.internal.engine.network.update.ArcUpdate;
import com.pb.routing.internal.engine.network.update.TypeUpdate;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import org.apache.commons.lang.ArrayUtils;

/**
 * Reads both type and arc updates from the file system and translates them into usable update objects
 *
 */
public class UpdatesReader {
	private static final String MPH = "mph";
	private static final String KPH = "kph";

	private File m_aFile;
	private File m_rcFile;

	/**
	 * Constructor for the updates reader
	 * @param aFile - The .a file that contains any arc updates
	 * @param rcFile - The .rc file that contains any type updates
	 * @throws DataAccessException
	 */
	public UpdatesReader(File aFile, File rcFile) throws DataAccessException {
		m_aFile = aFile;
		m_rcFile = rcFile;
	}

	/**
	 * Reads all type updates from the .rc file.
	 * @return An array of all type updates from the .rc file
	 * @throws DataAccessException
	 */
	public TypeUpdate[] readTypeUpdates()
		throws DataAccessException {
		PersistentUpdatesRequest request = new PersistentUpdatesRequest();
		return readTypeUpdates(request);
	}

	public TypeUpdate[] readTypeUpdates(PersistentUpdatesRequest request)
		throws DataAccessException {
		List typeUpdates = new ArrayList();

		// A missing .rc file is not an error; it yields an empty array.
		if (m_rcFile.exists()) {
			try
			{
			    BufferedReader reader = new BufferedReader(new FileReader(m_rcFile));
			    Throwable e = null;
			    try
			    {
	    			float fileSpeed;
	    			long convertedVal;
	    			VelocityUnit fileSpeedUnit;
	    
	    			// The first line must be "kph" or "mph", matched ignoring case. An empty file
	    			// makes readLine return null, and the resulting exception ends up as
	    			// DataAccessException 50000.
	    			String speedUnitStr = reader.readLine();
	    			if (speedUnitStr.equalsIgnoreCase(KPH))
	    				fileSpeedUnit = VelocityUnit.KPH;
	    			else if (speedUnitStr.equalsIgnoreCase(MPH))
	    				fileSpeedUnit = VelocityUnit.MPH;
	    			else
	    				throw new DataAccessException(50000, new Object[] { m_rcFile.getAbsolutePath() });
	    
	    			int index;
	    			String line = reader.readLine();
	    			StringTokenizer sTok;
	    			TypeUpdate update;
	    			while (line != null) {
	    				sTok = new StringTokenizer(line, ",");
	   
	    				// Line format: type,speed[,percentageChange[,relativeChange]]. Only the
	    				// first two fields are required.
	    				index = Integer.parseInt(sTok.nextToken());
	    				update = new TypeUpdate((byte) index);
	    				Set<Integer> roadTypesUpdates = request.getRoadTypes();
	    
	    				// if there is a roadTypes filter and we do not match one of it's
	    				// values, skip this update
	    				if (!roadTypesUpdates.isEmpty()
	    						&& (!roadTypesUpdates.contains(index))) {
	    					line = reader.readLine();
	    					continue;
	    				}
	    
	    				fileSpeed = Float.parseFloat(sTok.nextToken());
	    				// -1 marks the speed as unset, matching what UpdatesWriter writes.
	    				if (fileSpeed != -1) {
	    					convertedVal = Math.round(VelocityUnit.convert(
	    							fileSpeed, fileSpeedUnit, Engine.ENGINE_SPEED_UNIT));
	    
	    					//Make sure we don't roll past the max/min short size
	    					convertedVal = Math.min(convertedVal, Short.MAX_VALUE);
	    					convertedVal = Math.max(convertedVal, Short.MIN_VALUE);
	    
	    					update.setSpeed((short) convertedVal);
	    				}
	    
	    				if (sTok.hasMoreTokens()) {
	    					double percentageChange = Double.parseDouble(sTok
	    							.nextToken());
	    					// 0 means no percentage change, matching the "0" the writer emits when
	    					// none is set.
	    					if (percentageChange != 0) {
	    						update.setPercentageChange(percentageChange);
	    					}
	    				}
	    
	    				if (sTok.hasMoreTokens()) {
	    					float fileRelativeChange = Float.parseFloat(sTok
	    							.nextToken());
	    					if (fileRelativeChange != -1) {
	    						update.setRelativeChange((short) Math
	    								.round(VelocityUnit.convert(
	    										fileRelativeChange, fileSpeedUnit,
	    										Engine.ENGINE_SPEED_UNIT)));
	    					}
	    				}
	    
	    				typeUpdates.add(update);
	    				// With a filter, reading stops once one update per requested road type has
	    				// been collected. With no filter the size is at least 1 here and never
	    				// equals 0, so the whole file is read.
	    				if (typeUpdates.size() == roadTypesUpdates.size()) {
	    					break;
	    				}
	    
	    				line = reader.readLine();
	    			}
			    }
				catch (Throwable t)
				{
					e = t;
					throw t;
				}
				finally
			    {
			        if (reader != null)
			        {
			            // close with no exception lost
			            if (e != null)
			            {
			                try
			                {
			                    reader.close();
			                }
			                catch (Throwable x)
			                {
			                    e.addSuppressed(x);
			                }
			            }
			            else
			            {
			                reader.close();
			            }
			        }
			    }
			}
			catch(Exception e) {
				// Any parse, format or I/O failure, including the bad-header exception above, is
				// reported as DataAccessException 50000 for this file.
				throw new DataAccessException(50000, new Object[] { m_rcFile.getAbsolutePath() });
			}
		}

		return (TypeUpdate[]) typeUpdates.toArray(new TypeUpdate[0]);
	}

	/**
	 * Reads all arc updates from the .a file.
	 * @return An array of all arc updates from the .a file
	 * @throws DataAccessException
	 */
	public ArcUpdate[] readArcUpdates()
		throws DataAccessException {
		PersistentUpdatesRequest request = new PersistentUpdatesRequest();
		return readArcUpdates(request);
	}

	public ArcUpdate[] readArcUpdates(PersistentUpdatesRequest request)
		throws DataAccessException {
		List arcUpdates = new ArrayList();

		if (m_aFile.exists()) {
			try {
				BufferedReader reader = new BufferedReader(new FileReader(m_aFile));
				Throwable e = null;
				try {
					float speed;
					int mapKey;
					int offset;
					byte type;
					long convertedVal;
					boolean exclude;
					VelocityUnit fileSpeedUnit;

					String speedUnitStr = reader.readLine();
					if (speedUnitStr.equalsIgnoreCase(KPH))
						fileSpeedUnit = VelocityUnit.KPH;
					else if (speedUnitStr.equalsIgnoreCase(MPH))
						fileSpeedUnit = VelocityUnit.MPH;
					else
						throw new DataAccessException(50000, new Object[] { m_aFile.getAbsolutePath() });

					String line = reader.readLine();
					ArcUpdate update;
					StringTokenizer sTok;
					while (line != null) {
						// Line format: mapKey:offset,speed,type,exclude. The key and offset are
						// hexadecimal.
						sTok = new StringTokenizer(line, ":,");

						// Parsing as long and then casting accepts the unsigned form that
						// Integer.toHexString writes for negative ints; for example, "ffffffff"
						// becomes -1.
						mapKey = (int) Long.parseLong(sTok.nextToken(), 16);
						offset = (int) Long.parseLong(sTok.nextToken(), 16);
						
						int[] mapKeyList = request.getMapKey();
						int[] offSetList = request.getOffSet();
						
						// An empty key list or offset list means no filter on that field.
						if ((mapKeyList.length > 0 && !ArrayUtils.contains(mapKeyList, mapKey)) ||
						    (offSetList.length > 0 && !ArrayUtils.contains(offSetList, offset))) {
						    line = reader.readLine();
						    continue;   
						}

						speed = Float.parseFloat(sTok.nextToken());
						type = Byte.parseByte(sTok.nextToken());
						// Any value other than "true", ignoring case, is read as false.
						exclude = sTok.nextToken().equalsIgnoreCase("true");

						update = new ArcUpdate(mapKey, offset);

						if (speed != -1) {
							convertedVal = Math.round(VelocityUnit.convert(speed, fileSpeedUnit, Engine.ENGINE_SPEED_UNIT));

							//Make sure we don't roll past the max/min short size
							convertedVal = Math.min(convertedVal, Short.MAX_VALUE);
							convertedVal = Math.max(convertedVal, Short.MIN_VALUE);

							update.setSpeed((short) convertedVal);
						}

						if (type != -1) {
							update.setType(type);
						}

						update.setExclude(exclude);

						arcUpdates.add(update);
						
                        // With a key filter, reading stops after as many matches as there are
                        // requested key and offset pairs. With no key filter this never holds, so
                        // the whole file is read.
                        if (arcUpdates.size() == (mapKeyList.length * Math.max(offSetList.length, 1))) {
                            break;
                        }

						line = reader.readLine();
					}
				} catch (Throwable t)
				{
				    e = t;
				    throw t;
				} finally {
					if (reader != null) {
						// close with no exception lost
						if (e != null) {
							try {
								reader.close();
							} catch (Throwable x) {
								e.addSuppressed(x);
							}
						} else {
							reader.close();
						}
					}
				}
			}
			catch(Exception e) {
				throw new DataAccessException(50000, new Object[] { m_aFile.getAbsolutePath() });
			}
		}
		return (ArcUpdate[]) arcUpdates.toArray(new ArcUpdate[0]);
	}
}
