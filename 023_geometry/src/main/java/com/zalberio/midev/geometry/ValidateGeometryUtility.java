/*
 * Command-line tool that checks the geometry of every row in one .tab file, or in each .tab file
 * found recursively under a folder. main reads the options and opens an optional UTF-8 log writer
 * that all files share. search opens a table cursor over the ID and default geometry columns.
 * validate walks the cursor, reports invalid or null geometries and prints a total. write sends
 * each message to the log writer, or to standard output when no log file was given.
 */
package com.zalberio.midev.geometry;

import com.zalberio.midev.data.ICursor;
import com.zalberio.midev.data.IDataSourceTable;
import com.zalberio.midev.data.ITable;
import com.zalberio.midev.dp.tab.NativeDataProvider;
import com.zalberio.midev.feature.IFeature;
import com.zalberio.midev.feature.util.FeatureUtilities;
import com.zalberio.midev.geometry.service.GeometryService;
import com.zalberio.midev.language.filter.FilterSearch;
import com.zalberio.midev.table.Table;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.apache.commons.io.output.FileWriterWithEncoding;

public class ValidateGeometryUtility
{
    public static void main(String[] args) throws Exception {

        CommandLine commandLine = null;

        try {

            commandLine = CommandLineParser.parseArguments(args);

        }
        catch (ParseException pe) {

            // On bad arguments the usage text is printed and the process exits with status 0.
            displayOptions();

            System.exit(0);

        }

        String tabFilePath = commandLine.getOptionValue(CommandLineParser.TAB_FILE_PATH_OPTION.getOpt());
        String tabFilesFolder = commandLine.getOptionValue(CommandLineParser.TAB_FILES_FOLDER_OPTION.getOpt());
        String logFilePath = commandLine.getOptionValue(CommandLineParser.LOG_FILE_OPTION.getOpt());
        Writer writer = null;

        try {
            if (logFilePath != null) {
                writer = new BufferedWriter(new FileWriterWithEncoding(logFilePath, StandardCharsets.UTF_8));
            } 

            // A single file takes precedence: if both options are given, the folder option is
            // ignored.
            if (tabFilePath != null) {

                File tabFile = new File(tabFilePath);

                // The extension check ignores case, so "WORLD.TAB" is accepted and "world.dat" is
                // rejected before any table is opened.
                if (!tabFile.getName().toLowerCase().endsWith(".tab")) {
                    throw new RuntimeException("Invalid tab file: " + tabFile);
                }

                search(tabFile, writer);

            } else if (tabFilesFolder != null) {

                File dir = new File(tabFilesFolder);

                if (!dir.exists() || !dir.isDirectory()) {
                    throw new RuntimeException("Specified directory does not exist: " + dir);
                }

                // listFiles can return null, for example on an I/O error; findTabFiles returns at
                // once in that case.
                File[] files = dir.listFiles();

                findTabFiles(files, writer);

            }else {

                // With neither path option given, usage is shown and nothing is validated.
                displayOptions();

            }

        }
        finally {

            // The close runs even when validation throws, so log lines already written are flushed
            // to the file.
            if (writer != null) {
                writer.close();
            }

        }

    }

    private static void displayOptions() throws IOException {

        HelpFormatter helpFormatter = new HelpFormatter();
        Options options = new Options();
        options.addOption(CommandLineParser.TAB_FILE_PATH_OPTION);
        options.addOption(CommandLineParser.TAB_FILES_FOLDER_OPTION);
        options.addOption(CommandLineParser.LOG_FILE_OPTION);

        // The help is wrapped at 132 columns, has no footer, and the final true prints an
        // automatic usage line.
        helpFormatter.printHelp(
                132,
                "ValidateGeometryUtility",
                "\nValidates tab files:",
                options,
                null,
                true);

    }
    
    /**
     * Walks the tree depth first in listing order, recursing into each subdirectory, and passes
     * only names ending in .tab (any case) to search.
     */
    private static void findTabFiles(File[] files, Writer writer) throws Exception {

        if (files == null) {
            return;
        }
        
        for (File file : files) {
            
            if (file.isDirectory()) {
                
                findTabFiles(file.listFiles(), writer);
                
            }
            else {
                
                if (file.getName().toLowerCase().endsWith(".tab")) {

                    search(file, writer);

                }
                
            }
            
        }
        
    }

    private static void search(File tabFile, Writer writer) throws Exception {
        IDataSourceTable dsTable = NativeDataProvider.getInstance().openTable(tabFile);
        ITable table = new Table(dsTable);

        String geometryColumnName = FeatureUtilities.getDefaultGeometryName(table.getMetadata().getAttributeDefinitions());

        // Column order matters: validate reads the ID at index 0 and the geometry at index 1.
        String[] columns = { "MapInfo_ID", geometryColumnName };

        FilterSearch search = new FilterSearch(columns);
        ICursor cursor = table.search(search);

        try {
            validate(cursor, writer, tabFile.getCanonicalPath());
        }
        finally {
            // The cursor is disposed even when validate throws, including the "No records found."
            // case.
            cursor.dispose();
        }

    }

    /**
     * count includes every row, whether valid or not. nrOfInvalidGeometries includes each row
     * whose geometry read or check threw, even when no message is written for it.
     */
    private static void validate(ICursor cursor, Writer writer, String tabFilePath) throws Exception {

        String text = "VALIDATING TAB FILE: " + tabFilePath + " \n";
        write(writer, text);

        IFeature f;
        int count = 0;
        int nrOfInvalidGeometries = 0;

        while (cursor.hasNext()) {
            f = cursor.next();
            IFeatureGeometry geometry = null;

            int id = f.getInt(0);

            try {
                // If this read throws, geometry stays null and the row is reported with type
                // "NULL".
                geometry = f.getFeatureGeometry(1);
                GeometryService.assertValidGeometry(geometry);
                count++;
            }
            catch (Exception e) {

                count++;

                String geometryType = geometry != null ? geometry.getType() : "NULL";

                if (e instanceof InvalidGeometryException) {

                    text = "ROW_ID " + id + " of this GEOMETRY TYPE -- " + geometryType + " -- is NOT valid";
                    write(writer, text);
                    text = "REASON --> " + e.getMessage();
                    write(writer, text);

                }
                else if (e instanceof IllegalStateException) {

                    // Only this exact message produces a report line. An IllegalStateException
                    // with any other message is still counted as invalid, but nothing is written
                    // for it.
                    if (e.getMessage().equals("Values for null attributes cannot be accessed")) {

                        text = "ROW_ID " + id + " of this GEOMETRY TYPE -- " + geometryType + " -- contains NULL geometry";
                        write(writer, text);

                    }

                }
                else {
                    // Other exceptions go to standard error rather than to the log writer, but are
                    // still counted below.
                    e.printStackTrace();

                }

                nrOfInvalidGeometries++;
            }

        }

        text = "\nTOTAL INVALID GEOMETRIES " + nrOfInvalidGeometries + " \n\n";
        write(writer, text);

        // The total line is written before this check. An empty table therefore logs "TOTAL
        // INVALID GEOMETRIES 0" and then throws, which in folder mode stops validation of the
        // remaining files.
        if (count == 0)
            throw new RuntimeException("No records found.");

    }

    private static void write(Writer writer, String text) throws Exception {

        // Each message is flushed at once, so the log stays complete if a later file fails.
        if (writer != null) {
            writer.write(text + "\n");
            writer.flush();
        }
        else {
            System.out.println(text);
        }

    }

}
