/*
 * Wraps a server reply's product list, read from its list key into SkuDetail objects; getList
 * returns null, not an empty list, when that key is absent.
 */
package co.fentenex.game.directiab.response;

import co.calnovik.game.core.model.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SkuDetailList extends BaseResponse {

    @SerializedName("list")
    private List<SkuDetail> list;

    public List<SkuDetail> getList() {
        return list;
    }

    public void setList(List<SkuDetail> list) {
        this.list = list;
    }
}
