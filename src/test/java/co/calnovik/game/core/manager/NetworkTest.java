/*
 * Robolectric tests of the SDK's API client against the local StubServer. A request waits for
 * start-up and the server-time sync, then carries identifying headers; a time reply that is not a
 * number is asked for again; billing calls run end to end; and traffic can go through the proxy.
 * StubServer exposes static settings (clockOffsetMillis, timeReply) and records (requests,
 * headers, tunnels) that the tests write and read. The settings are restored in finally blocks
 * because the server is shared by every test.
 */
package co.calnovik.game.core.manager;

import android.provider.Settings;

import co.calnovik.game.core.FenteNex;
import co.calnovik.game.core.TestSupport;
import co.calnovik.game.core.common.ResponseCallback;
import co.calnovik.game.core.exception.ApiException;
import co.calnovik.game.core.network.ApiRequest;
import co.calnovik.game.core.network.ApiResponse;
import co.calnovik.game.core.util.AndroidUtils;
import co.fentenex.game.directiab.model.OrderStatus;
import co.fentenex.game.directiab.request.PurchaseItem;
import co.fentenex.game.directiab.response.PurchaseResult;
import co.fentenex.game.iab.billing.BillingApi;
import co.fentenex.game.iab.response.PurchaseListResponse;

import com.sun.net.httpserver.Headers;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sdkvendor.StubServer;

import static co.calnovik.game.core.TestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSdk();
        TestSupport.startServer();
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
    }

    /** Sends the request through the SDK's API client and waits on the main looper for its reply. */
    static ApiResponse send(String path) throws Exception {
        // A one-element array, so the anonymous callback can write the reply that the enclosing
        // method returns.
        final ApiResponse[] reply = {null};
        ApiRequest request = new ApiRequest();
        request.setGetPath(path);
        // onFailure does nothing, so a transport failure leaves reply null and await fails with
        // "timed out" after 10 s instead of hanging.
        FenteNex.getInstance().getApiClient().send(request, new ResponseCallback() {
            @Override
            public void onFailure(IOException e) {
            }

            @Override
            public void onResponse(ApiResponse response) {
                reply[0] = response;
            }
        });
        TestSupport.await(() -> reply[0] != null);
        return reply[0];
    }

    @Test
    public void aRequestWaitsForTheRuntimeAndTheServerTimeThenCarriesTheHeaders() throws Exception {
        // The server's clock runs one hour ahead, so a correct sync shows an offset of about
        // 3,600,000 ms.
        StubServer.clockOffsetMillis = 3600000L;
        try {
            FenteNex.getInstance().getManager().initialize("sign", "api-key", app(), null);
            long end = System.currentTimeMillis() + 10000;
            // This loop only sleeps and never idles the main looper, giving up after 10 s; if the
            // sync has not happened by then, the offset check below fails.
            while (!TimeManager.getInstance().isSynced() && System.currentTimeMillis() < end) {
                Thread.sleep(5);
            }
            long offset = TimeManager.getInstance().now().getTime() - System.currentTimeMillis();
            // Passes for offsets between 3,595,000 and 3,605,000 ms; the message shows the actual
            // offset.
            assertTrue(String.valueOf(offset), Math.abs(offset - 3600000L) < 5000);

            ApiRequest held = new ApiRequest();
            held.setGetPath("/purchase/held");
            // Sent with a null callback; after 300 ms without idling the main looper, the server
            // must still not have seen it.
            FenteNex.getInstance().getApiClient().send(held, null);
            Thread.sleep(300);
            assertFalse(StubServer.requests.contains("api.sdkvendor.example GET /purchase/held"));

            // This send idles the main looper, and the await on the next line then expects the
            // held request to have reached the server as well.
            assertEquals(404, send("/purchase/none").getCode());
            TestSupport.await(() -> StubServer.requests.contains("api.sdkvendor.example GET /purchase/held"));
            Headers headers = StubServer.headers.get("/purchase/none");
            // Each entry is a header name and its expected value joined by one colon, e.g.
            // "X-Config-Version:7" splits into X-Config-Version and 7; a value containing a colon
            // would be cut short.
            for (String header : Arrays.asList("X-Api-Key:api-key", "X-Sign:sign", "X-Device-Id:device-1",
                    "X-Config-Version:7", "X-Package:co.calnovik.game.host", "X-App-Version-Code:3", "X-Sdk-Version:1.0.0")) {
                String[] pair = header.split(":");
                assertEquals(pair[0], pair[1], headers.getFirst(pair[0]));
            }
        } finally {
            StubServer.clockOffsetMillis = 0;
        }
    }

    @Test
    public void aTimeReplyThatIsNoNumberIsAskedAgainByTheNextRequest() throws Exception {
        StubServer.timeReply = "soon";
        try {
            // Cleared first so that the await below matches this test's own time request, not one
            // from an earlier test.
            StubServer.requests.clear();
            TestSupport.initialize(app());
            TestSupport.await(() -> StubServer.requests.contains("api.sdkvendor.example GET /open/time"));
            // The extra 300 ms lets the "soon" reply be handled before the finally block restores
            // the normal time reply.
            Thread.sleep(300);
        } finally {
            StubServer.timeReply = null;
        }
        // The time reply is normal again by now, and this request must still complete with a 404
        // reply.
        assertEquals(404, send("/purchase/none").getCode());
    }

    @Test
    public void billingAnswersUnpaidAndUnknownPurchasesFail() throws Exception {
        TestSupport.initialize(app());
        PurchaseListResponse purchases = BillingApi.requestPurchases("game",
                Arrays.asList(new PurchaseItem("inapp", "gems_10", "p1"), new PurchaseItem("inapp", "coins_100", null)));
        List<PurchaseResult> list = purchases.getList();
        assertEquals(2, list.size());
        assertEquals(OrderStatus.PENDING, list.get(0).getStatus());
        assertTrue(list.get(0).getPurchaseStr().contains("\"sku\":\"gems_10\""));
        // The token of the first result must be accepted for validation and its order is still
        // PENDING.
        assertEquals(OrderStatus.PENDING, BillingApi.validatePurchase("game", "co.calnovik.game.host", "gems_10",
                list.get(0).getToken(), 1000000L).getStatus());
        assertEquals(OrderStatus.PENDING, BillingApi.fetchPurchase(list.get(1).getToken()).getStatus());

        // An unknown token surfaces as ApiException carrying the server's 404 code and its
        // message.
        ApiException unknown = assertThrows(ApiException.class, () -> BillingApi.fetchPurchase("unknown"));
        assertEquals(404, unknown.getError().getCode());
        assertEquals("unknown purchase", unknown.getError().getMessage());
    }

    @Test
    public void requestsGoThroughTheProxyWhenItIsOn() throws Exception {
        // Turns the proxy on through the preference before start-up.
        AndroidUtils.getPrefs(app()).edit().putString("useProxy", "true").commit();
        // Read before the calls, because the tunnel count is shared by all tests; any rise shows
        // the request went through the proxy.
        int tunnels = StubServer.tunnels.get();
        TestSupport.initialize(app());
        assertEquals(200, send("/open/time").getCode());
        assertTrue(StubServer.tunnels.get() > tunnels);
    }
}
