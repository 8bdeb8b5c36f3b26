package org.apache.fop.pdf.vt;

import java.util.Objects;

/**
 * A page-level metadata entry of a template: its CIP4 type and element name.
 */
public final class CIP4PageMetadataNode {

    private final CIP4PageMetadata mType;
    private final String mName;

    /**
     * @param type the CIP4 type
     * @param name the element name
     */
    public CIP4PageMetadataNode(CIP4PageMetadata type, String name) {
        mType = type;
        mName = name;
    }

    /** @return the CIP4 type */
    public CIP4PageMetadata getType() {
        return mType;
    }

    /** @return the element name */
    public String getName() {
        return mName;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof CIP4PageMetadataNode)) {
            return false;
        }
        CIP4PageMetadataNode other = (CIP4PageMetadataNode) obj;
        return mType == other.mType && Objects.equals(mName, other.mName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mType, mName);
    }
}
