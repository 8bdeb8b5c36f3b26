/*
 * Declares an empty class in the grouping package with no fields or methods.
 */
package info.caldenia.rSiena.grouping;

public class GroupDialog {
}
