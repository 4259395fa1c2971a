/*
 * Command-line entry point that either prints the option help or fetches WMTS tiles through a
 * token-authenticated HTTP executor. Tile requests come from one of two sources: an input file,
 * whose first data line names the layer and matrix set, or every matrix id in the capabilities,
 * optionally limited to an MBR. When there is no input file but an output file is given, the
 * requests are only written to that file. Otherwise they run on a thread pool, and each response
 * goes through a chain that may save the tile and always measures throughput.
 */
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
 * Main processing.
 */
public final class Launcher {

    private static final Logger LOGGER = LoggerFactory.getLogger(Launcher.class);

    public static void main(final String[] args) {
        try {
            //Parse CL options
            CommandLineArguments commandLineArguments = CommandLineParser.parse(args);

            // The help option wins over every other option, so no server is contacted when it is
            // present.
            if (commandLineArguments.hasHelpOption()) {
                CommandLineParser.displayOptions();
            } else {
                generateTiles(commandLineArguments);
            }
        } catch (Exception e) {
            // Any failure logs its message, prints the option help, and rethrows; checked
            // exceptions are wrapped in RuntimeException so main declares none.
            LOGGER.error(e.getMessage());
            CommandLineParser.displayOptions();
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            throw new RuntimeException(e);
        }
    }

    @SuppressWarnings("squid:S2095")
    private static void generateTiles(final CommandLineArguments clArgs) throws Exception {
        // Only the optional no-cache header is added here, so the list holds zero or one entry.
        List<Header> headers = new ArrayList<Header>(2);
        if (!clArgs.useCache()) {
            //disable cache
            headers.add(new BasicHeader("cache-control", "no-cache"));
        }

        //Always add authentication support via rest service
        String tokenServiceUrl = getTokenServiceUrl(new URL(clArgs.getRequestUrl()));
        String authTokenUrl = tokenServiceUrl + "/access/0";
        String tokenLogoutUrl = tokenServiceUrl + "/logout";
        AuthTokenService authTokenService = new AuthTokenService(authTokenUrl, clArgs.getUserName(), clArgs.getPassword(), tokenLogoutUrl);

        // Both executors are closed when the block ends, the token wrapper first and then the
        // plain executor it wraps.
        try (HttpExecutor eh = new HttpExecutor(false, true, headers); TokenFallbackExecutor httpExecutor = new TokenFallbackExecutor
                (authTokenService, eh, false)) {

            //Get request url, layer and matrixSet
            DoubleRect mbr = clArgs.getMBR();
            final WMTSCapabilities wmtsCapabilities;
            IRequestProvider<RequestInfo> requestProvider;
            // With an input file, the layer and matrix set come from the file instead of the
            // arguments, and the MBR is not used.
            if (clArgs.getInputFile() != null) {
                //Custom set of tiles from a file
                wmtsCapabilities = getWMTSCapabilities(clArgs, httpExecutor);
                requestProvider = new FilebasedTileRequestProvider(new File(clArgs.getInputFile()));
            } else {
                //All tiles and zoom levels
                wmtsCapabilities = new WMTSCapabilities(clArgs, httpExecutor);
                if (mbr != null) {
                    //All tiles and zoom levels limited by MBR
                    requestProvider = new TileRequestProvider(wmtsCapabilities.getMatrixIds(), new MBRMatrixIdInfoFactory(mbr, wmtsCapabilities.getMatrixSet()));
                } else {
                    requestProvider = new TileRequestProvider(wmtsCapabilities.getMatrixIds(), new MatrixIdInfoFactory(wmtsCapabilities.getMatrixSet()));
                }
            }

            // The output-file mode applies only when no input file is given; with an input file
            // the output file is ignored and the tiles are fetched.
            if ((clArgs.getInputFile() == null) && (clArgs.getOutputFile() != null)) {
                writeRequestsToFile(clArgs, wmtsCapabilities, requestProvider);
                return;
            }

            IRequestExecutor<RequestInfo, Response> requestExecutor = new RequestExecutor(wmtsCapabilities.getTileUrl(), httpExecutor);
            List<IResponseProcessor<Response>> responseProcessors = new ArrayList<>();
            String outputDir = clArgs.getOutputDir();
            if (StringUtils.isNotEmpty(outputDir)) {
                // Tiles are saved only when an output directory is given; otherwise responses are
                // just counted.
                responseProcessors.add(new SaveTileProcessor(outputDir, clArgs.getFormat()));
            }

            // Throughput is added last, so it sees each response after any save step.
            responseProcessors.add(new ThroughputProcessor());
            IResponseProcessor<Response> responseProcessor = new ChainingResponseProcessor(responseProcessors.toArray(new IResponseProcessor[0]));
            ThreadedRequestRunner.run(requestProvider, requestExecutor, responseProcessor, clArgs.getMaxThreads());
        }
    }

