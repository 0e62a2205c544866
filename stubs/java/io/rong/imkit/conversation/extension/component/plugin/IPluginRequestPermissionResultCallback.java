// Stand-in for RongCloud IM (io.rong.imkit.conversation.extension.component.plugin): receives the
// permission results that reach the conversation fragment (see ConversationFragment).
package io.rong.imkit.conversation.extension.component.plugin;

import androidx.fragment.app.Fragment;

import io.rong.imkit.conversation.extension.RongExtension;

public interface IPluginRequestPermissionResultCallback {
    boolean onRequestPermissionResult(Fragment fragment, RongExtension extension, int requestCode, String[] permissions, int[] grantResults);
}
