/*
 * The host's listener for an interstitial: shown, failed with an error code, or closed.
 */
package com.igaworks.displayad.part.onespot.listener;

import com.igaworks.displayad.DAErrorCode;

public interface IInterstitialEventCallbackListener {

    void OnInterstitialReceiveSuccess();

    void OnInterstitialReceiveFailed(DAErrorCode errorCode);

    void OnInterstitialClosed();
}
