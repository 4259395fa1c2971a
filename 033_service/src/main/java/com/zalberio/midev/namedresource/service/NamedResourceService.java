package com.zalberio.midev.namedresource.service;

import com.zalberio.midev.analyst.configuration.AnalystConfiguration;
import com.zalberio.midev.analyst.configuration.AnalystConfigurationReader;
import com.zalberio.midev.analyst.resource.config.NamedAnalystConfiguration;
import com.zalberio.midev.analyst.resource.project.NamedProject;
import com.zalberio.midev.configuration.InputStreamConfigReader;
import com.zalberio.midev.connection.resource.NamedConnection;
import com.zalberio.midev.data.IConnection;
import com.zalberio.midev.data.IConnectionBrowser;
import com.zalberio.midev.data.IConnectionBrowserNode;
import com.zalberio.midev.data.IDataSource;
import com.zalberio.midev.data.IDataSourceTable;
import com.zalberio.midev.data.ITableMetadata;
import com.zalberio.midev.dbms.jdbc.DriverManagerConnectionDefinition;
import com.zalberio.midev.dbms.jdbc.IJDBCConnectionProvider;
import com.zalberio.midev.dbms.jdbc.PrePostJdbcInterceptor;
import com.zalberio.midev.dp.tab.NativeDataProvider;
import com.zalberio.midev.dp.tab.NativeDataSourceDefinition;
import com.zalberio.midev.dp.tab.NativeTableDefinition;
import com.zalberio.midev.feature.resource.NamedFeatureConfiguration;
import com.zalberio.midev.jcr.SearchBuilder;
import com.zalberio.midev.language.BoundParameter;
import com.zalberio.midev.logging.Logger;
import com.zalberio.midev.logging.LoggerFactory;
import com.zalberio.midev.mapping.resource.NamedMappingConfiguration;
import com.zalberio.midev.namedresource.service.definition.BarLayerDefinition;
import com.zalberio.midev.namedresource.service.definition.ConnectionDefinition;
import com.zalberio.midev.namedresource.service.definition.FeatureConfigurationDefinition;
import com.zalberio.midev.namedresource.service.definition.FeatureLabelSourceDefinition;
import com.zalberio.midev.namedresource.service.definition.FeatureLayerDefinition;
import com.zalberio.midev.namedresource.service.definition.GraduatedSymbolLayerDefinition;
import com.zalberio.midev.namedresource.service.definition.GroupLayerDefinition;
import com.zalberio.midev.namedresource.service.definition.IResourceDefinition;
import com.zalberio.midev.namedresource.service.definition.LabelLayerDefinition;
import com.zalberio.midev.namedresource.service.definition.LineChartLayerDefinition;
import com.zalberio.midev.namedresource.service.definition.MapAndViewDefinition;
import com.zalberio.midev.namedresource.service.definition.MappingConfigurationDefinition;
import com.zalberio.midev.namedresource.service.definition.MetadataDefinition;
import com.zalberio.midev.namedresource.service.definition.PieLayerDefinition;
import com.zalberio.midev.namedresource.service.definition.TableDefinition;
import com.zalberio.midev.namedresource.service.definition.TileDefinition;
import com.zalberio.midev.namedresource.service.definition.WFSConfigurationDefinition;
import com.zalberio.midev.namedresource.service.definition.WMSConfigurationDefinition;
import com.zalberio.midev.namedresource.service.definition.WMTSConfigurationDefinition;
import com.zalberio.midev.namedresource.service.definition.WMTSLayerDefinition;
import com.zalberio.midev.namedresource.service.definition.analyst.AnalystConfigurationDefinition;
import com.zalberio.midev.namedresource.service.definition.analyst.DataBindDefinition;
import com.zalberio.midev.namedresource.service.definition.analyst.ExternalGeocodingConfigurationDefinition;
import com.zalberio.midev.namedresource.service.definition.analyst.ExternalRoutingConfigurationDefinition;
import com.zalberio.midev.namedresource.service.definition.analyst.ExternalTilingConfigurationDefinition;
import com.zalberio.midev.namedresource.service.definition.analyst.ExternalWMSConfigurationDefinition;
import com.zalberio.midev.namedresource.service.definition.analyst.FunctionalityProfileDefinition;
import com.zalberio.midev.namedresource.service.definition.analyst.PrintTemplateDefinition;
import com.zalberio.midev.namedresource.service.definition.analyst.project.ProjectDefinition;
import com.zalberio.midev.namedresource.service.factory.BarLayerFactory;
import com.zalberio.midev.namedresource.service.factory.ConnectionFactory;
import com.zalberio.midev.namedresource.service.factory.FeatureLabelSourceFactory;
import com.zalberio.midev.namedresource.service.factory.FeatureLayerFactory;
import com.zalberio.midev.namedresource.service.factory.GraduatedSymbolLayerFactory;
import com.zalberio.midev.namedresource.service.factory.GroupLayerFactory;
import com.zalberio.midev.namedresource.service.factory.LabelLayerFactory;
import com.zalberio.midev.namedresource.service.factory.LineChartLayerFactory;
import com.zalberio.midev.namedresource.service.factory.MapAndViewFactory;
import com.zalberio.midev.namedresource.service.factory.NamedMetadataFactory;
import com.zalberio.midev.namedresource.service.factory.PieLayerFactory;
import com.zalberio.midev.namedresource.service.factory.TableFactory;
import com.zalberio.midev.namedresource.service.factory.TileFactory;
import com.zalberio.midev.namedresource.service.factory.WMTSLayerFactory;
import com.zalberio.midev.namedresource.service.factory.analyst.DataBindFactory;
import com.zalberio.midev.namedresource.service.factory.analyst.ExternalGeocodingConfigurationFactory;
import com.zalberio.midev.namedresource.service.factory.analyst.ExternalRoutingConfigurationFactory;
import com.zalberio.midev.namedresource.service.factory.analyst.ExternalTileConfigurationFactory;
import com.zalberio.midev.namedresource.service.factory.analyst.ExternalWMSConfigurationFactory;
import com.zalberio.midev.namedresource.service.factory.analyst.FunctionalityProfileFactory;
import com.zalberio.midev.namedresource.service.factory.analyst.PrintTemplateFactory;
import com.zalberio.midev.namedresource.service.factory.analyst.ProjectFactory;
import com.zalberio.midev.namedresource.service.mws.ImportWorkspaceResult;
import com.zalberio.midev.namedresource.service.mws.MapInfoWorkspace;
import com.zalberio.midev.namedresource.service.util.NamedResourceServiceUtilities;
import com.zalberio.midev.repository.JCRUtilities;
import com.zalberio.midev.repository.Repository;
import com.zalberio.midev.repository.Resource;
import com.zalberio.midev.repository.ResourceNotFoundException;
import com.zalberio.midev.repository.Session;
import com.zalberio.midev.repository.XMLResourceFactory;
import com.zalberio.midev.repository.utils.RepositoryUtilities;
import com.zalberio.midev.service.analyst.configuration.Configuration;
import com.zalberio.midev.table.resource.NamedTable;
import com.zalberio.midev.tabledepot.TableDepot;
import com.zalberio.midev.util.AbstractMapInfoRuntimeException;
import com.zalberio.midev.util.ArgumentValidator;
import com.zalberio.midev.util.VersionInfo;
import com.zalberio.midev.wfs.config.WFSConfiguration;
import com.zalberio.midev.wfs.resource.NamedWFSConfiguration;
import com.zalberio.midev.wms.config.WMSConfiguration;
import com.zalberio.midev.wms.resource.NamedWMSConfiguration;
import com.zalberio.midev.wmts.config.WMTSConfiguration;
import com.zalberio.midev.wmts.resource.NamedWMTSConfiguration;
import com.zalberio.midev.xml.XmlUtilities;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.jcr.AccessDeniedException;
import javax.jcr.Node;
import javax.jcr.NodeIterator;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.dbutils.DbUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * This is a facade service class for operations on repository resources
 * and data sources.
 */
