/*
 * Serves ITable objects from an in-memory map filled through add, answering lookups by exact name
 * and throwing IllegalArgumentException for any name that was never added.
 */
package com.zalberio.midev.wfs;

import com.zalberio.midev.data.ITable;
import com.zalberio.midev.wfs.config.IResourceProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestResourceProvider implements IResourceProvider {
    private Map<String, ITable> m_tables = new HashMap<String, ITable>();
    
    /**
     * Adding the same name again replaces the earlier table.
     */
    public void add(String name, ITable table) {
        m_tables.put(name, table);
    }

    @Override
    public List<ITable> getResources(List<String> resourceNames) {
        // The result keeps the order of resourceNames, including duplicates, and the first unknown
        // name aborts the whole call without returning a partial list.
        List<ITable> tables = new ArrayList<ITable>(resourceNames.size());
        
        for(String name : resourceNames) {
            ITable table = m_tables.get(name);
            if(table == null) {
                throw new IllegalArgumentException("No table found for name " + name);
            } else {
                tables.add(table);
            }
        }
        
        return tables;
    }

    @Override
    public ITable getResource(String resourceName) {
        ITable table = m_tables.get(resourceName);
        if(table == null) {
            throw new IllegalArgumentException("No table found for name " + resourceName);
        }
        
        return table;
    }

}
