package com.zalberio.midev.tools.wmts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zalberio.midev.util.DoubleRect;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the WMTS tool against a WMTS served from 127.0.0.1: the capabilities document of src/test/resources/wmts
 * and tiles whose bytes name them; optionally it answers 401 unless a token from its token service is sent.
 */
class WmtsLauncherTest
{
    /**
     * Captures the three numbers after the WebMercator matrix set in a tile path; the server names
     * each tile by them in that order.
     */
    private static final Pattern TILE = Pattern.compile(".*/WorldLayer/default/WebMercator/(\\d+)/(\\d+)/(\\d+)\\.png");

    @TempDir
    Path m_dir;

    private HttpServer m_server;
    private String m_url;
    /**
     * Set on the test thread and read on the server's handler threads, hence volatile.
     */
    private volatile boolean m_tokensOnly;
    /**
     * Synchronized because handler threads add to it while the test thread reads it.
     */
    private final List<String> m_requests = Collections.synchronizedList(new ArrayList<>());

    @BeforeEach
    void startServer() throws IOException
    {
        String capabilities;
        try (InputStream in = getClass().getResourceAsStream("/wmts/WMTSCapabilities.xml"))
        {
            capabilities = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Port 0 lets the system choose a free port, and the URL is built from the port actually
        // bound.
        m_server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        m_url = "http://127.0.0.1:" + m_server.getAddress().getPort() + "/wmts";
        String document = capabilities.replace("BASE", m_url);
        m_server.createContext("/", exchange -> answer(exchange, document));
        m_server.start();
    }

    @AfterEach
    void stopServer()
    {
        m_server.stop(0);
    }

    private void answer(HttpExchange exchange, String document) throws IOException
    {
        String path = exchange.getRequestURI().getPath();
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        m_requests.add(path + " " + auth);
        Matcher tile = TILE.matcher(path);
        // The token endpoints are answered before the token check, so fetching or releasing a
        // token never needs one; logout succeeds only with the issued token.
        if (path.equals("/security/rest/token/access/0"))
            send(exchange, 200, "{\"access_token\":\"t1\"}");
        else if (path.equals("/security/rest/token/logout"))
            send(exchange, "Bearer t1".equals(auth) ? 200 : 401, "");
        else if (m_tokensOnly && !"Bearer t1".equals(auth))
            send(exchange, 401, "token needed");
        else if (path.equals("/wmts/1.0.0/WMTSCapabilities.xml"))
            send(exchange, 200, document);
        else if (tile.matches() && Integer.parseInt(tile.group(3)) < (1 << Integer.parseInt(tile.group(1))))
            send(exchange, 200, tile.group(1) + "/" + tile.group(2) + "/" + tile.group(3));
        else
            send(exchange, 404, "no such tile");
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException
    {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // A length of -1 tells HttpExchange there is no body, whereas 0 would mean a chunked body
        // of unknown length.
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody())
        {
            out.write(bytes);
        }
    }

    private static List<String> tiles(Path dir) throws IOException
    {
        try (Stream<Path> files = Files.walk(dir))
        {
            // Paths are made relative with '/' separators and sorted, so the assertions hold on
            // any platform and in any walk order.
            return files.filter(Files::isRegularFile).map(p -> dir.relativize(p).toString().replace(File.separatorChar, '/'))
                    .sorted().collect(Collectors.toList());
        }
    }

    @Test
    void requestFileIsWrittenThenItsTilesAreFetched() throws IOException
    {
        Path requests = m_dir.resolve("requests.txt");
        Launcher.main(new String[] {"-url", m_url, "-layer", "WorldLayer", "-matrixSet", "WebMercator", "-format", "png",
                "-matrixIds", "0-1", "-fileOutput", requests.toString()});

        List<String> lines = Files.readAllLines(requests);
        // After the four skipped lines come the layer and matrix set, a blank line, the column
        // header and one line per tile: one for matrix 0 and four for matrix 1.
        assertEquals(List.of("WorldLayer, WebMercator", "", "# TileMatrix, TileCol, TileRow", "0,0,0", "1,0,0", "1,1,0", "1,0,1", "1,1,1"),
                lines.subList(4, lines.size()));

        Path out = m_dir.resolve("tiles");
        // The second run takes its tiles from the request file written above instead of a layer
        // and range, and downloads them on two threads.
        Launcher.main(new String[] {"-url", m_url + "/", "-format", "png", "-fileInput", requests.toString(), "-threads", "2",
                "-dirOutput", out.toString()});

        assertEquals(List.of("0/0/0.png", "1/0/0.png", "1/0/1.png", "1/1/0.png", "1/1/1.png"), tiles(out));
        assertEquals("1/1/0", Files.readString(out.resolve("1/1/0.png")));
        // every request carries Basic credentials, empty ones here
        assertTrue(m_requests.stream().allMatch(r -> r.endsWith(" Basic Og==")));
    }

    @Test
    void tilesOfMatrixIdsWithinAnMbrAreFetchedWithATokenAfterA401() throws IOException
    {
        m_tokensOnly = true;
        Path out = m_dir.resolve("mbr");
        // Matrix 0 has a single tile, and at matrix 2 the box is expected to fall within one tile,
        // written as 2/2/1.png.
        Launcher.main(new String[] {"-url", m_url, "-layer", "WorldLayer", "-matrixSet", "WebMercator", "-format", "png",
                "-matrixIds", "0,2", "-mbr", "1000,1000,9000000,9000000", "-dirOutput", out.toString(), "-username", "ann",
                "-password", "pw"});

        assertEquals(List.of("0/0/0.png", "2/2/1.png"), tiles(out));
        // The token request carries the Basic header built from the given user, and the last
        // request logged is the token's release.
        assertTrue(m_requests.contains("/security/rest/token/access/0 Basic YW5uOnB3"));
        assertEquals("/security/rest/token/logout Bearer t1", m_requests.get(m_requests.size() - 1));
    }

    @Test
    void helpAloneIsPrintedAndUnknownNamesAreRefused()
    {
        PrintStream stdout = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try
        {
            // Output is captured by swapping System.out, and it is restored in finally so a
            // failure cannot leave it redirected.
            Launcher.main(new String[] {"-help"});
        }
        finally
        {
            System.setOut(stdout);
        }
        assertTrue(printed.toString().contains("usage: tile_builder"));
        assertTrue(m_requests.isEmpty());

        // Each call names one thing the capabilities lack (matrix 5, layer Other, format jpeg) and
        // each is refused with its own message.
        RuntimeException error = assertThrows(RuntimeException.class, () -> Launcher.main(new String[] {"-url", m_url,
                "-layer", "WorldLayer", "-matrixSet", "WebMercator", "-format", "png", "-matrixIds", "1,5"}));
        assertEquals("Specified Matrix ID(s) are not supported", error.getMessage());
        error = assertThrows(RuntimeException.class, () -> Launcher.main(new String[] {"-url", m_url,
                "-layer", "Other", "-matrixSet", "WebMercator", "-format", "png"}));
        assertEquals("Layer 'Other' is not supported", error.getMessage());
        error = assertThrows(RuntimeException.class, () -> Launcher.main(new String[] {"-url", m_url,
                "-layer", "WorldLayer", "-matrixSet", "WebMercator", "-format", "jpeg"}));
        assertEquals("Could not find GetTile URL for image type 'jpeg'", error.getMessage());
    }

    @Test
    void mbrCornersGiveTheTileRangeOfAMatrix()
    {
        double w = 20037508.342789244;
        MatrixSet set = new MatrixSet();
        set.setMatrixSetBounds(new DoubleRect(-w, -w, w, w));
        set.setMatrixSetSrsName("epsg:3857");
        set.setTileWidth(256);
        set.setTileHeight(256);
        // Matrix 3 splits the square into 8 by 8 tiles about 5009377 units wide; x from -w to
        // -1000 gives columns 0 to 3, and the top edge y = 1000 gives row 3, since (w - 1000) / (w
        // / 4) is just under 4.
        MatrixIdInfo info = new MBRMatrixIdInfoFactory(new DoubleRect(-w, -w, -1000, 1000), set).getMatrixIdInfo(3);
        assertEquals(0, info.getMinCol());
        assertEquals(3, info.getMaxCol());
        assertEquals(3, info.getMinRow());
        // The bottom edge at -w lies exactly on the set's lower bound, and the expected last row
        // is 7, the final one of 8.
        assertEquals(7, info.getMaxRow());
    }

    @Test
    void replacementTextIsInsertedLiterally()
    {
        // The pattern matches {Style} despite the lowercase, and $1 in the replacement comes out
        // as text, not as a group reference.
        assertEquals("/tiles/$1/0.png", Utilities.replace("/tiles/{Style}/0.png", "\\{style\\}", "$1"));
    }

    @Test
    void fileRequestsStartAfterTheTileMatrixHeaderAndEndAtABlankLine() throws IOException
    {
        Path file = m_dir.resolve("in.txt");
        // Lines before the TileMatrix header are ignored, even the tile-shaped 1,9,9, and the
        // blank line ends the list, so 1,1,1 is never returned.
        Files.write(file, List.of("# comment", "WorldLayer, WebMercator", "1,9,9", "# TileMatrix, TileCol, TileRow", "2, 3, 1",
                "0,0,0", "", "1,1,1"));
        FilebasedTileRequestProvider provider = new FilebasedTileRequestProvider(file.toFile());
        RequestInfo first = provider.next();
        assertEquals("2/3/1", first.getMatrixId() + "/" + first.getTileCol() + "/" + first.getTileRow());
        assertEquals(0, provider.next().getMatrixId());
        assertEquals(null, provider.next());
        provider.close();
    }
}
