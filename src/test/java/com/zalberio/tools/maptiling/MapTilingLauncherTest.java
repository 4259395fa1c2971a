/*
 * Runs the map-tiling command-line launcher against a local MapTilingServer and checks the helpers
 * it relies on: level parsing, turning an MBR into a tile range, reading the service description
 * and reading request files. Each test starts a fresh server in startServer and stops it in
 * stopServer, and gets its own temporary directory. The first launcher test runs twice: one run
 * writes a CSV of tile requests, and a second run reads that file back to fetch PNG tiles. The
 * other launcher test fetches tiles straight from an MBR. The helper tiles() turns what was
 * written into a sorted list of relative paths.
 */
package com.zalberio.tools.maptiling;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.sun.net.httpserver.HttpServer;
import com.zalberio.midev.stubs.maptiling.MapTilingServer;
import com.zalberio.midev.util.DoubleRect;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MapTilingLauncherTest {

    /**
     * Half the extent of the square epsg:3857 world bounds built in
     * mbrCornersGiveTheTileRangeOfALevel, which run from -W to W on both axes.
     */
    private static final double W = 20037508.342789244;

    @TempDir
    Path m_dir;

    private MapTilingServer m_server;
    private String m_url;

    @BeforeEach
    void startServer() throws Exception {
        // Port 0 is resolved by the server itself, so the URL below reads the port back with
        // getPort only after start. The maximumLevel of 5 is what makes the server refuse the
        // level-6 tiles in the direct-fetch test.
        m_server = new MapTilingServer(0, Map.of("maximumLevel", "5"));
        m_server.start();
        // The URL ends with "/". The direct-fetch test strips that slash, so the launcher must
        // handle a base URL both with and without it.
        m_url = "http://127.0.0.1:" + m_server.getPort() + "/";
    }

    @AfterEach
    void stopServer() {
        m_server.stop();
    }

    /**
     * Lists every regular file under dir as a path relative to it, with '/' separators and in
     * sorted order, so assertions depend on neither the platform nor the walk order. The stream
     * from Files.walk holds directory handles, which is why it is closed.
     */
    private List<String> tiles(Path dir) throws Exception {
        try (Stream<Path> files = Files.walk(dir)) {
            return files.filter(Files::isRegularFile).map(p -> dir.relativize(p).toString().replace(File.separatorChar, '/'))
                    .sorted().collect(Collectors.toList());
        }
    }

    @Test
    void requestFileIsWrittenThenItsTilesAreFetched() throws Exception {
        Path requests = m_dir.resolve("requests.csv");
        // No MBR is given, so the whole map is listed. Level 1 has a single tile, 1,1, and level 2
        // has four tiles, numbered 1 to 2 on each axis. The tile numbers start at 1, and the
        // header line comes first.
        Launcher.main(new String[]{"-url", m_url, "-map", "/Samples/World", "-level", "1-2", "-fileOutput", requests.toString()});

        assertEquals(List.of("Map, Level, TileX, TileY", "/Samples/World, 1, 1, 1", "/Samples/World, 2, 1, 1",
                "/Samples/World, 2, 1, 2", "/Samples/World, 2, 2, 1", "/Samples/World, 2, 2, 2"), Files.readAllLines(requests));

        Path out = m_dir.resolve("tiles");
        // The second run takes its requests from the file written above instead of from -map and
        // -level. Each tile is written as level/a/b.format under -dirOutput.
        Launcher.main(new String[]{"-url", m_url, "-fileInput", requests.toString(), "-format", "png", "-threads", "3",
                "-dirOutput", out.toString()});

        assertEquals(List.of("1/1/1.png", "2/1/1.png", "2/1/2.png", "2/2/1.png", "2/2/2.png"), tiles(out));
        // Reading the file back as a 256-pixel-wide image checks that real image data was saved,
        // not just a file of that name.
        BufferedImage image = ImageIO.read(out.resolve("2/1/2.png").toFile());
        assertEquals(256, image.getWidth());
    }

    @Test
    void tilesOfAnMbrAreFetchedDirectlyAndFailedTilesAreSkipped() throws Exception {
        Path out = m_dir.resolve("direct");
        // level 6 is above the map's maximum level, so the server refuses its tiles
        Launcher.main(new String[]{"-url", m_url.substring(0, m_url.length() - 1), "-map", "World", "-level", "3,6",
                "-mbr", "1000,1000,9000000,9000000", "-image", "jpeg", "-dirOutput", out.toString(), "-cache", "false"});

        // Only the level-3 tile arrives, and the failed level-6 tiles do not stop main. At level 3
        // the world is 4 tiles across, each about 10018754 wide. The MBR then covers column
        // floor((1000+W)/10018754)+1 = 3 through floor((9000000+W)/10018754)+1 = 3. Counting rows
        // from the top, it covers row floor((W-9000000)/10018754)+1 = 2 through
        // floor((W-1000)/10018754)+1 = 2.
        assertEquals(List.of("3/2/3.jpeg"), tiles(out));
    }

    @Test
    void levelsAcceptSinglesListsAndRanges() {
        // The result is sorted and its items are trimmed. "3-4" is an inclusive range, and null
        // gives an empty list. A reversed range throws IllegalArgumentException. An empty item
        // between commas fails as a number.
        assertEquals(List.of(1, 3, 4, 5), CommandLineParser.parseLevelsFromParameters("5,1, 3-4"));
        assertEquals(List.of(2), CommandLineParser.parseLevelsFromParameters("2"));
        assertEquals(List.of(), CommandLineParser.parseLevelsFromParameters(null));
        assertThrows(IllegalArgumentException.class, () -> CommandLineParser.parseLevelsFromParameters("4-2"));
        assertThrows(NumberFormatException.class, () -> CommandLineParser.parseLevelsFromParameters("1,,2"));
    }

    @Test
    void mbrCornersGiveTheTileRangeOfALevel() {
        TileInfo world = new TileInfo(-W, -W, W, W, "epsg:3857", 1, 19, 256, 256);

        // Level 5 is 16 tiles across, each 2W/16 ≈ 2504688.5 wide, with columns counted from 1 at
        // the left and rows from 1 at the top. The columns run from floor((1000+W)/2504688.5)+1 =
        // 9 to floor((9000000+W)/2504688.5)+1 = 12. The rows run from
        // floor((W-9000000)/2504688.5)+1 = 5 to floor((W-1000)/2504688.5)+1 = 8.
        LevelInfo level5 = Utilities.getLevelInfoForMBR(new DoubleRect(1000, 1000, 9000000, 9000000), 5, world);
        assertEquals(9, level5.getMinCol());
        assertEquals(12, level5.getMaxCol());
        assertEquals(5, level5.getMinRow());
        assertEquals(8, level5.getMaxRow());

        // The maximum corner lies exactly on the world's edge, yet the range stops at 2 and does
        // not spill into a third column or row.
        LevelInfo whole = Utilities.getLevelInfoForMBR(world.getBounds().asDoubleRect(), 2, world);
        assertEquals(1, whole.getMinCol());
        assertEquals(2, whole.getMaxCol());
        assertEquals(1, whole.getMinRow());
        assertEquals(2, whole.getMaxRow());
    }

    @Test
    void tilesOfANonSquareMapUseTheServiceTileHeight() {
        // The map is 360 wide and 180 high, and at level 1 the expected answer is 2 columns by 1
        // row.
        TileInfo world = new TileInfo(-180, -90, 180, 90, "epsg:4326", 1, 9, 256, 256);
        LevelInfo level1 = Utilities.getLevelInfoForMBR(world.getBounds().asDoubleRect(), 1, world);
        assertEquals(2, level1.getMaxCol());
        assertEquals(1, level1.getMaxRow());

        // tiles of the height the map's aspect gives
        TileInfo derived = new TileInfo(0, 0, 360, 170, "epsg:4326", 1, 9, 256, 121);
        // The ratio 360/170 ≈ 2.12 is close to the tile's 256/121. At level 2 the map is expected
        // to still span 2 columns.
        assertEquals(2, Utilities.getLevelInfoForMBR(derived.getBounds().asDoubleRect(), 2, derived).getMaxCol());
    }

    // httpclient drops empty path segments, so a doubled slash would reach the server as one: the path seen here does not
    // show whether Utilities merged the map's leading "/" with the URL's itself.
    @Test
    void descriptionIsScannedFromTheMapUrl() throws Exception {
        // The handler runs on the server's dispatcher thread while the assertions read on the test
        // thread, so the list is synchronized.
        List<String> paths = Collections.synchronizedList(new ArrayList<>());
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            byte[] body = ("{\"tileWidth\":512,\"tileHeight\":256,\"minimumLevel\":2,\"maximumLevel\":9,"
                    + "\"bounds\":{\"minX\":-180.0,\"minY\":-90,\"maxX\":180,\"maxY\":90.0},\"coordSys\":\"epsg:4326\"}")
                    .getBytes(StandardCharsets.UTF_8);
            // The response length is declared exactly, so the client reads a fixed-length body.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        try {
            TileInfo info = Utilities.getTileInfoFromService(
                    new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/tiles/"), "/Samples/World", "", "");
            // Exactly one request is made, and description.json is appended to the base path
            // "/tiles/" followed by the map path.
            assertEquals(List.of("/tiles/Samples/World/description.json"), paths);
            assertEquals(512, info.getTileWidth());
            assertEquals(256, info.getTileHeight());
            // The bounds mix integer and decimal JSON literals, and all of them must come back as
            // these doubles.
            assertEquals(new DoubleRect(-180, -90, 180, 90), info.getBounds().asDoubleRect());
        } finally {
            // Stopping the server in finally, with no delay, shuts it down even when an assertion
            // fails.
            server.stop(0);
        }
    }

    @Test
    void requestLinesAreSplitAndTrimmed() {
        // Spaces around the fields are trimmed, and the empty middle line is skipped.
        FileProducer producer = new FileProducer(List.of(" /World , 3, 2,5", "", "World,1,1,1").iterator());
        Query first = producer.next();
        assertEquals("/World", first.getMap());
        assertEquals(3, first.getLevel());
        assertEquals(2, first.getTilex());
        assertEquals(5, first.getTiley());
        assertEquals(1, producer.next().getLevel());
        // Once the lines run out, next returns null instead of throwing.
        assertNull(producer.next());
        // A level that is not a number fails with NumberFormatException from next.
        assertThrows(NumberFormatException.class, () -> new FileProducer(List.of("World, x, 1, 1").iterator()).next());
    }
}
