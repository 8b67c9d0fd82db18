/*
 * Thrown when initialize is called again while an initialization is still running.
 */
package co.calnovik.game.core.exception;

public class AlreadyInitializingException extends RuntimeException {
    public AlreadyInitializingException(String message) {
        super(message);
    }
}
