/*
 * Parses one product JSON into a ProductDetail and normalises its price. For the two
 * local-currency spellings, it sets IRR and derives a rial amount through PriceParser. For dollar
 * prices, it only supplies a missing USD code. In every case, micros are filled from the rial
 * amount when the JSON had none.
 */
package co.fentenex.game.iab.billing;

import co.fentenex.game.iab.model.ProductDetail;
import co.calnovik.game.core.util.AndroidUtils;
import co.calnovik.game.core.util.GsonProvider;

public class PriceNormalizer {
    public static ProductDetail parseSkuDetail(String detailStr, IabConfigHelper iabConfigHelper) {
        ProductDetail productDetail = GsonProvider.getGson().fromJson(detailStr, ProductDetail.class);

        long priceAmount = 0;
        String price = productDetail.getPrice();
        if (price.contains("\u0631\u06cc\u0627\u0644")) {
            // Price given in rial
            priceAmount = PriceParser.parsePrice(price);
            productDetail.setPriceCurrencyCode("IRR");
            if (!iabConfigHelper.isFixPrice()) {
                price = price.replace(",", "").replace("\u066c", "");
            } else {
                // Dividing by 10 gives the fixed "T" label, and integer division drops the last
                // digit, so 12345 rial shows as "1234 T".
                price = (priceAmount / 10) + " T";
            }
            productDetail.setPrice(price);
        } else if (price.contains("\u062a\u0648\u0645\u0627\u0646")) {
            // Price given in toman, converted to rial
            priceAmount = PriceParser.parsePrice(price);
            priceAmount = priceAmount * 10L;
            productDetail.setPriceCurrencyCode("IRR");
            if (!iabConfigHelper.isFixPrice()) {
                price = price.replace(",", "").replace("\u066c", "");
            } else {
                // Example: a toman price of 1,200 parses to 1200, becomes 12000 above, and shows
                // as "1200 T", with micros 12000000000 set below.
                price = (priceAmount / 10) + " T";
            }
            productDetail.setPrice(price);
        } else if (price.contains("USD") || price.contains("$")) {
            if (AndroidUtils.isEmpty(productDetail.getPriceCurrencyCode())) {
                productDetail.setPriceCurrencyCode("USD");
            }
        }

        if (productDetail.getPriceAmountMicros() == 0 && priceAmount != 0) {
            productDetail.setPriceAmountMicros(priceAmount * 1000000L);
        }
        return productDetail;
    }

}
