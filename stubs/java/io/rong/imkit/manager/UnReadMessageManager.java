// Stand-in for RongCloud IM (io.rong.imkit.manager): the unread-count observer type (see RongIM).
package io.rong.imkit.manager;

public class UnReadMessageManager {
    public interface IUnReadMessageObserver {
        void onCountChanged(int count);
    }
}
