/*
 * Receives Firebase Cloud Messaging messages and shows a system notification for any that carries
 * a notification payload. It adds a record of each received message to the local database through
 * DBAdapter. onMessageReceived logs the sender and any data payload and calls generateNotification
 * when a notification body exists. It then builds a Notifications record from that body and adds
 * it, whether or not a notification was shown. Tapping the notification opens NotificationActivity
 * with its parent stack rebuilt.
 */
package com.zallator.aspire.Firebase;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.zallator.aspire.Adapters.DBAdapter;
import com.zallator.aspire.Notification.Notifications;
import com.zallator.aspire.NotificationActivity;
import com.zallator.aspire.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /* FCM Tag */
    private static final String TAG = "StartingAndroid";
    /* Adapter Object */
    private DBAdapter dbAdapter;


    /*
    * This method is called when a firebase notification is received
    * */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        String from = remoteMessage.getFrom();
        Log.d(TAG, "From: " + from);

        // Only notification payloads set msg; a data-only message stores null, which the list skips.
        String msg = null;
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Notification: " + remoteMessage.getNotification().getBody());
            msg = remoteMessage.getNotification().getBody();
            generateNotification(msg);
        }

        // Logs the data payload if the message carries one.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Data: " + remoteMessage.getData());
        }

        // Inserting into database
        dbAdapter  = new DBAdapter(this);
        // A new DBAdapter is created for every message and stored in the field, replacing the
        // previous one.
        Notifications notificationObj = new Notifications(msg);
        dbAdapter.addNotification(notificationObj);
    }

    // This method sets notification .
    private void generateNotification(String message) {
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing NotificationActivity to the front instead of
        // stacking another copy on top of it.
        Intent resultIntent = new Intent(this, NotificationActivity.class);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Adding the activity's declared parent stack makes Back from the opened screen go up into
        // the app rather than straight out of it.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(NotificationActivity.class);
        stackBuilder.addNextIntent(resultIntent);
        // Request code 0 with FLAG_ONE_SHOT gives a PendingIntent that can be sent only once.
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(
                        0,
                        PendingIntent.FLAG_ONE_SHOT
                );
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The launcher icon serves as the small icon and, turned into a Bitmap, as the large icon.
        // setAutoCancel clears the notification once it is tapped.
        NotificationCompat.Builder noBuilder = new NotificationCompat.Builder(this)
                .setContentText(message)
                .setColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("A2e")
                .setLargeIcon(((BitmapDrawable) ContextCompat.getDrawable(getApplicationContext(), R.mipmap.ic_launcher)).getBitmap())
                .setAutoCancel(true)
                .setSound(sound)
                .setContentIntent(resultPendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 0 makes each new message replace the notification already shown, so at most
        // one is visible.
        notificationManager.notify(0 /* ID of notification */, noBuilder.build());
    }

}
