package com.zallator.aspire.Firebase;

import com.google.firebase.iid.FirebaseInstanceIdService;

/**
 *  Firebase InstanceID service class for firebase Instance methods.
 */
public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService{

    /**
     * firebase instance id service tag
     */
    private static final String TAG = "MyFirebaseIIDService";


    /**
     * Called when the token is refreshed; nothing is done with it.
     */

    @Override
    public void onTokenRefresh() {
    }

}
