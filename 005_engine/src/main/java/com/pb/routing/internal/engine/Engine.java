package com.pb.routing.internal.engine;

import com.zalberio.midev.unit.LinearUnit;
import com.zalberio.midev.unit.VelocityUnit;
import com.pb.routing.common.ProcessingOptions;
import com.pb.routing.engine.exceptions.DataAccessException;
import com.pb.routing.engine.exceptions.EngineException;
import com.pb.routing.engine.exceptions.EngineIOException;
import com.pb.routing.engine.exceptions.InvalidArgumentException;
import com.pb.routing.engine.exceptions.InvalidInputException;
import com.pb.routing.engine.exceptions.OutOfMemoryException;
import com.pb.routing.engine.exceptions.QueryException;
import com.pb.routing.engine.exceptions.TimeOutException;
import com.pb.routing.engine.exceptions.UpdatesException;
import com.pb.routing.exceptions.RouteCalculationException;
import com.pb.routing.internal.engine.dataprovider.DataDescriptor;
import com.pb.routing.internal.engine.dataprovider.DataProvider;
import com.pb.routing.internal.engine.dataprovider.filebased.FileDataProvider;
import com.pb.routing.internal.engine.processing.ProcessingThread;
import com.pb.routing.internal.engine.processing.QueryAnswer;
import com.pb.routing.internal.engine.processing.QueryQueue;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Main class for the engine and front end for the engine.
 *
 */
public final class Engine {
	public static final VelocityUnit ENGINE_SPEED_UNIT = VelocityUnit.MTPM;
	public static final LinearUnit ENGINE_DISTANCE_UNIT = LinearUnit.METER;

	private int m_qid = 0;
	private DataManager m_dataProviderManager;
	private QueryQueue m_queryQueue = new QueryQueue();
	private List m_processingThreads = new ArrayList();
	private ThreadDefinition m_masterThreadDef;
	private ProcessingOptions m_processingOptions;
	private final File m_routingUpdateFile;

	/**
	 * Constructor for creating an engine using a series of DataProviders-
	 * @param dataProviders - A group of data providers that implement the DataProvider interface
	 * @param threadDefinitions - A list of thread definitions
	 * @param options - Processing options
	 * @param updateFileDirectory - Where routing updates are stored.
	 * @throws DataAccessException
	 * @throws EngineIOException
	 */
	public Engine(DataProvider[] dataProviders, List threadDefinitions, ProcessingOptions options, File updateFileDirectory)
		throws DataAccessException, EngineIOException {
		// The data manager and options are assigned before createThreads runs, because every
		// processing thread is built with both of them.
		m_routingUpdateFile = updateFileDirectory;

		m_processingOptions = options;

		m_dataProviderManager = new DataManager(dataProviders, updateFileDirectory);

		createThreads(threadDefinitions);
	}

	/**
	 * Constructor for creating an engine using a dataset
	 * @param datasetDirectories - a list of directories that the engine should be using for creating datasets to pull data from
	 * @param threadDefinitions - A list of thread definitions
	 * @param options - Processing options
	 * @param updateFileDirectory - Where routing updates are stored.
	 * @throws DataAccessException
	 * @throws EngineIOException
	 */
	public Engine(File[] datasetDirectories, List threadDefinitions, ProcessingOptions options, File updateFileDirectory)
		throws DataAccessException, EngineIOException {
		// Each dataset directory becomes one FileDataProvider, in the same order as the array.
		this(buildProviders(datasetDirectories), threadDefinitions, options, updateFileDirectory);
	}

	/**
	 * Calculates a route given a route query.
	 * @param routeQuery - the query data necessary for the engine to calculate a route.
	 * @return the outcome of the routing request.
	 * @throws TimeOutException - when the routing request did not complete execution before the time out period expired.
	 * @throws DataAccessException - When the data providers encounter an error accessing the datasets.
	 * @throws UpdatesException - When the updates are either invalid or can not be applied with respect to the other updates applied
	 * @throws QueryException - When the query that was sent to the Engine is invalid or requests could not be met.
	 * @throws InvalidInputException -
	 * @throws EngineException - Generic exception that can be thrown by the engine
	 * @throws OutOfMemoryException -
	 * @throws RouteCalculationException -
	 */
	public RouteResponse calculate(RouteQuery routeQuery) throws TimeOutException,
		DataAccessException, UpdatesException, QueryException, InvalidInputException, EngineException, OutOfMemoryException, RouteCalculationException {
		Response result = processAnswer(routeQuery);

		// The cast holds only if the worker stores a response of the type matching the query
		// class; any other type raises ClassCastException here.
		return ((RouteResponse) result);
	}

