// Stand-in for the Facebook SDK's CallbackManager: routes activity results to the callback
// registered for their request code.
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    /** A result handler registered under a request code. */
    interface Callback {
        boolean onActivityResult(int resultCode, Intent data);
    }

    /** Registers handler for requestCode (used by LoginManager.registerCallback). */
    void registerCallback(int requestCode, Callback handler);

    class Factory {
        public static CallbackManager create() {
            Map<Integer, Callback> callbacks = new HashMap<>();
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    Callback handler = callbacks.get(requestCode);
                    return handler != null && handler.onActivityResult(resultCode, data);
                }

                @Override
                public void registerCallback(int requestCode, Callback handler) {
                    // A second registration under the same request code replaces the first.
                    callbacks.put(requestCode, handler);
                }
            };
        }
    }
}
