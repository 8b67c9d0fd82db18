/*
 * The host's listener for a popup ad: shown, failed with an error code, or closed.
 */
package com.igaworks.displayad.part.onespot.listener;

import com.igaworks.displayad.DAErrorCode;

public interface IPopupEventCallbackListener {

    void OnPopupAdReceiveSuccess();

    void OnPopupAdReceiveFailed(DAErrorCode errorCode);

    void OnPopupAdClosed();
}
