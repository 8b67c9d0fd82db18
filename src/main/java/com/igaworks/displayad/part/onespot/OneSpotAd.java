/*
 * Turns server responses into on-screen ads of three kinds (interstitial, popup and OneSpot) and
 * reports each outcome to whichever listener the host registered. Each request method sends an
 * asynchronous request through the SDK request manager, and the callback parses the result string
 * into an AdResponse. resolveAdType then picks an AdType, and a dialog, a video activity or a
 * chain of mediation network adapters shows the ad. Success and failure go out through
 * null-checked notify methods, and a close is reported by a dismiss listener attached before the
 * dialog is shown. Each ad kind reports only to its own listener field, so a listener must be set
 * before the response arrives to hear about it.
 */
package com.igaworks.displayad.part.onespot;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Display;
import android.view.WindowManager;

import com.igaworks.displayad.DAErrorCode;
import com.igaworks.displayad.common.AdConstants.AdFormat;
import com.igaworks.displayad.common.AdNetworkType.AdNetworkName;
import com.igaworks.displayad.common.AdConstants.AdType;
import com.igaworks.displayad.common.SdkManager;
import com.igaworks.displayad.common.adapter.AdNetworkAdapter;
import com.igaworks.displayad.common.adapter.AdapterFactory;
import com.igaworks.displayad.common.adapter.MediationSuccessListener;
import com.igaworks.displayad.common.model.AdItem;
import com.igaworks.displayad.common.model.AdResponse;
import com.igaworks.displayad.common.parser.AdRequest.RequestType;
import com.igaworks.displayad.common.parser.AdRequestCallback;
import com.igaworks.displayad.common.parser.ResponseParser;
import com.igaworks.displayad.common.util.ApplicationContexts;
import com.igaworks.displayad.common.util.CollectionUtils;
import com.igaworks.displayad.common.util.DeviceUtils;
import com.igaworks.displayad.common.util.Logger;
import com.igaworks.displayad.common.util.ResponseUtils;
import com.igaworks.displayad.common.util.StringUtils;
import com.igaworks.displayad.part.onespot.dialog.OneSpotDialog;
import com.igaworks.displayad.part.onespot.model.AdViewOptions;
import com.igaworks.displayad.part.onespot.listener.IInterstitialEventCallbackListener;
import com.igaworks.displayad.part.onespot.listener.IOneSpotEventCallbackListener;
import com.igaworks.displayad.part.onespot.listener.IPopupEventCallbackListener;
import com.igaworks.displayad.part.onespot.video.ApVideoAdActivity;
import com.igaworks.displayad.part.onespot.video.VideoAdDialog;
import com.igaworks.displayad.part.onespot.video.common.VideoAdConfig;
import com.igaworks.displayad.part.onespot.video.common.VideoAdData;
import com.igaworks.displayad.part.onespot.video.common.VideoAdHelper;
import com.igaworks.displayad.part.onespot.video.common.VideoAdSettings;

public class OneSpotAd {
	
	/**
	 * Receives OneSpot results, closes and video completion; it may stay null, since every notify
	 * method checks it first.
	 */
	private IOneSpotEventCallbackListener oneSpotListener;
	
	private IPopupEventCallbackListener popupListener;

	private IInterstitialEventCallbackListener interstitialListener;
	
	/**
	 * Replaces any earlier listener; passing null silences that ad kind's callbacks from then on.
	 */
	public void setOneSpotListener(IOneSpotEventCallbackListener listener) {
		this.oneSpotListener = listener;
	}

	public void setPopupListener(IPopupEventCallbackListener listener) {
		this.popupListener = listener;
	}

	public void setInterstitialListener(IInterstitialEventCallbackListener listener) {
		this.interstitialListener = listener;
	}
	
