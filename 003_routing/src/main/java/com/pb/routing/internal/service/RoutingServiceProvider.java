/*
 * Builds the routing engine's entry point at startup. The constructor reads routing.properties
 * from the classpath and resolves the default route coordinate system. It then locates the
 * database JSON configuration and passes it, with the properties, to a DBResourceManager, and
 * finally parses getCapabilities.json if that file is present. Every failure in these steps,
 * except a missing capabilities file, is logged and rethrown as a RuntimeException, which stops
 * construction. After construction, getRoutingService picks a database resource by name and wraps
 * its RJSInstance together with the shared coordinate system.
 */
package com.pb.routing.internal.service;

import com.zalberio.midev.coordsys.CoordSys;
import com.pb.routing.common.util.RoutingUtils;
import com.pb.routing.common.util.SpatialUtils;
import com.pb.routing.exceptions.RoutingException;
import com.pb.routing.exceptions.RoutingRuntimeException;
import com.pb.routing.internal.RJSInstance;
import com.pb.routing.internal.common.dbsource.json.JSONUnmarshaller;
import com.pb.routing.internal.common.getcapabilities.AddressMixin;
import com.pb.routing.internal.common.getcapabilities.ContactInfoMixin;
import com.pb.routing.internal.common.getcapabilities.KeywordsMixin;
import com.pb.routing.internal.common.getcapabilities.PhoneMixin;
import com.pb.routing.internal.common.getcapabilities.ProviderSiteMixin;
import com.pb.routing.internal.common.getcapabilities.ServiceContactMixin;
import com.pb.routing.internal.common.getcapabilities.ServiceIdentificationMixin;
import com.pb.routing.internal.common.getcapabilities.ServiceProviderMixin;
import com.pb.routing.internal.dbresource.DBResourceManager;
import com.pb.routing.internal.response.getcapabilities.Address;
import com.pb.routing.internal.response.getcapabilities.ContactInfo;
import com.pb.routing.internal.response.getcapabilities.GetCapabilityConfig;
import com.pb.routing.internal.response.getcapabilities.Keywords;
import com.pb.routing.internal.response.getcapabilities.Phone;
import com.pb.routing.internal.response.getcapabilities.ProviderSite;
import com.pb.routing.internal.response.getcapabilities.ServiceContact;
import com.pb.routing.internal.response.getcapabilities.ServiceIdentification;
import com.pb.routing.internal.response.getcapabilities.ServiceProvider;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** This class encapsulates the properties supplied in routing.properties and the JSON data source configuration file. */
public final class RoutingServiceProvider {
    /** the log obj. */
    private static final Log LOG = LogFactory.getLog(RoutingServiceProvider.class);

    /** Constant. */
    private static final String JSON_FILE = "dbConfigJSONFile";

    /** Constant. */
    private static final String DEFAULT_DB_NAME = "default";

    /** The default transformation coordinate system. */
    private final CoordSys m_routeCoordSys;

    /** The resource manager. */
    private final DBResourceManager m_resourceManager;

