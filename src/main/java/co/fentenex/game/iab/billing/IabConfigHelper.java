/*
 * Loads an optional product configuration from the app's assets and answers questions from it: how
 * product ids map to store ids and back, which product details to offer, and two boolean switches.
 * The constructor reads the asset once, decodes it with ConfigDecoder and parses the text into
 * iabConfig. If the asset is missing or any step throws, iabConfig stays null, and each method
 * then returns its input unchanged or false. For product details, a non-empty list in the server
 * reply cached in FenteNex's storage wins over the asset.
 */
package co.fentenex.game.iab.billing;

import android.content.Context;

import co.calnovik.game.core.FenteNex;
import co.calnovik.game.core.model.GeneralResponse;
import co.calnovik.game.core.model.iab.IabConfig;
import co.calnovik.game.core.model.iab.IabSkuDetail;
import co.calnovik.game.core.util.AppLogger;
import co.calnovik.game.core.util.AssetUtils;
import co.calnovik.game.core.util.GsonProvider;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class IabConfigHelper {
    private IabConfig iabConfig;

    public IabConfigHelper(Context context) {
        String encodedData = AssetUtils.readAsset(context, "AbrIabConfig");
        if (encodedData == null) {
            AppLogger.warning("IABConfigHelper", "AbrIabConfig is not available");
            return;
        }

        String json = null;
        try {
            // Any exception from decoding or from Gson is caught below, so a corrupt asset never
            // stops construction; it only leaves iabConfig null.
            json = new String(ConfigDecoder.decode(encodedData), Charset.forName("UTF-8"));
            AppLogger.debug("IABConfigHelper", json);
            iabConfig = GsonProvider.getGson().fromJson(json, IabConfig.class);
        } catch (Exception e) {
            AppLogger.error("IABConfigHelper", "convertToConfig: Failed to convert from json!", e);
            AppLogger.debug("IABConfigHelper", "Bad json: " + json);
        }
    }

    // Prefers the sku list from the server response, falls back to the bundled config
    private List<IabSkuDetail> resolveSkuDetails() {
        GeneralResponse appData = FenteNex.getInstance().getManager().getStorage().getGeneralResponse();
        if (appData == null || appData.getIabConfig() == null) {
            return iabConfig != null ? iabConfig.getSkuDetailList() : new ArrayList<IabSkuDetail>();
        }

        List<IabSkuDetail> original = appData.getIabConfig().getSkuDetailList();
        // An empty server list counts as no list, so the asset's list is used instead.
        if (original == null || original.isEmpty()) {
            return iabConfig != null ? iabConfig.getSkuDetailList() : new ArrayList<IabSkuDetail>();
        }

        return original;
    }

    /**
     * Searches the mapping's values, not its keys, and returns the first key whose value equals
     * sku. If two keys map to one value, the map's iteration order picks the result. An sku with
     * no match comes back as it was passed.
     */
    public String reverseMapSku(String sku) {
        if (iabConfig == null) {
            return sku;
        }
        Map<String, String> mapping = iabConfig.getSkuMapping();
        if (mapping == null) {
            return sku;
        }

        for (Map.Entry<String, String> entry : mapping.entrySet()) {
            if (entry.getValue().equals(sku)) {
                return entry.getKey();
            }
        }
        return sku;
    }

    public ArrayList<String> mapSkus(List<String> skus) {
        if (iabConfig == null) {
            return new ArrayList<>(skus);
        }
        Map<String, String> mapping = iabConfig.getSkuMapping();
        if (mapping == null) {
            return new ArrayList<>(skus);
        }

        ArrayList<String> result = new ArrayList<>();
        for (String sku : skus) {
            // A key mapped to null keeps the original sku here, whereas mapSku returns that null.
            if (mapping.get(sku) != null) {
                sku = mapping.get(sku);
            }
            result.add(sku);
        }
        return result;
    }

    /**
     * Matches on each detail's productId, so requested must hold ids in the same form the detail
     * list uses. The result follows the order of the resolved list, not of the set.
     */
    public List<IabSkuDetail> filterSkuDetails(Set<String> requested) {
        List<IabSkuDetail> result = new ArrayList<>();
        for (IabSkuDetail skuDetail : resolveSkuDetails()) {
            String sku = skuDetail.getProductId();
            if (requested.contains(sku)) {
                result.add(skuDetail);
            }
        }
        return result;
    }

    public boolean isFixPrice() {
        return iabConfig != null && iabConfig.isFixPrice();
    }

    public String mapSku(String productId) {
        if (iabConfig == null) {
            return productId;
        }
        Map<String, String> mapping = iabConfig.getSkuMapping();
        if (mapping != null && mapping.containsKey(productId)) {
            return mapping.get(productId);
        } else {
            return productId;
        }
    }

    public boolean isIgnoreStoreError() {
        return iabConfig != null && iabConfig.isIgnoreStoreError();
    }
}
