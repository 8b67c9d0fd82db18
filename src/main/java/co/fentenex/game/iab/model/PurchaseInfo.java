/*
 * Holds one store purchase: order id, package, product id, token and type, plus the exact JSON
 * text and signature it came with. Gson alone fills the order, package and product fields, which
 * have no setters. The type, token, original JSON and signature can also be set after parsing,
 * which BillingResponses.parsePurchaseInfo does.
 */
package co.fentenex.game.iab.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PurchaseInfo implements Serializable {
    @SerializedName("itemType")
    private String itemType;
    @SerializedName("orderId")
    private String orderId;
    @SerializedName("packageName")
    private String packageName;
    @SerializedName("productId")
    private String productId;
    @SerializedName("purchaseToken")
    private String purchaseToken;
    /**
     * Set after parsing to the whole source string, so it can be handed back unchanged together
     * with the signature.
     */
    @SerializedName("originalJson")
    private String originalJson;
    @SerializedName("signature")
    private String signature;

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOriginalJson(String originalJson) {
        this.originalJson = originalJson;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String getSignature() {
        return signature;
    }

    public String getProductId() {
        return productId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    @Override
    public String toString() {
        // Prints only the type and the raw JSON; the signature and token are left out.
        return "PurchaseInfo(type:" + itemType + "):" + originalJson;
    }
}
