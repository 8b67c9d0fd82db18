/*
 * Tests the billing helpers without a network: building and clearing result intents, turning store
 * price strings into amounts in micros, mapping skus through the host's config asset, and choosing
 * sku details from the default config. IabConfigHelper is built on app() for a host that has the
 * asset and on bareHost for one that does not, and the assertions pair the two to show the
 * fallback.
 */
package co.fentenex.game.iab.billing;

import android.content.Intent;

import co.calnovik.game.core.TestSupport;
import co.calnovik.game.core.model.iab.IabSkuDetail;
import co.fentenex.game.iab.model.ProductDetail;
import co.fentenex.game.iab.model.PurchaseConfig;
import co.fentenex.game.iab.model.PurchaseInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static co.calnovik.game.core.TestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSdk();
    }

    /**
     * Flattens the details to "productId=price" strings, so whole lists can be compared with one
     * assertEquals.
     */
    private static List<String> ids(List<IabSkuDetail> details) {
        List<String> ids = new ArrayList<>();
        for (IabSkuDetail detail : details) {
            ids.add(detail.getProductId() + "=" + detail.getPrice());
        }
        return ids;
    }

    @Test
    public void purchaseResultsFillAndClearTheIntent() {
        PurchaseInfo info = BillingResponses.parsePurchaseInfo(
                "{\"orderId\":\"o-1\",\"productId\":\"gems_10\"}", "sig", new PurchaseConfig("inapp"));
        assertEquals("inapp", info.getItemType());
        assertEquals("o-1", info.getPurchaseToken());

        // withPurchaseData sets RESPONSE_CODE 0 together with the raw JSON and the signature.
        Intent intent = BillingResponses.withPurchaseData(new Intent(), info);
        assertEquals(0, intent.getIntExtra("RESPONSE_CODE", -1));
        assertEquals("{\"orderId\":\"o-1\",\"productId\":\"gems_10\"}", intent.getStringExtra("INAPP_PURCHASE_DATA"));
        assertEquals("sig", intent.getStringExtra("INAPP_DATA_SIGNATURE"));

        // withErrorResponse changes the same intent in place to code -1003 and removes both data
        // extras.
        BillingResponses.withErrorResponse(intent);
        assertEquals(-1003, intent.getIntExtra("RESPONSE_CODE", 0));
        assertFalse(intent.hasExtra("INAPP_PURCHASE_DATA") || intent.hasExtra("INAPP_DATA_SIGNATURE"));
        // withUserCancelled accepts null and still returns an intent, with code -1006;
        // createErrorBundle's code is 6.
        assertEquals(-1006, BillingResponses.withUserCancelled(null).getIntExtra("RESPONSE_CODE", 0));
        assertEquals(6, BillingResponses.createErrorBundle().getInt("RESPONSE_CODE"));
    }

    @Test
    public void pricesAreNormalisedToRial() {
        IabConfigHelper plain = new IabConfigHelper(TestSupport.bareHost());
        ProductDetail rial = PriceNormalizer.parseSkuDetail("{\"price\":\"\u06f1\u066c\u06f2\u06f3\u06f4\u06f5 \u0631\u06cc\u0627\u0644\"}", plain);
        assertEquals("IRR", rial.getPriceCurrencyCode());
        // The amount is given in micros, so the expected value is the rial amount times 1,000,000.
        assertEquals(12345000000L, rial.getPriceAmountMicros());
        assertEquals("\u06f1\u06f2\u06f3\u06f4\u06f5 \u0631\u06cc\u0627\u0644", rial.getPrice());

        // With app()'s config the price shows as "1200 T" and 12,000,000,000 micros, which is 1200
        // × 10 × 1,000,000: the value is scaled tenfold before conversion to micros.
        ProductDetail toman = PriceNormalizer.parseSkuDetail("{\"price\":\"1,200 \u062a\u0648\u0645\u0627\u0646\"}", new IabConfigHelper(app()));
        assertEquals("1200 T", toman.getPrice());
        assertEquals(12000000000L, toman.getPriceAmountMicros());

        // Values in the JSON win: $0.99 gives USD at 990000 micros, and an explicit EUR overrides
        // the USD written in the text.
        ProductDetail dollar = PriceNormalizer.parseSkuDetail("{\"price\":\"$0.99\",\"price_amount_micros\":990000}", plain);
        assertEquals("USD", dollar.getPriceCurrencyCode());
        assertEquals(990000L, dollar.getPriceAmountMicros());
        ProductDetail euro = PriceNormalizer.parseSkuDetail("{\"price\":\"0.99 USD\",\"price_currency_code\":\"EUR\"}", plain);
        assertEquals("EUR", euro.getPriceCurrencyCode());

        // Text that is not a price, a number too large, and null all give 0 instead of throwing.
        assertEquals(0, PriceParser.parsePrice("free"));
        assertEquals(0, PriceParser.parsePrice("99999999999999999999"));
        assertEquals(0, PriceParser.parsePrice(null));
    }

    @Test
    public void configAssetMapsSkusBothWaysAndSetsTheFlags() {
        IabConfigHelper helper = new IabConfigHelper(app());
        // gems_10 maps to store.gems, skus with no mapping pass through unchanged, reverseMapSku
        // undoes the mapping, and mapSkus keeps the list order.
        assertEquals("store.gems", helper.mapSku("gems_10"));
        assertEquals("coins_100", helper.mapSku("coins_100"));
        assertEquals("gems_10", helper.reverseMapSku("store.gems"));
        assertEquals(Arrays.asList("store.gems", "coins_100"), helper.mapSkus(Arrays.asList("gems_10", "coins_100")));
        assertTrue(helper.isFixPrice() && helper.isIgnoreStoreError());

        // Without the asset both mappings return their input and both flags are false.
        IabConfigHelper missing = new IabConfigHelper(TestSupport.bareHost());
        assertEquals("gems_10", missing.mapSku("gems_10"));
        assertEquals("store.gems", missing.reverseMapSku("store.gems"));
        assertFalse(missing.isFixPrice() || missing.isIgnoreStoreError());
    }

    @Test
    public void skuDetailsComeFromTheDefaultConfigWhenItHasAList() throws Exception {
        HashSet<String> requested = new HashSet<>(Arrays.asList("coins_100", "gems_10"));
        TestSupport.initialize(app());
        // After starting on app(), the list answers only coins_100 at 1000 T, even though gems_10
        // was also requested.
        assertEquals(Arrays.asList("coins_100=1000 T"), ids(new IabConfigHelper(app()).filterSkuDetails(requested)));

        TestSupport.resetSdk();
        TestSupport.initialize(TestSupport.bareHost());
        // After starting on bareHost, a helper on app() yields gems_10 at 500 T, then coins_100 at
        // 900 T, while one built on bareHost yields nothing.
        assertEquals(Arrays.asList("gems_10=500 T", "coins_100=900 T"), ids(new IabConfigHelper(app()).filterSkuDetails(requested)));
        assertTrue(new IabConfigHelper(TestSupport.bareHost()).filterSkuDetails(requested).isEmpty());
    }
}
