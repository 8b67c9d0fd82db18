/*
 * Turns the ad server's JSON reply into an AdResponse. parseResponse reads the top-level flags and
 * message, then passes the campaign list and the mediation block to helpers, which in turn parse
 * images and the mediation schedule. Every key is optional, so a missing key leaves the model's
 * default. Each method catches its own exceptions, logs them and returns what it built so far, so
 * a malformed nested block gives null or a partial list for that field while the remaining keys
 * are still read.
 */
package com.igaworks.displayad.common.parser;

import com.igaworks.displayad.common.model.AdItem;
import com.igaworks.displayad.common.model.AdNetworkCampaign;
import com.igaworks.displayad.common.model.AdResponse;
import com.igaworks.displayad.common.model.ImageInfo;
import com.igaworks.displayad.common.model.MediationInfo;
import com.igaworks.displayad.common.util.Logger;
import com.igaworks.displayad.common.util.StringUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResponseParser {

	public static AdResponse parseResponse(String jsonData){
		// Stays null for null or empty input, so callers get null rather than an empty response.
		AdResponse adResponse = null;
		JSONObject jObj = null;

		try {
			if (StringUtils.isNotEmpty(jsonData)){

				adResponse = new AdResponse();

				// If the text is not valid JSON, the exception skips every setter and the empty
				// AdResponse created above is returned.
				jObj = new JSONObject(jsonData);

				if (jObj.has("IsTest")){
					adResponse.setTest(jObj.getBoolean("IsTest"));
				}

				if (jObj.has("Result")){
					adResponse.setResult(jObj.getBoolean("Result"));
				}

				if (jObj.has("ResultCode")){
					adResponse.setResultCode(jObj.getInt("ResultCode"));
				}

				if (jObj.has("ResultMsg")){
					adResponse.setResultMessage(jObj.getString("ResultMsg"));
				}

				if (jObj.has("CampaignList")){
					// Nested values are read with getString and parsed again, so they may arrive
					// either as a JSON array or object or as a string holding JSON.
					adResponse.setCampaignList(parseAds(jObj.getString("CampaignList")));
				}

				if (jObj.has("Mediation")){
					// A bad Mediation block is caught inside parseMediation, so it does not stop
					// ResCloseButton from being read.
					adResponse.setMediation(parseMediation(jObj.getString("Mediation")));
				}

				if (jObj.has("ResCloseButton")){
					adResponse.setCloseButtonResource(jObj.getString("ResCloseButton"));
				}

			}
		} catch (Exception e) {
			Logger.logException(Thread.currentThread(), e);
		}

		return adResponse;
	}

	public static MediationInfo parseMediation(String mediationJsonData){
		MediationInfo mediationInfo = null;
		JSONObject mobj = null;

		try {
			if (StringUtils.isNotEmpty(mediationJsonData)){
				mediationInfo = new MediationInfo();
				mobj = new JSONObject(mediationJsonData);

				if (mobj.has("MediationRefreshRate")){
					mediationInfo.setRefreshRate(mobj.getInt("MediationRefreshRate"));
				}

				if (mobj.has("MediationSchedule")){
					mediationInfo.setSchedule(parseCampaigns(mobj.getString("MediationSchedule")));
				}

				if (mobj.has("UseECPMOption")){
					mediationInfo.setUseEcpmOption(mobj.getBoolean("UseECPMOption"));
				}
			}
		} catch (Exception e) {
			Logger.logException(Thread.currentThread(), e);
		}

		return mediationInfo;
	}

	private static ArrayList<AdNetworkCampaign> parseCampaigns(String jsonData) {
		ArrayList<AdNetworkCampaign> campaigns = null;
		JSONArray jArray = null;
		JSONObject jObj = null;
		String integrationKey = null;

		try {
			// There is no empty-string check here: empty or invalid text throws, is logged, and
			// the method returns null.
			jArray = new JSONArray(jsonData);

			// An empty array also returns null rather than an empty list.
			if (jArray.length() <= 0) {
				return campaigns;
			}

			campaigns = new ArrayList<AdNetworkCampaign>();

			for (int i = 0; i < jArray.length(); i++) {
				jObj = jArray.getJSONObject(i);

				AdNetworkCampaign campaign = new AdNetworkCampaign();

				if (jObj.has("AdNetworkName")){
					campaign.setNetworkName(jObj.getString("AdNetworkName"));
				}

				// IntegrationKey => Json{"adUnitID":"편성아이디"}
				if (jObj.has("IntegrationKey")) {
					integrationKey = jObj.getString("IntegrationKey");
					campaign.setIntegrationKey(integrationKey);
					// parsing json => 편성아이디 추출
					if (StringUtils.isNotEmpty(integrationKey)){
						// The raw key string is kept, and the placement ID comes from the first
						// key found in the order PlacementId, adUnitID, app_code, AdUnitId; if
						// none is present, no placement ID is set. A key string that is not a JSON
						// object throws and ends the loop, so only the campaigns added before it
						// are returned.
						JSONObject keyObj = new JSONObject(integrationKey);
						String placementId;
						if (keyObj.has("PlacementId")){
							placementId = keyObj.getString("PlacementId");
							campaign.setPlacementId(placementId);
						} else if (keyObj.has("adUnitID")){
							placementId = keyObj.getString("adUnitID");
							campaign.setPlacementId(placementId);
						} else if (keyObj.has("app_code")) {
							placementId = keyObj.getString("app_code");
							campaign.setPlacementId(placementId);
						} else if (keyObj.has("adUnitID")){
							placementId = keyObj.getString("adUnitID");
							campaign.setPlacementId(placementId);
						} else if (keyObj.has("AdUnitId")){
							placementId = keyObj.getString("AdUnitId");
							campaign.setPlacementId(placementId);
						}
					}
				}

				if (jObj.has("IntegrationTypeCode")) {
					campaign.setIntegrationTypeCode(jObj.getInt("IntegrationTypeCode"));
				}
				
				campaigns.add(campaign);
			}
		} catch (Exception e) {
			Logger.logException(Thread.currentThread(), e);
		}
		return campaigns;
	}

	private static ArrayList<ImageInfo> parseImages(
			String jsonData) {
		ArrayList<ImageInfo> imageList = null;
		JSONArray jArray = null;

		try {
			// Unlike parseCampaigns, empty input is caught before parsing and returns null.
			if (!(StringUtils.isNotEmpty(jsonData))) {
				return imageList;
			}

			jArray = new JSONArray(jsonData);

			if (jArray.length() <= 0) {
				return imageList;
			}

			imageList = new ArrayList<ImageInfo>();

			for (int i = 0; i < jArray.length(); i++) {
				ImageInfo imageInfo = new ImageInfo();

				// A missing key leaves that ImageInfo field at its default, and the entry is still
				// added, so list positions match the JSON array.
				if (jArray.getJSONObject(i).has("ImageURL")) {
					imageInfo.setImageUrl(jArray.getJSONObject(i).getString("ImageURL"));
				}

				if (jArray.getJSONObject(i).has("Height")) {
					imageInfo.setHeight(jArray.getJSONObject(i).getInt("Height"));
				}

				if (jArray.getJSONObject(i).has("Width")) {
					imageInfo.setWidth(jArray.getJSONObject(i).getInt("Width"));
				}

				imageList.add(imageInfo);
			}
		} catch (Exception e) {
			Logger.logException(Thread.currentThread(), e);
		}

		return imageList;
	}

	private static ArrayList<AdItem> parseAds(String jsonData) {

		ArrayList<AdItem> adList = null;
		JSONArray jArray = null;
		JSONObject jObj = null;
		
		try {
			if(!StringUtils.isNotEmpty(jsonData)){
				return adList;
			}

			jArray = new JSONArray(jsonData);

			if (jArray.length() <= 0) {
				return adList;
			}

			adList = new ArrayList<AdItem>();

			for (int i = 0; i < jArray.length(); i++) {
				// Each element is read as text and parsed again, so it may be a nested object or a
				// string holding JSON; one bad element ends the loop and the ads parsed before it
				// are returned.
				String adStr = jArray.getString(i);
				AdItem ad = new AdItem();
				jObj = new JSONObject(adStr);

				if (jObj.has("AdFormat")){
					ad.setAdFormat(jObj.getInt("AdFormat"));
				}

				if (jObj.has("AdNetworkName")){
					ad.setAdNetworkName(jObj.getString("AdNetworkName"));
				}

				if (jObj.has("ImageList")){
					// An empty image array is stored as null, not as an empty list.
					ad.setImageList(parseImages(jObj.getString("ImageList")));
				}
				
				if (jObj.has("ImpressionURL")){
					ad.setImpressionUrl(jObj.getString("ImpressionURL"));
				}
				
				if (jObj.has("IsWebContent")){
					ad.setWebContent(jObj.getBoolean("IsWebContent"));
				}

				if (jObj.has("Key")){
					ad.setKey(jObj.getString("Key"));
				}

				if (jObj.has("Name")){
					ad.setName(jObj.getString("Name"));
				}
				
				if (jObj.has("RedirectURL")){
					ad.setRedirectUrl(jObj.getString("RedirectURL"));
				}
				
				if (jObj.has("VideoURL")){
					ad.setVideoUrl(jObj.getString("VideoURL"));
				}

				if (jObj.has("ViewType")){
					ad.setViewType(jObj.getInt("ViewType"));
				}

				if (jObj.has("WebData")){
					ad.setWebData(jObj.getString("WebData"));
				}

				if(jObj.has("ADType")){
					ad.setAdType(jObj.getInt("ADType"));
				}

				if(jObj.has("Desc")){
					ad.setDescription(jObj.getString("Desc"));
				}

				if(jObj.has("LandscapeImageURL")){
					ad.setLandscapeImageUrl(jObj.getString("LandscapeImageURL"));
				}

				if(jObj.has("AverageRating")){
					// AverageRating and NumberOfDownloads are kept as strings; getString turns a
					// numeric value such as 4.5 into the text "4.5".
					ad.setAverageRating(jObj.getString("AverageRating"));
				}

				if(jObj.has("NumberOfDownloads")){
					ad.setNumberOfDownloads(jObj.getString("NumberOfDownloads"));
				}

				if(jObj.has("IconImageURL")){
					ad.setIconImageUrl(jObj.getString("IconImageURL"));
				}

				if(jObj.has("TemplateType")) {
					ad.setTemplateType(jObj.getInt("TemplateType"));
				}

				if(jObj.has("TemplateData")) {
					ad.setTemplateData(jObj.getString("TemplateData"));
				}
				
				adList.add(ad);
			}
		} catch (Exception e) {
			Logger.logException(Thread.currentThread(), e);
		}
		return adList;
	}
}