public final class NamedResourceService
{
	/**
	 * Variable for logging.
	 */
	private static final Logger LOG = LoggerFactory
			.getLogger(NamedResourceService.class);
	
	/**
	 * XML Prolog
	 */
	private static final String XML_PROLOG = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";

	/**
	 * Creator for IJDBCConnectionProvider objects.
	 */
	private IDriverManagerConnectionProviderCreator m_driverManagerCreator;

	/**
	 * Connection browser used by the service.
	 */
	private IConnectionBrowser m_connectionBrowser = CompositeConnectionBrowser.fromClasspath();

	/**
	 * Init private fields
	 */
	public NamedResourceService()
	{
		init();
	}

	/**
	 * Init private fields - Intended for use in unit tests.
	*/
	protected NamedResourceService(
			IDriverManagerConnectionProviderCreator driverManagerCreator,
			IConnectionBrowser connectionBrowser)
	{
	    // The field initializer has already run, so the browser built from the classpath is
	    // replaced here. A null browser stays null.
	    m_driverManagerCreator = driverManagerCreator;
	    m_connectionBrowser = connectionBrowser;

	    init();
	}

	/**
	 * Log the repository endpoint and initialize driver manager creator
	 */
	private void init()
	{
		// Use default values if necessary
		LOG.debug("Using Repository Service located at " + Repository.getDefaultUrl());
		// Only a missing creator is defaulted. The connection browser is never defaulted here.
		if (m_driverManagerCreator == null)
		{
			m_driverManagerCreator = new DefaultDriverManagerCreator();
		}

		LOG.info("NamedResource service was initialized (build "+VersionInfo.getImplementationVersion(this.getClass())+").");
	}

	/**
	 * Dispose.
	 * 
	 * */
	public void dispose()
	{
		// Nothing yet.
		LOG.info("NamedResource service was disposed.");
	}

	/**
	 * Search for resources in the repository.
	 * 
	 * @param searchRequest {@link SearchRequest}
	 * @return {@link SearchResponse}
	 */
	public SearchResponse search(SearchRequest searchRequest) {
		try (Session session = Repository.login()) {
			// An empty path skips the existence check and goes to withinPath as given.
			if (StringUtils.isNotEmpty(searchRequest.getPath())) {
				if (!session.pathExists(searchRequest.getPath())) {
					throw new NamedResourceRuntimeException("NamedResourceEx_InvalidPathNotExists",
							searchRequest.getPath());
				}
			}

			SearchBuilder searchBuilder = new SearchBuilder().withinPath(searchRequest.getPath());

			if (StringUtils.isNotEmpty(searchRequest.getSearchPhrase())) {
				// One phrase is matched against the name, description and keywords.
				searchBuilder.inName().inDescription().inKeywords().withPhrase(searchRequest.getSearchPhrase());
			}
			if (StringUtils.isNotEmpty(searchRequest.getDataSourceName())) {
				searchBuilder.inDataSourceName().withDataSourceName(searchRequest.getDataSourceName());
			}
			if (StringUtils.isNotEmpty(searchRequest.getDataSourceType())) {
				searchBuilder.inDataSourceType().withDataSourceType(searchRequest.getDataSourceType());
			}

			List<SearchResult> searchResults = searchBuilder.searchForPaths(session);

			return new SearchResponse(searchResults);
		} catch (Exception ex) {
			LOG.debug("Failed to search resources", ex);
			throw new NamedResourceRuntimeException(ex.getMessage(), ex);
		}
	}

	/**
	 * Validates a query string.
	 * 
	 * You can perform a generic validation of a sql query string. The result object will give you the
	 * details of whether the query was valid or not and why if it wasn't.
	 * 
	 * @param query A string representing SQL.
	 * @param isSimpleQuery Whether to use the simple query validation mechanism.
	 * @return {@link ValidationInfo}
	 */
	public ValidationInfo validateQueryString(String query, boolean isSimpleQuery) {
		return TableFactory.validateQuery(query, isSimpleQuery);
	}

	/**
	 * Validates an expression.
	 *
	 * You can perform a generic validation of a sql query string. The result object will give you the
	 * details of whether the query was valid or not and why if it wasn't.
	 * 
	 * @param query A string representing SQL.
	 * @param boundParameters A list of {@link BoundParameter}
	 * @param isSimpleQuery Whether to use the simple query validation mechanism.
	 * @return {@link ValidationInfo}  
	 */
	public ValidationInfo validateQuery(String query, List<BoundParameter> boundParameters, boolean isSimpleQuery)
	{
		return TableFactory.validateQuery(query, boundParameters, isSimpleQuery);
	}

	/**
	 * Attempts to establish a connection to a database.
	 * 
	 * @param request <ul>
	 *                <li><strong>connectionString</strong>A database url of the form <br/>
	 *                  "jdbc:subprotocol:subname"</li>
	 *                <li><strong>resourcePath</strong>The path to a Named Resource whose driver properties
	 *                  are merged with the given properties</li>
	 *                <li><strong>properties</strong>Connection properties(username, password, etc)</li>
	 *                </ul>
	 * @return true if a connection was obtained
	 */
	public boolean testDatabaseConnection(final TestConnectionRequest request)
	{
		Properties properties = new Properties();

		if (request.getResourcePath() == null)
		{
			Map<String, String> propertiesWithoutNulls = request.getProperties();
			// Properties is a Hashtable and rejects null values, so entries whose value is null
			// are dropped first. The removal goes through the values() view, so it also changes
			// the map that getProperties returned.
			propertiesWithoutNulls.values().removeAll(Collections.singleton(null));
			properties.putAll(propertiesWithoutNulls);
		}
		else
		{
			Session session = null;
		    try
		    {
		    	session = Repository.login();
		    	// With a resource path, the driver properties stored on that resource are merged
		    	// with the request properties. The merged set then drives both the connection and
		    	// the PreSQL/PostSQL lookup below.
		    	properties = ConnectionFactory.mergeDriverProperties(request.getProperties(), request.getResourcePath(), session);
		    }
			catch(Exception ex)
			{
				throw new NamedResourceRuntimeException("NamedResourceEx", ex);
			}
			finally
			{
				Repository.logout(session);
			}
		}

		DriverManagerConnectionDefinition connectionDefinition =
				new DriverManagerConnectionDefinition(request.getConnectionString(), properties);


		IJDBCConnectionProvider provider = m_driverManagerCreator.create(connectionDefinition);

		Connection connection = provider.obtainConnection();

		try
		{
			// PreSQL runs before PostSQL, and both run on the same connection before it is closed.
			// A failure in either becomes a RuntimeException whose message starts with "Pre/Post
			// SQL - ".
			if (properties.getProperty("PreSQL") != null)
			{
				PrePostJdbcInterceptor.executeSQL(connection, properties.getProperty("PreSQL"));
			}

			if (properties.getProperty("PostSQL") != null)
			{
				PrePostJdbcInterceptor.executeSQL(connection, properties.getProperty("PostSQL"));
			}
		}
		catch(SQLException exp)
		{
			throw new RuntimeException("Pre/Post SQL - "+exp.getMessage());
		}
		finally
		{
			// Closing is quiet, so a failure while closing does not change the result or mask an
			// exception thrown above.
			DbUtils.closeQuietly(connection);
		}

		// This tests the reference captured before the close. It reports only whether
		// obtainConnection returned a connection, and closing does not turn it false.
		boolean connectionCreated = (connection != null);

		return connectionCreated;
	}

