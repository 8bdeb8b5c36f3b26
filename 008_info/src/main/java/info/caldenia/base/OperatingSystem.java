/*
 * Enumerates four named operating system families plus OTHER.
 */
package info.caldenia.base;

public enum OperatingSystem {
	MAC, WINDOWS, LINUX, SOLARIS, OTHER;
}