    /**
     * Parsed contents of getCapabilities.json. It stays null when that file is not on the
     * classpath, so callers of getGetCapabilityConfig must allow for null.
     */
    private GetCapabilityConfig m_getCapabilityConfig;
    /**
     * Constructs the service provider from routing.properties, which must be on the classpath, and a JSON file
     * containing database connection and resource configuration information.
     * 
     * @throws Exception if the engine cannot be initialized.
     */
    public RoutingServiceProvider() throws Exception {
        Properties initProp = new Properties();

        // The file is read as a classpath resource. The try-with-resources closes the stream even
        // when load fails, and an IOException stops construction.
        try (InputStream inputStream = getClass().getClassLoader().getResourceAsStream("routing.properties")) {
            initProp.load(inputStream);
        } catch (IOException ioe) {
            LOG.error("Error loading properties from routing.properties", ioe);
            throw new RuntimeException("Error loading properties from routing.properties", ioe);
        }

        String updatesFilePath = initProp.getProperty("routingUpdateFilePath");

        // A blank or absent routingUpdateFilePath falls back to the JVM temp directory. The value
        // is written back into initProp because the same Properties object is later handed to
        // DBResourceManager.
        if (StringUtils.isBlank(updatesFilePath)) {
            updatesFilePath = System.getProperty("java.io.tmpdir");
            initProp.put("routingUpdateFilePath", updatesFilePath);
        }

        String coordSys = initProp.getProperty("routeDefaultCoordSys");

        try {
            // The configured name goes to the shared factory as read, possibly null. Any failure
            // stops construction, because every RoutingService built later reuses this coordinate
            // system.
            m_routeCoordSys = SpatialUtils.DEFAULT_COORD_SYS_FACTORY.getCoordSys(coordSys);
        } catch (Exception e) {
            String msg = "Error Creating CoordSys for: " + coordSys;
            LOG.error(msg, e);
            throw new RuntimeException(msg, e);
        }

        String dbConfigFileParam = initProp.getProperty(JSON_FILE);

        // The database configuration file name is mandatory; the error text is message 4163 from
        // the routing bundle.
        if (StringUtils.isBlank(dbConfigFileParam)) {
            String errorMsg = RoutingUtils.getRoutingBundleMessage(4163, null);
            throw new RuntimeException(errorMsg);
        }

        // get absolute path to config file
        File dbConfigJSON;
        // The name is first resolved as a classpath resource, so a file packaged on the classpath
        // takes precedence over one relative to the working directory.
        URL jsonFileURL = JSONUnmarshaller.class.getClassLoader().getResource(dbConfigFileParam);

        if (jsonFileURL != null) {
            // A '+' is escaped to %2B before decoding because URLDecoder turns a bare '+' into a
            // space. For a path such as /opt/a+b/db.json this keeps 'a+b' rather than producing 'a
            // b', while %20 sequences still decode to spaces.
            String decoded = URLDecoder.decode(jsonFileURL.getPath().replace("+", "%2B"),
                    StandardCharsets.UTF_8.toString());
            dbConfigJSON = new File(decoded);
        } else {
            // this is just a relative path then
            dbConfigJSON = new File(dbConfigFileParam);

            // On this branch the name is taken relative to the process working directory, and the
            // file must exist there or construction stops.
            if ((dbConfigJSON == null) || !dbConfigJSON.exists()) {
                LOG.error("DB configuration file " + dbConfigJSON.getName() + " not found.");
                throw new RuntimeException("DB configuration file " + dbConfigJSON.getName() + " not found.");
            }
        }

        // create the resource manager
        try {
            // Checked and unchecked routing exceptions from the resource manager are both rethrown
            // as a plain RuntimeException, with the original kept as the cause.
            m_resourceManager = new DBResourceManager(dbConfigJSON, initProp);
        } catch (RoutingException | RoutingRuntimeException e) {
            LOG.error("Error Initializing Engine ", e);
            throw new RuntimeException(e.getMessage(), e);
        }
        final String GET_CAPABILITIES_JSON = "getCapabilities.json";
        // getCapabilities.json is optional. When it is not on the classpath, only message 4162 is
        // logged and construction continues with a null config.
        URL resource = getClass().getClassLoader().getResource(GET_CAPABILITIES_JSON);
        String decode = resource == null ? null
                : URLDecoder.decode(resource.getPath().replace("+", "%2B"), StandardCharsets.UTF_8.toString());
        m_getCapabilityConfig = null;
        if (decode == null) {
            LOG.error(RoutingUtils.getRoutingBundleMessage(4162, new Object[] { GET_CAPABILITIES_JSON }));
        } else {
            File propFile = new File(decode);
            if (LOG.isDebugEnabled()) {
                LOG.debug("Parsing GetCapabilities JSON File..." + propFile.getAbsolutePath());
            }
            try {

                // Each response model class is paired with its mixin class, and the map is handed
                // to JSONUnmarshaller for parsing the file into GetCapabilityConfig.
                Map<Class, Class> mixIns = new HashMap<>();
                mixIns.put(Keywords.class, KeywordsMixin.class);
                mixIns.put(ServiceIdentification.class, ServiceIdentificationMixin.class);
                mixIns.put(Address.class, AddressMixin.class);
                mixIns.put(Phone.class, PhoneMixin.class);
                mixIns.put(ProviderSite.class, ProviderSiteMixin.class);
                mixIns.put(ContactInfo.class, ContactInfoMixin.class);
                mixIns.put(ServiceContact.class, ServiceContactMixin.class);
                mixIns.put(ServiceProvider.class, ServiceProviderMixin.class);

                m_getCapabilityConfig = (GetCapabilityConfig) new JSONUnmarshaller(mixIns).unmarshall(propFile,
                        GetCapabilityConfig.class);
            } catch (RoutingException re) {
                // Unlike a missing file, a file that exists but fails to unmarshal stops
                // construction.
                LOG.error(re.getMessage(), re);
                throw new RuntimeException(re.getMessage(), re);
            }
        }
    }

    /**
     * Returns a RoutingService object that provides access to the routing engine.
     * 
     * @return a RoutingService object
     * @throws RoutingException if a problem occurs.
     */
    public RoutingService getRoutingService(final String dbName) throws RoutingException {
        RJSInstance rjsInstance;

        // The name 'default' is matched case-insensitively and selects the manager's default
        // resource; any other name goes to getDBResource unchanged. dbName must not be null,
        // because toLowerCase is called on it.
        if (DEFAULT_DB_NAME.equals(dbName.toLowerCase())) {
            rjsInstance = m_resourceManager.getDefault().getRJSInstance();
        } else {
            rjsInstance = m_resourceManager.getDBResource(dbName).getRJSInstance();
        }

        // A new RoutingService is created on every call, and each one shares this provider's
        // coordinate system.
        return new RoutingService(rjsInstance, m_routeCoordSys);
    }

    /**
     * Returns the default transformation coordinate system.
     * 
     * @return the default transformation coordinate system
     */
    public CoordSys getRouteCoordSys() {
        return m_routeCoordSys;
    }

    /**
     * Gets the resource manager.
     * 
     * @return the resource manager
     */
    public final DBResourceManager getResourceManager() {
        return m_resourceManager;
    }

    public GetCapabilityConfig getGetCapabilityConfig() {
        return m_getCapabilityConfig;
    }

}