	/**
	 * Browse a Named Connection and a path within it to obtain
	 * a IConnectionBrowserNode hierarchy.
	 * 
	 * Example:
	 * 		Example using a Named Connection resource below:
	 * 
	 * <pre>
	 * <code>
	 *    String connectionPath = "/my-connection";
	 *    String namedTablePath = "/";
	 *    IConnectionBrowserNode node = browse(connectionPath, namedTablePath);
	 * </code>
	 * </pre>
	 *
	 * @param request contains the named resource path to a IConnection and the
	 *                path within the connection to browse to, "/" for root.
	 * 
	 * @return IConnectionBrowserNode for the requested path
	 *
	 */
	public IConnectionBrowserNode browseConnection(BrowseConnectionRequest request)
	{
		Resource resource = NamedResourceServiceOperations.getResource(request.getConnectionPath());
		NamedResourceType resourceType = NamedResourceType.fromValue(resource.getType());

		// The type string is mapped to the enum. Only NAMED_CONNECTION is accepted here.
		if (resourceType.equals(NamedResourceType.NAMED_CONNECTION))
		{
			IConnection connection = (IConnection) resource;

			// The final argument is the same one findDataSources passes when harvesting.
			return m_connectionBrowser.browse(connection, request.getPath(), true);
		}
		else
		{
			throw new IllegalArgumentException("Resource is not a named connection: " + resource.getPath());
		}
	}

	/**
	 * Harvest a connection
	 * @param request - The harvest request.
	 *                  Contains the following:
	 *                  	connectionPath - The resource path of a named connection.
	 *                  	repositoryOutputFolder - The base folder where harvesting will occur.
	 *                  	paths - The user selected paths to harvest.
	 * @return HarvestResponse contains a list of HarvestNodeResult objects
	 */
	public HarvestResponse harvest(HarvestRequest request)
	{
		Resource resource = NamedResourceServiceOperations.getResource(request.getConnectionPath());

		// A NamedConnection is required, not just any IConnection, because
		// TableFactory.getNamedTable is given a NamedConnection below.
		if (!(resource instanceof NamedConnection))
		{
			throw new IllegalArgumentException("Resource is not a named connection: " + resource.getPath());
		}

		IConnection connection = (IConnection)resource;
		ArrayList<CompositeConnectionBrowser.BrowserNodeWithDataSource> browserNodes = new ArrayList<>();

		// Will contain the result for each harvested or errored node
		ArrayList<HarvestNodeResult> harvestNodeResults = new ArrayList<>();

		// Browsing failures for each requested path land in harvestNodeResults. One bad path does
		// not stop the others.
		for (String path : request.getPaths())
		{
			findDataSources(connection, path, browserNodes, harvestNodeResults);
		}

		try(Session session = Repository.login())
		{
			for (CompositeConnectionBrowser.BrowserNodeWithDataSource browserNode : browserNodes)
			{
				try
				{
					IDataSourceTable dataSourceTable = browserNode.getPotentialDataSourceTable().getDataSourceTable();

					// Browser paths may use backslashes, so they are turned into repository
					// separators first, e.g. "data\\roads.tab" becomes "data/roads.tab".
					String parentPath = browserNode.getPath().replace('\\', '/');

					parentPath = RepositoryUtilities.combinePaths(
							request.getRepositoryOutputFolder(),
							RepositoryUtilities.removeIllegalCharsFromRepoPath(parentPath));

					// The combined path names the data source itself, so its last segment is
					// dropped to get the folder. The resource name comes from the table definition
					// instead.
					parentPath = JCRUtilities.getParentPath(parentPath);

					// If the definition name is empty after illegal characters are removed, the
					// table is named "table".
					String formattedName = (String) StringUtils.defaultIfEmpty(RepositoryUtilities.removeIllegalChars(dataSourceTable.getDefinition().getName()), "table");
					String fullPath = RepositoryUtilities.combinePaths(parentPath, formattedName);

					// Skip this table if resource already exists and skipping is requested
					if (!request.isSkipExisting() || 
							!NamedResourceServiceOperations.resourceExists(fullPath, NamedResourceType.NAMED_TABLE, session))
					{
						String validParentPath = NamedResourceServiceOperations.createFolderPath(parentPath, session);
						
						fullPath = RepositoryUtilities.combinePaths(validParentPath, formattedName);

						// If a resource already holds this name, a different unused path is chosen
						// instead of overwriting it. This is how duplicates are handled when
						// skipping is off.
						String validFullPath = NamedResourceServiceOperations.createUniqueName(fullPath, session);

						NamedTable namedTable = TableFactory.getNamedTable((NamedConnection)connection,
								dataSourceTable, JCRUtilities.getName(validFullPath));

						// A result is recorded only when addResource returns true. A false return
						// leaves no entry for this node.
						if (session.addResource(validParentPath, namedTable))
						{
							harvestNodeResults.add(new HarvestNodeResult(browserNode.getPath(), validFullPath, true));
						}
					}

					// Each node is saved on its own, so tables already saved stay in the
					// repository when a later node fails.
					session.save();
				}
				catch (Exception ex)
				{
					// A failure is recorded against this node's browser path, and the loop goes on
					// with the next node.
					harvestNodeResults.add(new HarvestNodeResult(browserNode.getPath(), ex, false));
				}
			}
		}
		catch (Exception ex)
		{
			// Reached only for failures outside the per-node handling, such as login. Failures
			// already gathered in harvestNodeResults are then not returned.
			throw new NamedResourceRuntimeException(ex.getMessage(), ex);
		}

		return new HarvestResponse(harvestNodeResults);
	}
	
	/**
	 * API for Creating Users folder
	 * @param users List of User Names (User GUID's)
	 */
	public void createUsersFolder(ArrayList<String> users)
	{
		// An empty list is rejected before any repository work.
		ArgumentValidator.assertNotEmpty("users", users);
		NamedResourceServiceOperations.createUsersFolder(users);
	}
	
	/**
	 * API for Deleting Users folder
	 * @param users List of User Names (User GUID's)
	 */
	public void deleteUsersFolder(ArrayList<String> users)
	{
		// Same precondition as createUsersFolder.
		ArgumentValidator.assertNotEmpty("users", users);
		NamedResourceServiceOperations.deleteUsersFolder(users);
	}
	
	/**
	 * API for Listing Users folder
	 * @return List of Users
	 */
	public List<String> listUsersFolder()
	{
		return NamedResourceServiceOperations.listUsersFolder();
	}
	
	/**
	 * Get the thumbnail of a NamedProject
	 * @param path The path of the NamedProject resource
	 * @return byte array of Thumbnail
	 * @throws Exception
	 */
	public byte[] getThumbnail(String path) throws Exception
	{
		try (Session session = Repository.login())
        {
			// Checked first, so a missing path gives ResourceNotFoundException rather than a
			// type-validation failure.
			if (!session.pathExists(path))
            {
                throw new ResourceNotFoundException(path);
            }
			
			NamedResourceServiceUtilities.validateResourceType(path, NamedResourceType.NAMED_PROJECT, session);
			
			String thumbnail = NamedResourceServiceUtilities.getThumbnail(path, session);
			
			// The stored thumbnail is Base64 text and is decoded to raw image bytes.
			return Base64.decodeBase64(thumbnail.getBytes());
        }
	}
	
