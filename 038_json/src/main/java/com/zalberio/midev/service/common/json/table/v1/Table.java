package com.zalberio.midev.service.common.json.table.v1;

/**
 * A table of a JSON map layer; {@link MemoryTable} is the one kind here.
 */
public abstract class Table {

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
