/*
 * Thrown when initialize is given an empty sign or api key.
 */
package co.calnovik.game.core.exception;

public class InvalidArgumentException extends RuntimeException {
    public InvalidArgumentException(String message) {
        super(message);
    }
}