	/**
	 * Update the thumbnail of a NamedProject
	 * @param path The path of the NamedProject resource
	 * @param thumbnailImageStr base64 String which contains map image to be stored in repository.
	 * @throws Exception is thrown if resource is not found, not a NamedProject type or having issue with login session.
	 */
	@SuppressWarnings("resource")
	public void putThumbnail(String path, String thumbnailImageStr) throws Exception
	{
		try (Session session = Repository.login())
		{
			// Any resource type may be loaded, but only a NamedProject is updated. Any other type
			// leaves the repository unchanged.
			Resource resource = session.getResource(path, new TableDepot());
			
			if(resource instanceof NamedProject)
			{
				NamedProject project = (NamedProject)resource;
				project.setThumbnail(thumbnailImageStr);
				session.updateResource(path, project);
				// The thumbnail is stored only by this save.
				session.save();
			}
			else
			{
				throw new IllegalArgumentException("Invalid Resource Type - " + path + " is not a valid NamedProject.");
			}
		}
	}

	/**
	 * Will find a hierarchy of nodes from a given path. Also, will find data sources
	 * and add these nodes to a list.
	 * @param connection The connection to browse
	 * @param path The path within the connection
	 * @param browserNodes A list of potential data source file names
	 * @param harvestNodeResults Receives a result for each node that failed
	 */
	private void findDataSources(IConnection connection,
			String path,
			ArrayList<CompositeConnectionBrowser.BrowserNodeWithDataSource> browserNodes,
			ArrayList<HarvestNodeResult> harvestNodeResults)
	{
		// Depth-first walk: a node that is a data source is recorded before its children, and its
		// children are still browsed. Each child is browsed again by its own path.
		try
		{
			IConnectionBrowserNode currentNode = m_connectionBrowser.browse(connection, path, true);

			if (currentNode instanceof CompositeConnectionBrowser.BrowserNodeWithDataSource)
			{
				CompositeConnectionBrowser.BrowserNodeWithDataSource browserNode = (CompositeConnectionBrowser.BrowserNodeWithDataSource)currentNode;
				List<String> unknownProperties = browserNode.getPotentialDataSourceTable().getUnknownProperties();

				// A data source with unresolved properties is thrown into the catch below. It is
				// recorded as a failed result for this path, and its children are not browsed.
				if (unknownProperties != null && !unknownProperties.isEmpty())
				{
					String missingValues = StringUtils.join(unknownProperties, ", ");
					throw new NamedResourceRuntimeException("Invalid datasource. Missing values: " + missingValues);
				}

				browserNodes.add(browserNode);
			}

			for (IConnectionBrowserNode child : currentNode.getChildren())
			{
				findDataSources(connection, child.getPath(), browserNodes, harvestNodeResults);
			}
		}
		catch (Exception | UnsatisfiedLinkError ex)
		{
			harvestNodeResults.add(new HarvestNodeResult(path, ex, false));
		}
	}

    /**
     * API for Creating a new Named Resource
     * @param path location of the resource to be created.
     * @param content resource xml to be added at the path
     * @return isAdded add Named Resource successful?
     */
    public boolean addNamedResource(String path, String content)
    {
        ArgumentValidator.assertNotEmptyString("path", path);
        ArgumentValidator.assertNotEmptyString("content", content);

        boolean isResourceAdded = false;

        try
        {
            // Add xml prolog
            content = XML_PROLOG + content;

            isResourceAdded = NamedResourceServiceOperations.addNamedResource(path, content);
            LOG.debug("Resource is added successfully at " + path);
            return isResourceAdded;
        }
        catch (AbstractMapInfoRuntimeException ex)
        {
            // Exceptions of this family are passed on unchanged to keep their message key. All
            // others are wrapped under "NamedResourceEx".
            throw ex;
        }
        catch (Exception ex)
        {
            LOG.debug("Failed to add the resource at " + path);
            throw new NamedResourceRuntimeException("NamedResourceEx", ex);
        }
    }

    /**
     * API for Updating a Named Resource
     * @param path location of the resource to be updated
     * @param content new updated resource xml
     * @return isUpdated update Named Resource successful?
     */
    public boolean updateNamedResource(String path, String content)
    {
        ArgumentValidator.assertNotEmptyString("path", path);
        ArgumentValidator.assertNotEmptyString("content", content);

        boolean isUpdated = false;

        try
        {
            // Add xml prolog
            content = XML_PROLOG + content;

            isUpdated = NamedResourceServiceOperations.updateNamedResource(path, content);
            LOG.debug("Resource is updated successfully at " + path);
            return isUpdated;
        }
        catch (AbstractMapInfoRuntimeException ex)
        {
            throw ex;
        }
        catch (Exception ex)
        {
            LOG.debug("Failed to update the resource at " + path);
            throw new NamedResourceRuntimeException("NamedResourceEx", ex);
        }
    }

    /**
     * API for deleting Named Resources
     * @param path location/path of resource/folder to be deleted
     * @param forceDelete force delete of folder
     * @return {@link DeleteNamedResourceResult}
     */
    public DeleteNamedResourceResult deleteNamedResource(String path, boolean forceDelete)
    {
        ArgumentValidator.assertNotEmptyString("path", path);

        try
        {
            // With forceDelete false, the outcome is reported through result.isDeleted() rather
            // than an exception.
            DeleteNamedResourceResult result = NamedResourceServiceOperations.deleteNamedResource(path, forceDelete);
            if (LOG.isDebugEnabled())
            {
                LOG.debug("Deletion of resource (" + path + ") status: " + result.isDeleted());
            }
            return result;
        }
        catch (AbstractMapInfoRuntimeException ex)
        {
            throw ex;
        }
        catch (Exception ex)
        {
            LOG.debug("Failed to delete the resource at " + path);
            throw new NamedResourceRuntimeException("NamedResourceEx", ex);
        }
    }

    /**
     * API for moving and renaming Named Resources.
     * Can be used for:
     * - renaming a folder
     * - Moving a folder
     * - Moving a resource to a new path
     * - Renaming a resource without moving it
     * @param oldPath location/path of resource/folder to be moved or renamed
     * @param newPath updated location/path of resource to be moved
     * @param forceMove force move of resource
     * @return {@link MoveNamedResourceResult}
     */
    public MoveNamedResourceResult moveNamedResource(String oldPath, String newPath, boolean forceMove)
    {
        ArgumentValidator.assertNotEmptyString("oldPath", oldPath);
        ArgumentValidator.assertNotEmptyString("newPath", newPath);

        try
        {
            // Partial outcomes are reported through resources, folders and causes in the result.
            MoveNamedResourceResult result = NamedResourceServiceOperations.moveNamedResources(oldPath, newPath, forceMove);
            if (LOG.isDebugEnabled())
            {
                LOG.debug("Move of resource (" + oldPath + " to " + newPath + ")" +
                        "\n\t status:" +
                        "\n\t\t resources: " + result.getResources() +
                        "\n\t\t folders: " + result.getFolders() +
                        "\n\t\t causes: " + result.getCause());
            }
            return result;
        }
        catch (AbstractMapInfoRuntimeException ex)
        {
            throw ex;
        }
        catch (Exception ex)
        {
            LOG.debug("Failed to move the resource at " + oldPath);
            throw new NamedResourceRuntimeException("NamedResourceEx", ex);
        }
    }

