/*
 * Answers an isograph query by building a network around the query's start location, turning the
 * query's time or distance limit into one integer cost, and running the iso calculator from the
 * start node up to that cost. The resulting node costs, the network and its shape points go into
 * the response. The map-loading time is kept in a field: process resets it and buildNetwork adds
 * to it. The loading and calculation times are passed to DebugUtil only when debug timing is on.
 */
package com.pb.routing.internal.engine.processing;

import com.zalberio.midev.unit.LinearUnit;
import com.zalberio.midev.unit.TimeUnit;
import com.pb.routing.engine.exceptions.DataAccessException;
import com.pb.routing.engine.exceptions.InvalidInputException;
import com.pb.routing.internal.engine.DataManager;
import com.pb.routing.internal.engine.IsoQuery;
import com.pb.routing.internal.engine.IsoResponseImpl;
import com.pb.routing.internal.engine.algorithm.IsoCalculator;
import com.pb.routing.internal.engine.algorithm.NodeCostContainer;
import com.pb.routing.internal.engine.debug.DebugUtil;
import com.pb.routing.internal.engine.network.Network;
import com.pb.routing.internal.engine.network.NetworkFactory;
import com.pb.routing.internal.engine.network.NetworkRequest;
import com.pb.routing.internal.engine.network.NetworkRequestImpl;
import com.pb.routing.internal.engine.network.ShapePointContainer;

/**
 * Launches calculation for processing isograph queries.
 */
final class IsoProcessor {
    DataManager m_manager;
    
    IsoCalculator m_isoCalculator;
    
    /**
     * Milliseconds spent building the network for the current query, summed by buildNetwork.
     */
    private long m_mapLoadingTime;
    
    /**
     * Constructor
     * @param manager The data manager to use for all vector network manipulations.
     * @param isoCalculator isoCalculator instance
     */
    public IsoProcessor(final DataManager manager, IsoCalculator isoCalculator) {
    	m_isoCalculator = isoCalculator;
    	m_manager = manager; 
    }

    /**
     * Processes isograph query.
     * @param query isograph query
     * @return response
     * @throws DataAccessException 
     * @throws InvalidInputException 
     */
    public IsoResponseImpl process(IsoQuery query) throws DataAccessException, InvalidInputException {
    	// Must be reset here because buildNetwork adds to this value with +=, so times from
    	// earlier queries would otherwise pile up.
    	m_mapLoadingTime = 0;
    	
        NetworkFactory networkFactory = this.buildNetwork(query);
        Network network = networkFactory.getNetwork();
        ShapePointContainer spc = networkFactory.getShapePointContainer();
        
        // The cost is in seconds for a time query and in meters for a distance query, matching the
        // units calcCost converts to.
        int cost = calcCost(query);
        
        long startTime = System.currentTimeMillis();
    	// The start node is looked up in the network just built, so the network must exist before
    	// the calculation runs.
    	NodeCostContainer ncc = m_isoCalculator.calcIso(network, network.getStartNodeId(query.getStartLocation()), cost);
        long pathCalculationTime = System.currentTimeMillis() - startTime;
        
        startTime = System.currentTimeMillis();

        long pathDescriptionTime = System.currentTimeMillis() - startTime;

        IsoResponseImpl result = new IsoResponseImpl(network, spc, ncc, query.getHistoricSpeedBucket());

        if (DebugUtil.getRecordDebugTimes())
        {
            DebugUtil.setLatestMaploadingTime(m_mapLoadingTime);
            DebugUtil.setLatestCalculationTime(pathCalculationTime);
            DebugUtil.setLatestPathDescriptionTime(pathDescriptionTime);
        }

        return result;
    }

    /**
     * A time cost takes precedence, and the distance cost is read only when the time cost is null.
     * The int cast truncates, so 2.5 minutes gives 150 and 1500.9 meters gives 1500.
     */
    private int calcCost(IsoQuery query) {
    	int cost;
    	if (query.getTimeCost() != null) {
    		cost = (int) query.getTimeCost().getValue(TimeUnit.SECOND);
    	} else {
    		cost = (int) query.getDistanceCost().getValue(LinearUnit.METER);
    	}

    	return cost;
    }

    /**
     * Creates a <code>NetworkFactory</code> based on the parameters of an <code>IsoQuery</code>.
     * @param query Used to determine the parameters for the network creation.
     * @return factory holding the network built out from the passed in query
     * @throws com.pb.routing.engine.exceptions.DataAccessException if the there is an error reading data.
     */
    private NetworkFactory buildNetwork(IsoQuery query) throws DataAccessException, InvalidInputException {
    	final long startTime = System.currentTimeMillis();
    	
        NetworkRequest request;

        // Uses the same time-before-distance rule as calcCost, so the network is sized by the same
        // measure as the cost limit.
        if (query.getTimeCost() != null)
        {
            request = new NetworkRequestImpl(query.getStartLocation(), query.getTimeCost(), null,
                                             query.getUseMajorRoadsOnly(), query.getHistoricSpeedBucket(),
                                             query.isAvoidTollRoads());
        }
        else
        {
            request = new NetworkRequestImpl(query.getStartLocation(), query.getDistanceCost(), null,
                                             query.getUseMajorRoadsOnly(), query.getHistoricSpeedBucket(),
                                             query.isAvoidTollRoads());
        }

        NetworkFactory factory = new NetworkFactory(m_manager, request);
        
        // The measured time covers building the request and constructing the NetworkFactory.
        m_mapLoadingTime += System.currentTimeMillis() - startTime;
        
        return factory;
    }
}
