/*
 * A purchase order's state as the billing server reports it.
 */
package co.fentenex.game.directiab.model;

public enum OrderStatus {
    PENDING,
    PAID,
    FAILED
}
