/*
 * Holds a fixed 73-character resource name as a char array split into fixed-width fields at
 * constant offsets, each read and written through getPart and setPart. A new name starts as all
 * wildcard characters with the version field set to generic. String setters pad short values with
 * wildcards and cut long ones to the field width. The name is written as UTF-16BE, two bytes per
 * char, which is the size getSize reports.
 */
package org.apache.fop.afp.cmoca;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import org.apache.fop.afp.Streamable;
import org.apache.fop.afp.util.CharsetTool;

public class ColorManagementResourceName implements Streamable {

   public static final int LENGTH_TOTAL = 73;
   public static final int LENGTH_CMR_ALIAS = 8;
   public static final int LENGTH_CMR_TYPE = 2;
   public static final int LENGTH_CMR_VERSION = 7;
   public static final int LENGTH_MANUFACTURER_NAME = 5;
   public static final int LENGTH_DEVICE_TYPE = 6;
   public static final int LENGTH_DEVICE_MODEL = 3;
   public static final int LENGTH_MEDIA_BRIGHTNESS = 3;
   public static final int LENGTH_MEDIA_COLOR = 3;
   public static final int LENGTH_MEDIA_FINISH = 2;
   public static final int LENGTH_MEDIA_WEIGHT = 3;

   public static final int[] LENGTH_PROPERTY = { 5, 6, 4, 4, 4 };

   /**
    * Fields lie end to end: alias 0, type 8, version 10, manufacturer 17, device type 22, model
    * 28, brightness 31, color 34, finish 37, weight 39, ending at 42, where the property slots
    * begin.
    */
   public static final int OFFSET_CMR_ALIAS = 0;
   public static final int OFFSET_CMR_TYPE = OFFSET_CMR_ALIAS + LENGTH_CMR_ALIAS;
   public static final int OFFSET_CMR_VERSION = OFFSET_CMR_TYPE + LENGTH_CMR_TYPE;
   public static final int OFFSET_MANUFACTURER_NAME = OFFSET_CMR_VERSION + LENGTH_CMR_VERSION;
   public static final int OFFSET_DEVICE_TYPE = OFFSET_MANUFACTURER_NAME + LENGTH_MANUFACTURER_NAME;
   public static final int OFFSET_DEVICE_MODEL = OFFSET_DEVICE_TYPE + LENGTH_DEVICE_TYPE;
   public static final int OFFSET_MEDIA_BRIGHTNESS = OFFSET_DEVICE_MODEL + LENGTH_DEVICE_MODEL;
   public static final int OFFSET_MEDIA_COLOR = OFFSET_MEDIA_BRIGHTNESS + LENGTH_MEDIA_BRIGHTNESS;
   public static final int OFFSET_MEDIA_FINISH = OFFSET_MEDIA_COLOR + LENGTH_MEDIA_COLOR;
   public static final int OFFSET_MEDIA_WEIGHT = OFFSET_MEDIA_FINISH + LENGTH_MEDIA_FINISH;

   /**
    * Property slots follow each other from 42 to 65; positions 65 to 72 are set only through the
    * full-name constructors.
    */
   public static final int[] OFFSET_PROPERTY = { 42, 47, 53, 57, 61 };

   public static final char WILDCARD = 0x40;
   public static final String NAME_ENCODING = "UTF-16BE";

   public static final String UNKNOWN_VERSION = "generic";

   /**
    * Built from WILDCARD, a compile-time constant, so these are ready when MediaColor and
    * MediaFinish read them for their NOT_SPECIFIED ids.
    */
   public static final String WILDCARD_MEDIA_COLOR = getWildcard(LENGTH_MEDIA_COLOR);
   public static final String WILDCARD_MEDIA_FINISH = getWildcard(LENGTH_MEDIA_FINISH);

   private char[] mName = null;

   public ColorManagementResourceName() {

      this.mName = new char[LENGTH_TOTAL];
      Arrays.fill(this.mName, WILDCARD);
      // Gives every new name a version, even when no other field is ever set.
      setCMRVersion((String)null);

   }

