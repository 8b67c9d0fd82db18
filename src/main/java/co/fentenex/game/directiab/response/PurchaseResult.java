/*
 * Holds a purchase outcome read from a server JSON reply: the purchase text, its signature, the
 * product's details, an order status and a token, added to the fields inherited from BaseResponse.
 * It is Serializable, and the nested SkuDetail is Serializable too.
 */
package co.fentenex.game.directiab.response;

import co.fentenex.game.directiab.model.OrderStatus;
import co.calnovik.game.core.model.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PurchaseResult extends BaseResponse implements Serializable {

    /**
     * The server's purchase text is kept as one unparsed string, so its exact content stays
     * available next to the signature.
     */
    @SerializedName("purchaseStr")
    private String purchaseStr;
    @SerializedName("signature")
    private String signature;
    /**
     * Parsed with the same keys as any other SkuDetail; null when the reply has no
     * skuDetailResponse key.
     */
    @SerializedName("skuDetailResponse")
    private SkuDetail skuDetailResponse;
    @SerializedName("status")
    private OrderStatus status;
    @SerializedName("token")
    private String token;

    public String getPurchaseStr() {
        return purchaseStr;
    }

    public String getSignature() {
        return signature;
    }

    public SkuDetail getSkuDetailResponse() {
        return skuDetailResponse;
    }

    public OrderStatus getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public void setPurchaseStr(String purchaseStr) {
        this.purchaseStr = purchaseStr;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setSkuDetailResponse(SkuDetail skuDetailResponse) {
        this.skuDetailResponse = skuDetailResponse;
    }

    public void setStatus(OrderStatus status) {
        this.status = status;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
