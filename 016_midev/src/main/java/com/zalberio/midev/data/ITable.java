package com.zalberio.midev.data;

import com.zalberio.midev.feature.IFeature;
import com.zalberio.midev.feature.IFeatureCollection;
import com.zalberio.midev.feature.IKey;
import com.zalberio.midev.geometry.Envelope;
import com.zalberio.midev.language.IDelete;
import com.zalberio.midev.language.IInsert;
import com.zalberio.midev.language.ISearch;
import com.zalberio.midev.language.IUpdate;
import com.zalberio.midev.language.misql.IResolver;
import com.zalberio.midev.util.PrivateAPI;

import java.io.Closeable;
import java.util.List;
import java.util.Map;

/**
 * This interface represents a table.
 * <p/>
 * A table is a container that can be filled with {@link IFeature} objects.
 */
public interface ITable extends IFeatureCollection, IResolver, Closeable {

    /**
     * Gets the definition of this table.
     * <p/>
     * When a user first opens a table he creates a definition. This can
     * be used to re-open the table.
     *
     * @return the definition (not null)
     */
    ITableDefinition getDefinition();

    /**
     * Gets the metadata associated with this table.
     * <p/>
     * The metadata allows properties for the table as well as row properties
     * to be set.
     *
     * @return the metadata (not null)
     */
    @Override
    ITableMetadata getMetadata();
    
    /**
     * Gets the session properties associated with this table.
     * <p/>
     * These properties allow certain providers to set their options
     * per-table.
     *
     * @return the session properties (not null)
     */
    Map<String, Object> getSessionProperties();

    /**
     * Searches this table.
     *
     * @param search the search to execute.
     * @return the cursor over the results.
     */
    ICursor search(ISearch search);

    /**
     * Searches this table using the given cursor properties.
     *
     * @param search           the search to execute.
     * @param cursorProperties the cursor properties.
     * @return the cursor over the results.
     */
    ICursor search(ISearch search, Map<CursorProperties, Object> cursorProperties);

    /**
     * Closes this table.
     */
    @Override
    void close();

    /**
     * Returns a <code>boolean</code> value indicating whether "close" has been called
     * on this collection.
     *
     * @return <code>true</code> if <code>close</code> has been called on this collection,
     * <code>false</code> otherwise.
     */
    boolean isClosed();

    /**
     * Gets the data source table representing the current state of this table.
     * <p/>
     * A data source table does not allow any of the caching mechanisms for remote tables to be enabled
     * (i.e. all operations are performed against the underlying data source). This is important
     * for operations such as insert, update and delete to ensure that each of the client
     * objects are synchronised.
     *
     * @return the table (not <code>null</code>)
     */
    @PrivateAPI
    IDataSourceTable getBaseTable();

    /**
     * Gets the legend metadata for the given field name.
     *
     * @param fieldName       the field name.
     * @param excludeGeometry the envelope.
     * @return a populated legend metadata object.
     */
    LegendMetadata getLegendMetadata(String fieldName, Envelope excludeGeometry);

    /**
     * Inserts a single feature.
     * <p/>
     * If the feature already explicitly has a key then the insert will fail.
     *
     * @param feature the feature
     * @return the key after insertion.
     * @throws DuplicateKeysException if the feature to be inserted has a key and the key map contained
     *                                the same value.
     * @throws NullPointerException   if feature was null.
     */
    IKey insert(IFeature feature);

    /**
     * Inserts a collection of data.
     * <p/>
     * If the feature already explicitly has a key then the insert will fail.
     *
     * @param featureCollection the collection of features to insert
     * @return the keys after insertion.
     * @throws DuplicateKeysException if the feature to be inserted has a key and the key map contained
     *                                the same value.
     * @throws NullPointerException   if featureCollection was null.
     */
    List<IKey> insert(IFeatureCollection featureCollection);

    /**
     * Inserts a collection of data.
     * <p/>
     * If the feature already explicitly has a key then the insert will fail.
     * This will check duplicate keys and fail to insert the entire transaction so any existing
     * features in the collection will not be added. Use {@link #getBaseTable()} to
     * obtain a table to update.
     *
     * @param featureCollection the collection of features to insert
     * @param bulkLoadCount     the batch count i.e. when committing lots of data to the
     *                          database, this number of rows are sent in a batch to
     *                          reduce network traffic.
     * @return the keys after insertion.
     * @throws DuplicateKeysException if the feature to be inserted has a key and the key map contained
     *                                the same value. This is also thrown if the key already exists on the server side.
     * @throws NullPointerException   if featureCollection was null.
     */
    List<IKey> insert(IFeatureCollection featureCollection, int bulkLoadCount);


    /**
     * Inserts using a insert code populating as required.
     *
     * @param statement the statement to execute,
     * @return the key, table name map from the insert.
     * @throws NullPointerException if statement was null.
     */
    @PrivateAPI
    InsertResponse insert(IInsert statement);

    /**
     * Updates the table.
     *
     * @param statement the statement to execute.
     * @return the number of records modified
     * @throws NullPointerException if statement was null.
     */
    @PrivateAPI
    int update(IUpdate statement);

    /**
     * Deletes from the table.
     *
     * @param statement the statement to execute
     * @return the number of records deleted
     * @throws NullPointerException if statement was null.
     */
    @PrivateAPI
    int delete(IDelete statement);

    /**
     * Determines if the definition of the table is "dirty".
     *
     * @return true if it needs writing back to storage.
     */
    boolean isModified();

    /**
     * Sets a resource id to be associated with this table.
     * <p>
     * This property can be used at the data provider for things such as cache control
     * and connection pooling.
     * </p>
     *
     * @param resourceId the resource id. Can be null.
     */
    @PrivateAPI
    default void setResourceId(String resourceId) {
    }

    /**
     * Gets the resource id associated with this table.
     * <p>
     * This property can be used at the data provider for things such as cache control
     * and connection pooling.
     * </p>
     *
     * @return the resource id
     */
    @PrivateAPI
    default String getResourceId() {
        // The default setResourceId discards its argument, so a table that overrides neither
        // method reports null even after a resource id has been set.
        return null;
    }

}
