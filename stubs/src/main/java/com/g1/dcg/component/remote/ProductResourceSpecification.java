/*
 * Stand-in for the host platform's remote-component resource specification, which is not part of this code
 * and not published. SpatialPoolSizeManager reads the size of the remote-component pool from it.
 */
package com.g1.dcg.component.remote;

public interface ProductResourceSpecification {

	/** The maximum number of remote-component instances in the pool. */
	int getMaxActive();
}
