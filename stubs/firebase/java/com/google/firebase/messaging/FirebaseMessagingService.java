/*
 * A plain stand-in for the Firebase SDK, which no registry here serves, so that the app's code
 * compiles and runs. Firebase Cloud Messaging is not rebuilt: nothing delivers messages or tokens;
 * a test calls onMessageReceived or onNewToken itself.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }
}