    /**
     * API for Reading a Named Resource
     * @param path location of the resource
     * @return {@link NamedResource} named resource type with namedResourceXml
     */
    public NamedResource readNamedResource(String path)
    {
        ArgumentValidator.assertNotEmptyString("path", path);

        NamedResource namedResource = null;

        try
        {
            InputStream xmlStream = NamedResourceServiceOperations.readNamedResource(path);
            // The prolog is stripped on read, mirroring the prepend on add and update. The
            // original stream is consumed, so the type is read from a new UTF-8 stream over the
            // stripped text.
            String xml = XmlUtilities.removeXmlProlog(xmlStream);

            String resourceType = XMLResourceFactory.getResourceType(IOUtils.toInputStream(
                    xml,
                    StandardCharsets.UTF_8));
            // The returned XML never starts with a prolog.
            NamedResourceType namedResourceType = NamedResourceType.fromValue(resourceType);

            namedResource = new NamedResource(namedResourceType, xml);
            LOG.debug("Successfully read the resource at " + path);
            return namedResource;
        }
        catch (AbstractMapInfoRuntimeException ex)
        {
            throw ex;
        }
        catch (Exception ex)
        {
            LOG.debug("Failed to read the resource at " + path);
            throw new NamedResourceRuntimeException("NamedResourceEx", ex);
        }
    }

    /**
     * Lists and returns all the nodes of specific type
     * @param startingPath path from where to start the search
     * @param namedResourceType type of node to search for
     * @return List<NamedResource> list of the searched resources
     */
    public List<NamedResource> listNamedResource(String startingPath, NamedResourceType namedResourceType)
    {
        // Both arguments are checked before the search. The path is logged under the name "path".
        ArgumentValidator.assertNotEmptyString("path", startingPath);
        ArgumentValidator.assertNotNullReference("NamedResourceType", namedResourceType);

        return NamedResourceServiceOperations.listNamedResource(startingPath, namedResourceType);
    }

    /**
     * Searches for resources of a given type that contain a string.
     * @param startingPath The path from where to start the search
     * @param containsString The string to search
     * @param resourceType The type of resources to search
     * @return List of all matched items
     */
    public List<NamedResource> searchNamedResource(String startingPath, String containsString, NamedResourceType resourceType)
    {
        ArgumentValidator.assertNotEmptyString("path", startingPath);
        ArgumentValidator.assertNotNullReference("NamedResourceType", resourceType);

        // containsString is passed on without any check.
        return NamedResourceServiceOperations.searchNamedResource(startingPath, containsString, resourceType);
    }
    
    /**
     * Search for references used by NamedTable(s) or Analyst Configuration contained within a project
     * @param projectPath Project path
     * @param namedTablePaths List of NamedTable paths
     * @return List&lt;NamedResourceReference&gt;
     */
    public List<NamedResourceReference> searchReferences(String projectPath, List<String> namedTablePaths)
    {
		// Only the project path is checked. namedTablePaths is passed on as given.
		ArgumentValidator.assertNotEmptyString("path", projectPath);
		
        return NamedResourceServiceOperations.searchReferences(projectPath, namedTablePaths);
    }
    
    /**
     * Search for the resources in which the given resources are referenced
     * @param path The path from where to start the search
     * @param contains List of referenced resource paths
     * @return List&lt;NamedResourceReference&gt;
     */
    public List<NamedResourceReference> searchReferencedIn(String path, List<String> contains)
    {
		ArgumentValidator.assertNotEmptyString("path", path);
		
        return NamedResourceServiceOperations.searchReferencedIn(path, contains);
    }

    
	/**
	 * Obtain a list of named tables whose data source properties match the ones
	 * specified by the given named connection.
	 * 
	 * @param namedConnectionPath Path of a named resource containing a namedConnection element.
	 * @return List of paths or an empty list if no compatible named tables are found.
	 */
	public List<String> findCompatibleTablesForConnection(String namedConnectionPath)
	{
		Session session;
		
        try
        {
        	// Login has its own try so that logout in the finally below runs only for a session
        	// that was actually obtained. A login failure is wrapped under "NamedResourceEx".
        	session = Repository.login();
        }
        catch (Exception ex)
        {
        	throw new NamedResourceRuntimeException("NamedResourceEx", ex);
        }
		
        try
        {
        	NamedConnectionOperations ops = new NamedConnectionOperations(session);
        	return ops.findCompatibleTables(namedConnectionPath);
        }
        finally
        {
            Repository.logout(session);
        }
	}

    /**
     * Find the connections whose properties match the data source specified by dataSourcePath
     * @param dataSourcePath The data source path
     */
    public List<String> findCompatibleConnectionsForDataSource(String dataSourcePath)
    {
    		Session session = null;
    		
        try
        {
        	// Same pattern as findCompatibleTablesForConnection: the session is released only
        	// after a successful login.
        	session = Repository.login();
        }
        catch (Exception ex)
        {
        	throw new NamedResourceRuntimeException("NamedResourceEx", ex);
        }

        try
        {
        	NamedConnectionOperations ops = new NamedConnectionOperations(session);
        	return ops.findCompatibleConnections(dataSourcePath);
        }
        finally
        {
        	Repository.logout(session);
        }
    }

    /**
     * Test if the folder is compatible with a given data source path.
     * @param folderPath The folder to test
     * @param dataSourcePath The data source path
     * @return True if compatible, otherwise false
     */
    public boolean isFolderValidForDataSource(String folderPath, String dataSourcePath)
    {
        // Works on local File objects only. No repository session is opened.
        return NamedConnectionOperations.isFolderCompatibleForDataSource(new File(folderPath), new File(dataSourcePath));
    }
    
	/**
	 * Add namedConnectionPath to each NamedTable that is specified by the
	 * list containing path(s) to NamedTable resources.
	 * 
	 * @param namedConnectionPath Path of a named resource containing a namedConnection element.
	 * @param namedTablePaths A list containing path(s) to named table resources
	 * @return List of results for each table path in the input.
	 */
	public List<UseConnectionResult> updateTables(
			String namedConnectionPath, 
			List<String> namedTablePaths)
	{
		Session session = null;
		
	    try
	    {
	    	// Same login/logout pattern. Per-table outcomes come back in the list rather than as
	    	// exceptions thrown from here.
	    	session = Repository.login();
	    }
	    catch (Exception ex)
	    {
	    	throw new NamedResourceRuntimeException("NamedResourceEx", ex);
	    }
	    
	    try
	    {
	    	NamedConnectionOperations ops = new NamedConnectionOperations(session);
	    	return ops.useConnection(namedConnectionPath, namedTablePaths);
	    }
	    finally
	    {
	    	Repository.logout(session);
	    }
	}

    /**
     * Utility method to get namedTablePath value based on supplied input
     * @param namedTablePath namedTablePath will be used when not null
     * @param tableName tableName wil be used to build default namedTablePath
     * @return namedTablePath
     */
    protected String getNamedTablePath(String namedTablePath, String tableName)
    {
    	// Examples: (null, "roads") gives "/roads"; ("roads", any) gives "/roads"; "/a/roads" is
    	// returned unchanged.
    	if (namedTablePath == null)
        {
            namedTablePath = "/" + tableName;
            LOG.debug("Using computed namedTablePath: " + namedTablePath);
        }
        else
        {
        	if (!namedTablePath.startsWith("/"))
        	{
        		namedTablePath = "/" + namedTablePath;
        	}
            LOG.debug("Using supplied namedTablePath: " + namedTablePath);
        }

        return namedTablePath;
    }

