package com.zalberio.midev.data;

import com.zalberio.midev.util.PublicAPI;

import java.util.Optional;

/**
 * Base interface which a datasource definition implements.
 * <p/>
 * This allows definition to be used with method object {@link #getDataProvider()}
 * that the definition uses.
 */
@PublicAPI
public interface IDataSourceDefinition {
    /**
     * Gets the provider on which this definition is created on.
     *
     * @return the provider.
     */
    IDataProvider getDataProvider();

    /**
     * Gets the id of the connection pool used by this definition.
     *
     * @return the pool id, or empty if none is set.
     */
    default Optional<String> getConnectionPoolId() {
        // Implementations without a connection pool can rely on this default and need not override
        // it.
        return Optional.empty();
    }
}