	/**
	 * Request an Interstitial ad to the ad server
	 */
	public void requestInterstitial(final Context context, final String userKey) {
		// Exceptions thrown while issuing the request are only logged by the outer catch and reach
		// no listener; failures inside the response callback are reported instead.
		try {
			SdkManager.getInstance().getRequestManager()
					.request(context, RequestType.GET_INTERSTITIAL, "", userKey, new AdRequestCallback() {
						@Override
						public void onResponse(RequestType requestType, String result, String ex, boolean isException) {
							try {
								// Failures are checked in order: the request layer's exception
								// flag gives 5000, an empty body gives 9999, and anything thrown
								// later gives 200.
								if (isException) {
									notifyInterstitialFailed(5000);
									return;
								}
								if (StringUtils.isEmpty(result)) {
									notifyInterstitialFailed(9999);
									return;
								}
								
								final AdResponse adResponse = ResponseParser.parseResponse(result);
								
								// This runs before the ad check; with no ad in the response it
								// simply yields null.
								AdType adType = resolveAdType(adResponse, requestType);
								
								// Mediation responses are tried before ordinary ad items, so a
								// response carrying both is shown only through network adapters.
								if (ResponseUtils.isMediation(adResponse)) {

									ResponseUtils.prepareMediation(adResponse);

									// Campaign 0 of the mediation list picks the first network
									// adapter; the later entries are fallbacks tried in list
									// order.
									final String mediationAdNetworkCode = adResponse.getMediation().getSchedule().get(0).getAdNetworkCode();

									AdNetworkAdapter networkAdapter = AdapterFactory.getAdapter(AdNetworkName.fromCode(mediationAdNetworkCode));

									networkAdapter.setInterstitialMediationSuccessListener(new MediationSuccessListener() {

										@Override
										public void onMediationFail(int idx) {
											// The chain advances only while a next campaign
											// exists. With three campaigns, a failure at 0 tries
											// 1, a failure at 1 tries 2, and a failure at 2 fails
											// the check (2 < 2 is false) and reports 5002.
											if (idx < (adResponse.getMediation().getSchedule().size() - 1)) {

												AdNetworkAdapter nextAdapter = AdapterFactory.getAdapter(AdNetworkName.fromCode(adResponse.getMediation().getSchedule().get(idx + 1).getAdNetworkCode()));
												// The same listener instance is handed on so the
												// next adapter's failure re-enters this method with
												// its own index and keeps the chain going.
												nextAdapter.setInterstitialMediationSuccessListener(this);

												nextAdapter.showInterstitial(context, adResponse, idx + 1);
											} else {
												notifyInterstitialFailed(5002);
											}
										}

										@Override
										public void onMediationSuccess(int idx) {
											notifyInterstitialSuccess();
										}
									});
									
									// Starts the chain at index 0; success from any adapter index
									// reports a single interstitial success.
									networkAdapter.showInterstitial(context, adResponse, 0);
									
								} else if (ResponseUtils.hasAd(adResponse)) {
									
									// Only the first ad item is shown; any further items are
									// ignored.
									AdItem adItem = adResponse.getAdItems().get(0);

									final OneSpotDialog adInterstitial = buildAdDialog(context, adType, adItem);
									
									// The dismiss listener is attached before show so the close
									// callback cannot be missed.
									adInterstitial.setOnDismissListener(new DialogInterface.OnDismissListener() {
			              
										@Override
										public void onDismiss(DialogInterface dialog) {
											notifyInterstitialClosed();
										}
									});
									
									// The dialog is shown only for a non-null context whose
									// activity is not finishing and a dialog not already on
									// screen; when this check fails, no callback at all is sent.
									if (context != null && 
											!ApplicationContexts.getActivity(context).isFinishing() && 
											adInterstitial != null && !adInterstitial.isShowing()) {
										adInterstitial.show();
										notifyInterstitialSuccess();
									}
								} else {
									// With no ad and no mediation, the server's own result code is
									// passed through as the error code.
									notifyInterstitialFailed(adResponse.getResultCode());
								}
								
							} catch (Exception e) {
								Logger.logException(Thread.currentThread(), e);
								notifyInterstitialFailed(200);
							}
						}

					});
		} catch (Exception ex) {
			Logger.logException(Thread.currentThread(), ex);
		}

	}
	
