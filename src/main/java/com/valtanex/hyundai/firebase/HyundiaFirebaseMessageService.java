/*
 * Receives Firebase Cloud Messaging messages and turns each qualifying one into a system
 * notification that opens MainActivity. onMessageReceived filters the message and packs its "type"
 * and, for types other than "0", its "link" into a Bundle. sendNotification puts that Bundle on
 * the launch intent, wraps it in a PendingIntent and posts it on the channel named by CHANNEL_ID.
 * onNewToken stores each new registration token through PrefHelper.
 */
package com.valtanex.hyundai.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.valtanex.hyundai.R;
import com.valtanex.hyundai.helper.PrefHelper;
import com.valtanex.hyundai.utils.Util;
import com.valtanex.hyundai.view.activity.MainActivity;

public class HyundiaFirebaseMessageService extends FirebaseMessagingService {

    public static String CHANNEL_ID = "hyundai_01";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Only messages with both a data map and a notification payload are handled. A data-only
        // message, or one without a "type" key, returns without posting anything.
        if (remoteMessage.getData() != null && remoteMessage.getNotification() != null) {
            Util.Log("Data: " + remoteMessage.getData());
            if (!remoteMessage.getData().containsKey("type")) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("type", remoteMessage.getData().get("type"));
            // Type "0" carries no link. Any other type copies "link", which is null in the Bundle
            // when the key is missing.
            if (!"0".equals(remoteMessage.getData().get("type"))) {
                bundle.putString("link", remoteMessage.getData().get("link"));
            }
            sendNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody(), bundle);
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        PrefHelper.setFCMInstanceID(getBaseContext(), token);
    }

    private void sendNotification(String title, String message, Bundle bundle) {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        // The request code is part of a PendingIntent's identity. A new code per notification
        // keeps FLAG_UPDATE_CURRENT from overwriting the extras of an earlier notification that is
        // still shown.
        int requestID = (int) System.currentTimeMillis();
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, requestID,
                    intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getActivity(this, requestID,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        if (title == null) {
            title = "現代汽車";
        }
        Uri defaultSoundUri = RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setChannelId(CHANNEL_ID)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Re-creating an existing channel does not change its importance, so repeating this call
        // on each notification is harmless. setPriority covers releases without channels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//Android 8
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "hyundai", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }

        // The id keeps only the last four digits of the clock, so it falls between 0 and 9999. A
        // time ending in ...12345 gives 2345, and a later notification that lands on the same id
        // replaces the earlier one.
        notificationManager.notify((int) (System.currentTimeMillis() % 10000), notificationBuilder.build());

    }
}
