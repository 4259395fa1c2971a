package com.zalberio.midev.repository;

import com.zalberio.midev.tabledepot.TableDepot;

import javax.jcr.Node;

/** An item kept in the repository as a node of its own type (getType, e.g. "mi:NamedProject"). */
public interface Resource {

	/** The name of the resource, which is its node name. */
	String getId();

	String getType();

	String getTypeCND();

	/** Reads path, time and content from the resource's node. */
	void loadFrom(Node node, TableDepot tableDepot);

	/** Adds the resource as a new child node of the given folder node. */
	void saveTo(Node parent);

	/** Writes the resource into its existing node. */
	void updateTo(Node node);
}
