/*
 * Subclasses FirebaseMessagingService without overriding anything, so every callback keeps the
 * library's default behavior.
 */
package com.hello.tinu.server;

import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
}
