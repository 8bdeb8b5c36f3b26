/*
 * Checked exception whose message is meant to be shown to the user, with an optional underlying
 * cause.
 */
package info.caldenia.rSiena;

public class SienaDisplayableException extends Exception {

    private static final long serialVersionUID = 6800282572282656247L;

    public SienaDisplayableException(final String message) {
        super(message);
    }

    public SienaDisplayableException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
