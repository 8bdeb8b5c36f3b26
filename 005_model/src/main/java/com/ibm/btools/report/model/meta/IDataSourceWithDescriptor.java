package com.ibm.btools.report.model.meta;

import com.ibm.btools.report.model.meta.impl.Descriptor;

/**
 * A data source that describes itself with a descriptor.
 */
public interface IDataSourceWithDescriptor {
	Descriptor getDescriptor();
}
