package com.pb.routing.internal.engine.processing;

import com.pb.routing.engine.exceptions.DataAccessException;
import com.pb.routing.engine.exceptions.InvalidInputException;
import com.pb.routing.exceptions.RoutingRuntimeException;
import com.pb.routing.internal.engine.DataManager;
import com.pb.routing.internal.engine.MatrixQuery;
import com.pb.routing.internal.engine.algorithm.OneToManyCalculator;
import com.pb.routing.internal.engine.network.update.NetworkUpdates;
import com.pb.routing.internal.engine.util.Location;
import com.pb.routing.internal.engine.util.PathCost;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Manager of MatrixProcessor threads. It splits end points into lists depending on available processors number.
 * Each list of end and start points is processed in individual thread. Results are gathered and combined at the end.
 */
final class MatrixProcessingManager {

    /**
     * A single executor sized to the processor count is shared by every instance of this class.
     */
    private final static int PROCESSOR_COUNT = Runtime.getRuntime().availableProcessors();
    private static volatile ExecutorService MATRIX_EXECUTOR =
            Executors.newFixedThreadPool(PROCESSOR_COUNT);

    private final OneToManyCalculator[] m_oneToManyPool;
    private final DataManager m_dataManager;


    /**
     * default constructor
     * @param manager for map data access
     * @param oneToMany array of calculators with partial state
     */
    public MatrixProcessingManager(final DataManager manager, final OneToManyCalculator[] oneToMany) {
        m_dataManager = manager;
        m_oneToManyPool = oneToMany;
    }

    /**
     * main method to calculate matrix
     * @param startPoints array of start points
     * @param endPoints list of end points
     * @param ramOnly flag if only ram is supported for calculation
     * @param networkUpdates dynamic costs
     * @param query initiated query
     * @return array of PathCosts
     * @throws InvalidInputException exception thrown during processing
     */
    public PathCost[][] processMatrix(final Location[] startPoints,
                                      final List<Location> endPoints,
                                      final boolean ramOnly,
                                      final NetworkUpdates networkUpdates,
                                      final MatrixQuery query) throws InvalidInputException, DataAccessException {

        final List<Callable<PathCost[]>> taskList = prepareTasks(startPoints, endPoints, ramOnly, networkUpdates, query);
        final List<PathCost[]> completeResult = processTasks(taskList);
        // With one start point, each job returns a slice of the end points. The slices are
        // concatenated into one row in job order. invokeAll returns futures in task order and the
        // tasks cover ascending end point ranges, so column j still matches endPoints.get(j).
        if (startPoints.length == 1) {
            final PathCost[][] singleResult = new PathCost[startPoints.length][endPoints.size()];
            int destPos = 0;
            for (final PathCost[] pathCost : completeResult) {
        		System.arraycopy(pathCost, 0, singleResult[0], destPos, pathCost.length);
				destPos += pathCost.length;
            }
        	return singleResult;
        }
        // With several start points, each job returns a full row, in startPoints order.
        return completeResult.toArray(new PathCost[startPoints.length][endPoints.size()]);

    }

    /**
     * Create callable tasks related to specified list of start and end points.
     * @param startPoints array of starting points
     * @param endPoints list of ending points
     * @param ramOnly flag if only ram is supported for calculation
     * @param networkUpdates dynamic costs
     * @param query initiated query
     * @return list of callables
     */
    private List<Callable<PathCost[]>> prepareTasks(final Location[] startPoints, final List<Location> endPoints, final boolean ramOnly,
                                                    final NetworkUpdates networkUpdates, final MatrixQuery query) {
        final List<Callable<PathCost[]>> jobList = new ArrayList<Callable<PathCost[]>>();

        if (startPoints.length > 1) {

            /**
             * N points to M - each start point is calculated in individual thread
             */
            for (int i = 0; i < startPoints.length; i++) {
                // Calculators are reused round robin, so the pool must hold at least
                // PROCESSOR_COUNT entries.
                jobList.add(createMatrixTask(startPoints[i], endPoints, ramOnly, m_oneToManyPool[i % PROCESSOR_COUNT], networkUpdates, query));
            }
        }
        else if (endPoints.size() <= PROCESSOR_COUNT) {

            /**
             * One point N times on each thread
             */
            for (int i = 0; i < endPoints.size(); i++) {
                // Each task gets a single end point. Here i is below endPoints.size(), which is at
                // most PROCESSOR_COUNT, so every task gets its own calculator.
                jobList.add(createMatrixTask(startPoints[0], endPoints.subList(i, i + 1), ramOnly, m_oneToManyPool[i], networkUpdates, query));
            }
        }
        else {

            /**
             * One to M - split end point for maximum processor utilization
             */
            final int endPointsMod = endPoints.size() % PROCESSOR_COUNT;
            // Example with 4 processors and 50 end points: the remainder is 2 and the slice size
            // is 12. That gives four slices of 12 (0 to 47) plus a fifth job for 48 and 49.
            int matrixJobSize = endPoints.size() / PROCESSOR_COUNT;
            int jobCount = PROCESSOR_COUNT;

            /** If there is too many partitions move an additional load to OneToManyCalculator **/
            if (matrixJobSize < PROCESSOR_COUNT) {
                matrixJobSize = PROCESSOR_COUNT;

                /** modified partition number **/
                jobCount = endPoints.size() / matrixJobSize;
            }

            if (endPointsMod > 0) {
                jobCount++;
            }
            int fromIndex = 0;
            for (int i = 0; i < jobCount; i++) {
                final List<Location> jobEndPoints;
                // The extra job added for a remainder takes exactly the endPointsMod leftover
                // points.
                if ((i == jobCount - 1) && (endPointsMod > 0)) {
                    jobEndPoints = endPoints.subList(fromIndex, fromIndex + endPointsMod);
                }
                else {
                    jobEndPoints = endPoints.subList(fromIndex, fromIndex + matrixJobSize);
                }
                jobList.add(createMatrixTask(startPoints[0], jobEndPoints, ramOnly, m_oneToManyPool[i % PROCESSOR_COUNT], networkUpdates, query));
                fromIndex += matrixJobSize;
            }
        }
        return jobList;
    }

