/*
 * The billing API's paths under an app's api prefix.
 */
package co.calnovik.game.core.util;

public class ApiPaths {

    public static String purchaseItems(String apiPrefix) {
        return "/" + apiPrefix + "/purchases";
    }

    public static String validatePurchase(String apiPrefix) {
        return "/" + apiPrefix + "/validate";
    }

    public static String purchase(String uid) {
        return "/purchase/" + uid;
    }
}
