// Fills target/geotools-repo with a GeoTools named connection and a GeoTools SQL Server named table (README).
import com.zalberio.midev.repository.*;
import com.zalberio.midev.security.*;
SecurityContextHolder.getSecurityContexts().add(new SecurityContext("admin", "admin".getBytes()));
Repository.setDefaultURL("target/geotools-repo");
Session s = Repository.login();
s.addCategory("/geo");
JCRUtilities.addContentNode(s.getNode("/geo").addNode("pg", "mi:NamedConnection"), "<mxp:NamedConnection xmlns:mxp='http://www.zalberio.com/mxp'><mxp:GeoToolsConnection><mxp:ConnectionName>pg</mxp:ConnectionName><mxp:GeoToolsParams><mxp:GeoToolsParam key='host' value='db.local'/><mxp:GeoToolsParam key='port' value='5432'/><mxp:GeoToolsParam key='database' value='gis'/><mxp:GeoToolsParam key='user' value='u'/><mxp:GeoToolsParam key='passwd' value='p'/><mxp:GeoToolsParam key='dbtype' value='postgis'/></mxp:GeoToolsParams></mxp:GeoToolsConnection></mxp:NamedConnection>");
JCRUtilities.addContentNode(s.getNode("/geo").addNode("roads", "mi:NamedTable"), "<mxp:NamedDataSourceDefinition xmlns:mxp='http://www.zalberio.com/mxp'><mxp:ConnectionSet><mxp:GeoToolsConnection><mxp:ConnectionName>ms</mxp:ConnectionName><mxp:GeoToolsParams><mxp:GeoToolsParam key='host' value='sql.local'/><mxp:GeoToolsParam key='port' value='1433'/><mxp:GeoToolsParam key='database' value='gis'/><mxp:GeoToolsParam key='user' value='u'/><mxp:GeoToolsParam key='passwd' value='p'/><mxp:GeoToolsParam key='dbtype' value='sqlserver'/><mxp:GeoToolsParam key='encrypt' value='false'/></mxp:GeoToolsParams></mxp:GeoToolsConnection></mxp:ConnectionSet><mxp:DataSourceDefinitionSet><mxp:GeoToolsDataSourceDefinition><mxp:DataSourceName>ds</mxp:DataSourceName><mxp:ConnectionName>ms</mxp:ConnectionName><mxp:TableName>roads</mxp:TableName><mxp:SchemaName>dbo</mxp:SchemaName></mxp:GeoToolsDataSourceDefinition></mxp:DataSourceDefinitionSet><mxp:DataSourceRef>ds</mxp:DataSourceRef></mxp:NamedDataSourceDefinition>");
s.save();
s.logout();
Repository.shutdown();
/exit
