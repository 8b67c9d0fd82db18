/*
 * The billing config: the product details to offer, the mapping of product ids to store ids, and
 * the fixPrice and ignoreStoreError switches.
 */
package co.calnovik.game.core.model.iab;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class IabConfig {
    @SerializedName("skuDetailList")
    private List<IabSkuDetail> skuDetailList;
    @SerializedName("skuMapping")
    private Map<String, String> skuMapping;
    @SerializedName("fixPrice")
    private boolean fixPrice;
    @SerializedName("ignoreStoreError")
    private boolean ignoreStoreError;

    public List<IabSkuDetail> getSkuDetailList() {
        return skuDetailList;
    }

    public Map<String, String> getSkuMapping() {
        return skuMapping;
    }

    public boolean isFixPrice() {
        return fixPrice;
    }

    public boolean isIgnoreStoreError() {
        return ignoreStoreError;
    }
}
