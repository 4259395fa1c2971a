// Stand-in for the named-table repository the WFS opens its tables from (not part of this code): a resource path
// names the text file "<path>.txt" on the class path, read by the TextFileTable data-provider stand-in.
package com.zalberio.midev.wfs.config;

import com.zalberio.midev.data.ITable;
import com.zalberio.midev.data.TextFileTable;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class WFSResourceProvider implements IResourceProvider
{
    @Override
    public List<ITable> getResources(List<String> resourceNames)
    {
        List<ITable> tables = new ArrayList<ITable>(resourceNames.size());
        for (String name : resourceNames)
        {
            tables.add(getResource(name));
        }
        return tables;
    }

    /**
     * @throws IllegalArgumentException when no table has that path
     */
    @Override
    public ITable getResource(String resourceName)
    {
        URL file = WFSResourceProvider.class.getResource(resourceName + ".txt");
        if (file == null)
        {
            throw new IllegalArgumentException("No table found for name " + resourceName);
        }
        return new TextFileTable(file);
    }
}
