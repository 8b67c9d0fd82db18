/*
 * Checks that when the API host cannot be resolved, the SDK sends its traffic to the sdk host
 * instead. The time sync, a plain GET and a billing POST must all be recorded by the server under
 * sdk.sdkvendor.example.
 */
package co.calnovik.game.core.manager;

import co.calnovik.game.core.TestSupport;
import co.fentenex.game.directiab.request.PurchaseItem;
import co.fentenex.game.iab.billing.BillingApi;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sdkvendor.StubServer;

import static co.calnovik.game.core.TestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Runs in a JVM whose hosts file lacks the API host (see the pom). */
@RunWith(RobolectricTestRunner.class)
public class FallbackHostTest {

    @Test
    public void callsFallBackToTheSdkHostWhenTheApiHostIsUnknown() throws Exception {
        TestSupport.resetSdk();
        TestSupport.startServer();
        TestSupport.initialize(app());
        // A 404 is still a reply, showing the request reached a server instead of failing on the
        // unknown host.
        assertEquals(404, NetworkTest.send("/purchase/async").getCode());
        assertEquals(1, BillingApi.requestPurchases("game",
                Collections.singletonList(new PurchaseItem("inapp", "gems_10", null))).getList().size());
        assertTrue(StubServer.requests.containsAll(java.util.Arrays.asList("sdk.sdkvendor.example GET /open/time",
                "sdk.sdkvendor.example GET /purchase/async", "sdk.sdkvendor.example POST /game/purchases")));
    }
}