    /**
     * Return the {@link com.zalberio.midev.table.resource.NamedTable} at a path location in the repository
     * @param path the path to locate
     * @return NamedTable null if not found
     * @throws Exception
     */
    protected NamedTable getNamedTable(String path) throws Exception
    {
    	NamedTable namedTable = null;
        
        try
        {
	        try(Session session = Repository.login())
	        {
	            namedTable = (NamedTable)session.getResource(path, null);
	        }
        }
        catch(AbstractMapInfoRuntimeException e)
        {
        	// A missing resource is detected by its message text and yields null. A resource of
        	// another type fails the cast, and that exception is not caught.
        	if (!e.getMessage().contains("Resource was not found"))
            {
                throw e;
            }
        }
    	return namedTable;
    }
    
    /**
     * Instantiate a IDataSource from a File reference to a TAB file.
     *
     * @param path The path of the TAB file
     * @return A TabInfo object containing the envelope and CharSet of the table.
     */
    protected TabInfo getTabInfo(String path)
    {
    	IDataSourceTable dataSourceTable = null;
    	IDataSource dataSource = null;

    	try 
    	{
    		dataSource = NativeDataProvider.getInstance()
    			.openDataSource(new NativeDataSourceDefinition());
    		
    		dataSourceTable = dataSource.openTable(new NativeTableDefinition(new File(path)));

    		ITableMetadata tableMetadata = dataSourceTable.getMetadata();
    		String spatialColumn = null;

    		// "Obj" is preferred over "MI_RASTER" when both exist. A table with neither fails with
    		// an exception.
    		if(tableMetadata.getAttributeDefinitions().contains("Obj"))
    		{
    			spatialColumn = "Obj";
    		}
    		else if (tableMetadata.getAttributeDefinitions().contains("MI_RASTER"))
    		{
    			spatialColumn = "MI_RASTER";
    		}

    		LOG.debug("TAB spatial column: " + spatialColumn);

    		if(spatialColumn != null)
    		{
    			return new TabInfo(
    					tableMetadata.getEnvelope(spatialColumn),
    					tableMetadata.getCharSet(tableMetadata.getAttributeDefinitions().get(0).getName()));
    		}
    		else
    		{
    			throw new NamedResourceRuntimeException("Unable to obtain bounds for table.");
    		}
    	}
    	finally
    	{
    		// Both are closed even when opening or reading fails. The table is closed before the
    		// data source that opened it.
    		if(dataSourceTable != null)
    		{
    			dataSourceTable.close();
    		}

    		if(dataSource != null)
    		{
    			dataSource.close();
    		}
    	}
    }

	/**
	 * Find compatible data source for a given named table
	 * @param findDataSourceRequests A list of requests to find a compatible data source
	 * @return list of FindDataSourceResponse
	 */
	public List<FindDataSourceResponse> findDataSources(List<FindDataSourceRequest> findDataSourceRequests)
	{
		Session session = null;

		try
		{
			// Same login/logout pattern as the other NamedConnectionOperations calls.
			session = Repository.login();
		}
		catch (Exception ex)
		{
			throw new NamedResourceRuntimeException("NamedResourceEx", ex);
		}

		try
		{
			NamedConnectionOperations ops = new NamedConnectionOperations(session);
			return ops.findDataSources(findDataSourceRequests);
		}
		finally
		{
			Repository.logout(session);
		}
	}
	
	/**
	 * Locate compatible data source for a given named table
	 * @param locateDataSourceRequest A request to locate a compatible data source
	 * @return LocateDataSourceResponse
	 */
	public LocateDataSourceResponse locateDataSource(LocateDataSourceRequest locateDataSourceRequest)
	{
		Session session = null;
		
		try
		{
			session = Repository.login();
		}
		catch (Exception ex)
		{
			throw new NamedResourceRuntimeException("NamedResourceEx", ex);
		}
		
		try
		{
			NamedConnectionOperations ops = new NamedConnectionOperations(session);
			return ops.locateDataSource(locateDataSourceRequest);
		}
		finally
		{
			Repository.logout(session);
		}
	}
	
	/**
	 * Locate a compatible database data source for a given named table
	 * @param locateDatabaseDataSourceRequest Specifies DBMS type, connection string, and tablename
	 * @return LocateDatabaseDataSourceResponse Descriptive information about the type of error
	 * @see LocateDatabaseDataSourceRequest
	 * @see LocateDatabaseDataSourceResponse
	 */
	public LocateDatabaseDataSourceResponse locateDatabaseDataSource (LocateDatabaseDataSourceRequest locateDatabaseDataSourceRequest)
	{
		Session session = null;
		
		try
		{
			session = Repository.login();
		}
		catch (Exception ex)
		{
			throw new NamedResourceRuntimeException("NamedResourceEx", ex);
		}
		
		try
		{
			NamedConnectionOperations ops = new NamedConnectionOperations(session);
			return ops.locateDatabaseDataSource(locateDatabaseDataSourceRequest);
		}
		finally
		{
			Repository.logout(session);
		}
	}	
    
    /**
     * Add a Named Resource to the repository
     * @param path the path of the resource to add
     * @param definition the Named Resource definition
     */
    public void addNamedResource(String path, IResourceDefinition definition)
    {
    	// Folders have no definition-based factory, so they are created directly. Other types go
    	// through the shared add path with isUpdate false.
    	if(definition.getNamedResourceType() == NamedResourceType.FOLDER)
    	{
    		createFolder(path);
    	}
    	else
    	{
    		addNamedResource(path, definition, false);
    	}
    }
    
    /**
     * Update a Named Resource in the repository
     * @param path the path of the resource to update
     * @param definition the Named Resource definition
     */
    public void updateNamedResource(String path, IResourceDefinition definition)
    {    	
    	// Update shares the add logic. The repository path must already exist, or the call fails.
    	addNamedResource(path, definition, true);
    }
    
    private void createFolder(String path)
    {    	
    	ArgumentValidator.assertNotEmptyString("path", path);
        
        try
        {
            // The result is only logged. Failures arrive as exceptions.
            boolean isCreated = NamedResourceServiceOperations.createFolder(path);            

            if(LOG.isDebugEnabled())
            {
                LOG.debug("Folder " + path + " created " + isCreated);
            }
        }
        catch (AbstractMapInfoRuntimeException ex)
        {
            throw ex;
        }
        catch (Exception ex)
        {
            LOG.debug("Failed to create folder " + path);
            throw new NamedResourceRuntimeException("NamedResourceEx", ex);
        }
    }
    
