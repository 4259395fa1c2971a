package com.pb.routing.internal.engine.processing;

import com.zalberio.midev.unit.Length;
import com.zalberio.midev.unit.LinearUnit;
import com.zalberio.midev.unit.TimeUnit;
import com.pb.routing.common.ProcessingOptions;
import com.pb.routing.common.Time;
import com.pb.routing.engine.exceptions.DataAccessException;
import com.pb.routing.engine.exceptions.InvalidInputException;
import com.pb.routing.engine.exceptions.UpdatesException;
import com.pb.routing.internal.engine.DataManager;
import com.pb.routing.internal.engine.MatrixQuery;
import com.pb.routing.internal.engine.MatrixResponseImpl;
import com.pb.routing.internal.engine.algorithm.OneToManyCalculator;
import com.pb.routing.internal.engine.network.update.LayeredNetworkUpdates;
import com.pb.routing.internal.engine.network.update.NetworkUpdates;
import com.pb.routing.internal.engine.network.update.NetworkUpdatesImpl;
import com.pb.routing.internal.engine.network.update.Update;
import com.pb.routing.internal.engine.network.update.UpdatesProcessor;
import com.pb.routing.internal.engine.util.Coord;
import com.pb.routing.internal.engine.util.Location;
import com.pb.routing.internal.engine.util.PathCost;
import com.pb.routing.internal.engine.util.PathCostImpl;

import java.util.Arrays;
import java.util.List;

/**
 * Launches calculation for processing matrix queries.
 */
final class MatrixProcessor {
    DataManager m_manager;
    private final ProcessingOptions m_options;

    // This is a pool of OneToManyCalculators so that only one thread is using a particular 
    // calculator at a time. The pool contains one calculator for each processor (core) on 
    // the system.
    OneToManyCalculator[] m_oneToMany;
    
    private MatrixProcessingManager m_matrixProcessingManager;

    /**
     * Constructor
     * @param manager The data manager to use for all vector network manipulations.
     * @param oneToManyPool The one to many calculator pool.
     * @param options The processing options.
     */
    public MatrixProcessor(final DataManager manager, final OneToManyCalculator[] oneToManyPool, ProcessingOptions options) {
        m_oneToMany = oneToManyPool;
        m_manager = manager;
        m_options = options;
        m_matrixProcessingManager = new MatrixProcessingManager(m_manager, m_oneToMany);
    }

