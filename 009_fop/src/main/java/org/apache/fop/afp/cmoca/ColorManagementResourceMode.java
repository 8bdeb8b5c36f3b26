/*
 * Enumerates two resource modes, each tied to a one-byte code, and finds a mode from its code
 * through a map filled once when the enum initializes; an unknown code returns null.
 */
package org.apache.fop.afp.cmoca;

import java.util.HashMap;
import java.util.Map;

public enum ColorManagementResourceMode {

   AUDIT(0x01),
   INSTRUCTION(0x02);

   private static Map<Byte, ColorManagementResourceMode> mMap = null;

   private byte mValue;

   static {

      mMap = new HashMap<Byte, ColorManagementResourceMode>();
      for (ColorManagementResourceMode mode : values()) {
         mMap.put(Byte.valueOf(mode.getValue()), mode);
      }

   }

   private ColorManagementResourceMode(int value) {

      this.mValue = (byte)value;

   }

   public byte getValue() {

      return this.mValue;

   }

   public static ColorManagementResourceMode getInstance(byte value) {

      return mMap.get(Byte.valueOf(value));

   }

}
