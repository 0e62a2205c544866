// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: a service that no push ever
// reaches on this host.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
