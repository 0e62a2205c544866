/*
 * Reuses HQVoiceMessageItemProvider's voice message rendering unchanged, except that portraits are
 * hidden.
 */
package com.hello.tinu.rongcloud.provider;

import io.rong.imkit.conversation.messgelist.provider.HQVoiceMessageItemProvider;

public class MyVoiceMessageProvider extends HQVoiceMessageItemProvider{

    public MyVoiceMessageProvider() {
        mConfig.showPortrait = false;
    }
}