    /**
     * Add or Update a Named Resource to the repository
     * @param path the path of the resource
     * @param definition the Named Resource definition
     * @param isUpdate is this an update operation?
     */
    private void addNamedResource(String path, IResourceDefinition definition, boolean isUpdate)
    {    	
        try (Session session = Repository.login())
        {
        	String name = JCRUtilities.getName(path);
        	
        	boolean pathExists = session.pathExists(path);
        	
        	// Add requires the path to be free, and update requires it to exist. These checks run
        	// before any factory is called. Both exceptions are caught at the end of this method
        	// and wrapped again.
        	if (pathExists && !isUpdate)
        	{
        		// resource already exists and this is not an update operation
        		throw new NamedResourceRuntimeException("NamedResourceEx_InvalidPathExists", path);
        	}
        	else if (!pathExists && isUpdate)
        	{
        		// resource doesn't exist and this is an update operation
        		throw new NamedResourceRuntimeException("NamedResourceEx_InvalidPathNotExists", path);        		
        	}
        	
        	// Create the Named Resource
        	Resource resource = null;
        	
        	switch (definition.getNamedResourceType())
        	{        	
	        	case NAMED_CONNECTION:
	        		resource = ConnectionFactory.getNamedConnection((ConnectionDefinition)definition, name, isUpdate, path, session);
	        		break;
	        		
	        	case NAMED_TABLE:
	        		resource = TableFactory.getNamedTable((TableDefinition)definition, name, session);
					// The base table is closed if it is still open after the NamedTable is built,
					// before the resource is stored.
					closeDataSourceTable((NamedTable)resource);
	        		break;
	        		
	        	case NAMED_FEATURE_LAYER:
	        		resource = FeatureLayerFactory.getNamedFeatureLayer((FeatureLayerDefinition)definition, name, session);
	        		break;
	        		
	        	case NAMED_GROUP_LAYER:
	        		resource = GroupLayerFactory.getNamedGroupLayer((GroupLayerDefinition)definition, name, session);
	        		break;
	        		
	        	case NAMED_MAP_AND_VIEW:
	        		if (isUpdate)
	        		{
	        			resource = MapAndViewFactory.updateNamedMap((MapAndViewDefinition)definition, name, path, session);
	        		}
	        		else
	        		{
	        			resource = MapAndViewFactory.createNamedMap((MapAndViewDefinition)definition, name, session);
	        		}	        		
	        		break;
	        		
	        	case NAMED_LABEL_LAYER:
	        		resource = LabelLayerFactory.getNamedLabelLayer((LabelLayerDefinition)definition, name, session);
	        		break;
	        		
	        	case NAMED_GRADUATED_SYMBOL_LAYER:
	        		resource = GraduatedSymbolLayerFactory.getNamedGraduatedSymbolLayer((GraduatedSymbolLayerDefinition)definition, name, session);
	        		break;
	        		
	        	case NAMED_BAR_LAYER:
	        		resource = BarLayerFactory.getNamedBarLayer((BarLayerDefinition)definition, name, session);
	        		break;
	        		
	        	case NAMED_LINE_CHART_LAYER:
	        		resource = LineChartLayerFactory.getNamedLineChartLayer((LineChartLayerDefinition)definition, name, session);
	        		break;
	        		
	        	case NAMED_PIE_LAYER:
	        		resource = PieLayerFactory.getNamedPieLayer((PieLayerDefinition)definition, name, session);
	        		break;		        	
	        		
	        	case NAMED_RESOURCE_METADATA:
	        		resource = NamedMetadataFactory.getNamedMetadata((MetadataDefinition)definition, name);
	        		break;
	        		
	        	case NAMED_WMS_CONFIGURATION:
	        		WMSConfiguration config = new WMSConfiguration(((WMSConfigurationDefinition)definition).getConfiguration());
	        		resource = new NamedWMSConfiguration(config, name);
	        		break;

	        	case NAMED_WMTS_CONFIGURATION:
	        		WMTSConfiguration wmtsConfig = new WMTSConfiguration(((WMTSConfigurationDefinition)definition).getConfiguration());
	        		resource = new NamedWMTSConfiguration(wmtsConfig, name);
	        		break;
	        		
	        	case NAMED_FEATURE_CONFIGURATION:
	        		resource = new NamedFeatureConfiguration((FeatureConfigurationDefinition)definition, name);
	        		break;
	        		
	        	case NAMED_MAPPING_CONFIGURATION:
	        		resource = new NamedMappingConfiguration((MappingConfigurationDefinition)definition, name);
	        		break;
	        		
	        	case NAMED_ANALYST_CONFIGURATION:
	        		AnalystConfiguration analystConfig = new AnalystConfiguration(((AnalystConfigurationDefinition)definition).getConfiguration());
	        		resource = new NamedAnalystConfiguration(analystConfig, name);
	        		break;
	        		
				case NAMED_WFS_CONFIGURATION:
					WFSConfiguration wfsConfig = new WFSConfiguration(((WFSConfigurationDefinition)definition).getConfiguration());
					resource = new NamedWFSConfiguration(wfsConfig, name);
					break;
					
				case NAMED_TILE:
					resource = TileFactory.getNamedTile((TileDefinition)definition, name);
					break;
					
				case NAMED_WMTS_LAYER:
					resource = WMTSLayerFactory.getNamedWMTSLayer((WMTSLayerDefinition)definition, name);
					break;
					
				case NAMED_FEATURE_LABEL_SOURCE:
					resource = FeatureLabelSourceFactory.getNamedFeatureLabelSource((FeatureLabelSourceDefinition)definition, name, session);
					break;
					
				case NAMED_DATA_BIND:
					resource = DataBindFactory.getNamedDataBind((DataBindDefinition)definition, name, session);
					break;
					
				case NAMED_EXTERNAL_ROUTING_CONFIGURATION:
					resource = ExternalRoutingConfigurationFactory.getNamedExternalRoutingConfig((ExternalRoutingConfigurationDefinition)definition, name);
					break;
					
				case NAMED_EXTERNAL_TILING_CONFIGURATION:
					resource = ExternalTileConfigurationFactory.getNamedExternalTilingConfig((ExternalTilingConfigurationDefinition)definition, name);
					break;
					
				case NAMED_EXTERNAL_GEOCODING_CONFIGURATION:
					resource = ExternalGeocodingConfigurationFactory.getNamedExternalGeocodingConfig((ExternalGeocodingConfigurationDefinition)definition, name);
					break;
					
				case NAMED_EXTERNAL_WMS_CONFIGURATION:
					resource = ExternalWMSConfigurationFactory.getNamedExternalWMSConfig((ExternalWMSConfigurationDefinition)definition, name);
					break;
					
				case NAMED_PRINT_TEMPLATE:
					resource = PrintTemplateFactory.getNamedPrintTemplate((PrintTemplateDefinition)definition, name);
					break;
					
				case NAMED_FUNCTIONALITY_PROFILE:
					resource = FunctionalityProfileFactory.getNamedFunctionalityProfile((FunctionalityProfileDefinition)definition, name);
					break;
					
				case NAMED_PROJECT:
					ProjectDefinition projectDef = (ProjectDefinition)definition;
					// The self-parent check runs before the project is built, so a project naming
					// itself as parent is rejected before anything is written.
					validateParent(projectDef, path);
					resource = ProjectFactory.getNamedProject(projectDef, name);
					break;
					
				// Every type not listed here, FOLDER included, ends here. An update of a folder
				// therefore fails with this message wrapped in a NamedResourceRuntimeException.
				default:
	        		throw new IllegalArgumentException("Create not supported for type: "+definition.getNamedResourceType());
        	}
        	
        	// Insert/Update the resource in the repository
        	if (pathExists)
    		{
        		// Update at the specified path
    			session.updateResource(path, resource);
    		}
        	else
        	{
        		// Insert using the full path minus the name, which will automatically be added
        		String parentPath = JCRUtilities.getParentPath(path);
    			session.addResource(parentPath, resource);
        	}
        	
        	// Save the session before releasing it
        	session.save();
        }
        catch (Exception ex)
        {
        	LOG.debug("Failed to add named resource", ex);
        	// Every failure, including the path checks and IllegalArgumentException above, reaches
        	// the caller with the original message as its text.
        	throw new NamedResourceRuntimeException(ex.getMessage(), ex);
        }
    }
    
