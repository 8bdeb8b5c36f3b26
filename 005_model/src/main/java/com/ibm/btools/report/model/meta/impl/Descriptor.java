package com.ibm.btools.report.model.meta.impl;

/**
 * Describes a data source.
 */
public class Descriptor {
}
