/*
 * One product's details as the billing config gives them.
 */
package co.calnovik.game.core.model.iab;

import com.google.gson.annotations.SerializedName;

/**
 * Only Gson fills these fields, from the config JSON keys named in the annotations, since there
 * are no setters or constructor arguments. A key missing from the JSON leaves its string field
 * null and amountMicros at 0.
 */
public class IabSkuDetail {
    @SerializedName("productId")
    private String productId;
    @SerializedName("type")
    private String type;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("price")
    private String price;
    /**
     * Kept as a number next to the price text; neither value is computed from the other here.
     */
    @SerializedName("amountMicros")
    private long amountMicros;
    @SerializedName("currencyCode")
    private String currencyCode;

    public String getProductId() {
        return productId;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public long getAmountMicros() {
        return amountMicros;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }
}
