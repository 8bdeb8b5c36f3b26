package com.valtevik.chemistry.html.fo;

/**
 * Turns a CSS rotation angle into an XSL-FO reference orientation.
 */
public final class RotationConverter {

  private RotationConverter() {
  }

  /**
   * The CSS angle is clockwise, the reference orientation counter-clockwise, in steps of 90
   * degrees. For example "90deg" gives "-90", "-90deg" gives "90", "0.5turn" gives "-180".
   *
   * @param angle A CSS angle: deg, grad, rad or turn; a plain number counts as degrees.
   * @return One of "0", "90", "180", "270", "-90", "-180", "-270".
   */
  public static String toReferenceOrientation(String angle) {
    String value = angle == null ? "" : angle.trim().toLowerCase();
    double degrees;
    try {
      if (value.endsWith("deg")) {
        degrees = Double.parseDouble(value.substring(0, value.length() - 3));
      } else if (value.endsWith("grad")) {
        degrees = Double.parseDouble(value.substring(0, value.length() - 4)) * 0.9;
      } else if (value.endsWith("rad")) {
        degrees = Math.toDegrees(Double.parseDouble(value.substring(0, value.length() - 3)));
      } else if (value.endsWith("turn")) {
        degrees = Double.parseDouble(value.substring(0, value.length() - 4)) * 360;
      } else {
        degrees = Double.parseDouble(value);
      }
    } catch (NumberFormatException e) {
      degrees = 0;
    }
    // Round to the nearest quarter turn, then keep it within one turn.
    long quarters = Math.round(degrees / 90) % 4;
    return Long.toString(-quarters * 90);
  }
}