   public ColorManagementResourceName(char[] name) {

      this();

      // A null array refills the whole name with wildcards, erasing the generic version set by
      // this(); a null String in the next constructor leaves it in place.
      setPart(0, this.mName.length, name);

   }

   public ColorManagementResourceName(String name) {

      this();

      setPart(0, this.mName.length, name);

   }

   /**
    * Decodes the bytes as UTF-16BE, so 146 bytes yield the full 73 chars; fewer are padded with
    * wildcards and more are cut off.
    */
   public ColorManagementResourceName(byte[] data) throws UnsupportedEncodingException {

      this(new String(data, NAME_ENCODING));

   }

   public ColorManagementResourceName(ColorManagementResourceType type) {

      this();

      setCMRType(type);

   }

   /**
    * A null value leaves the field untouched. Otherwise the first min(value length, length) chars
    * are copied and the rest filled with wildcards, e.g. a 3-char field given "AB" holds A, B and
    * one wildcard.
    */
   protected void setPart(int offset, int length, String value) {

      if (value != null) {

         int size = Math.min(value.length(), length);
         for (int index = 0; index < length; ++index) {
            this.mName[index + offset] = (index < size ? value.charAt(index) : WILDCARD);
         }

      }

   }

   /**
    * Unlike the String form, a null array fills the whole field with wildcards. Only the tail from
    * offset + size is filled, so it never overlaps the copied chars.
    */
   protected void setPart(int offset, int length, char[] value) {

      int size = 0;
      if (value == null) {
         size = 0;
      }
      else {
         size = Math.min(value.length, length);
      }

      Arrays.fill(this.mName, offset + size, offset + length, WILDCARD);
      if (value != null) {
         System.arraycopy(value, 0, this.mName, offset, size);
      }

   }

   protected String getPart(int offset, int length) {

      return new String(this.mName, offset, length);

   }

   public String getAlias() {

      return getPart(OFFSET_CMR_ALIAS, LENGTH_CMR_ALIAS);

   }

   public void setAlias(String alias) {

      setPart(OFFSET_CMR_ALIAS, LENGTH_CMR_ALIAS, alias);

   }

   public ColorManagementResourceType getCMRType() {

      return ColorManagementResourceType.getInstance(getPart(OFFSET_CMR_TYPE, LENGTH_CMR_TYPE));

   }

   public void setCMRType(ColorManagementResourceType type) {

      // type must be non-null; its two-letter id fills the field exactly.
      setPart(OFFSET_CMR_TYPE, LENGTH_CMR_TYPE, type.getID());

   }

   public String getCMRVersion() {

      return getPart(OFFSET_CMR_VERSION, LENGTH_CMR_VERSION);

   }

   public void setCMRVersion(String version) {

      String value = version == null ? UNKNOWN_VERSION : version;
      setPart(OFFSET_CMR_VERSION, LENGTH_CMR_VERSION, value);

   }

   /**
    * Builds a 7-char major.minor version: major is left-padded with zeros keeping its last three
    * digits, minor is right-padded keeping its first three, e.g. (1, 5) gives 001.500 and (1234,
    * 25) gives 234.250.
    */
   public void setCMRVersion(int majorVersion, int minorVersion) {

      String majorPart = "000" + String.valueOf(majorVersion);
      majorPart = majorPart.substring(majorPart.length() - 3, majorPart.length());

      String minorPart = String.valueOf(minorVersion) + "000";
      minorPart = minorPart.substring(0, 3);

      setPart(OFFSET_CMR_VERSION, LENGTH_CMR_VERSION, majorPart + "." + minorPart);

   }

   public String getManufacturerName() {

      return getPart(OFFSET_MANUFACTURER_NAME, LENGTH_MANUFACTURER_NAME);

   }

   public void setManufacturerName(String name) {

      setPart(OFFSET_MANUFACTURER_NAME, LENGTH_MANUFACTURER_NAME, name);

   }

