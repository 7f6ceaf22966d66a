/*
 * Stand-in for Firebase Cloud Messaging's service, which is not served here: a plain Service that
 * is handed each push through onMessageReceived. It receives nothing by itself; a test or the
 * host hands it a RemoteMessage.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
