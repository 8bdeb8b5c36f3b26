/*
 * Enumerates resource types by two-letter id, the width of the type field in a resource name, and
 * finds a type by id through a map built at class load; an unknown id, including a field still
 * holding wildcards, returns null.
 */
package org.apache.fop.afp.cmoca;

import java.util.HashMap;
import java.util.Map;

public enum ColorManagementResourceType {

   HALF_TONE("HT"),
   TONE_TRANSFER_CURVE("TC"),
   COLOR_CONVERSION("CC"),
   LINK_COLOR_CONVERSION("LK"),
   INDEXED("IX");

   private static Map<String, ColorManagementResourceType> mMap = null;

   private String mID = null;

   static {

      mMap = new HashMap<String, ColorManagementResourceType>();
      for (ColorManagementResourceType type : values()) {
         mMap.put(type.getID(), type);
      }

   }

   private ColorManagementResourceType(String id) {

      this.mID = id;

   }

   public String getID() {

      return this.mID;

   }

   public static ColorManagementResourceType getInstance(String id) {

      return mMap.get(id);

   }

}
