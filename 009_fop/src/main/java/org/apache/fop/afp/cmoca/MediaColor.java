/*
 * Enumerates media colors by three-letter id and maps an id back to a color. A null id gives
 * NOT_SPECIFIED, the all-wildcard id reaches NOT_SPECIFIED through the map, and any unlisted id
 * gives CUSTOM. CUSTOM's own id is null, stored under a null key that getInstance never looks up.
 */
package org.apache.fop.afp.cmoca;

import java.util.HashMap;
import java.util.Map;

public enum MediaColor {

   NO_COLOR("noc"),
   WHITE("wht"),
   PINK("pnk"),
   YELLOW("ylw"),
   BLUE("blu"),
   GREEN("grn"),
   BUFF("buf"),
   GOLDEN_ROD("gdr"),
   RED("red"),
   GRAY("gry"),
   IVORY("ivy"),
   ORANGE("org"),
   CUSTOM(null),
   NOT_SPECIFIED(ColorManagementResourceName.WILDCARD_MEDIA_COLOR);

   private static Map<String, MediaColor> mMap = null;

   private String mID = null;

   static {

      mMap = new HashMap<String, MediaColor>();
      for (MediaColor type : values()) {
         mMap.put(type.getID(), type);
      }

   }

   private MediaColor(String id) {

      this.mID = id;

   }

   public String getID() {

      return this.mID;

   }

   public static MediaColor getInstance(String id) {

      MediaColor color = id == null ? MediaColor.NOT_SPECIFIED : mMap.get(id);

      return color == null ? CUSTOM : color;

   }

}
