/*
 * Maps a source color to the color to use in its place.
 */
package org.apache.fop.afp.cmoca;

import java.awt.Color;

public interface ColorConverter {
   Color getTargetColor(Color sourceColor);
}
