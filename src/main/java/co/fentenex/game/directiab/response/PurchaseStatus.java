/*
 * Models a server reply that reports a purchase's state: the purchase as one unparsed string, a
 * signature, and an OrderStatus value, on top of the fields from BaseResponse. Unlike
 * PurchaseResult, it is not marked Serializable.
 */
package co.fentenex.game.directiab.response;

import co.fentenex.game.directiab.model.OrderStatus;
import co.calnovik.game.core.model.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class PurchaseStatus extends BaseResponse {

    @SerializedName("purchase")
    private String purchase;
    @SerializedName("signature")
    private String signature;
    /**
     * Left null when the reply has no status key, so callers must check it before they branch on
     * it.
     */
    @SerializedName("status")
    private OrderStatus status;

    public String getPurchase() {
        return purchase;
    }

    public String getSignature() {
        return signature;
    }

    public OrderStatus getStatus() {
        return status;
    }

    public void setPurchase(String purchase) {
        this.purchase = purchase;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setStatus(OrderStatus status) {
        this.status = status;
    }
}
