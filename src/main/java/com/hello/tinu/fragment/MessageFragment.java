/*
 * Hosts the messages screen: a two-page ViewPager with a conversation list and a chat page, tab
 * titles from string resources, and a "more" button that opens a bottom dialog. initView builds
 * the page list and titles, attaches the adapter, and wires the button and page listener. The
 * adapter reads the fragments and tabs fields, so both must be filled before setAdapter runs. The
 * dialog choices go through setClearMessage to the RongIM client: one marks every conversation
 * read, the other deletes private conversations. setUserVisibleHint mirrors visibility into
 * MyApplication.messageIsVisible and posts an AdvertRefreshEvent on RxBus when the page becomes
 * visible.
 */
package com.hello.tinu.fragment;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.hello.commonlib.base.BaseFragmentMvp;
import com.hello.commonlib.event.AdvertRefreshEvent;
import com.hello.tinu.MyApplication;
import com.hello.tinu.R;
import com.hello.tinu.activity.MainActivity;
import com.hello.tinu.dialog.BottomDialog;

import app.chat.Logger;
import app.chat.RxBus;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseFragmentMvp {

    @BindView(R.id.ll_message)
    public LinearLayout ll_message;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.iv_more)
    public ImageView iv_more;
    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;


    /**
     * Pages shown by ViewPagerAdapter, in order; index 0 is the conversation list, index 1 the
     * chat page.
     */
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Tab titles by page index, filled in initView; getPageTitle reads them.
     */
    public String[] tabs = new String[2];

    @Override
    public void init() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void initView() {
        // Page order matters: onPageSelected shows the more button only for position 0, which is
        // this conversation list.
        fragments.add(new ConversationListFragment());
        fragments.add(new ChatFragment());
        // TabLayout is linked before an adapter exists; it builds its tabs once setAdapter runs
        // below.
        tabLayout.setupWithViewPager(viewPager);
        // Titles are filled before setAdapter so the tabs pick up real text rather than nulls.
        tabs[0] = getString(R.string.chat);
        tabs[1] = getString(R.string.follow);
        // A limit of 2 keeps both pages' fragments alive while swiping between them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager()));

        iv_more.setOnClickListener(view -> {
            BottomDialog bottomDialog = new BottomDialog(getActivity(), R.style.email_dialog);
            bottomDialog.addBottomItem(getResources().getString(R.string.set_read), index -> {
                bottomDialog.dismiss();
                // Any type other than 1 takes the mark-read branch of setClearMessage, so 2 means
                // "mark read".
                setClearMessage(2);
            }).addBottomItem(getResources().getString(R.string.set_clear), index -> {
                bottomDialog.dismiss();
                setClearMessage(1);
            }).show();
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Hides the more button on the chat page, since its actions apply to the
                // conversation list.
                iv_more.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Type 1 deletes all PRIVATE conversations; any other value fetches every conversation and
     * clears each one's unread state. Both calls are asynchronous, and failures are ignored.
     */
    private void setClearMessage(int type) {
        if (type == 1) {
            //删除
            RongIM.getInstance().clearConversations(new RongIMClient.ResultCallback() {
                @Override
                public void onSuccess(Object o) {
                    Logger.debug("删除成功");
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            }, Conversation.ConversationType.PRIVATE);
        } else {
            //已读
            RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
                @Override
                public void onSuccess(List<Conversation> conversations) {
                    for (Conversation conversation : conversations) {
                        RongIM.getInstance().clearMessagesUnreadStatus(conversation.getConversationType(), conversation.getTargetId(), new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                            }
                        });
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        }
    }

    /**
     * Backed by the outer fragments and tabs fields, so the page count follows fragments.size().
     */
    public class ViewPagerAdapter extends FragmentStatePagerAdapter {
        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public int getCount() {
            return fragments.size();
        }
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // An out-of-range position falls back to the first title; for example position 2
            // returns tabs[0].
            if (position >= 0 && position < tabs.length) {
                return tabs[position];
            }
            return tabs[0];
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The host is cast to MainActivity; initTopMsgView gets true only when that activity's
        // current index is 2.
        MainActivity activity = (MainActivity) getActivity();
        activity.initTopMsgView(activity.getCurIndex() == 2);
    }

    @Override
    public void setTheme() {
        Activity activity = getActivity();
        if (null == activity)
            return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = activity.getWindow();
            View decorView = window == null ? null : window.getDecorView();
            if (null != decorView) {

                // The existing flags are read and OR-ed so the light-status-bar bit is added
                // without clearing other UI flags; the branch runs only on API 23 and up.
                int ui = decorView.getSystemUiVisibility();
                ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;// 黑色字体
                decorView.setSystemUiVisibility(ui);
            }
        }
    }

    //fragment设置显示和消失的监听
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Global flag that other code can read to learn whether this page is visible.
        MyApplication.messageIsVisible = isVisibleToUser;
        if (isVisibleToUser) {
            RxBus.getInstance().subject.onNext(new AdvertRefreshEvent());
        }
    }
}
