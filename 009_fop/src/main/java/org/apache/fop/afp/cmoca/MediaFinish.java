/*
 * Enumerates media finishes by two-letter id and maps an id back to a finish. Every id is
 * non-null, so getInstance of null or of any unlisted id finds nothing and returns NOT_SPECIFIED,
 * which is also the match for two wildcards.
 */
package org.apache.fop.afp.cmoca;

import java.util.HashMap;
import java.util.Map;

public enum MediaFinish {

   NONE("no"),
   GLOSSY("gl"),
   HIGH_GLOSS("hg"),
   SEMI_GLOSS("sg"),
   SATIN("st"),
   MATTE("mt"),
   NOT_SPECIFIED(ColorManagementResourceName.WILDCARD_MEDIA_FINISH);

   private static Map<String, MediaFinish> mMap = null;

   private String mID = null;

   static {

      mMap = new HashMap<String, MediaFinish>();
      for (MediaFinish type : values()) {
         mMap.put(type.getID(), type);
      }

   }

   private MediaFinish(String id) {

      this.mID = id;

   }

   public String getID() {

      return this.mID;

   }

   public static MediaFinish getInstance(String id) {

      MediaFinish finish = mMap.get(id);

      return finish == null ? MediaFinish.NOT_SPECIFIED : finish;

   }

}
