package com.zalberio.midev.tools.wmts;

import com.zalberio.midev.logging.Logger;
import com.zalberio.midev.logging.LoggerFactory;
import com.zalberio.midev.security.oauth2.AuthTokenService;
import com.zalberio.midev.security.oauth2.TokenFallbackExecutor;
import com.zalberio.midev.util.DoubleRect;
import com.pb.midev.threading.IRequestExecutor;
import com.pb.midev.threading.IRequestProvider;
import com.pb.midev.threading.IResponseProcessor;
import com.pb.midev.threading.ThreadedRequestRunner;
import com.pb.midev.threading.http.HttpExecutor;
import com.pb.midev.threading.processor.ChainingResponseProcessor;
import com.pb.midev.threading.processor.ThroughputProcessor;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.PrintStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/**
 * Provides entry point to the WMTS tool. Parses given command line arguments
 * and submits request to the WMTS server, then downloads returned tiles if needed
 * and saves it to the specified folder.
 *
 */
public final class Launcher
{
    private static final Logger LOGGER = LoggerFactory.getLogger(Launcher.class);

    /**
     * Entry point of the WMTS tool.
     *
     * @param args Command line options.
     */
    public static void main(final String[] args)
    {
        // Help returns before any network work. Any other failure is logged, the options are
        // shown, and the exception still leaves main: unchecked ones as they are, checked ones
        // wrapped in RuntimeException.
        try
        {
            CommandLineArguments commandLineArguments = CommandLineParser.parse(args);
            if (commandLineArguments.hasHelpOption())
            {
                CommandLineParser.displayOptions();
                return;
            }

            generateTiles(commandLineArguments);
        }
        catch (Exception e)
        {
            LOGGER.error(e.getMessage());
            CommandLineParser.displayOptions();
            // Rethrow same exception
            if (e instanceof RuntimeException)
            {
                throw (RuntimeException) e;
            }
            else
            {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Generates tiles using given command line arguments.
     *
     * @param clArgs Command line parameters passed in.
     * @throws Exception if any exception is encountered.
     */
    private static void generateTiles(final CommandLineArguments clArgs)
            throws Exception
    {
        // Set headers to use / bypass cache on server
        List<Header> headers = new ArrayList<>(2);
        // No extra header is sent by default; cache-control: no-cache is added only when the cache
        // is not to be used.
        if (!clArgs.useCache())
        {
            headers.add(new BasicHeader("cache-control",
                    "no-cache"));
        }

        // Token generation and logout URLs to use the call WMTS
        String tokenServiceUrl = getTokenServiceUrl(new URL(clArgs.getRequestUrl()));
        // Both URLs hang off the token service root, e.g.
        // <protocol>://<authority>/security/rest/token/access/0 and the same root ending in
        // /logout.
        String tokenGeneratorUrl = tokenServiceUrl + "/access/0";
        String logoutUrl = tokenServiceUrl + "/logout";
        AuthTokenService authTokenService = new AuthTokenService(tokenGeneratorUrl,
                clArgs.getUserName(),clArgs.getPassword(),logoutUrl);

        // Create an http client
        try (HttpExecutor httpExecutor = new HttpExecutor(false,true,headers);
             TokenFallbackExecutor httpClientExecutor = new TokenFallbackExecutor(authTokenService,httpExecutor,false);)
        {
            // Get the mbr from command line argument if specified
            DoubleRect mbr = clArgs.getMBR();
            // Create WMTS capabilities utility
            WMTSCapabilities wmtsCapabilities;
            // Get a tile request iterator
            IRequestProvider<RequestInfo> requestProvider;

            // With an input file, layer and matrix set come from the file's header line, and the
            // MBR is not used.
            if (clArgs.getInputFile() != null)
            {
                // Reading input from a file:
                // - first non-comment line is <LayerID>, <MatrixSet>
                // - following lines are TileMatrix,TileCol,TileRow
                // Convert the input file lines into requests to be read by
                // FilebasedTileRequestProvider.
                wmtsCapabilities = getWMTSCapabilities(clArgs,httpClientExecutor);
                requestProvider = new FilebasedTileRequestProvider(new File(clArgs.getInputFile()));
            }
            else
            {
                // Input does not come from a file
                // so we might need to calculate tile
                // request coordinates from mbr
                wmtsCapabilities = new WMTSCapabilities(clArgs,httpClientExecutor);
                // An MBR limits each matrix id to the tiles covering it. Its coordinates are not
                // converted, so they must already be in the matrix set's coordinate system.
                if (mbr != null)
                {
                    requestProvider = new TileRequestProvider(wmtsCapabilities.getMatrixIds(),
                            new MBRMatrixIdInfoFactory(mbr, wmtsCapabilities.getMatrixSet()));
                }
                else
                {
                    // Generates requests for all tiles of each matrix id
                    requestProvider = new TileRequestProvider(wmtsCapabilities.getMatrixIds(),
                            new MatrixIdInfoFactory(wmtsCapabilities.getMatrixSet()));
                }
            }

            // Generate output to file if the input did not come from a file
            if ((clArgs.getInputFile() == null) && (clArgs.getOutputFile() != null))
            {
                // The output file is honoured only without an input file. It then receives the
                // request list, and no tiles are fetched.
                writeRequestsToFile(clArgs, wmtsCapabilities, requestProvider);
            }
            else
            {
                // Either input came from a file or no output file was requested:
                // run the tile requests
                IRequestExecutor<RequestInfo, Response> requestExecutor = new RequestExecutor(wmtsCapabilities.getTileUrl(), httpClientExecutor);

                // Process responses by chaining response processors to save tiles to a folder
                // and log useful statistics.
                List<IResponseProcessor<Response>> responseProcessors =
                        new ArrayList<>();
                String outputDir = clArgs.getOutputDir();
                // Tiles are written only when an output directory is given; otherwise every
                // request still runs and only throughput is recorded.
                if (StringUtils.isNotEmpty(outputDir))
                {
                    responseProcessors.add(new SaveTileProcessor(outputDir, clArgs.getFormat()));
                }
                // Added last, so it runs after SaveTileProcessor in the chain.
                responseProcessors.add(new ThroughputProcessor());
                IResponseProcessor<Response> responseProcessor =
                        new ChainingResponseProcessor(responseProcessors.toArray(new IResponseProcessor[0]));

                ThreadedRequestRunner.run(requestProvider, requestExecutor,
                        responseProcessor, clArgs.getMaxThreads());
            }
        }
    }

    /**
     * Keeps only the protocol and authority (host, port and any user info) of the request URL; its
     * path and query are dropped.
     */
    private static String getTokenServiceUrl(final URL requestUrl)
    {
        return requestUrl.getProtocol()+"://"+requestUrl.getAuthority()+"/security/rest/token";
    }

    /**
     * Generates a list of LOD, column and row values for requested mbr and writes them in a specified file.
     * If mbr has not been specified, all tile requests are captured.
     *
     * @param clArgs               Command lines arguments supplied by user.
     * @param wmtsCapabilities     WMTS capabilities instance which represents the service.
     * @param requestProvider      IRequestProvider<RequestInfo> object which provide tile request records iteration.
     * @throws Exception           Any exception encountered.
     */
    private static void writeRequestsToFile(final CommandLineArguments clArgs,
                            final WMTSCapabilities wmtsCapabilities,
                            final IRequestProvider<RequestInfo> requestProvider)
            throws Exception
    {
        // Creates or overwrites the output file, with autoflush on and UTF-8 encoding.
        try (PrintStream output = new PrintStream(new BufferedOutputStream(new FileOutputStream(clArgs.getOutputFile())),
                true, "UTF-8"))
        {
            long totalRequests = 0;
            RequestInfo request = requestProvider.next();
            String tileURL = wmtsCapabilities.getTileUrl();
            // The header written below matches what getWMTSCapabilities parses when this file is
            // fed back as input: lines starting with # and blank lines are skipped, and the first
            // other line is "LayerID, MatrixSet". The matrix set is taken from the command line.
            String tileMatrixSet = clArgs.getMatrixSet();
            // Capture standard metadata in comments at head of file.
            output.printf("# Created %s%n", (new Date()).toString());
            output.printf("# %s%n%n", tileURL);
            output.printf("# LayerID, MatrixSet%n");
            output.printf("%s, %s%n%n", clArgs.getLayer(), tileMatrixSet);
            output.printf("# TileMatrix, TileCol, TileRow%n");
            while (request != null)
            {
                // One line per request in the provider's order, e.g. matrix 3, column 5, row 7
                // gives 3,5,7.
                output.printf("%s,%s,%s%n", request.getMatrixId(), request.getTileCol(), request.getTileRow());
                totalRequests += 1;
                request = requestProvider.next();
            }
            LOGGER.info("Total {} requests were saved to the file {}", totalRequests, clArgs.getOutputFile());
            // The count goes both to the log and to standard output.
            System.out.printf("%n%nTotal %s requests were saved to the file %s%n", totalRequests, clArgs.getOutputFile());
        }
    }

    /**
     * Returns a WMTSCapabilities instance specific to the requested layer
     * by parsing layer and MatrixSet from the first row of WMTS request data.
     *
     * @param clArgs               Command lines arguments supplied by user.
     * @param httpExecutor         HTTP client to access request capabilities on WMTS server.
     * @return                        WMTSCapabilities instance for the requested layer.
     * @throws Exception           Any exception encountered.
     */
    private static WMTSCapabilities getWMTSCapabilities(final CommandLineArguments clArgs,
                                        final TokenFallbackExecutor httpExecutor)
            throws Exception
    {
        // Reading input from a file:
        // - first non-comment line is <LayerID>, <MatrixSet>
        // - following lines are TileMatrix,TileCol,TileRow
        String layerId = null; String matrixSetId = null;
        // Only lines whose first character is # count as comments. The first other non-empty line
        // is split on commas, and any field after the second is ignored.
        try (BufferedReader input = new BufferedReader(new FileReader(clArgs.getInputFile())))
        {
            String line = input.readLine();
            while ((line != null) && ((layerId == null) || (matrixSetId == null)))
            {
                // Ignore comments and blank lines
                if (!line.startsWith("#") && !line.isEmpty())
                {
                    String[] tokens = line.split(",");
                    layerId = tokens[0].trim();
                    matrixSetId = tokens[1].trim();
                    break;
                }
                line = input.readLine();
            }
        }
        // An empty file, or one holding only comments and blank lines, ends here.
        if ((layerId == null) || (matrixSetId == null))
        {
            throw new RuntimeException("Input file is wrong - missing LayerID or MatrixSet.");
        }
        // The image format still comes from the command line, not from the file.
        return new WMTSCapabilities(clArgs.getRequestUrl(), layerId, matrixSetId,
                null, clArgs.getFormat(), httpExecutor);
    }
}
