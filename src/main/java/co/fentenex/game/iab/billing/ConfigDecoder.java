/*
 * Decodes the AbrIabConfig asset, which holds the billing config's JSON in Base64.
 */
package co.fentenex.game.iab.billing;

import android.util.Base64;

public class ConfigDecoder {

    public static byte[] decode(String encoded) {
        return Base64.decode(encoded, Base64.DEFAULT);
    }
}
