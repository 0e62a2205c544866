// Stand-in for RongCloud IM (io.rong.imkit.conversation.messgelist.provider): how the row around a
// message's content is drawn. showReadState is kept but not drawn (no read receipts here).
package io.rong.imkit.conversation.messgelist.provider;

public class MessageItemProviderConfig {
    public boolean showPortrait = true;
    public boolean showContentBubble = true;
    public boolean showReadState = false;
    public boolean showProgress = true;
}
