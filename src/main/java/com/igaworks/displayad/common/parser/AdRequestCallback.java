/*
 * Receives the ad server's reply text, or with isException set, the failure's message.
 */
package com.igaworks.displayad.common.parser;

public interface AdRequestCallback {

    void onResponse(AdRequest.RequestType requestType, String result, String ex, boolean isException);
}
