/*
 * Carries one purchase request entry, which Gson writes with the JSON keys type, sku and
 * developerPayload; each value is stored and returned unchanged.
 */
package co.fentenex.game.directiab.request;

import com.google.gson.annotations.SerializedName;

public class PurchaseItem {
    @SerializedName("type")
    private String type;
    @SerializedName("sku")
    private String sku;
    @SerializedName("developerPayload")
    private String developerPayload;

    /**
     * Stores the three arguments as given; none is checked or defaulted, so a null argument stays
     * null in the object.
     */
    public PurchaseItem(String type, String sku, String developerPayload) {
        this.type = type;
        this.sku = sku;
        this.developerPayload = developerPayload;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    public void setDeveloperPayload(String developerPayload) {
        this.developerPayload = developerPayload;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setType(String type) {
        this.type = type;
    }
}
