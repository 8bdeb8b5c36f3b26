/*
 * Declares an empty public class with no fields or methods.
 */
package info.caldenia.resources.images;

public class Dummy {
}
