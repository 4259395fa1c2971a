/*
 * Restores routing module configuration files from a backup directory into the current module
 * directory during an upgrade. main needs five arguments and runs three steps in a fixed order.
 * First, the properties file is copied from the backup over the current one, and a commented-out
 * routeOptimizationFactor hint is appended to its footer. Second, the VM arguments file is
 * rewritten line by line from the backup copy. Third, the capabilities file is copied over. A
 * separate merge of two loaded configurations is also exposed, in which the old configuration's
 * values win.
 */
package com.pb.spectrum.spatial.common.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Iterator;

import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RoutingUpgradeProperties {
	private static final Logger LOG = LoggerFactory.getLogger(RoutingUpgradeProperties.class);

	
	/**
	 * The file is first overwritten by the backup copy, if one exists, and then reopened through
	 * commons-configuration, so the footer edit lands on the restored content. Only
	 * NoSuchFileException is swallowed here. Blank directory arguments raise
	 * IllegalArgumentException from replaceFile, and other failures propagate to main.
	 */
	public static void upgradeJavaProperties(String backupRoutingDir, String currentRoutingDir, String propFileName) throws Exception{
		try {
			replaceFile(backupRoutingDir, currentRoutingDir, propFileName);
			String currentPropertyFile = currentRoutingDir + File.separator + propFileName;
			PropertiesConfiguration config = new PropertiesConfiguration(currentPropertyFile);
			
			// Footer text to append: two newlines for separation, then a comment giving the
			// allowed range, then the property itself commented out, so the value is shown but not
			// set.
			String routeOptimizationFactorProp = new StringBuilder()
									.append("\n"+"\n")
									.append("#(Valid values 1 to 3) " + "\n")
									.append("#routeOptimizationFactor=1")
									.toString();
			
			// getFooter is null when the loaded file has no footer comment; otherwise the hint is
			// appended after the existing footer text.
			if (config.getFooter() == null) {
			    config.setFooter(routeOptimizationFactorProp);
			}
			else {
			    config.setFooter(config.getFooter().concat(routeOptimizationFactorProp));
			}
			
			// With no argument, save writes back to the file the configuration was loaded from,
			// which is the copy in the current directory.
			config.save();
		} catch (NoSuchFileException e) {
			e.printStackTrace();
		}
		
		
	}
	
	
	/**
	 * Puts every key of oldProp into newProp with its value trimmed, so old values win for every
	 * shared key, and keys found only in newProp are kept. Example: old timeout=" 30 " and new
	 * timeout=60 gives new timeout=30; equal values are left untouched.
	 */
	public static void mergeJavaProperties(PropertiesConfiguration oldProp, PropertiesConfiguration newProp) {
		Iterator<String> iter = oldProp.getKeys();

		while (iter.hasNext()) {
			String oldKey = iter.next();
			String oldVal = oldProp.getString(oldKey).trim();
			if (newProp.containsKey(oldKey)){
				String newVal = newProp.getString(oldKey);
				if(!newVal.equals(oldVal)){
					newProp.setProperty(oldKey, oldVal);
				}
			}
			else{
				newProp.setProperty(oldKey, oldVal);
			}
		}

	}
	
	
	private static void mergeJavaVMargs(String backUpDir, String routingModuleDir, String vmargsFile) throws Exception {

		// Blank directories make this a silent no-op, unlike replaceFile, which throws for the
		// same input.
		if (StringUtils.isNotBlank(backUpDir) && StringUtils.isNotBlank(routingModuleDir)) {

			LOG.info("Creating handle for new java.vmargs");
			File currentRoutingVMargs = new File(routingModuleDir + File.separator + vmargsFile);
			LOG.info("Creating handle for backup java.vmargs");
			File backupRoutingVMargs = new File(backUpDir + File.separator+ vmargsFile);
			mergeJavaVMargs(backupRoutingVMargs, currentRoutingVMargs);
		}
	}

	/**
	 * Replaces the content of currentRoutingVMargs with the backup's lines; nothing from the
	 * current file is kept.
	 */
	public static void mergeJavaVMargs(File backupRoutingVMargs, File currentRoutingVMargs) throws Exception {
		BufferedWriter currentDirectoryWriter = null;
		BufferedReader backupDirectoryReader = null;
		try {
			LOG.info("creating BufferReader for backup java.vmargs");
			// The backup is opened first: if it cannot be read, the current file is left as it
			// was and the exception is only printed.
			backupDirectoryReader = new BufferedReader(new InputStreamReader(new FileInputStream(backupRoutingVMargs)));
			LOG.info("creating BufferWriter for current java.vmargs");
			// Opening the FileOutputStream truncates the current file, so the write("") that
			// follows adds nothing and the result holds only the backup's lines.
			currentDirectoryWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(currentRoutingVMargs)));
			currentDirectoryWriter.write("");
			String line;
			while ((line = backupDirectoryReader.readLine()) != null) {
				LOG.info("Writing following line to java.vmargs : " + line);
				// readLine drops each line's terminator and every line is re-ended with \n, so a
				// backup with CRLF endings is written back with LF endings.
				currentDirectoryWriter.append(line + "\n");
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		} finally {
			LOG.info("Closing BufferWriter");
			if (currentDirectoryWriter != null) {
				currentDirectoryWriter.close();
			}
			LOG.info("Closing BufferReader");
			if (backupDirectoryReader != null) {
				backupDirectoryReader.close();
			}
		}
	}
	
	public static void main(String[] args) {
		// With fewer than five arguments nothing is touched; extra arguments are ignored.
		if ((args.length < 5)) {
			System.out.println("Please specify back up directory first, routing module directory as a second argument, rjs properties file name as third argument,"
					+ " java vmargs file name as fourth argument and "
					+ " getCapabilities file name as fifth argument");
			LOG.info("Please specify back up directory first, routing module directory as a second argument, rjs properties file name as third argument,"
					+ " java vmargs file name as fourth argument and "
					+ " getCapabilities file name as fifth argument");
			LOG.error("Upgrade of property files failed.");
			return;
		}

		String backupRoutingModuleDir = args[0];
		String currentRoutingModuleDir = args[1];
		String propFileName = args[2];
		String vmargsFileName = args[3];
		String getCapabilitiesFileName = args[4];
		LOG.info("Back Up Directory: " + backupRoutingModuleDir);
		LOG.info("Current Routing Module Directory: " + currentRoutingModuleDir);
		LOG.info("rjs properties file name: " + propFileName);
		LOG.info("java vmargs file name: " + vmargsFileName);
		LOG.info("GetCapabilities config file name: " + getCapabilitiesFileName);

		try {

			// An exception from any step skips the steps after it. For example, a blank directory
			// throws in this first step, and neither the VM args nor the capabilities file is
			// touched.
			upgradeJavaProperties(backupRoutingModuleDir, currentRoutingModuleDir, propFileName);
			LOG.info("Upgrade of rjs.properties file successful.");
			
			mergeJavaVMargs(backupRoutingModuleDir, currentRoutingModuleDir, vmargsFileName);
			LOG.info("Upgrade of java vmargs file successful.");
			
			// Plain overwrite of the current capabilities file; skipped without error when the
			// backup has no such file.
			replaceFile(backupRoutingModuleDir, currentRoutingModuleDir,getCapabilitiesFileName);
			LOG.info("Upgrade of getCapability.json file successful.");

		} catch (Exception e) {
			LOG.error("Upgrade of property files failed.Reason : " + e.getMessage());
			e.printStackTrace();
		}

	}

	/**
	 * This method replaces GetCapabilities Config file and rjs.properties files.
	 * 
	 * @param backupRoutingDir
	 * @param currentRoutingDir
	 * @param fileName
	 * @throws IOException
	 */
	private static void replaceFile(String backupRoutingDir, String currentRoutingDir, String fileName) throws IOException {

		// Only the two directories are checked: null, empty or whitespace-only values throw, while
		// the file name is used as given.
		if (StringUtils.isNotBlank(backupRoutingDir) && StringUtils.isNotBlank(currentRoutingDir)) {

			File backupPropertyFile = new File(backupRoutingDir + File.separator + fileName);
			// A missing backup file is not an error; the current file simply stays as it is.
			if (backupPropertyFile.exists()) {

				File currentPropertyFile = new File(currentRoutingDir + File.separator + fileName);
				Path backupPropertyFilePath = Paths.get(backupPropertyFile.toURI());
				Path currentPropertyFilePath = Paths.get(currentPropertyFile.toURI());
				// REPLACE_EXISTING lets the copy overwrite the current file instead of failing
				// when it already exists.
				Files.copy(backupPropertyFilePath, currentPropertyFilePath, StandardCopyOption.REPLACE_EXISTING);
				
				
			}

		} else {
			throw new IllegalArgumentException("Invalid Directory path provided");
		}
	}

}
