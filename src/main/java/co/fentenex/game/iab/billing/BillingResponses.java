/*
 * Builds the results a billing screen hands back, as Intent extras or a Bundle, and turns store
 * purchase JSON into PurchaseInfo. Each Intent helper changes and returns the Intent it is given.
 * It sets RESPONSE_CODE and either fills or clears the purchase data and signature extras, so no
 * earlier purchase remains in an error result.
 */
package co.fentenex.game.iab.billing;

import android.content.Intent;
import android.os.Bundle;

import co.fentenex.game.iab.model.PurchaseConfig;
import co.fentenex.game.iab.model.PurchaseInfo;
import co.calnovik.game.core.util.GsonProvider;

public class BillingResponses {

    public static Intent withErrorResponse(Intent resultIntent) {
        resultIntent.putExtra("RESPONSE_CODE", -1003);
        resultIntent.removeExtra("INAPP_PURCHASE_DATA");
        resultIntent.removeExtra("INAPP_DATA_SIGNATURE");
        return resultIntent;
    }

    public static Intent withPurchaseData(Intent resultIntent, PurchaseInfo purchaseInfo) {
        resultIntent.putExtra("RESPONSE_CODE", 0);
        resultIntent.putExtra("INAPP_PURCHASE_DATA", purchaseInfo.getOriginalJson());
        resultIntent.putExtra("INAPP_DATA_SIGNATURE", purchaseInfo.getSignature());
        return resultIntent;
    }

    /**
     * Returns a new Bundle that holds only RESPONSE_CODE 6.
     */
    public static Bundle createErrorBundle() {
        Bundle errorResponse = new Bundle();
        errorResponse.putInt("RESPONSE_CODE", 6);
        return errorResponse;
    }

    /**
     * Keeps responseJson and signature exactly as given, so withPurchaseData later returns the
     * same text; a missing itemType is taken from config.
     */
    public static PurchaseInfo parsePurchaseInfo(String responseJson,
                                                 String signature,
                                                 PurchaseConfig config) {
        PurchaseInfo purchaseInfo = GsonProvider.getGson().fromJson(responseJson, PurchaseInfo.class);

        purchaseInfo.setOriginalJson(responseJson);
        purchaseInfo.setSignature(signature);
        if (purchaseInfo.getItemType() == null) {
            purchaseInfo.setItemType(config.getItemType());
        }
        // Fall back to the order id when no purchase token is present
        if (purchaseInfo.getPurchaseToken() == null) {
            purchaseInfo.setPurchaseToken(purchaseInfo.getOrderId());
        }
        return purchaseInfo;
    }

    public static Intent withUserCancelled(Intent resultIntent) {
        // Unlike withErrorResponse, this accepts a null Intent and replaces it with a new one.
        if (resultIntent == null) {
            resultIntent = new Intent();
        }

        resultIntent.putExtra("RESPONSE_CODE", -1006);
        resultIntent.removeExtra("INAPP_PURCHASE_DATA");
        resultIntent.removeExtra("INAPP_DATA_SIGNATURE");
        return resultIntent;
    }
}
