// Stand-in for RongCloud IM (io.rong.imkit.conversation.extension): what the input bar shows.
package io.rong.imkit.conversation.extension;

public enum InputMode { NormalMode, TextInput, PluginMode }
