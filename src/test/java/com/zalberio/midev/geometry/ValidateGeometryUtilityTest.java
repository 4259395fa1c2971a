/*
 * Writes small table files into a temporary folder, each row an id optionally followed by a WKT
 * geometry. It runs ValidateGeometryUtility.main with a log file argument and checks the text of
 * the log. The tests cover one table with an invalid and a null geometry, a folder scan that takes
 * .tab files in any letter case from subfolders too, and the failures for an empty table and for a
 * file without the tab extension.
 */
package com.zalberio.midev.geometry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * ValidateGeometryUtility on made-up tables in the text form of the stand-in TAB provider.
 */
class ValidateGeometryUtilityTest
{
    @TempDir
    Path m_dir;

    /**
     * Creates parent folders so that names like "sub/b.TAB" work, and joins the rows with
     * newlines, leaving no final newline.
     */
    private Path table(String name, String... rows) throws IOException
    {
        Path file = m_dir.resolve(name);
        Files.createDirectories(file.getParent());
        return Files.write(file, String.join("\n", rows).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Adds -logFilePath after the caller's arguments. Every run writes the same log.txt in m_dir,
     * which a folder scan skips since it is no tab file.
     */
    private String run(String... args) throws Exception
    {
        Path log = m_dir.resolve("log.txt");
        String[] all = new String[args.length + 2];
        System.arraycopy(args, 0, all, 0, args.length);
        all[args.length] = "-logFilePath";
        all[args.length + 1] = log.toString();
        ValidateGeometryUtility.main(all);
        return new String(Files.readAllBytes(log), StandardCharsets.UTF_8);
    }

    @Test
    void reportsInvalidAndNullGeometriesOfATable() throws Exception
    {
        // Row 1 is a valid square and row 2 a bowtie that crosses itself. Row 3 has no geometry,
        // and row 4 is a valid line.
        Path tab = table("parcels.tab",
                "1 POLYGON ((0 0, 10 0, 10 10, 0 10, 0 0))",
                "2 POLYGON ((0 0, 10 10, 10 0, 0 10, 0 0))",
                "3",
                "4 LINESTRING (0 0, 5 5)");

        String log = run("-tabFilePath", tab.toString());

        assertTrue(log.contains("VALIDATING TAB FILE: " + tab.toFile().getCanonicalPath()), log);
        assertTrue(log.contains("ROW_ID 2 of this GEOMETRY TYPE -- Polygon -- is NOT valid\nREASON --> Self-intersection"), log);
        assertTrue(log.contains("ROW_ID 3 of this GEOMETRY TYPE -- NULL -- contains NULL geometry"), log);
        // The total of 2 counts the self-intersecting row and the null row together.
        assertTrue(log.contains("TOTAL INVALID GEOMETRIES 2"), log);
        // The trailing space keeps "ROW_ID 1 " from matching ids such as 10.
        assertTrue(!log.contains("ROW_ID 1 ") && !log.contains("ROW_ID 4 "), log);
    }

    @Test
    void validatesEveryTabFileOfAFolderAndItsSubfolders() throws Exception
    {
        table("a.tab", "1 POINT (1 2)");
        table("sub/b.TAB", "5 POLYGON ((0 0, 10 10, 10 0, 0 10, 0 0))", "6");
        table("notes.txt", "1 POLYGON ((0 0, 10 10, 10 0, 0 10, 0 0))");

        String log = run("-tabFilesFolderPath", m_dir.toString());

        // Splitting with limit -1 gives one more piece than there are matches, so 2 headers means
        // a.tab and sub/b.TAB were validated, but not notes.txt.
        assertEquals(2, log.split("VALIDATING TAB FILE", -1).length - 1, log);
        assertTrue(log.contains("b.TAB"), log);
        // a.tab has only a valid point (total 0); b.TAB has a bowtie and a null row (total 2).
        assertTrue(log.contains("TOTAL INVALID GEOMETRIES 0"), log);
        assertTrue(log.contains("TOTAL INVALID GEOMETRIES 2"), log);
        assertTrue(!log.contains("notes.txt"), log);
    }

    @Test
    void failsOnAnEmptyTableAndOnAFileThatIsNoTabFile() throws Exception
    {
        Path empty = table("empty.tab", "# no rows");
        // The exception leaves main, yet the log already holds the zero total, so the log is
        // written before the failure.
        RuntimeException e = assertThrows(RuntimeException.class, () -> run("-tabFilePath", empty.toString()));
        assertEquals("No records found.", e.getMessage());
        assertTrue(new String(Files.readAllBytes(m_dir.resolve("log.txt")), StandardCharsets.UTF_8).contains("TOTAL INVALID GEOMETRIES 0"));

        Path other = table("parcels.txt", "1 POINT (1 2)");
        e = assertThrows(RuntimeException.class, () -> run("-tabFilePath", other.toString()));
        assertTrue(e.getMessage().startsWith("Invalid tab file"));
    }
}
