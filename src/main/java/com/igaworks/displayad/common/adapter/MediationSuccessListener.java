/*
 * Hears whether the schedule entry at an index showed its ad.
 */
package com.igaworks.displayad.common.adapter;

public interface MediationSuccessListener {

    void onMediationSuccess(int index);

    void onMediationFail(int index);
}