    /**
     * Simple validation of updating a parent resource value
     * to avoid a simple inifite loop. This does not validate the
     * parent resource could cause an infinite loop down the
     * chain of parent resources.
     * 
     * Ex: A -> A (Parent is set to itself)
     * 
     * @param projectResource the resource definition used to add/update
     * @param resourcePath the path of the resource definition
     */
    private void validateParent(ProjectDefinition projectResource, String resourcePath)
    {
    	String parentProject = projectResource.getProject().getSettings().getParentProject();
    	if (StringUtils.isNotEmpty(parentProject))
    	{
    		if (!parentProject.startsWith("/"))
    		{
    			parentProject = "/" + parentProject;
    		}
    		// The comparison ignores case and happens after a leading "/" is added. So the parent
    		// "projects/a" on a project at "/Projects/A" is rejected. Only direct self-reference
    		// is caught, not longer cycles.
    		if (resourcePath.equalsIgnoreCase(parentProject))
    		{
    			throw new IllegalArgumentException("Project can not reference itself as parent.");
    		}
		}
    }
    
    /**
     * Safe to call on a table that is already closed or has no base table.
     */
    private static void closeDataSourceTable(NamedTable table)
    {
		IDataSourceTable dataSourceTable = table.getBaseTable();
    	
		if (dataSourceTable != null && !dataSourceTable.isClosed())
    	{
			dataSourceTable.close();
			LOG.debug("IDatabaseTable is closed - " + dataSourceTable.getDefinition().getName());
    	}			
    }
    
    /**
     * Get a unique resource name based on the initial value passed.
     * @param suggestedPath the suggested resource path
     * @return a path that is not yet used in the repository
     */
    public String createUniqueName(String suggestedPath)
    {
        try (Session session = Repository.login())
        {
            // The path is unused only at the moment of the check. The session closes before the
            // caller uses the name.
            String uniquePath = NamedResourceServiceOperations.createUniqueName(suggestedPath, session);
            return uniquePath;
        }
        catch (Exception ex)
        {
        	throw new NamedResourceRuntimeException(ex.getMessage(), ex);
        }
    }
    
    /**
     * Import a MapInfo Workspace File (.mws)
     * 
     * @param xml XML Representation of the Workspace.
     * @param repositoryPath Some broad destination base path where all resources will be imported into.
     * @param fileConnectionPath File Connection Base directory
     * @param localFileConnectionPath Local File Connection Base directory
     *
     * @return An ImportWorkspaceResult which specifies result of the workspace import into repository.
     */
    public ImportWorkspaceResult importMapInfoWorkspace (String xml, String repositoryPath, File fileConnectionPath, String localFileConnectionPath)
    {
        try (Session session = Repository.login())
        {
            // All resources from the workspace are imported through this one session.
            MapInfoWorkspace mws = new MapInfoWorkspace(xml, repositoryPath, fileConnectionPath, localFileConnectionPath);
            ImportWorkspaceResult result = mws.importInto(session);
            return result;
        }
        catch (AbstractMapInfoRuntimeException ex)
        {
            throw ex;
        }
        catch (Exception ex)
        {
            throw new NamedResourceRuntimeException("NamedResourceEx", ex);
        }    	
    }

    
	/**
	 * Read the Analyst configuration located in the repository.
	 */
	public AnalystConfigurationDefinition describeAnalystConfig()
	{
		try(Session session = Repository.login())
		{
			NodeIterator resources = NamedResourceServiceUtilities.searchNodes("/",
					NamedResourceType.NAMED_ANALYST_CONFIGURATION, session);
			
			// Only the first Analyst configuration found under "/" is read, and any others are
			// ignored. When none exists, ResourceNotFoundException is thrown and then wrapped
			// under "NamedResourceEx" by the generic catch.
			if (resources.hasNext())
			{
				// Only support one Analyst configuration
				Node resource = resources.nextNode();
				InputStream in = IOUtils.toInputStream(
						JCRUtilities.getContentData(resource),
						StandardCharsets.UTF_8);
				
				// The stream is closed once the configuration has been read, whether or not
				// reading succeeds.
				try (in)
				{
					InputStreamConfigReader reader = new InputStreamConfigReader(in);
					Configuration analystConfiguration = AnalystConfigurationReader.read(reader);
					return new AnalystConfigurationDefinition(analystConfiguration);
				}
			}
			else
			{
				throw new ResourceNotFoundException("Analyst Configuration");
			}
		} 
		catch(AccessDeniedException adex)
		{
			throw new NamedResourceRuntimeException("NamedResourceEx_JCRAccessDenied", adex);
		}
		catch(Exception ex)
		{
			throw new NamedResourceRuntimeException("NamedResourceEx", ex);
		}
	}
	
	/**
	 * Returns the resource names for given NamedResourceType
	 * @param startingPath Starting search path
	 * @param namedResourceType the resources type which needs to be extracted
	 * @return List&lt;String&gt; list of resource names stored at specified path of specified type
	 */
    public List<String> getResourceNames(String startingPath, NamedResourceType namedResourceType)
    {
		// Unlike listNamedResource, no argument is checked here.
		return NamedResourceServiceUtilities.searchNamedResource(startingPath, namedResourceType);
    }

	/**
	 * List the fully qualified name(s) of the custom symbol folders, including
	 * the default symbol paths.
	 *
	 */
	public List<String> listSymbolFolders()
	{
		try
		{
			// Any failure is logged at debug level and rethrown with its original message.
			return SymbolUtilities.listSymbolFolders();
		}
		catch(Exception ex)
		{
			LOG.debug("Failed to list symbols folders - " + ex.getMessage(), ex);
			throw new NamedResourceRuntimeException(ex.getMessage(), ex);
		}
	}
	
	/**
	 * List all of the custom symbols with information. 
	 *   
	 *   Gets the list of symbols in a folder and each sub folder within the specified path.
	 *
	 * @param startPath The path in the repository from which to start searching
	 * for symbols.
	 * @param includeImage True if each symbol should have its thumbnail set.
	 * @return A list of SymbolInfo objects containing symbol information.
	 */
	public List<SymbolInfo> getCustomSymbols(String startPath, boolean includeImage)
	{
		try
		{
			return SymbolUtilities.getSymbols(startPath, includeImage);
		}
		catch(Exception ex)
		{
			LOG.debug("Failed to list symbol information - " + ex.getMessage(), ex);
			throw new NamedResourceRuntimeException(ex.getMessage(), ex);
		}
	}
	
	/**
	 * Save the symbol file in Resource Repository
	 * 
	 * @param startPath to save symbol
	 * @param base64Image Base 64 encoded image
	 */
	public void saveCustomSymbol(String startPath, String base64Image)
	{
		try
		{
			// Failures keep their message when wrapped, as in the other symbol operations.
			SymbolUtilities.saveSymbol(startPath, base64Image);
		}
		catch (Exception ex)
		{
			LOG.debug("Failed to save symbol - " + ex.getMessage(), ex);
			throw new NamedResourceRuntimeException(ex.getMessage(), ex);
		}
	}
	
	/**
	 * Delete the symbol file from Resource Repository
	 * 
	 * @param startPath Path to the symbol
	 */
	public void deleteCustomSymbol(String startPath)
	{
		try
		{
			SymbolUtilities.deleteSymbol(startPath);
		}
		catch (Exception ex)
		{
			LOG.debug("Failed to delete symbol - " + ex.getMessage(), ex);
			throw new NamedResourceRuntimeException(ex.getMessage(), ex);
		}
	}	
}
