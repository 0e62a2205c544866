// Stand-in for RongCloud IM (io.rong.imkit.conversation.extension): the default input bar setup.
// The kit's own plugins (camera, file, location) are not built, so it adds none.
package io.rong.imkit.conversation.extension;

public class DefaultExtensionConfig {
}
