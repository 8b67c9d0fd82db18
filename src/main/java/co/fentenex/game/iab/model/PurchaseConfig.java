/*
 * The settings of one purchase flow: the item type that a parsed purchase gets when it has none.
 */
package co.fentenex.game.iab.model;

public class PurchaseConfig {
    private final String itemType;

    public PurchaseConfig(String itemType) {
        this.itemType = itemType;
    }

    public String getItemType() {
        return itemType;
    }
}