	/**
	 * Request a popup ad to the ad server
	 */
	public void requestPopup(final Context context, final String userKey) {
		// Follows the same flow as requestInterstitial with popup callbacks, but has no mediation
		// branch.
		try {
			SdkManager.getInstance().getRequestManager()
					.request(context, RequestType.GET_POPUP_AD, "", userKey, new AdRequestCallback() {
						@Override
						public void onResponse(RequestType requestType, String result, String ex, boolean isException) {
							try {
								if (isException) {
									notifyPopupFailed(5000);
									return;
								}
								if (StringUtils.isEmpty(result)) {
									notifyPopupFailed(9999);
									return;
								}
								
								AdResponse adResponse = ResponseParser.parseResponse(result);
								
								AdType adType = resolveAdType(adResponse, requestType);								
								// resolveAdType picks WEB_POPUP or IMAGE_POPUP from the item, and
								// that choice sets the dialog theme in buildAdDialog.
								if (ResponseUtils.hasAd(adResponse)) {
									AdItem adItem = adResponse.getAdItems().get(0);
									
									final OneSpotDialog adPopup = buildAdDialog(context, adType, adItem);
									adPopup.setOnDismissListener(new DialogInterface.OnDismissListener() {
										
										@Override
										public void onDismiss(DialogInterface dialog) {
											notifyPopupClosed();
										}
									});
									
									// As for interstitials, a failed show check produces neither a
									// success nor a failure callback.
									if (context != null && 
											!ApplicationContexts.getActivity(context).isFinishing() && 
											adPopup != null && !adPopup.isShowing()) {
										adPopup.show();
										notifyPopupSuccess();
										Logger.logDebug(Thread.currentThread(), "Popup OneSpot");
									}								

								} else {
									notifyPopupFailed(adResponse.getResultCode());
								}
							} catch (Exception e) {
								Logger.logException(Thread.currentThread(), e);
								notifyPopupFailed(200);
							}
						}
					});
		} catch (Exception ex) {
			Logger.logException(Thread.currentThread(), ex);
		}
	}
	
	
	/**
	 * Returns the ad type of the campaign returned from the response.
	 */
	public AdType resolveAdType(AdResponse adResponse, RequestType requestType) {
		// Returns null when the response has no ad, the format code is not one listed below, the
		// request type is not handled, or anything throws; callers must allow for null.
		try {
			if (ResponseUtils.hasAd(adResponse)) {
				AdItem adItem = adResponse.getAdItems().get(0);
				// Only OneSpot requests read the item's format code; interstitial and popup
				// requests decide web versus image from isWebAd alone.
				if (requestType == RequestType.GET_ONE_SPOT) {
					AdFormat adFormat = AdFormat.fromCode(adItem.getFormatCode());

					if (adFormat == AdFormat.IMAGE_INTERSITIAL) {
						return AdType.IMAGE_INTERSTITIAL;
					} else if (adFormat == AdFormat.IMAGE_POPUP) {
						return AdType.IMAGE_POPUP;
					} else if (adFormat == AdFormat.VIDEO_VAST) {
						return AdType.VIDEO_VAST;
					} else if (adFormat == AdFormat.WEB_INTERSTITIAL) {
						return AdType.WEB_INTERSTITIAL; 
					} else if (adFormat == AdFormat.WEB_POPUP) {
						return AdType.WEB_POPUP; 
					} else if (adFormat == AdFormat.VIDEO_INTERSTITIAL) {
						return AdType.VIDEO_INTERSTITIAL;
					} else {
						return null;
					}
				}else if (requestType == RequestType.GET_INTERSTITIAL) {
					if (adItem.isWebAd())
						return AdType.WEB_INTERSTITIAL;
					else
						return AdType.IMAGE_INTERSTITIAL;

				} else if (requestType == RequestType.GET_POPUP_AD) {
					if (adItem.isWebAd())
						return AdType.WEB_POPUP;
					else
						return AdType.IMAGE_POPUP;
				}else {
					return null;
				}
			} else {
				return null;
			}

		} catch (Exception ex) {
			Logger.logException(Thread.currentThread(), ex);
			return null;
		}
	}
	
	/**
	 * Notify the host application that the interstitial ad is ready and created
	 * on the screen
	 * 
	 */
	private void notifyInterstitialSuccess() {
		// Each notify method does nothing when its listener is null, so callbacks are best-effort
		// and never throw for a missing listener.
		if (interstitialListener != null)
			interstitialListener.OnInterstitialReceiveSuccess();
	}	
	
	/**
	 * Notify the host application that the popup ad is ready and created on the
	 * screen
	 * 
	 */
	private void notifyPopupSuccess() {
		if (popupListener != null)
			popupListener.OnPopupAdReceiveSuccess();
	}
	
	/**
	 * Notify the host application that the OneSpot ad is ready and created on
	 * the screen
	 * 
	 */
	private void notifyOneSpotSuccess() {
		if (oneSpotListener != null)
			oneSpotListener.OnOneSpotAdReceiveSuccess();
	}
	
