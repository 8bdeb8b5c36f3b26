package org.apache.fop.render.bake;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.Objects;

/**
 * A bake key object used to identify a baked image.
 * 
 * 
 */
public final class BakeKey implements Serializable {
  private final String mConfigurationChecksum;
  private final String mURI;
  private final Dimension mDimension;
  private final Integer mRotation;
  private final Serializable mCustomData;

  /**
   * Creates a bake key.
   * 
   * @param configurationChecksum
   *          the configuration checksum
   * @param uri
   *          the image uri
   * @param dimension
   *          the image dimension or null
   * @param rotation
   *          the rotation if the baked image is for a rotated image or null
   * @param customData
   *          the custom data (is always the last label in equality check), can
   *          be null
   */
  public BakeKey(String configurationChecksum, String uri,
      Dimension dimension, Integer rotation, Serializable customData) {
    mConfigurationChecksum = configurationChecksum;
    mURI = uri;
    // Dimension is mutable, so the key keeps its own copy. Otherwise a caller changing the passed
    // object later would change equals and hashCode and strand the key in hash maps.
    mDimension = cloneDimension(dimension);
    mRotation = rotation;
    mCustomData = customData;
  }

  /**
   * Returns the uri.
   * 
   * @return the uri
   */
  public String getURI() {
    return mURI;
  }

  /** @see #getURI() */
  public BakeKey deriveWithURI(String uri) {
    return new BakeKey(mConfigurationChecksum, uri, mDimension, mRotation,
        mCustomData);
  }

  /**
   * Returns the dimension or null.
   * 
   * @return the dimension object (a clone) or null
   */
  public Dimension getDimension() {
    // Returns a copy for the same reason: changing the returned object cannot alter this key's
    // hash or equality.
    return cloneDimension(mDimension);
  }

  /** @see #getDimension() */
  public BakeKey deriveWithDimension(Dimension dimension) {
    return new BakeKey(mConfigurationChecksum, mURI,
        cloneDimension(dimension), mRotation, mCustomData);
  }

  /**
   * Returns the rotation or null.<br>
   * Normally this will be the image rotation but may be used for other
   * purposes.
   * 
   * @return the rotation or null
   */
  public Integer getRotation() {
    return mRotation;
  }

  /** @see #getRotation() */
  public BakeKey deriveWithRotation(Integer rotation) {
    return new BakeKey(mConfigurationChecksum, mURI, mDimension, rotation,
        mCustomData);
  }

  /**
   * Returns the custom data or null.
   * 
   * @return the custom data or null
   */
  public Serializable getCustomData() {
    return mCustomData;
  }

  /** @see #getCustomData() */
  public BakeKey deriveWithCustomData(Serializable customData) {
    return new BakeKey(mConfigurationChecksum, mURI, mDimension, mRotation,
        customData);
  }

  @Override
  public int hashCode() {
    // Hashes the same five fields that equals compares; any of them may be null.
    return Objects.hash(mConfigurationChecksum, mURI, mDimension, mRotation,
        mCustomData);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // Comparing classes is the same as instanceof here because the class is final.
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    BakeKey other = (BakeKey) obj;
    return Objects.equals(mConfigurationChecksum, other.mConfigurationChecksum)
        && Objects.equals(mURI, other.mURI)
        && Objects.equals(mDimension, other.mDimension)
        && Objects.equals(mRotation, other.mRotation)
        && Objects.equals(mCustomData, other.mCustomData);
  }

  /**
   * A null dimension stays null, so keys without a dimension still compare equal.
   */
  private Dimension cloneDimension(Dimension dimension) {
    return dimension != null ? new Dimension(dimension) : null;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("BakeKey [\n    configurationChecksum=");
    builder.append(mConfigurationChecksum);
    builder.append(",\n    uri=");
    builder.append(mURI);
    builder.append(",\n    dimension=");
    builder.append(mDimension);
    builder.append(",\n    rotation=");
    builder.append(mRotation);
    builder.append(",\n    customData=");
    builder.append(mCustomData);
    builder.append("\n]");
    return builder.toString();
  }

  /**
   * Creates an array of bakeKeys to automatically bake images to handle all
   * possibilities.<br>
   * The array order is: uri, uri+dimension, uri+rotation, uri+dimension+rotation.
   * 
   * @param configurationChecksum
   *          the configuration checksum
   * @param uri
   *          the image uri
   * @param size
   *          the size
   * @param rotation
   *          the rotation
   * @return the bake keys
   */
  public static BakeKey[] newAutomaticKeys(String configurationChecksum,
      String uri, Rectangle size, int rotation) {
    // Example: a size of Rectangle(10, 20, 300, 200) with rotation 90 gives key1 the dimension
    // 300x200, key2 the rotation 90 and key3 both. Only the size of the rectangle is used, not its
    // position. The int rotation is boxed, so even a rotation of 0 makes key2 differ from key0. No
    // key carries custom data.
    BakeKey key0 = new BakeKey(configurationChecksum, uri, null, null, null);
    BakeKey key1 = key0.deriveWithDimension(size.getSize());
    BakeKey key2 = key0.deriveWithRotation(rotation);
    BakeKey key3 = key1.deriveWithRotation(rotation);
    return new BakeKey[] { key0, key1, key2, key3 };
  }
}
