package org.apache.fop.render.ps;

import java.awt.geom.Dimension2D;
import java.io.IOException;

import org.apache.xmlgraphics.ps.PSGenerator;
import org.apache.xmlgraphics.ps.PSResource;

/**
 * Generates a PostScript form whose paint procedure reports whether it used fonts; the form itself
 * is written by xmlgraphics' form generator.
 */
public abstract class FormGenerator {

    private final String mFormName;
    private final String mTitle;
    private final Dimension2D mDimensions;
    private boolean mFontUsed;

    /**
     * @param formName the form's name
     * @param title the form's title, or null
     * @param dimensions the form's size in points
     */
    public FormGenerator(String formName, String title, Dimension2D dimensions) {
        mFormName = formName;
        mTitle = title;
        mDimensions = dimensions;
    }

    /**
     * Writes the paint procedure's content.
     *
     * @param gen the generator of the form
     * @return true if the content uses fonts
     * @throws IOException if writing fails
     */
    public abstract boolean generatePaintProc(PSGenerator gen) throws IOException;

    /**
     * Writes data that follows the form definition.
     *
     * @param gen the generator of the form
     * @throws IOException if writing fails
     */
    public void generateAdditionalDataStream(PSGenerator gen) throws IOException {
    }

    /** @return true if the last generated paint procedure used fonts */
    public boolean isFontUsed() {
        return mFontUsed;
    }

    /**
     * Writes the form.
     *
     * @param gen the generator
     * @return the form resource
     * @throws IOException if writing fails
     */
    public PSResource generate(PSGenerator gen) throws IOException {
        return new org.apache.xmlgraphics.ps.FormGenerator(mFormName, mTitle, mDimensions) {
            @Override
            protected void generatePaintProc(PSGenerator formGen) throws IOException {
                mFontUsed = FormGenerator.this.generatePaintProc(formGen);
            }

            @Override
            protected void generateAdditionalDataStream(PSGenerator formGen) throws IOException {
                FormGenerator.this.generateAdditionalDataStream(formGen);
            }
        }.generate(gen);
    }
}