	/**
	 * Notify the host application that the interstitial ad has occurred an error
	 * 
	 * @param errorCode
	 */
	private void notifyInterstitialFailed(int errorCode) {
		if (interstitialListener != null)
			interstitialListener.OnInterstitialReceiveFailed(new DAErrorCode(
					errorCode));
	}

	/**
	 * Notify the host application that the popup ad has occurred an error
	 * 
	 * @param errorCode
	 */
	private void notifyPopupFailed(int errorCode) {
		if (popupListener != null)
			popupListener.OnPopupAdReceiveFailed(new DAErrorCode(errorCode));
	}

	/**
	 * Notify the host application that the OneSpot ad has occurred an error
	 * 
	 * @param errorCode
	 */
	private void notifyOneSpotFailed(int errorCode) {
		if (oneSpotListener != null)
			oneSpotListener.OnOneSpotAdReceiveFailed(new DAErrorCode(
					errorCode));
	}
	
	/**
	 * Notify the host application that the interstitial ad has been closed
	 */	
	public void notifyInterstitialClosed(){
		// Public so other code can report a close; inside this class it is reached from dialog
		// dismiss listeners.
		if (interstitialListener != null)
			interstitialListener.OnInterstitialClosed();
	}

	/**
	 * Notify the host application that the Popup ad has been closed
	 */
	public void notifyPopupClosed(){
		if (popupListener != null)
			popupListener.OnPopupAdClosed();
	}
	
	/**
	 * Notify the host application that the OneSpot ad has been closed
	 */
	public void notifyOneSpotClosed(){
		if (oneSpotListener != null)
			oneSpotListener.OnOneSpotAdClosed();
	}
	
	/**
	 * Reports to oneSpotListener only; nothing in this class calls it.
	 */
	public void notifyVideoComplete() {
		if (oneSpotListener != null) 
			oneSpotListener.OnVideoComplete();
	}
	
	/**
	 * Request a OneSpot ad to the ad server
	 */
	public void requestOneSpot(final Context context, final String userKey) {
		// Unlike the other two request types, this one can show video as well as image and web
		// ads, and the type is taken from the item's format code.
		try {
			SdkManager.getInstance().getRequestManager().request(context, RequestType.GET_ONE_SPOT, "", userKey, new AdRequestCallback() {

				@Override
				public void onResponse(RequestType requestType, String result, String ex, boolean isException) {
					try {
						if (isException) {
							notifyOneSpotFailed(5000);
							return;
						}
						if (StringUtils.isEmpty(result)) {
							notifyOneSpotFailed(9999);
							return;
						}

						AdResponse adResponse = ResponseParser.parseResponse(result);

						// A no-ad response whose result code is 1 is reported as 9999; any other
						// result code is passed through unchanged. For example, code 1 gives 9999
						// and code 3000 gives 3000.
						if (ResponseUtils.hasNoAd(adResponse)) {
							
							
							if(adResponse.getResultCode() != 1)
								notifyOneSpotFailed(adResponse.getResultCode());
							else
								notifyOneSpotFailed(9999);
							return;
						}
						
						AdType adType;
						AdItem adItem = adResponse.getAdItems().get(0);
						
						adType = resolveAdType(adResponse, requestType);
						
						// A null type covers unknown formats and parse failures, and is reported
						// as 9999 before any view is built.
						if (adType == null) {
							notifyOneSpotFailed(9999);
							return;
						}
						
						if (adType == AdType.VIDEO_INTERSTITIAL) {
							// Copies the item's fields into VideoAdData so the video activity or
							// dialog needs no AdItem.
							VideoAdData videoAdData = new VideoAdData();
							videoAdData.setResultCode(adResponse.getResultCode());
							videoAdData.setAdType(adItem.getAdType());
							videoAdData.setVideoUrl(adItem.getVideoUrl());
							videoAdData.setCampaignName(adItem.getCampaignName());
							// Double.parseDouble throws on a null or non-numeric rating; the outer
							// catch then reports failure code 200 and no video is shown.
							videoAdData.setAverageRating(Double.parseDouble(adItem.getAverageRating()));
							videoAdData.setRedirectUrl(adItem.getRedirectUrl());
							videoAdData.setImpressionUrl(adItem.getImpressionUrl());
							videoAdData.setNumberOfDownloads(adItem.getNumberOfDownloads());
							videoAdData.setLandscapeImageUrl(adItem.getLandscapeImageUrl());
							videoAdData.setCampaignKey(adItem.getCampaignKey());
							videoAdData.setCampaignDescription(adItem.getCampaignDescription());
							videoAdData.setIconImageUrl(adItem.getIconImageUrl());
							videoAdData.setClickAction(adItem.getClickAction());
							
							// Portrait devices get a separate video activity, and landscape
							// devices get an in-place dialog sized to the display width.
							if(DeviceUtils.isPortrait(context)){
								startVideoActivity(context, videoAdData);
							} else if (!showVideoAd(context, videoAdData)) {
								return;
							}
							Logger.logDebug(Thread.currentThread(), "Video OneSpot");
							// Success is sent once the activity launch has been attempted or the
							// dialog has been shown; showVideoAd reports its own failure.
							notifyOneSpotSuccess();
						}else if (adType == AdType.VIDEO_VAST) {
							notifyOneSpotFailed(9999);
						} else {
							
							// The remaining types (image and web, interstitial or popup) use
							// buildAdView, which reads the web URL differently from buildAdDialog.
							final OneSpotDialog adView = buildAdView(context,adType,adItem);
							
							adView.setOnDismissListener(new DialogInterface.OnDismissListener() {
								
								@Override
								public void onDismiss(DialogInterface dialog) {
									notifyOneSpotClosed();
									
								}
							});
							
							// When the show check fails, the method returns without sending any
							// callback.
							if(context == null
									|| ApplicationContexts.getActivity(context).isFinishing() || adView == null
									|| adView.isShowing())
								return;
							else {
								adView.show();
								notifyOneSpotSuccess();
							}
						} 
						
					} catch (Exception e) {
						Logger.logException(Thread.currentThread(), e);
						notifyOneSpotFailed(200);
					}

				}

			});
		} catch (Exception ex) {
			Logger.logException(Thread.currentThread(), ex);
		}

	}

