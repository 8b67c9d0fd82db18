/*
 * Represents product details in the shape the billing layer hands back. An object is built in one
 * of three ways: by Gson from JSON, by copying another ProductDetail under a new id, or from an
 * IabSkuDetail taken from the config. Its JSON keys match those of SkuDetail, so the same product
 * text parses into either class. priceAmountMicros stays 0 unless a source sets it.
 */
package co.fentenex.game.iab.model;

import co.calnovik.game.core.model.iab.IabSkuDetail;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductDetail implements Serializable {
    @SerializedName("price_currency_code")
    private String priceCurrencyCode;
    @SerializedName("description")
    private String description;
    @SerializedName("title")
    private String title;
    @SerializedName("productId")
    private String productId;
    @SerializedName("price")
    private String price;
    @SerializedName("type")
    private String type;
    @SerializedName("price_amount_micros")
    private long priceAmountMicros;

    /**
     * Gson uses this no-argument constructor when it builds the object from JSON.
     */
    public ProductDetail() {
    }

    /**
     * Copies every field of skuDetail except productId, which comes from the argument instead;
     * skuDetail must not be null.
     */
    public ProductDetail(ProductDetail skuDetail, String productId) {
        this.setProductId(productId);
        this.setTitle(skuDetail.getTitle());
        this.setDescription(skuDetail.getDescription());
        this.setPrice(skuDetail.getPrice());
        this.setType(skuDetail.getType());
        this.setPriceAmountMicros(skuDetail.getPriceAmountMicros());
        this.setPriceCurrencyCode(skuDetail.getPriceCurrencyCode());
    }

    /**
     * Maps getAmountMicros and getCurrencyCode onto this class's micros and currency fields; the
     * other five fields carry over by the same name.
     */
    public ProductDetail(IabSkuDetail skuDetail) {
        this.setProductId(skuDetail.getProductId());
        this.setType(skuDetail.getType());
        this.setTitle(skuDetail.getTitle());
        this.setDescription(skuDetail.getDescription());
        this.setPrice(skuDetail.getPrice());
        this.setPriceAmountMicros(skuDetail.getAmountMicros());
        this.setPriceCurrencyCode(skuDetail.getCurrencyCode());
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    public void setPriceAmountMicros(long priceAmountMicros) {
        this.priceAmountMicros = priceAmountMicros;
    }

    public void setPriceCurrencyCode(String priceCurrencyCode) {
        this.priceCurrencyCode = priceCurrencyCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