    /**
     * Find authentication service in the same authority as a map server.
     */
    private static String getTokenServiceUrl(final URL mapTilingURL) {
        // Path and query of the map URL are dropped; only the protocol and the authority (host
        // plus any port) are kept.
        return mapTilingURL.getProtocol() + "://" + mapTilingURL.getAuthority() + "/security/rest/token";
    }

    private static void writeRequestsToFile(final CommandLineArguments clArgs, final WMTSCapabilities wmtsCapabilities, final IRequestProvider<RequestInfo>
            requestProvider) throws Exception {
        // Autoflush is on and the text is UTF-8; closing the stream also closes the buffered file
        // stream.
        try (PrintStream output = new PrintStream(new BufferedOutputStream(new FileOutputStream(clArgs.getOutputFile())), true, "UTF-8")) {
            long count = 0;
            // The first request is fetched before the header is written, and the loop ends when
            // the provider returns null, so an empty provider writes only the header.
            RequestInfo request = requestProvider.next();
            String tileURL = wmtsCapabilities.getTileUrl();
            String matrixSet = clArgs.getMatrixSet();
            output.printf("# Created %s%n", new Date().toString());
            output.printf("# %s%n%n", tileURL);
            output.printf("# LayerID, MatrixSet%n");
            // This "layer, matrixSet" line is the first line not starting with '#', so
            // getWMTSCapabilities can read the file back as input.
            output.printf("%s, %s%n%n", clArgs.getLayer(), matrixSet);
            output.printf("# TileMatrix, TileCol, TileRow%n");
            while (request != null) {
                output.printf("%s,%s,%s%n", request.getMatrixId(), request.getTileCol(), request.getTileRow());
                count++;
                request = requestProvider.next();
            }
            LOGGER.info("Total {} requests were saved to the file {}", count, clArgs.getOutputFile());
            System.out.printf("%n%nTotal %s requests were saved to the file %s%n", count, clArgs.getOutputFile());
        }
    }

    private static WMTSCapabilities getWMTSCapabilities(final CommandLineArguments clArgs, final TokenFallbackExecutor httpExecutor) throws Exception {
        try (BufferedReader input = new BufferedReader(new FileReader(clArgs.getInputFile()))) {
            String layerId = null;
            String matrixSet = null;
            String line = input.readLine();
            while (line != null) {
                // Only the first non-empty line not starting with '#' is parsed; a line with no
                // comma makes tokens[1] throw ArrayIndexOutOfBoundsException.
                if (!line.startsWith("#") && !line.isEmpty()) {
                    String[] tokens = line.split(",");
                    layerId = tokens[0].trim();
                    matrixSet = tokens[1].trim();
                    break;
                }
                line = input.readLine();
            }
            // This is reached when the file is empty or holds only comments and blank lines.
            if ((layerId == null) || (matrixSet == null)) {
                throw new RuntimeException("Input file is wrong - missing LayerID or MatrixSet.");
            }
            // The request URL and format still come from the command line; only the layer and
            // matrix set come from the file.
            return new WMTSCapabilities(clArgs.getRequestUrl(), layerId, matrixSet, null, clArgs.getFormat(), httpExecutor);
        }
    }
}
