/*
 * Builds the billing HTTP calls and runs them through the shared FenteNex API client. The
 * purchase-item and validation calls are POSTs whose body is the Gson JSON of a request object,
 * and the purchase lookup is a GET by uid. Each call returns the parsed reply directly and lets
 * ApiException from the client reach the caller.
 */
package co.fentenex.game.iab.billing;

import co.fentenex.game.directiab.request.PurchaseItem;
import co.fentenex.game.directiab.response.PurchaseStatus;
import co.fentenex.game.iab.request.ValidatePurchaseRequest;
import co.fentenex.game.iab.response.PurchaseListResponse;
import co.calnovik.game.core.FenteNex;
import co.calnovik.game.core.exception.ApiException;
import co.calnovik.game.core.network.ApiRequest;
import co.calnovik.game.core.util.ApiPaths;
import co.calnovik.game.core.util.GsonProvider;

import java.io.IOException;
import java.util.List;

public class BillingApi {

    public static PurchaseListResponse requestPurchases(String apiPrefix,
                                                        List<PurchaseItem> requestList)
            throws ApiException {
        // The list is serialised whole, so the body is a JSON array of PurchaseItem
        // objects.
        return execute(newPostRequest(ApiPaths.purchaseItems(apiPrefix), requestList),
                PurchaseListResponse.class);
    }

    public static PurchaseStatus validatePurchase(String apiPrefix, String packageName,
                                                    String productId,
                                                    String purchaseToken,
                                                    long priceMicros) throws ApiException {
        // Packs the package, product, token and price in micros into one request object, which
        // becomes the POST body.
        ValidatePurchaseRequest request = new ValidatePurchaseRequest(
                packageName,
                productId,
                purchaseToken,
                priceMicros
        );
        return execute(newPostRequest(ApiPaths.validatePurchase(apiPrefix), request),
                PurchaseStatus.class);
    }

    /**
     * Only fetchPurchase uses this GET form, which carries no body.
     */
    private static ApiRequest newGetRequest(String path) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.setGetPath(path);
        return apiRequest;
    }

    private static ApiRequest newPostRequest(String path, Object body) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.setPostPath(path);
        apiRequest.setBody(GsonProvider.getGson().toJson(body));
        return apiRequest;
    }

    /**
     * The reply type comes from responseType, so each caller chooses the class it expects.
     */
    private static <T> T execute(ApiRequest apiRequest, Class<? extends T> responseType)
            throws ApiException {
        try {
            return FenteNex.getInstance().getApiClient().executeAndParse(apiRequest, responseType);
        } catch (IOException e) {
            throw new ApiException(e.getMessage(), null);
        }
    }

    public static PurchaseStatus fetchPurchase(String uid)
            throws ApiException {
        return execute(newGetRequest(ApiPaths.purchase(uid)), PurchaseStatus.class);
    }
}
