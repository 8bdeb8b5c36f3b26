// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.blm.model.blmfilemanager;

/**
 * Stand-in for the modelling product's create-folder command for an imported object (not
 * available): it works as CreateObjectCmd.
 */
public class CreateObjectMetaDataCmd extends CreateObjectCmd {
}
