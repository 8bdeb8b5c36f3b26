/*
 * Serializes a color management resource: a four-byte total length, a fixed signature and padding,
 * the encoded name, trailer padding and, only when data is set, three 12-byte tag blocks followed
 * by the raw data. getSize must count exactly what writeToStream emits, because writeToStream
 * writes that count first. The name must be non-null, since both size and output depend on it.
 */
package org.apache.fop.afp.cmoca;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.fop.afp.Streamable;
import org.apache.fop.afp.util.BinaryUtils;

@SuppressFBWarnings("SECHCK")
public class ColorManagementResource implements Streamable {

   private static final int LENGTH_FIELD_SIZE = 4;

   private static final byte[] SIGNATURE = new byte[] { 0x43, 0x4d, 0x52, 0x39 };
   private static final byte[] STARTER_PADDING = new byte[] { 0x00, 0x00 };
   private static final byte[] TRAILER_PADDING = new byte[] { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };

   private static final byte[] ICC_DATA_TAG = new byte[] { 0x30, 0x15, 0x00, 0x05 };
   private static final byte[] ICC_PROFILE_SUBSET_TAG = new byte[] { 0x30, 0x11, 0x00, 0x08 };
   private static final byte[] ICC_PROFILE_SUBSET_TRAILER = new byte[] { 0x00, 0x00, 0x00 };
   public static byte ICC_PROFILE_SUBSET_INPUT = 6;
   public static byte ICC_PROFILE_SUBSET_DISPLAY = 7;
   public static byte ICC_PROFILE_SUBSET_PRINTER = 8;
   private static final byte[] END_DATA_TAG = new byte[] { -1, -1, 0, 5 };

   private ColorManagementResourceName mName = null;
   private byte[] mData = null;
   /**
    * Written in the subset tag only when data is set; defaults to the printer subset.
    */
   private byte mProfileSubset = ICC_PROFILE_SUBSET_PRINTER;

   public ColorManagementResource(ColorManagementResourceName name) {

      this.mName = name;

   }

   public ColorManagementResource(ColorManagementResourceType type) {

      this(new ColorManagementResourceName(type));

   }

   public ColorManagementResourceName getName() {

      return mName;

   }

   public byte[] getData() {

      return mData;

   }

   public void setData(byte[] data) {

      this.mData = data;

   }

   /**
    * Without data: 4 + 4 + 2 + 146 name bytes + 8 = 164. Data adds three 12-byte tag blocks, so
    * 1000 data bytes give 164 + 36 + 1000 = 1200.
    */
   public int getSize() {

      int result = LENGTH_FIELD_SIZE
            + SIGNATURE.length
            + STARTER_PADDING.length
            + mName.getSize()
            + TRAILER_PADDING.length;

      if (this.mData != null) {
         result += getDataTagHeaderLength();
         result += getDataTagHeaderLength();
         result += getDataTagHeaderLength();
         result += this.mData.length;
      }

      return result;

   }

   /**
    * Twelve bytes: tag, a length field holding 1, the subset byte and three trailer bytes.
    */
   private void writeIccSubsetTag(OutputStream output) throws IOException {

      output.write(ICC_PROFILE_SUBSET_TAG);
      output.write(BinaryUtils.convert(1, LENGTH_FIELD_SIZE));
      output.write(this.mProfileSubset);
      output.write(ICC_PROFILE_SUBSET_TRAILER);

   }

   private void writeIccDataTag(OutputStream output) throws IOException {

      output.write(ICC_DATA_TAG);
      output.write(BinaryUtils.convert(this.mData.length, LENGTH_FIELD_SIZE));
      // Writes 36, the size of the three tag blocks that precede the data.
      output.write(BinaryUtils.convert(3 * getDataTagHeaderLength(), LENGTH_FIELD_SIZE));

   }

   /**
    * 4 + 4 + 4 = 12, the size of each of the three tag blocks, hence the factor of three in
    * getSize and writeIccDataTag.
    */
   private int getDataTagHeaderLength() {

      return ICC_DATA_TAG.length
            + LENGTH_FIELD_SIZE
            + LENGTH_FIELD_SIZE;

   }

   private void writeEndDataTag(OutputStream output) throws IOException {

      output.write(END_DATA_TAG);
      output.write(BinaryUtils.convert(0, LENGTH_FIELD_SIZE));
      output.write(BinaryUtils.convert(0, LENGTH_FIELD_SIZE));

   }

   @Override
   public void writeToStream(OutputStream output) throws IOException {

      // The length covers the whole resource, these four bytes included.
      output.write(BinaryUtils.convert(getSize(), LENGTH_FIELD_SIZE));
      output.write(SIGNATURE);
      output.write(STARTER_PADDING);
      this.mName.writeToStream(output);
      output.write(TRAILER_PADDING);

      if (this.mData != null) {

         // Order matters: the data follows all three blocks, matching the 36 recorded by the data
         // tag.
         writeIccSubsetTag(output);
         writeIccDataTag(output);
         writeEndDataTag(output);
         output.write(this.mData);

      }

   }

   public byte[] writeToBuffer() throws IOException {

      // Sized by getSize so the buffer need not grow.
      ByteArrayOutputStream output = new ByteArrayOutputStream(getSize());

      try {

         writeToStream(output);
         return output.toByteArray();

      }
      finally {
         output.close();
      }

   }

   public byte getProfileSubset() {

      return this.mProfileSubset;

   }

   public void setProfileSubset(byte profileSubset) {

      this.mProfileSubset = profileSubset;

   }

}