    /**
     * Calculates result from the passed in query.  The query should be fully
     * checked for validity before it is passed to this method.
     * @param query The query to process.
     * @return Response containing the requested information.
     */
    public MatrixResponseImpl process(MatrixQuery query) throws DataAccessException, UpdatesException, InvalidInputException {

        final boolean useMajorRoadsOnly = query.getUseMajorRoadsOnly();

        NetworkUpdates networkUpdates = buildUpdates(query);
        final Location startLocations[] = query.getStartLocations();
        // failures[i] marks start rows that still have at least one missing cost.
        boolean[] failures = new boolean[startLocations.length];
        List<Location> endLocations = Arrays.asList(query.getEndLocations());
        PathCost[][] pathCosts = new PathCost[startLocations.length][endLocations.size()];
        if (!useMajorRoadsOnly) {

            // If major roads only are not specified we first compute using
        	// all the streets.
        	PathCost[][] localCosts = m_matrixProcessingManager.processMatrix(startLocations, endLocations, false, networkUpdates, query);
        	for (int i = 0; i < startLocations.length; i++) {
	        	for (int j = 0; j < localCosts[i].length; j++) {
        			// Pairs that coincide to network precision get a zero cost whatever the
        			// calculation returned, so such a cell never counts as a failure. The final
        			// flag matches the ramOnly value of this branch's pass.
        			if (Coord.sameToNetworkPrecision(startLocations[i], endLocations.get(j))) {
        				// We return zero PathCost objects if the locations are the same
        				// to network precision.
       					pathCosts[i][j] = new PathCostImpl(new Time(0, TimeUnit.SECOND), new Length(0, LinearUnit.METER), false);
        			} else {
        				pathCosts[i][j] = localCosts[i][j];
        			}
		        	// A null cell means no cost was found for that pair.
		        	if (pathCosts[i][j] == null) {
		        		failures[i] = true;
		        	}
	        	}
        	}

        	// Fallback code, controlled by the processing options
        	if (m_options.allowFallback()) {
        		// Fallback reruns only the rows that failed, as a single-start query with ramOnly
        		// true. Only cells that are still null are filled, so results from the first pass
        		// are kept. Cells the fallback also misses stay null in the response.
        		for (int i = 0; i < startLocations.length; i++) {
        			if (failures[i]) {
        				Location[] start = {startLocations[i]};
        				localCosts = m_matrixProcessingManager.processMatrix(start, endLocations, true, networkUpdates, query);
        				// The result holds a single row for the single start location
        				for (int j = 0; j < localCosts[0].length; j++) {
        					if (pathCosts[i][j] == null) {
        						pathCosts[i][j] = localCosts[0][j];
        					}
        				}
        			}
        		}
        	}
        } else {

            // If major roads only are specified the statement below will
			// compute using only the major roads.
        	PathCost[][] localCosts = m_matrixProcessingManager.processMatrix(startLocations, endLocations, true, networkUpdates, query);
        	// With major roads only there is a single pass with ramOnly true and no fallback.
        	for (int i = 0; i < startLocations.length; i++) {
	        	for (int j = 0; j < endLocations.size(); j++) {
        			if (Coord.sameToNetworkPrecision(startLocations[i], endLocations.get(j))) {
        				// We return zero PathCost objects if the locations are the same
        				// to network precision.
        				pathCosts[i][j] = new PathCostImpl(new Time(0, TimeUnit.SECOND), new Length(0, LinearUnit.METER), true);
        			} else {
        				pathCosts[i][j] = localCosts[i][j];
        			}
		        	if (pathCosts[i][j] == null) {
		        		failures[i] = true;
		        	}
	        	}
        	}
        }

        MatrixResponseImpl result = new MatrixResponseImpl();
        result.setPathCosts(pathCosts);

        return result;
    }

    private NetworkUpdates buildUpdates(MatrixQuery query) throws DataAccessException, UpdatesException, InvalidInputException {
        // This stays null when no source has updates, and null is passed on to processMatrix as
        // is.
        NetworkUpdates result = null;

        // Start with persistent updates and miTraffic feed
        if (query.getUseDynamicOverrides()) {
            NetworkUpdates persistent = m_manager.getPersistentUpdates();
            // A source is used only if it has updates. miTraffic is layered above the persistent
            // updates.
            if (persistent.getHasUpdates()) {
                result = persistent;
            }
            NetworkUpdates miTraffic = m_manager.getMiTrafficUpdates();
            if (miTraffic.getHasUpdates()) {
                if (result != null) {
                    result = new LayeredNetworkUpdates(result, miTraffic);
                } else {
                    result = miTraffic;
                }
            }
        }

        // Now layer in the updates in the query
        Update[] queryUpdates = query.getUpdates();
        // getUpdates must not return null; an empty array means there are no query updates.
        if (queryUpdates.length > 0) {
            NetworkUpdatesImpl updatesImpl = new NetworkUpdatesImpl();
            UpdatesProcessor updatesProcessor = new UpdatesProcessor(m_manager);
            // The updates built so far are passed in. The query updates are layered on top last.
            updatesProcessor.processUpdates(updatesImpl, queryUpdates, result, true, query.getHistoricSpeedBucket());
            if (result != null) {
                result = new LayeredNetworkUpdates(result, updatesImpl);
            } else {
                result = updatesImpl;
            }
        }

        return result;
    }

    /**
     * This shuts down the executor shared by all MatrixProcessingManager instances, not just the
     * one owned here.
     */
    public void shutdownExecutor() {
        m_matrixProcessingManager.shutdownExecutor();
    }
}
