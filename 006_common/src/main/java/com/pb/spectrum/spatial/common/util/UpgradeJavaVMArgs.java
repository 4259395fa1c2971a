/*
 * Rewrites the spatial module's java.vmargs by merging the backed-up file with a fixed default
 * argument string. Both texts are split into tokens, and each token is keyed by its name: the text
 * before '=', a known -Xms/-Xmx/-Xss prefix, or the whole token. The backup's entries override
 * defaults with the same key, except that a short list of directory options is dropped from the
 * backup unless the defaults define them. The merged map is written back as a single
 * space-separated line, ordered by HashMap iteration rather than by either input.
 */
package com.pb.spectrum.spatial.common.util;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class UpgradeJavaVMArgs {

    /**
     * Options whose value follows the name directly, without '='; for example, -Xmx4g is keyed as
     * -Xmx with value 4g.
     */
    private static final List<String> VM_ARGS = loadArguments();
    private static final List<String> REMOVE_VM_ARGS = Arrays.asList(
            "-Dcom.mapinfo.raster.ecw.native.dir",
            "-Dcom.mapinfo.raster.mrsid.native.dir",
            "-Dcom.mapinfo.midev.dp.fdo.native.dir",
            "-Djava.io.tmpdir");
    /**
     * A token is either a non-space run ending in a double-quoted part that may contain spaces, or
     * a plain non-space run. For example, -Dpath="C:\Program Files" stays one token.
     */
    private static final Pattern SPACE_PATTERN = Pattern.compile("(\\S+\"[^\"]+\")|\\S+");
    /**
     * Splits on LF or CRLF, so either line ending in the backup yields the same lines.
     */
    private static final Pattern NEWLINE_PATTERN = Pattern.compile("\r?\n");
    private static final String VMARGS_DEFAULT = "-Dspatial "
            + "-Dcom.pb.midev.raster.mrr.native.dir=../modules/spatial/lib "
            + "-Dcom.pb.midev.dp.jfal.native.dir=../modules/spatial/lib/native/efal "
            + "-Dcom.pb.midev.dp.gpkg.native.dir=../modules/spatial/lib "
            + "-DpoolingDataSourceFactoryClass=com.pb.spectrum.spatial.component.remote.PoolingDataSourceFactory "
            + "-Djava.rmi.server.useCodebaseOnly=true";

    private static final Logger LOG = LoggerFactory.getLogger(UpgradeJavaVMArgs.class);

    public static void main(final String[] args) throws Exception {
        if (args.length < 2) {
            printError("Usage: java UpgradeJavaVMArgs <backupSpatialModuleDir> <spatialModuleDir>");
            return;
        }

        String backupSpatialModuleDir = args[0];
        String currentSpatialModuleDir = args[1];
        printInfo("Spatial Module Back Up Directory: " + backupSpatialModuleDir);
        printInfo("Spatial Module Directory: " + currentSpatialModuleDir);

        File newVMArgsFile = new File(currentSpatialModuleDir, "java.vmargs");
        File oldVMArgsFile = new File(backupSpatialModuleDir, "java.vmargs");
        try {
            // Uses the platform default charset; a missing backup throws, which is caught below
            // and leaves the current file untouched.
            String oldVMArgs = FileUtils.readFileToString(oldVMArgsFile);
            printInfo("Installed java.vmargs content: " + oldVMArgs);
            String newVMArgs = VMARGS_DEFAULT;
            printInfo("New java.vmargs content: " + newVMArgs);
            Map<String, String> mergedVMArgs = mergeVMArgs(oldVMArgs, newVMArgs);
            String mergedString = convertToString(mergedVMArgs);
            printInfo("Upgraded java.vmargs content: " + mergedString);
            FileUtils.writeStringToFile(newVMArgsFile, mergedString);
            printInfo("Upgrade of java.vmargs successful.");
        } catch (Exception e) {
            printError("Upgrade of java.vmargs failed: " + e.getMessage());
        }
    }

    private static Map<String, String> mergeVMArgs(String oldVMArgs, String newVMArgs) {
        Map<String, String> oldVMArgMap = createVMArgsMap(oldVMArgs);
        Map<String, String> newVMArgMap = createVMArgsMap(newVMArgs);

        // A listed option is dropped from the backup only when the defaults do not define it.
        // Example: -Djava.io.tmpdir=/x is discarded, because VMARGS_DEFAULT has no such key.
        for (String vmArg : REMOVE_VM_ARGS) {
            if (!newVMArgMap.containsKey(vmArg)) {
                oldVMArgMap.remove(vmArg);
            }
        }
        // Backup values win for every shared key. Example: if the backup has
        // -Dcom.pb.midev.dp.gpkg.native.dir=/opt/lib, that value replaces the default path.
        newVMArgMap.putAll(oldVMArgMap);
        return newVMArgMap;

    }

    private static Map<String, String> createVMArgsMap(String vmArgs) {
        Map<String, String> vmArgMap = new HashMap<>();
        final String[] lines = NEWLINE_PATTERN.split(vmArgs);
        for (String line : lines) {
            // Tokens are searched within one line at a time, so a quoted value cannot span lines.
            final Scanner scanner = new Scanner(line);
            try {
                String token = null;
                while ((token = scanner.findInLine(SPACE_PATTERN)) != null) {
                    addVMArg(vmArgMap, token);
                }
            } finally {
                scanner.close();
            }
        }
        return vmArgMap;
    }

    private static String convertToString(final Map<String, String> vmArgMap) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : vmArgMap.entrySet()) {
            sb.append(entry.getKey());
            // Flags without a value are stored with null, so only the key is printed; for '='
            // options, the value already begins with '='.
            if (entry.getValue() != null) {
                sb.append(entry.getValue());
            }
            sb.append(' ');
        }
        // trim removes the final space; an empty map yields an empty string.
        return sb.toString().trim();
    }

    private static void addVMArg(final Map<String, String> vmargMap, final String vmarg) {
        String token = vmarg.trim();
        if (token.length() == 0) {
            return; // do not add empty arguments
        }
        int index = token.indexOf('=');
        if (index != -1) {
            // The value keeps the '=' sign, so "-Da=b" becomes key "-Da" and value "=b", and key
            // plus value rebuild the token. A repeated key keeps the last token's value.
            vmargMap.put(token.substring(0, index), token.substring(index));
        } else {
            // Reached only for tokens without '='. The first matching prefix wins, so -Xmx512m is
            // stored as key -Xmx and value 512m.
            for (String arg : VM_ARGS) {
                if (token.startsWith(arg)) {
                    vmargMap.put(arg, token.substring(arg.length()));
                    return;
                }
            }
            // Any other token is a flag whose whole text is the key; a duplicate flag collapses to
            // one entry.
            vmargMap.put(token, null);
        }
    }

    //-------------------------------------------------------------------------
    // Utilities
    //-------------------------------------------------------------------------
    private static void printError(String message) {
        LOG.error(message);
    }

    private static void printInfo(String message) {
        LOG.info(message);
    }

    private static List<String> loadArguments() {
        List<String> arguments = new ArrayList<>();
        arguments.add("-Xms");
        arguments.add("-Xmx");
        arguments.add("-Xss");
        return arguments;
    }
}
