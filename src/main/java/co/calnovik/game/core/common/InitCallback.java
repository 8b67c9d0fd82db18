/*
 * Called once an asynchronous initialization has finished.
 */
package co.calnovik.game.core.common;

public interface InitCallback {
    void done();
}