	 /**
	  * Passes every field as an Intent extra under fixed key names, which the receiving activity
	  * must read with the same keys. A launch failure is only logged and sends no failure
	  * callback.
	  */
	 private void startVideoActivity(Context context, VideoAdData videoAdData) {
		 
		 try {
			 Intent videoAdIntent = new Intent(context, ApVideoAdActivity.class);
			 
			 videoAdIntent.putExtra("cKey", videoAdData.getCampaignKey());
			 videoAdIntent.putExtra("averageRating", videoAdData.getAverageRating());
			 videoAdIntent.putExtra("landscapeImageURL", videoAdData.getLandscapeImageUrl());
			 videoAdIntent.putExtra("clickAction", videoAdData.getClickAction());
			 videoAdIntent.putExtra("campaignDescription", videoAdData.getCampaignDescription());
			 videoAdIntent.putExtra("iconImageURL", videoAdData.getIconImageUrl());
			 videoAdIntent.putExtra("campaignName", videoAdData.getCampaignName());
			 videoAdIntent.putExtra("numberOfDownloads", videoAdData.getNumberOfDownloads());
			 videoAdIntent.putExtra("redirectURL", videoAdData.getRedirectUrl());
			 videoAdIntent.putExtra("videoURL", videoAdData.getVideoUrl());
			 videoAdIntent.putExtra("ADType", videoAdData.getAdType());
			 videoAdIntent.putExtra("impressionURL", videoAdData.getImpressionUrl());
			 // Marks the launch as coming from this video request path.
			 videoAdIntent.putExtra("fromVideoAPI", true);
			 
			 context.startActivity(videoAdIntent);
			 
		 } catch (Exception e) {
			 Logger.logException(Thread.currentThread(), e);
		 }
	}
	 
	 /**
	  * Show Video Ad Popup, and tell whether it was shown
	  */
	 public boolean showVideoAd(Context context,
				final VideoAdData videoAdData){
			try {
				// The display width is taken before the context null check below, so a null
				// context throws here and is reported as failure 200 by the catch.
				Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
				int width = display.getWidth();
			
				//video setting initialize
				VideoAdHelper.initialize(ApplicationContexts.getActivity(context));
				// The helper is initialized with the activity before settings and the dialog are
				// built from the same context.
				VideoAdSettings videoAdSettings = VideoAdSettings.getInstance(context);
				
				VideoAdDialog dialog = new VideoAdDialog(context, VideoAdConfig.getTheme(context), 
						width , videoAdData, videoAdSettings);
				
				// Closing the video dialog reports a OneSpot close, matching how the image and web
				// dialogs report theirs.
				dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					
					@Override
					public void onDismiss(DialogInterface dismissedDialog) {
						
						notifyOneSpotClosed();		
					}
				});

