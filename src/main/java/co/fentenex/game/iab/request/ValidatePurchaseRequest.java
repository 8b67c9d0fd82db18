/*
 * The body of a purchase validation: the app's package, the product, the purchase token and the
 * price in micros.
 */
package co.fentenex.game.iab.request;

import com.google.gson.annotations.SerializedName;

public class ValidatePurchaseRequest {
    @SerializedName("packageName")
    private String packageName;
    @SerializedName("productId")
    private String productId;
    @SerializedName("purchaseToken")
    private String purchaseToken;
    @SerializedName("priceMicros")
    private long priceMicros;

    public ValidatePurchaseRequest(String packageName, String productId, String purchaseToken, long priceMicros) {
        this.packageName = packageName;
        this.productId = productId;
        this.purchaseToken = purchaseToken;
        this.priceMicros = priceMicros;
    }
}
