/*
 * Thrown when runtime state is read before initialization has finished.
 */
package co.calnovik.game.core.exception;

public class NotInitializedException extends RuntimeException {
    public NotInitializedException(String message) {
        super(message);
    }
}