    /**
     * Execute callables in threads. For small number of tasks they are processed directly. For higher number of tasks
     * they are processed in partitions matching number of available processors.
     * @param jobList tasks to execute.
     * @return all PathCosts in list of arrays
     * @throws InvalidInputException exception thrown during processing
     */
    private List<PathCost[]> processTasks(final List<Callable<PathCost[]>> jobList) throws InvalidInputException, DataAccessException {
        final List<PathCost[]> completeResult = new ArrayList<PathCost[]>();
        List<Future<PathCost[]>> futureList= new ArrayList<Future<PathCost[]>>();
        try {
            // Tasks are submitted in batches of at most PROCESSOR_COUNT, and each invokeAll waits
            // for its batch to finish. Consecutive tasks hold distinct calculators (index i %
            // PROCESSOR_COUNT), so no calculator is used by two running tasks at once.
            if (jobList.size() > PROCESSOR_COUNT) {
                final int modJobCount = jobList.size() % PROCESSOR_COUNT;
                int batchCount = jobList.size() / PROCESSOR_COUNT;
                if (modJobCount > 0) {
                    batchCount++;
                }
                int fromIndex = 0;
                for (int i = 0; i < batchCount; i++) {
                    // The final batch holds the leftover tasks when the job count is not a
                    // multiple of PROCESSOR_COUNT.
                    if ((i == batchCount - 1) && (modJobCount > 0)) {
                        futureList.addAll(MATRIX_EXECUTOR.invokeAll(jobList.subList(fromIndex, fromIndex + modJobCount)));
                    }
                    else {
                        futureList.addAll(MATRIX_EXECUTOR.invokeAll(jobList.subList(fromIndex, fromIndex + PROCESSOR_COUNT)));
                        fromIndex += PROCESSOR_COUNT;
                    }
                }
            }
            else {
                futureList = MATRIX_EXECUTOR.invokeAll(jobList);
            }
            // future.get() rethrows a task failure as ExecutionException, which stops collection
            // at the first failed task.
            for (final Future<PathCost[]> future : futureList) {
                final PathCost[] jobResult = future.get();
                completeResult.add(jobResult);
            }
            return completeResult;
        }
        catch (final InterruptedException | ExecutionException ex) {
        	// Checked exceptions thrown inside a task are unwrapped and rethrown with their own
        	// type. Anything else, including an interrupt, is wrapped in a
        	// RoutingRuntimeException.
        	if (ex.getCause() instanceof InvalidInputException) {
                throw (InvalidInputException) ex.getCause();
            }
        	if (ex.getCause() instanceof DataAccessException) {
                throw (DataAccessException) ex.getCause();
            }
            throw new RoutingRuntimeException(5001, ex, null);
        }
    }

    /**
     * Create MatrixProcessorTask for specified list of start and end points. OneToManyCalculator is assigned to the task.
     *
     * @param startPoint to search
     * @param endPoints list of ending points
     * @param ramOnly flag if only ram is supported for calculation
     * @param oneToMany oneToMany calculator instance (one per Thread)
     * @param networkUpdates dynamic costs
     * @param query initiated query
     * @return task calculating the costs from the start point to the end points
     */
    private MatrixProcessingTask createMatrixTask(final Location startPoint, final List<Location> endPoints,
                                                  final boolean ramOnly, final OneToManyCalculator oneToMany, final NetworkUpdates networkUpdates, final MatrixQuery query) {

        // The set collapses duplicates, for example a start point that also appears among the end
        // points.
        final Set<Location> allLocations = new HashSet<Location>();
        allLocations.add(startPoint);
        allLocations.addAll(endPoints);

        // Each task gets its own PathProcessor, while the calculator passed in may be reused by a
        // later batch.
        final PathProcessor pathProcessor = new PathProcessor(m_dataManager, null, oneToMany, allLocations,
                query.getQueryType(), networkUpdates, query.getTravelPreferences(), query.getVehicleAttributes(),
                query.getHistoricSpeedBucket(), query.getLocalRoadsLoadFactor(), true, query.isAvoidTollRoads());
        return new MatrixProcessingTask(pathProcessor, startPoint, endPoints, ramOnly);
    }

    /**
     * Forces executor shutdown
     */
    public void shutdownExecutor() {
        // This shuts down the current shared executor and installs a fresh one, whose threads
        // are only started when later processMatrix calls submit work.
        synchronized (MatrixProcessingManager.class) {
            final ExecutorService executor = MATRIX_EXECUTOR;
            MATRIX_EXECUTOR = Executors.newFixedThreadPool(PROCESSOR_COUNT);
            if (!executor.isTerminated()) {
                executor.shutdown();
            }
        }
    }
}
