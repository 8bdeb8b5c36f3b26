/*
 * Enumerates resource scopes, each tied to a one-byte code, with a map from code to scope built
 * once at class load. PAGE and OVERLAY share 0x02; OVERLAY is put later and replaces PAGE, so
 * getInstance of 2 returns OVERLAY. Unknown codes return null.
 */
package org.apache.fop.afp.cmoca;

import java.util.HashMap;
import java.util.Map;

public enum ColorManagementResourceScope {

   DATA_OBJECT(0x01),
   PAGE(0x02),
   OVERLAY(0x02),
   DOCUMENT(0x03),
   PRINT_FILE(0x04),
   PAGE_GROUP(0x05);

   private static Map<Byte, ColorManagementResourceScope> mMap = null;

   private byte mValue;

   static {

      mMap = new HashMap<Byte, ColorManagementResourceScope>();
      for (ColorManagementResourceScope scope : values()) {
         mMap.put(Byte.valueOf(scope.getValue()), scope);
      }

   }

   private ColorManagementResourceScope(int value) {

      this.mValue = (byte)value;

   }

   public byte getValue() {

      return this.mValue;

   }

   public static ColorManagementResourceScope getInstance(byte value) {

      return mMap.get(Byte.valueOf(value));

   }

}