	public MultiPointResponse calculate(MultiPointQuery multiPointQuery) throws TimeOutException,
		DataAccessException, UpdatesException, QueryException, InvalidInputException, EngineException, OutOfMemoryException, RouteCalculationException {
		Response result = processAnswer(multiPointQuery);

		return ((MultiPointResponse) result);
	}

	public IsoResponse calculate(IsoQuery isoQuery) throws TimeOutException,
		DataAccessException, UpdatesException, QueryException, InvalidInputException, EngineException, OutOfMemoryException, RouteCalculationException {
		Response result = processAnswer(isoQuery);

		return ((IsoResponse) result);
	}

	public MatrixResponse calculate(MatrixQuery matrixQuery) throws TimeOutException,
		DataAccessException, UpdatesException, QueryException, InvalidInputException, EngineException, OutOfMemoryException, RouteCalculationException {
		Response result = processAnswer(matrixQuery);

		return ((MatrixResponse) result);
	}

	public DataResponse calculate(DataQuery query) throws TimeOutException,
		DataAccessException, UpdatesException, QueryException, InvalidInputException, EngineException, OutOfMemoryException, RouteCalculationException {
		Response result = processAnswer(query);

		return ((DataResponse) result);
	}

	public PersistentUpdatesResponse calculate(PersistentUpdatesQuery query) throws TimeOutException,
		DataAccessException, UpdatesException, QueryException, InvalidInputException, EngineException, OutOfMemoryException, RouteCalculationException {
		Response result = processAnswer(query);

		return ((PersistentUpdatesResponse) result);
	}

	/**
	 * Threads are told to stop first. The queue monitor is then notified so that threads blocked
	 * waiting on it wake up and can see the stop.
	 */
	public void shutdown() {
		Iterator itr = m_processingThreads.iterator();
		ProcessingThread thread;
		while (itr.hasNext()) {
			thread = (ProcessingThread) itr.next();
			thread.stop();
		}

		synchronized (m_queryQueue) {
			m_queryQueue.notifyAll();
		}
	}

	/**
	 * Retrieves dataset descriptor associated with the engine.
	 * @return the dataset descriptor associated with the engine.
	 */
	public DataDescriptor[] getDatasetDescriptorList() {
		return m_dataProviderManager.getDatasetDescriptor();
	}

	public ProcessingOptions getProcessingOptions() {
		return m_processingOptions;
	}

	@Override
	protected void finalize() throws Throwable {
		// Stops the worker threads if the engine is collected without an explicit shutdown.
		shutdown();
	}

	private static DataProvider[] buildProviders(File[] datasetDirectories)
		throws DataAccessException, EngineIOException {
		DataProvider[] providers = new DataProvider[datasetDirectories.length];
		File datasetDirectory;
		for (int i = 0; i < datasetDirectories.length; i++) {
			datasetDirectory = datasetDirectories[i];
			providers[i] = new FileDataProvider(datasetDirectory);
		}

		return providers;
	}

	private void createThreads(List threadDefinitions) {
		// The master definition starts from the same base as the default thread and is merged with
		// every supplied definition. It therefore accepts any query type that at least one thread
		// handles.
		m_masterThreadDef = ThreadDefinition.engineOnlyCreateThread(32);

		//need to add at least one thread to handle non-restrict queries
		ThreadDefinition pThreadDef = ThreadDefinition.engineOnlyCreateThread(32);
		m_processingThreads.add(new ProcessingThread(pThreadDef, m_dataProviderManager, m_queryQueue, m_processingOptions));

		//build up the remaining threads and add them to the collection
		Iterator itr = threadDefinitions.iterator();
		ThreadDefinition def;
		while (itr.hasNext()) {
			def = (ThreadDefinition) itr.next();

			// Merging is cumulative: each new definition is combined with everything merged so
			// far.
			m_masterThreadDef = new ThreadDefinition(m_masterThreadDef, def);

			m_processingThreads.add(new ProcessingThread(def, m_dataProviderManager, m_queryQueue, m_processingOptions));
		}
	}

