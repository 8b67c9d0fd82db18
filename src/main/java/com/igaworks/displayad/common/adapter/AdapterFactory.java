/*
 * Maps a network name to one shared adapter per network, so every caller asking for the same
 * network gets the same object and shares its state, such as MoPubAdapter's listeners and current
 * banner.
 */
package com.igaworks.displayad.common.adapter;

import com.igaworks.displayad.common.AdNetworkType;

public class AdapterFactory {

    /**
     * Created when the class loads; clear() nulls them all, and getAdapter rebuilds each one
     * lazily on its next request.
     */
    private static AdNetworkAdapter igawAdapter = new IgaworksAdapter();
    private static AdNetworkAdapter facebookAdapter = new FacebookAudienceNetworkAdapter();
    private static AdNetworkAdapter admobAdapter = new AdmobAdapter();
    private static AdNetworkAdapter mopubAdapter = new MoPubAdapter();

    public static AdNetworkAdapter getAdapter(AdNetworkType.AdNetworkName networkName){
        if(networkName == AdNetworkType.AdNetworkName.IGAW){
            if(igawAdapter == null)
                igawAdapter = new IgaworksAdapter();
            return igawAdapter;
        }
        else if(networkName == AdNetworkType.AdNetworkName.FACEBOOK_AD || networkName == AdNetworkType.AdNetworkName.FAN){
            if(facebookAdapter == null)
                facebookAdapter = new FacebookAudienceNetworkAdapter();
            return facebookAdapter;
        }
        else if(networkName == AdNetworkType.AdNetworkName.ADMOB){
            if(admobAdapter == null)
                admobAdapter = new AdmobAdapter();
            return admobAdapter;
        }
        else if(networkName == AdNetworkType.AdNetworkName.MOPUB){
            if(mopubAdapter == null)
                mopubAdapter = new MoPubAdapter();
            return mopubAdapter;
        }
        else{
            // Any other network name yields null, so callers must check the result.
            return null;
        }
    }

    public static void clear(){
        igawAdapter = null;
        admobAdapter = null;
        facebookAdapter = null;
        mopubAdapter = null;
    }
}
