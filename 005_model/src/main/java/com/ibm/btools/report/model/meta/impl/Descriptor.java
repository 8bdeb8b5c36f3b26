package com.ibm.btools.report.model.meta.impl;

/**
 * Describes a data source: its name and description.
 */
public class Descriptor {
	private final String name;
	private final String description;

	public Descriptor(String name, String description) {
		this.name = name;
		this.description = description;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}
}