				// Success is not reported here; the caller sends it when this method returns true.
				if(context == null
						|| ApplicationContexts.getActivity(context).isFinishing()
						|| dialog.isShowing()){	
					return false;
				}else {
					dialog.show();
					return true;
				}
			} catch(Exception e) {
				Logger.logException(Thread.currentThread(), e);
				notifyOneSpotFailed(200);
				return false;
			}
		}
	 
	 /**
	  * Sets the web flag from the item itself, and the web URL from the content URL only when it
	  * is non-empty, so image ads carry just an image URL.
	  */
	 public OneSpotDialog buildAdDialog(Context context, AdType adType,
				AdItem adItem) {
			final AdViewOptions adViewOptions = new AdViewOptions();
			adViewOptions.setAdType(adType);
			adViewOptions.setWebAd(adItem.isWebAd());

			// Only the first image is used, and an empty or missing image list leaves the image
			// URL unset.
			if (CollectionUtils.isNotEmpty(adItem.getImages()))
				adViewOptions.setImageUrl(adItem.getImages().get(0).getImageUrl());
			if (StringUtils.isNotEmpty(adItem.getContentUrl()))
				adViewOptions.setWebUrl(adItem.getContentUrl());
			adViewOptions.setCampaignKey(adItem.getCampaignKey());
			adViewOptions.setCampaignName(adItem.getCampaignName());

			OneSpotDialog adDialog = null;

			// Interstitial types get the full-screen black theme; every other type, including a
			// null type, gets the translucent popup theme.
			boolean isInterstitial = adType == AdType.IMAGE_INTERSTITIAL
					|| adType == AdType.WEB_INTERSTITIAL;

			if (isInterstitial) {
				Logger.logDebug(Thread.currentThread(), "Interstitial OneSpot");
				adDialog = new OneSpotDialog(context,
						android.R.style.Theme_Black_NoTitleBar_Fullscreen, adViewOptions);
			} else {
				Logger.logDebug(Thread.currentThread(), "Popup OneSpot");
				adDialog = new OneSpotDialog(context,
						android.R.style.Theme_Translucent_NoTitleBar, adViewOptions);
			}

			return adDialog;
		}

		/**
		 * Differs from buildAdDialog in how web ads are set up: the web flag and URL come from the
		 * resolved type and the item's web URL, not from isWebAd and the content URL.
		 */
		private OneSpotDialog buildAdView(Context context, AdType adType,
				AdItem adItem) {
			final AdViewOptions adViewOptions = new AdViewOptions();
			adViewOptions.setAdType(adType);
			// For image types the web flag is never set here, so any web URL the item carries is
			// ignored.
			if (adType == AdType.WEB_INTERSTITIAL
					|| adType == AdType.WEB_POPUP) {
				adViewOptions.setWebAd(true);
				adViewOptions.setWebUrl(adItem.getWebUrl());
			}
			if (CollectionUtils.isNotEmpty(adItem.getImages()))
				adViewOptions.setImageUrl(adItem.getImages().get(0).getImageUrl());
			adViewOptions.setCampaignKey(adItem.getCampaignKey());
			adViewOptions.setCampaignName(adItem.getCampaignName());

			OneSpotDialog adDialog = null;

			boolean isInterstitial = adType == AdType.IMAGE_INTERSTITIAL
					|| adType == AdType.WEB_INTERSTITIAL;

			if (isInterstitial) {
				Logger.logDebug(Thread.currentThread(), "Interstitial OneSpot");
				adDialog = new OneSpotDialog(context,
						android.R.style.Theme_Black_NoTitleBar_Fullscreen, adViewOptions);
			} else {
				Logger.logDebug(Thread.currentThread(), "Popup OneSpot");
				adDialog = new OneSpotDialog(context,
						android.R.style.Theme_Translucent_NoTitleBar, adViewOptions);
			}

			return adDialog;
		}
}
