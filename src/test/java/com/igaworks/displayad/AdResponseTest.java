/*
 * Tests the ad response path: ResponseParser turns the server's capitalised JSON into an
 * AdResponse, AdapterFactory caches one adapter per ad network, and ResponseUtils.prepareMediation
 * trims the mediation schedule to networks that have an adapter. Schedule entries are compared as
 * "networkCode:adUnitId" strings. An integration key may arrive as a JSON object or as a string
 * holding JSON.
 */
package com.igaworks.displayad;

import com.igaworks.displayad.common.AdNetworkType.AdNetworkName;
import com.igaworks.displayad.common.adapter.AdapterFactory;
import com.igaworks.displayad.common.adapter.AdmobAdapter;
import com.igaworks.displayad.common.adapter.FacebookAudienceNetworkAdapter;
import com.igaworks.displayad.common.adapter.IgaworksAdapter;
import com.igaworks.displayad.common.adapter.MoPubAdapter;
import com.igaworks.displayad.common.model.AdNetworkCampaign;
import com.igaworks.displayad.common.model.AdResponse;
import com.igaworks.displayad.common.parser.ResponseParser;
import com.igaworks.displayad.common.util.ResponseUtils;

import co.calnovik.game.core.util.GsonProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdResponseTest {
    /**
     * The smallest reply, with one campaign and one image; it is package-visible for other tests.
     */
    static final String OWN_AD = "{\"ResultCode\":1,\"CampaignList\":[{\"AdFormat\":1,\"Key\":\"c1\","
            + "\"ImageList\":[{\"ImageURL\":\"http://img/1.png\"}]}]}";
    /**
     * A full reply with flags, one campaign and four schedule entries whose key comes in several
     * shapes: a string holding JSON with adUnitID, and objects keyed PlacementId, AdUnitId or
     * app_code. Each shape must yield its ad unit id.
     */
    static final String RESPONSE = "{\"IsTest\":true,\"Result\":true,\"ResultCode\":1,\"ResultMsg\":\"ok\","
            + "\"CampaignList\":[{\"AdFormat\":1,\"Key\":\"c1\",\"Name\":\"Camp\",\"AverageRating\":4.5,"
            + "\"ImageList\":[{\"ImageURL\":\"http://img/1.png\",\"Width\":320,\"Height\":480}]}],"
            + "\"Mediation\":{\"MediationRefreshRate\":30,\"UseECPMOption\":true,\"MediationSchedule\":["
            + "{\"AdNetworkName\":\"MOPUB\",\"IntegrationKey\":\"{\\\"adUnitID\\\":\\\"mopub-1\\\"}\",\"IntegrationTypeCode\":2},"
            + "{\"AdNetworkName\":\"fan\",\"IntegrationKey\":{\"PlacementId\":\"fan-1\"}},"
            + "{\"AdNetworkName\":\"admob\",\"IntegrationKey\":{\"AdUnitId\":\"admob-1\"}},"
            + "{\"AdNetworkName\":\"inmobi\",\"IntegrationKey\":{\"app_code\":\"inmobi-1\"}}]},"
            + "\"ResCloseButton\":\"close.png\"}";

    /** A reply whose mediation schedule names these networks and ad unit ids, in pairs. */
    static String mediation(String... networksAndIds) {
        StringBuilder schedule = new StringBuilder();
        // Arguments alternate network and id, e.g. ("fan", "f1", "admob", "a1") gives two entries
        // keyed adUnitID; an odd count throws ArrayIndexOutOfBoundsException when it reads the id
        // after the last network.
        for (int i = 0; i < networksAndIds.length; i += 2) {
            // Writes a comma before every entry except the first.
            schedule.append(i == 0 ? "" : ",").append("{\"AdNetworkName\":\"").append(networksAndIds[i])
                    .append("\",\"IntegrationKey\":{\"adUnitID\":\"").append(networksAndIds[i + 1]).append("\"}}");
        }
        return "{\"ResultCode\":1,\"Mediation\":{\"MediationSchedule\":[" + schedule + "]}}";
    }

    private static List<String> ids(AdResponse response) {
        List<String> ids = new ArrayList<>();
        for (AdNetworkCampaign campaign : response.getMediation().getSchedule()) {
            ids.add(campaign.getAdNetworkCode() + ":" + campaign.getAdUnitId());
        }
        return ids;
    }

    @Test
    public void parserReadsFlagsCampaignsAndTheMediationSchedule() {
        AdResponse response = ResponseParser.parseResponse(RESPONSE);
        String json = GsonProvider.getGson().toJson(response);
        // Serialising back with Gson shows the renamed fields, e.g. IsTest becomes test, ResultMsg
        // becomes resultMessage and ResCloseButton becomes closeButtonResource.
        assertTrue(json, json.startsWith("{\"test\":true,\"result\":true,\"resultCode\":1,\"resultMessage\":\"ok\""));
        assertTrue(json, json.endsWith("\"closeButtonResource\":\"close.png\"}"));
        assertTrue(json, json.contains("\"refreshRate\":30,"));
        assertEquals("http://img/1.png", response.getAdItems().get(0).getImages().get(0).getImageUrl());
        // The numeric rating 4.5 is read back as the string "4.5".
        assertEquals("4.5", response.getAdItems().get(0).getAverageRating());
        assertEquals(Arrays.asList("MOPUB:mopub-1", "fan:fan-1", "admob:admob-1", "inmobi:inmobi-1"), ids(response));

        // Empty input yields null instead of an exception.
        assertNull(ResponseParser.parseResponse(""));
        // ResultCode 3000 is still parsed; the admob entry whose key is a non-JSON string is
        // dropped, while the valid fan entry is kept.
        AdResponse partial = ResponseParser.parseResponse("{\"ResultCode\":3000,\"Mediation\":{\"MediationSchedule\":["
                + "{\"AdNetworkName\":\"fan\",\"IntegrationKey\":{\"PlacementId\":\"fan-1\"}},"
                + "{\"AdNetworkName\":\"admob\",\"IntegrationKey\":\"not json\"}]},\"ResCloseButton\":\"x.png\"}");
        assertEquals(3000, partial.getResultCode());
        assertEquals(Arrays.asList("fan:fan-1"), ids(partial));
        assertTrue(GsonProvider.getGson().toJson(partial).contains("\"closeButtonResource\":\"x.png\""));
    }

    @Test
    public void factoryGivesOneAdapterPerNetworkUntilCleared() {
        assertTrue(AdapterFactory.getAdapter(AdNetworkName.IGAW) instanceof IgaworksAdapter);
        // "ADMOB" resolves through fromCode to the AdMob adapter; FAN and FACEBOOK_AD share one
        // cached instance, and inmobi has no adapter, so the factory returns null.
        assertTrue(AdapterFactory.getAdapter(AdNetworkName.fromCode("ADMOB")) instanceof AdmobAdapter);
        assertTrue(AdapterFactory.getAdapter(AdNetworkName.MOPUB) instanceof MoPubAdapter);
        assertTrue(AdapterFactory.getAdapter(AdNetworkName.FAN) instanceof FacebookAudienceNetworkAdapter);
        assertSame(AdapterFactory.getAdapter(AdNetworkName.FAN), AdapterFactory.getAdapter(AdNetworkName.FACEBOOK_AD));
        assertNull(AdapterFactory.getAdapter(AdNetworkName.fromCode("inmobi")));
        Object before = AdapterFactory.getAdapter(AdNetworkName.MOPUB);
        // clear empties the cache, so the next request builds a new adapter.
        AdapterFactory.clear();
        assertNotSame(before, AdapterFactory.getAdapter(AdNetworkName.MOPUB));
    }

    @Test
    public void preparedMediationDropsNetworksWithoutAnAdapter() {
        AdResponse response = ResponseParser.parseResponse(RESPONSE);
        // prepareMediation edits the response in place: the inmobi entry, which has no adapter, is
        // removed, and the rest keep their order.
        ResponseUtils.prepareMediation(response);
        assertEquals(Arrays.asList("MOPUB:mopub-1", "fan:fan-1", "admob:admob-1"), ids(response));
    }
}
