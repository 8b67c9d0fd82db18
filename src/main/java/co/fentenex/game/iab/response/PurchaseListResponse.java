/*
 * The billing server's reply to a purchase request: one PurchaseResult per requested item.
 */
package co.fentenex.game.iab.response;

import co.fentenex.game.directiab.response.PurchaseResult;
import co.calnovik.game.core.model.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PurchaseListResponse extends BaseResponse {

    @SerializedName("list")
    private List<PurchaseResult> list;

    public List<PurchaseResult> getList() {
        return list;
    }
}