   public String getDeviceType() {

      return getPart(OFFSET_DEVICE_TYPE, LENGTH_DEVICE_TYPE);

   }

   public void setDeviceType(String type) {

      setPart(OFFSET_DEVICE_TYPE, LENGTH_DEVICE_TYPE, type);

   }

   public String getDeviceModel() {

      return getPart(OFFSET_DEVICE_MODEL, LENGTH_DEVICE_MODEL);

   }

   public void setDeviceModel(String model) {

      setPart(OFFSET_DEVICE_MODEL, LENGTH_DEVICE_MODEL, model);

   }

   /**
    * Parses all three chars; wildcards fail to parse, so an unset field, or one holding fewer than
    * three digits plus padding, gives null.
    */
   public Integer getMediaBrightness() {

      try {
         return Integer.valueOf(getPart(OFFSET_MEDIA_BRIGHTNESS, LENGTH_MEDIA_BRIGHTNESS));
      }
      catch (NumberFormatException except) {
         return null;
      }

   }

   /**
    * A null value leaves the field unchanged; 1234 is cut to 123 since only three chars fit.
    */
   public void setMediaBrightness(Integer value) {

      String text = value == null ? null : String.valueOf(value);
      setPart(OFFSET_MEDIA_BRIGHTNESS, LENGTH_MEDIA_BRIGHTNESS, text);

   }

   public String getMediaColorID() {

      return getPart(OFFSET_MEDIA_COLOR, LENGTH_MEDIA_COLOR);

   }

   public MediaColor getMediaColor() {

      return MediaColor.getInstance(getMediaColorID());

   }

   public void setMediaColorID(String id) {

      setPart(OFFSET_MEDIA_COLOR, LENGTH_MEDIA_COLOR, id);

   }

   /**
    * color must be non-null; CUSTOM has a null id, which setPart ignores, so the field keeps its
    * previous value.
    */
   public void setMediaColor(MediaColor color) {

      setMediaColorID(color.getID());

   }

   /**
    * Ids not listed in MediaFinish come back as NOT_SPECIFIED.
    */
   public MediaFinish getMediaFinish() {

      return MediaFinish.getInstance(getPart(OFFSET_MEDIA_FINISH, LENGTH_MEDIA_FINISH));

   }

   public void setMediaFinish(MediaFinish finish) {

      setPart(OFFSET_MEDIA_FINISH, LENGTH_MEDIA_FINISH, finish.getID());

   }

   public Integer getMediaWeight() {

      try {
         return Integer.valueOf(getPart(OFFSET_MEDIA_WEIGHT, LENGTH_MEDIA_WEIGHT));
      }
      catch (NumberFormatException except) {
         return null;
      }

   }

   public void setMediaWeight(Integer value) {

      String text = value == null ? null : String.valueOf(value);
      setPart(OFFSET_MEDIA_WEIGHT, LENGTH_MEDIA_WEIGHT, text);

   }

   /**
    * index selects one of the five property slots, 0 to 4; any other index throws
    * ArrayIndexOutOfBoundsException.
    */
   public String getProperty(int index) {

      return getPart(OFFSET_PROPERTY[index], LENGTH_PROPERTY[index]);

   }

   public void setProperty(int index, String value) {

      setPart(OFFSET_PROPERTY[index], LENGTH_PROPERTY[index], value);

   }

   public String getFullName() {

      return getPart(0, LENGTH_TOTAL);

   }

   @Override
   public String toString() {

      return getFullName();

   }

   public static String getWildcard(int length) {

      char[] array = new char[length];
      Arrays.fill(array, WILDCARD);

      return new String(array);

   }

   @Override
   public void writeToStream(OutputStream output) throws IOException {

      String temp = new String(this.mName);

      output.write(CharsetTool.encode(temp, NAME_ENCODING));

   }

   /**
    * The array always holds 73 chars, at two bytes each in UTF-16BE, so this is 146.
    */
   public int getSize() {

      return this.mName.length * 2;

   }

}
