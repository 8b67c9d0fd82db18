/*
 * The host's listener for a OneSpot ad: shown, failed with an error code, closed, or its video
 * played to the end.
 */
package com.igaworks.displayad.part.onespot.listener;

import com.igaworks.displayad.DAErrorCode;

public interface IOneSpotEventCallbackListener {

    void OnOneSpotAdReceiveSuccess();

    void OnOneSpotAdReceiveFailed(DAErrorCode errorCode);

    void OnOneSpotAdClosed();

    void OnVideoComplete();
}