	/**
	 * Queues the query and blocks the caller until a worker completes it or the query's timeout
	 * elapses. Worker failures are turned into the engine's checked exceptions.
	 */
	private Response processAnswer(Query query)
		throws
		TimeOutException,
		DataAccessException,
		UpdatesException,
		QueryException,
		InvalidInputException,
		EngineException,
		OutOfMemoryException,
		RouteCalculationException {
		long startTime = System.currentTimeMillis();
		long timeOutTarget = startTime + query.getTimeout();
		// A very large timeout makes startTime + timeout wrap to a negative value. Treating that
		// as Long.MAX_VALUE means the call effectively waits with no deadline instead of timing
		// out at once.
		if (timeOutTarget < 0) //check for overflow
			timeOutTarget = Long.MAX_VALUE;

		int qid;
		synchronized (this) {
			qid = m_qid++;
		}
		QueryAnswer answer = new QueryAnswer(qid, query);

		// Unsupported query types are rejected before they are queued, so the caller is not left
		// waiting for an answer no thread will produce.
		if (!m_masterThreadDef.handlesType(answer)) {
			throw new QueryException(51017, new Object[] { answer.getQuery().getClass().toString()});
		}

		m_queryQueue.put(answer);

		synchronized (answer) {
			// Completion is rechecked after every wake-up, because wait can return on a notify, an
			// interrupt, a spurious wake-up or the timeout.
			while (!answer.isComplete()) {
				long currentTime = System.currentTimeMillis();

				if (currentTime >= timeOutTarget) {
					stopProcessing(answer);

					throw new TimeOutException();
				}

				try {
					// The argument is at least 1 here because currentTime < timeOutTarget, so this
					// never becomes wait(0), which would wait with no limit.
					answer.wait(timeOutTarget - currentTime);
				} catch (InterruptedException dontCare) {
					//retry
				}
			}
		}

		// Known checked exceptions pass through unchanged. OutOfMemoryError becomes
		// OutOfMemoryException 52007, and anything else is wrapped in EngineException 51007.
		Throwable throwable = answer.getThrowable();
		if (throwable != null) {
			if (throwable instanceof DataAccessException) {
				throw (DataAccessException) throwable;
			} else
				if (throwable instanceof UpdatesException) {
					throw (UpdatesException) throwable;
				} else
					if (throwable instanceof QueryException) {
						throw (QueryException) throwable;
					} else
						if (throwable instanceof InvalidInputException) {
							throw (InvalidInputException) throwable;
						} else
							if (throwable instanceof InvalidArgumentException) {
								throw (InvalidArgumentException) throwable;
							} else
								if (throwable instanceof OutOfMemoryError) {
									throw new OutOfMemoryException(52007, null, throwable);
								} else
									if (throwable instanceof RouteCalculationException) {
										throw (RouteCalculationException) throwable;
									} else {
										throw new EngineException(51007, null, throwable);
									}
		}

		return answer.getAnswer();
	}

	/**
	 * A timed-out query is either still queued, in which case it is simply removed, or already
	 * taken by a worker, in which case that worker's current query is cancelled. If neither
	 * applies, it has already finished and nothing is done.
	 */
	private void stopProcessing(QueryAnswer answer) {
		boolean removedFromQueue = m_queryQueue.remove(answer);

		if (!removedFromQueue) {
			for (Iterator itr = m_processingThreads.iterator(); itr.hasNext();) {
				ProcessingThread thread = (ProcessingThread) itr.next();

				if (thread.getProcessingAnswer() == answer) {
					thread.cancelCurrentQuery();

					return;
				}
			}
		}
	}

	public File getRoutingUpdateFile() {
		return m_routingUpdateFile;
	}
}
