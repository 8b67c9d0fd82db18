/*
 * Describes one store product as parsed from JSON: display text, a price string for showing, the
 * same price as whole numbers in two scales, and the currency, id and type. Gson matches fields
 * through the SerializedName keys, so the JSON key names decide matching, not the Java names. It
 * is Serializable, so it can travel inside PurchaseResult.
 */
package co.fentenex.game.directiab.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SkuDetail implements Serializable {
    @SerializedName("description")
    private String description;
    @SerializedName("price")
    private String price;
    /**
     * Numeric fields stay 0 when their key is missing, so a 0 here cannot be told apart from an
     * absent key.
     */
    @SerializedName("price_amount")
    private long price_amount;
    @SerializedName("price_amount_micros")
    private long price_amount_micros;
    /**
     * The JSON key price_currency_code fills price_currency; renaming the field is harmless, but
     * changing the annotation breaks parsing.
     */
    @SerializedName("price_currency_code")
    private String price_currency;
    @SerializedName("productId")
    private String productId;
    @SerializedName("title")
    private String title;
    @SerializedName("type")
    private String type;

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public long getPrice_amount() {
        return price_amount;
    }

    public long getPrice_amount_micros() {
        return price_amount_micros;
    }

    public String getPrice_currency() {
        return price_currency;
    }

    public String getProductId() {
        return productId;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPrice_amount(long price_amount) {
        this.price_amount = price_amount;
    }

    public void setPrice_amount_micros(long price_amount_micros) {
        this.price_amount_micros = price_amount_micros;
    }

    public void setPrice_currency(String price_currency) {
        this.price_currency = price_currency;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
