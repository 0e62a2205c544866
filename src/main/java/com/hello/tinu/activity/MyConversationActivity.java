/*
 * Runs a one-to-one chat screen with a single target user: it hosts the chat kit's conversation
 * fragment and reshapes its input panel once the fragment has resumed. It replaces the plugin
 * board with a paged gift picker and handles gift sending, top-up dialogs, picture and video
 * sending, voice-message playback and a calling shortcut. Local state ties these together: the
 * anchor info from the presenter, the chosen gift and area id, the current voice row with its
 * player, and the pay dialog. RxBus subscriptions made in initView and initListener drive
 * playback, the free-message banner and the charge flow, and onDestroy unsubscribes them by event
 * class.
 */
package com.hello.tinu.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.anythink.nativead.api.ATNative;
import com.hello.commonlib.base.BaseActivity;
import com.hello.commonlib.base.BaseApplication;
import com.hello.commonlib.bean.msg.AIVoiceMessage;
import com.hello.commonlib.bean.msg.GiftMessage;
import com.hello.commonlib.bean.msg.TipsMessage;
import com.hello.commonlib.event.RefreshIntEvent;
import com.hello.commonlib.event.ReportMsgEvent;
import com.hello.commonlib.event.VoiceEvent;
import com.hello.commonlib.http.ApiObserver;
import com.hello.commonlib.http.base.HContract;
import com.hello.commonlib.http.mode.GMode;
import com.hello.commonlib.http.presenter.GPresenter;
import com.hello.commonlib.widget.ShapeIndicator;
import com.hello.tinu.MyApplication;
import com.hello.tinu.R;
import com.hello.tinu.adapter.ChoseGiftAdapter;
import com.hello.tinu.adapter.GiftListAdapter;
import com.hello.tinu.dialog.BalanceDialog;
import com.hello.tinu.dialog.ChargeDialog;
import com.hello.tinu.dialog.PayDialog;
import com.hello.tinu.event.ChargeCancelEvent;
import com.hello.tinu.event.ChargeSuccessEvent;
import com.hello.tinu.event.GooglePayErrorEvent;
import com.hello.tinu.event.GooglePayEvent;
import com.hello.tinu.utils.MyUtils;
import com.hello.tinu.utils.ReportUtils;
import com.hello.tinu.utils.TopUpUtil;

import app.common.CommonUtils;
import app.session.UserCache;
import app.chat.PrefsManager;
import app.chat.Logger;
import app.chat.RongImManager;
import app.chat.RxBus;

import io.grpc.Status;

import io.rong.imkit.IMCenter;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.ConversationFragment;
import io.rong.imkit.conversation.extension.InputMode;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.RongExtensionViewModel;
import io.rong.imkit.conversation.extension.component.emoticon.AndroidEmoji;
import io.rong.imkit.conversation.extension.component.inputpanel.InputPanel;
import io.rong.imkit.conversation.extension.component.plugin.IPluginRequestPermissionResultCallback;
import io.rong.imkit.conversation.extension.component.plugin.PluginBoard;
import io.rong.imkit.conversation.messgelist.viewmodel.MessageViewModel;
import io.rong.imkit.event.uievent.ScrollToEndEvent;
import io.rong.imkit.feature.destruct.DestructManager;
import io.rong.imkit.manager.SendImageManager;
import io.rong.imkit.manager.SendMediaManager;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.picture.PictureSelector;
import io.rong.imkit.picture.config.PictureMimeType;
import io.rong.imkit.picture.entity.LocalMedia;
import io.rong.imkit.utils.PermissionCheckUtil;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pb.Usertype;
import pb.user.User;

/**
 * The presenter answers getAnchorInfo through onNetSuccess/onNetFailed, and the picture button's
 * permission answers come back through the plugin permission callback.
 */
public class MyConversationActivity extends BaseActivity<GPresenter, GMode> implements HContract.View<Usertype.AnchorInfo>, IPluginRequestPermissionResultCallback {

    /**
     * Read from the "targetId" extra; unless it equals "9999" it must parse as an int, because
     * initView passes it to Integer.parseInt.
     */
    public String mTargetId;
    /**
     * Final and always PRIVATE, so the PRIVATE checks in onActivityResult always pass.
     */
    public final Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
    public ConversationFragment conversationFragment;
    public EditText mEditText;
    public Button mSendBtn;
    public LottieAnimationView mAddBtn;
    public ImageView iv_msg_pic,iv_msg_call ;
    /**
     * Set when a pay-start event arrives and cleared on cancel or success; the success toast and
     * balance refresh run only while it is set.
     */
    public boolean isCharge;
    public RongExtension rongExtension;
    public RongExtensionViewModel mExtensionViewModel;
    public MessageViewModel mMessageViewModel;
    public Usertype.AnchorInfo anchorInfo;
    public TextView tv_charge, tv_balance;
    public ViewPager vpGift;
    public ShapeIndicator indicatorCircle;
    /**
     * Defaults to the first gift each time the pager is built and changes on a gift tap;
     * clickSendGift does nothing while it is null.
     */
    public Usertype.GiftConfig chooseGift;
    /**
     * Never changed here, so the price check in clickSendGift uses one unit: a 50-coin gift needs
     * a balance of 50.
     */
    public int sendGiftCount = 1;
    /**
     * Held so the charge-success and pay-error handlers can dismiss whichever pay dialog was
     * opened last.
     */
    public PayDialog payDialog;
    /**
     * Runs the delayed customFragment attempts on the main thread; onDestroy clears it so no
     * attempt runs after the activity is gone.
     */
    public Handler handler = new Handler();
    /**
     * Top-up items shown in every BalanceDialog; filled by initBalance with at most six entries.
     */
    public List<Usertype.Commodity> data = new ArrayList<>();
    /**
     * -1 means the gift area is not resolved yet; it becomes the user's area when the anchor
     * shares it, or the anchor's area once that area's gift list has loaded.
     */
    public int chooseAreaId = -1;
    public int areaId;//全局的国家id
    @BindView(R.id.iv_head)
    public ImageView iv_head;
    public FrameLayout frameLayout;
    @BindView(R.id.tv_title) public TextView tv_title;
    @BindView(R.id.fl_menu) public FrameLayout fl_menu;
    @BindView(R.id.tv_system) public TextView tv_system;
    @BindView(R.id.rl_message_count) public RelativeLayout rl_message_count;
    @BindView(R.id.tv_buy_vip) public TextView tv_buy_vip;
    @BindView(R.id.tv_message_title) public TextView tv_message_title;
    @BindView(R.id.tv_desc) public TextView tv_desc;

    /**
     * The voice row being played or paused; null means the next voice tap builds a fresh player.
     */
    public UiMessage uMessage;
    /**
     * Created per new voice session in the VoiceEvent handler and released on the next fresh
     * session or in onDestroy.
     */
    public MediaPlayer mediaPlayer;

    /**
     * Created lazily on the first pay error and used again in onDestroy to close the error view.
     */
    public MyUtils myUtils;


    @Override
    public void setUpContentView() {
        setContentView(R.layout.activity_conversation);
    }

    /**
     * Builds the header from the target id, starts the anchor-info request, commits the
     * conversation fragment, then schedules the fragment customisation.
     */
    @Override
    public void initView() {
        super.initView();
        //屏幕常亮，防截屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        //会话界面
        initRc();
        // Created here and reused by customFragment, the permission callback and initAT, which
        // adds the ad footer to it.
        conversationFragment = new ConversationFragment();
        if (getIntent() != null) {
            mTargetId = getIntent().getStringExtra("targetId");
            // The "9999" target gets the system-message header with no avatar or menu, and no
            // anchor info is requested for it.
            if ("9999".equals(mTargetId)) {
                iv_head.setImageResource(R.mipmap.ic_launcher_round);
                iv_head.setVisibility(View.GONE);
                fl_menu.setVisibility(View.GONE);
                tv_system.setVisibility(View.VISIBLE);
                tv_system.setText(R.string.system_message);
            } else {
                iv_head.setVisibility(View.VISIBLE);
                tv_system.setVisibility(View.GONE);
                fl_menu.setVisibility(View.VISIBLE);
                // Throws NumberFormatException for a missing or non-numeric target id.
                mPresenter.getAnchorInfo(Integer.parseInt(mTargetId));
            }
            // A report event for this same target closes the screen; the subscription is removed
            // in onDestroy.
            RxBus.getInstance().subscribe(ReportMsgEvent.class, reportEvent -> {
                if (reportEvent.id.equals(mTargetId)) {
                    finish();
                }
            });
        }
        initMsgCount();
        // Read before the fragment is customised, because initChoseGiftView compares area ids
        // against it.
        areaId = PrefsManager.getInstance().getInt("AREA_ID");
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // Replaces whatever was in the container, so a recreated activity shows only this new
        // fragment.
        transaction.replace(R.id.container, conversationFragment);
        transaction.commit();
        //监听一些点击事件
        setListener();
        // customFragment needs the fragment's views and view models, which exist only once the
        // committed fragment has resumed; this 800 ms delay gives it time to get there. If the
        // fragment is not resumed by then, customFragment tries again 800 ms later.
        handler.postDelayed(()->{
            customFragment(conversationFragment);
        },800);
    }

    /**
     * Refreshes the top message view and, for any target except "9999", the ad footer on every
     * return to the screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        initTopMsgView(true);
        if (!"9999".equals(mTargetId)) {
            initAT();
        }
    }

    /**
     * Collapses the input extension while text is typed, and stops any playing voice message so
     * its row is not left showing as playing.
     */
    @Override
    public void onPause() {

        // mExtensionViewModel is set only after customFragment has run, so this guard also keeps
        // mEditText and rongExtension from being used before they exist.
        if(mExtensionViewModel != null
                && mExtensionViewModel.getInputModeLiveData().getValue() != null
                && mEditText.getText().length() > 0)
            rongExtension.collapseExtension();
        // Clearing uMessage after stopping means the next voice tap takes the fresh-player path
        // instead of the pause/resume toggle.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            uMessage.setPlaying(false);
            refreshVoice(uMessage);
            uMessage = null;
        }
        super.onPause();
    }

    /**
     * Used both for the storage permission request and for the picture selector; onActivityResult
     * does not check it.
     */
    public int mRequestCode = 1000;
    /**
     * Adapts the stock conversation fragment: takes its extension and view models, restyles the
     * input panel, wires the send, picture and call buttons and replaces the plugin board with the
     * gift pager. Until the fragment is resumed it sets nothing and tries again 800 ms later.
     */
    private void customFragment(ConversationFragment conversationFragment) {
        if (conversationFragment.isResumed()) {
            rongExtension = conversationFragment.getRongExtension();
            // Scoped to the fragment, so these are the same view model instances the fragment
            // itself uses.
            mMessageViewModel = new ViewModelProvider(conversationFragment).get(MessageViewModel.class);
            mExtensionViewModel = new ViewModelProvider(conversationFragment).get(RongExtensionViewModel.class);
            PluginBoard pluginBoard = rongExtension.getPluginBoard();
            /**
             * 设置输入框样式
             * */
            InputPanel inputPanel = rongExtension.getInputPanel();
            inputPanel.setInputPanelStyle(InputPanel.InputStyle.STYLE_CONTAINER_EXTENSION);
            // These ids are looked up in the input panel's root view, so the panel layout must
            // contain them or the click wiring in initImgMsg fails.
            mSendBtn = inputPanel.getRootView().findViewById(R.id.input_panel_send_btn);
            mAddBtn = inputPanel.getRootView().findViewById(R.id.input_panel_add_btn);
            iv_msg_pic = inputPanel.getRootView().findViewById(R.id.iv_msg_pic);
            iv_msg_call = inputPanel.getRootView().findViewById(R.id.iv_msg_call);
            // mEditTextWatcher shows the add button on every text change.
            inputPanel.getEditText().addTextChangedListener(mEditTextWatcher);
            //---------------- 礼物样式
            ViewGroup container = (ViewGroup) LayoutInflater
                    .from(this)
                    .inflate(R.layout.layout_gift_container, rongExtension.getContainer(RongExtension.ContainerType.BOARD), false);
            vpGift = container.findViewById(R.id.vp_gift);
            indicatorCircle = container.findViewById(R.id.indicator_circle);
            tv_balance = container.findViewById(R.id.tv_balance);
            tv_charge = container.findViewById(R.id.tv_charge);
            initImgMsg();
            // Before the anchor's area is known this uses the user's own area; a later
            // getGiftConfig success rebuilds the pager for the anchor's area.
            initChoseGiftView(chooseAreaId == -1 ? areaId : chooseAreaId);
            initBalance();
            // 向面板中增加已经加载好的View
            pluginBoard.getView().removeAllViews();
            pluginBoard.getView().addView(container);


            Logger.errorChunked(inputPanel.toString());
            // 获取输入框控件的使用方法：
            mEditText = mExtensionViewModel.getEditTextWidget();
            // 获取到输入框EditText控件后，通过对此控件设置监听器，来完成对输入框状态的监听
            mEditText.setOnFocusChangeListener((view, hasFocus) -> {
                // Focus switches the extension to text input and shows the send button only when
                // there is text to send.
                if (hasFocus) {
                    if (null != mExtensionViewModel && null != mExtensionViewModel.getInputModeLiveData()) {
                        mExtensionViewModel.getInputModeLiveData().postValue(InputMode.TextInput);
                    }
                    if (!TextUtils.isEmpty(mEditText.getText()))
                        mSendBtn.setVisibility(View.VISIBLE);
                } else {
                    // Losing focus with text still typed leaves the buttons as they are; only an
                    // empty box hides send and brings back the add button.
                    EditText editText = mExtensionViewModel.getEditTextWidget();
                    if (editText.getText() == null || editText.getText().length() != 0)
                        return;
                    mSendBtn.setVisibility(View.GONE);
                    mAddBtn.setVisibility(View.VISIBLE);
                }
            });
            // Scrolls to the newest message once the customised panel is in place.
            mMessageViewModel.executePageEvent(new ScrollToEndEvent());
        } else {
            handler.postDelayed(() -> customFragment(conversationFragment), 800);
        }
    }

    /**
     * Wires the three extra input-panel buttons; the send and picture buttons share one gate and
     * the call button has none.
     */
    private void initImgMsg(){
        mSendBtn.setOnClickListener(view -> {
            // A non-VIP user with zero free messages goes to VipActivity with INTENT_DATA 2
            // instead of sending; VIP users or users with messages left send normally.
            if(!UserCache.getInstance().isVip() && UserCache.getInstance().getRemainingFreeMessages() == 0){
                startActivity(new Intent(MyConversationActivity.this, VipActivity.class).putExtra("INTENT_DATA",2));
                return;
            }
            mExtensionViewModel.onSendClick();
        });

        iv_msg_pic.setOnClickListener(view -> {
            if(!UserCache.getInstance().isVip() && UserCache.getInstance().getRemainingFreeMessages() == 0){
                startActivity(new Intent(MyConversationActivity.this, VipActivity.class).putExtra("INTENT_DATA",2));
                return;
            }

            // Both storage permissions must be granted before the gallery opens; otherwise they
            // are requested and the answer arrives in onRequestPermissionsResult.
            String[] permissions = {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };

            if (PermissionCheckUtil.checkPermissions(MyConversationActivity.this, permissions)) {
                openPictureSelector();
            } else {
                PermissionCheckUtil.requestPermissions(this, permissions, mRequestCode);
            }
        });

        iv_msg_call.setOnClickListener(view -> {
            call();
        });
    }

    /**
     * Keeps a voice row's stored state in step with playback, then redraws that single row.
     */
    private void refreshVoice(UiMessage message) {
        Message mMessages = message.getMessage();
        // Starting playback marks the message listened and saves that status through the IM
        // client.
        if (message.isPlaying()) {
            mMessages.getReceivedStatus().setListened();
            RongIMClient.getInstance().setMessageReceivedStatus(mMessages.getMessageId(), mMessages.getReceivedStatus(), null);
            // For a received self-destructing message, playback pauses its countdown and resets
            // its read time; stopping playback starts the countdown again.
            if (mMessages.getContent().isDestruct() && mMessages.getMessageDirection().equals(Message.MessageDirection.RECEIVE)) {
                message.setReadTime(0);
                DestructManager.getInstance().stopDestruct(message.getMessage());
            }
        } else {
            if (mMessages.getContent().isDestruct() && mMessages.getMessageDirection().equals(Message.MessageDirection.RECEIVE)) {
                DestructManager.getInstance().startDestruct(message.getMessage());
            }
        }
        // Redraws only this row rather than reloading the message list.
        mMessageViewModel.refreshSingleMessage(message);
    }

    /**
     * Only onTextChanged acts; the other two callbacks are required by the interface.
     */
    public TextWatcher mEditTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mAddBtn.setVisibility(View.VISIBLE);

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Builds the gift pager for an area and shows the balance. The argument picks the list: an id
     * different from areaId uses the gift config fetched for that area, and an equal id uses the
     * user's own config.
     */
    private void initChoseGiftView(int chooseAreaId) {
        //余额
        tv_balance.setText(UserCache.getInstance().getUser().getBalance() + "");
        List<Usertype.GiftConfig> giftConfigsList;

        if (chooseAreaId != areaId) {
            giftConfigsList = UserCache.getInstance().giftConfig.getGiftConfigsList();
        } else {
            giftConfigsList = UserCache.getInstance().getConfig().getGiftConfigsList();
        }
        // With no gifts the balance is still shown, but the pager is left unset and chooseGift
        // keeps its earlier value.
        if (giftConfigsList == null || giftConfigsList.size() <= 0)
            return;
        chooseGift = giftConfigsList.get(0);
        // Eight gifts per page in a 4-column grid: 19 gifts give ceil(19/8) = 3 pages.
        int pageCount = (int) Math.ceil(giftConfigsList.size() * 1.0 / 8);
        ArrayList<View> viewList = new ArrayList<>();
        ArrayList<GiftListAdapter> giftListAdapterList = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(this).inflate(R.layout.layout_bottom_gift_list, vpGift, false);
            // For Arabic, each page, the pager and the indicator are mirrored with a 180-degree
            // rotation.
            if("ar".equals(PrefsManager.getInstance().getString("CURRENT_LANGUAGE"))){
                recyclerView.setRotationY(180);
            }
            recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
            GiftListAdapter giftListAdapter = new GiftListAdapter(this, i,false);
            recyclerView.setAdapter(giftListAdapter);
            viewList.add(recyclerView);
            // Slices the list per page: with 19 gifts, page 0 gets 0 to 8, page 1 gets 8 to 16,
            // and the last page gets 16 to 19, so the final page holds the remainder.
            int toIndex = i + 1 == pageCount ? giftConfigsList.size() : (i + 1) * 8;
            int fromIndex = i + 1 == pageCount ? i * 8 : (i + 1) * 8 - 8;
            giftListAdapter.updateList(giftConfigsList.subList(fromIndex, toIndex));
            // Clearing every page's selection before marking the tapped cell keeps a single
            // selected gift across all pages.
            giftListAdapter.setOnGiftClickListener(new GiftListAdapter.OnGiftClickListener() {
                @Override
                public void onGiftClick(int pos, Usertype.GiftConfig giftConfig) {
                    chooseGift = giftConfig;
                    // giftListAdapterList is filled as pages are built, so by the time any tap
                    // happens it holds every page's adapter.
                    for (GiftListAdapter listAdapter : giftListAdapterList) {
                        listAdapter.selectedPosition(-1);
                    }
                    giftListAdapter.selectedPosition(pos);
                }

                @Override
                public void onGiftSendClick(int pos, Usertype.GiftConfig giftConfig) {
                    clickSendGift();
                }
            });
            giftListAdapterList.add(giftListAdapter);
        }
        // The indicator needs the final page count and must be attached after the adapter is set.
        vpGift.setAdapter(new ChoseGiftAdapter(viewList, this));
        indicatorCircle.attachViewPager(vpGift, pageCount);
        if("ar".equals(PrefsManager.getInstance().getString("CURRENT_LANGUAGE"))){
            vpGift.setRotationY(180);
            indicatorCircle.setRotation(180);
        }
    }

    /**
     * Decides whether a gift can be sent or the user is sent to top up first.
     */
    private void clickSendGift() {
        if (chooseGift != null) {
            // Total cost is price times count: a 50-coin gift with count 1 costs 50.
            int totalCoins = chooseGift.getPrice() * sendGiftCount;
            int balance = UserCache.getInstance().getUser().getBalance();
            // A user with zero deposit never sends a gift here: they always get the top-up dialog,
            // with an extra tip toast when their balance is not zero.
            if (UserCache.getInstance().getUser().getDeposit() == 0) {
                if (balance == 0) {
                    new BalanceDialog(this,
                            R.style.email_dialog,
                            data,
                            ((commodity, isGoogle) -> {
                                payDialog = new PayDialog(MyConversationActivity.this, R.style.email_dialog, commodity, isGoogle,"");
                                payDialog.show();
                            })).show();
                } else {
                    CommonUtils.showToast(this, getString(R.string.gift_tips));
                    new BalanceDialog(this,
                            R.style.email_dialog,
                            data,
                            ((commodity, isGoogle) -> {
                                payDialog = new PayDialog(MyConversationActivity.this, R.style.email_dialog, commodity, isGoogle,"");
                                payDialog.show();
                            })).show();
                }
            } else {
                // Users with a deposit go through the plain balance-versus-cost check.
                checkBalance(balance, totalCoins);
            }
        }
    }

    /**
     * Sends when the balance covers the cost, otherwise opens the top-up dialog; for example, a
     * balance of 30 against a cost of 50 opens the dialog.
     */
    private void checkBalance(int balance, int needBalance) {
        if (balance >= needBalance) {
            // Without anchor info there is no recipient id, so a covered cost still sends nothing.
            if (anchorInfo != null)
                sendGift(anchorInfo.getId(), chooseGift, sendGiftCount);
        } else {
            new BalanceDialog(this,
                    R.style.email_dialog,
                    data,
                    ((commodity, isGoogle) -> {
                        payDialog = new PayDialog(MyConversationActivity.this, R.style.email_dialog, commodity, isGoogle,"");
                        payDialog.show();
                    })).show();
        }
    }

    /**
     * Asks the server to record the gift for chooseAreaId, then posts a gift message to the anchor
     * in the chat.
     */
    private void sendGift(int anchorId, Usertype.GiftConfig giftConfig, int number) {
        mModel.sendGift(anchorId, giftConfig.getId(), number, 0, chooseAreaId).subscribe(new ApiObserver<Usertype.GiftRecord>() {
            @Override
            public void onSuccess(Usertype.GiftRecord record) {
                // Reloads the user so the balance label reflects the coins just spent.
                getUserInfo();
                // The text combines the gift name, the quantity the server recorded and the income
                // it reports.
                String sendContent = getString(R.string.gift_give_message, giftConfig.getName() + " x " + record.getQuantity(), record.getIncome());
                GiftMessage giftMessage = new GiftMessage();
                giftMessage.setContent(sendContent);
                giftMessage.setImageUrl(giftConfig.getIcon());
                giftMessage.setSendTime(System.currentTimeMillis() + "");
                giftMessage.setGiftId(record.getGiftId());
                // The message carries the requested number, while its text uses the server's
                // recorded quantity.
                giftMessage.setQuantity(number);
                // Addressed to the anchor's id as a string; the gift-type string is passed along
                // with the message.
                RongImManager.sendMessage(anchorId + "", giftMessage, getString(R.string.msg_typ_gift), false);
            }

            @Override
            public void onError(Status.Code error) {

            }
        });

    }

    /**
     * Starts asynchronous loading of a voice message's remote audio into the current player; the
     * content must be an AIVoiceMessage or the cast throws.
     */
    private void initMedia(MessageContent content) {

        try {
            String url = ((AIVoiceMessage) content).getRemoteUrl();
            // The uMessage check requires the caller to set the current row before calling; an
            // empty URL leaves the player idle.
            if (!url.isEmpty() && uMessage != null) {
                mediaPlayer.setDataSource(url);
                // Playback begins only in the prepared callback, which marks the row playing
                // before starting.
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnCompletionListener(mp -> {
                            if (uMessage != null) {
                                uMessage.setPlaying(false);
                                refreshVoice(uMessage);
                            }
                        }
                );
                // Both callbacks check uMessage because onPause may clear it while loading or
                // playing is still in progress.
                mediaPlayer.setOnPreparedListener(mp -> {
                    if (uMessage != null) {
                        uMessage.setPlaying(true);
                        refreshVoice(uMessage);
                        mp.start();
                    }

                });
            }
        } catch (IOException e) {
            e.printStackTrace();
            // The next tap starts over with a new player.
            uMessage = null;
        }
    }

    /**
     * Sends the media chosen in the picture selector; any OK result is handled, whatever its
     * request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        List<LocalMedia> pictureList;
        // An empty or missing selection sends nothing.
        if (resultCode == RESULT_OK) {
            pictureList = PictureSelector.obtainMultipleResult(data);
            if (pictureList == null || pictureList.size() <= 0) {
                return;
            }
            // The first item's original-quality flag is applied to every image in the batch.
            boolean sendMyPhoto = pictureList.get(0).isOriginal();
            for (LocalMedia media : pictureList) {
                String mimeType = media.getMimeType();
                // Images and videos go through different send managers; items of any other MIME
                // type are skipped.
                if (mimeType.startsWith("image")) {
                    SendImageManager.getInstance().sendImage(conversationType, mTargetId, media, sendMyPhoto);
                    if (conversationType.equals(Conversation.ConversationType.PRIVATE)) {
                        RongIMClient.getInstance().sendTypingStatus(conversationType, mTargetId, "RC:ImgMsg");
                    }
                } else if (mimeType.startsWith("video")) {
                    Uri uri = Uri.parse(media.getPath());
                    if (TextUtils.isEmpty(uri.getScheme())) {
                        uri = Uri.parse("file://" + media.getPath());
                    }
                    // Sent with the kit's own context and the clip's duration.
                    SendMediaManager.getInstance().sendMedia(IMCenter.getInstance().getContext(), conversationType, mTargetId, uri, media.getDuration());
                    if (conversationType.equals(Conversation.ConversationType.PRIVATE)) {
                        RongIMClient.getInstance().sendTypingStatus(conversationType, mTargetId, "RC:SightMsg");
                    }
                }
            }
        }
    }

    /**
     * Opens the gallery with videos included only when the kit's config allows it, up to nine
     * picks in three columns, with GIFs and the client's video length limit.
     */
    private void openPictureSelector() {
        PictureSelector.create(this)
                .openGallery(RongConfigCenter.conversationConfig().rc_media_selector_contain_video ? PictureMimeType.ofAll() : PictureMimeType.ofImage())
                .loadImageEngine(RongConfigCenter.featureConfig().getKitImageEngine())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .videoDurationLimit(RongIMClient.getInstance().getVideoLimitTime())
                .maxSelectNum(9)
                .imageSpanCount(3)
                .isGif(true)
                .forResult(mRequestCode);
    }

    // The picture button asks through this activity: its answer goes the plugin callback's way.
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes conversationFragment, so the fragment must already be attached for the callback
        // to reach an activity.
        onRequestPermissionResult(conversationFragment, rongExtension, requestCode, permissions, grantResults);
    }

    /**
     * Handles permission answers for both the picture button and plugin requests.
     */
    @Override
    public boolean onRequestPermissionResult(Fragment fragment, RongExtension rongExtension, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the permissions as they stand now instead of reading grantResults.
        if (PermissionCheckUtil.checkPermissions(fragment.getActivity(), permissions)) {
            // A request code of -1 only updates permissions and does not open the gallery.
            if (requestCode != -1) {
                openPictureSelector();
            }

        } else {
            // The failure alert needs an attached fragment to get its context from.
            if (fragment.getActivity() != null) {
                PermissionCheckUtil.showRequestPermissionFailedAlter(fragment.getContext(), permissions, grantResults);
            }
        }
        // Always reports the result as handled.
        return true;
    }

    /**
     * The avatar and menu do nothing until the anchor info has arrived; the close button hides
     * only the free-message banner.
     */
    @OnClick({R.id.fl_return,R.id.iv_head,R.id.fl_menu,R.id.tv_buy_vip,R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.fl_return://返回
                finish();
                break;
            case R.id.iv_head://头像
                if(anchorInfo!=null)
                    startActivity(new Intent(this,UserDetailActivity.class).putExtra("INTENT_DATA",anchorInfo.getId()));
                break;
            case R.id.fl_menu://菜单
                if(anchorInfo!=null)
                    ReportUtils.startReport(this,mModel,anchorInfo.getId(),anchorInfo.getNickname());
                break;
            case R.id.iv_close://关闭消息条数
                rl_message_count.setVisibility(View.GONE);
                break;
            case R.id.tv_buy_vip://立即购买vip
                startActivity(new Intent(this,VipActivity.class).putExtra("INTENT_DATA",2));
                break;
        }
    }

    /**
     * Releases the player, the error view and every RxBus subscription this screen made, then
     * drops pending handler work.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears any text left in the kit's input box.
        if (mEditText != null)
            mEditText.setText("");
        if (mediaPlayer != null)
            mediaPlayer.release();
        if(myUtils != null)
            myUtils.googleErrorDismiss();
        // Unsubscribing by event class removes this class's handlers for these seven event types.
        RxBus.getInstance().unsubscribe(ReportMsgEvent.class);
        RxBus.getInstance().unsubscribe(VoiceEvent.class);
        RxBus.getInstance().unsubscribe(RefreshIntEvent.class);
        RxBus.getInstance().unsubscribe(GooglePayEvent.class);
        RxBus.getInstance().unsubscribe(ChargeCancelEvent.class);
        RxBus.getInstance().unsubscribe(ChargeSuccessEvent.class);
        RxBus.getInstance().unsubscribe(GooglePayErrorEvent.class);
        // Also cancels a customFragment retry that has not run yet.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Registers the RxBus handlers for voice playback, the free-message banner and the pay flow.
     */
    @Override
    public void initListener() {
        super.initListener();
        // Voice taps work like this. With no current message, a new player replaces any old
        // one. A different message resets the player, marks the old row stopped and switches.
        // The same message toggles between pause and resume.
        RxBus.getInstance().subscribe(VoiceEvent.class, voiceEvent -> {
            if (uMessage == null) {
                uMessage = voiceEvent.getUiMessage();
                if (mediaPlayer != null)
                    mediaPlayer.release();
                // Each fresh session gets a new player; the old one is released first.
                mediaPlayer = new MediaPlayer();
                initMedia(voiceEvent.getMessageContent());
            } else {
                if (voiceEvent.getUiMessage() != uMessage) {
                    mediaPlayer.reset();
                    uMessage.setPlaying(false);
                    refreshVoice(uMessage);
                    uMessage = voiceEvent.getUiMessage();
                    initMedia(voiceEvent.getMessageContent());
                }else{
                    // After playback completes, uMessage stays set, so tapping the same row again
                    // takes this branch, and start() plays it again from the beginning.
                    if (mediaPlayer.isPlaying())
                        mediaPlayer.pause();
                    else
                        mediaPlayer.start();
                    uMessage.setPlaying(mediaPlayer.isPlaying());
                    refreshVoice(uMessage);
                }
            }
        });

        // Only type 1 events update the banner, with the new free-message count from the event.
        RxBus.getInstance().subscribe(RefreshIntEvent.class,refreshIntEvent -> {
            if(refreshIntEvent.type == 1){
                tv_desc.setText(!UserCache.getInstance().isVip() && UserCache.getInstance().getRemainingFreeMessages() == 0 ?
                        R.string.freemsg_toast : R.string.enjoy_unlimited_chats);
                tv_message_title.setText(getString(R.string.free_manage,refreshIntEvent.num+""));
            }
        });

        // A pay start marks this screen as charging, sets the app-wide calling flag and hides the
        // loading view.
        RxBus.getInstance().subscribe(GooglePayEvent.class, googlePayEvent -> {
            if (googlePayEvent.isStart) {
                isCharge = true;
                BaseApplication.isCalling = true;
                CommonUtils.dismissLoading();
            }
        });

        // A cancelled charge clears both flags, so a later success event shows no toast here.
        RxBus.getInstance().subscribe(ChargeCancelEvent.class, chargeCancelEvent -> {
            BaseApplication.isCalling = false;
            isCharge = false;
        });

        // The pay dialog is dismissed on any success, but the toast and balance reload run only if
        // this screen saw the pay start.
        RxBus.getInstance().subscribe(ChargeSuccessEvent.class, event -> {
            BaseApplication.isCalling = false;
            CommonUtils.dismissLoading();
            if(payDialog != null && payDialog.isShowing())
                payDialog.dismiss();

            if (isCharge) {
                CommonUtils.showToast(MyConversationActivity.this, getString(R.string.charge_success));
                isCharge = false;
                getUserInfo();
            }
        });

        // Closes the pay dialog and the loading view, then shows the error through the shared
        // MyUtils instance.
        RxBus.getInstance().subscribe(GooglePayErrorEvent.class,googlePayErrorEvent -> {
            if(payDialog != null && payDialog.isShowing()){
                payDialog.dismiss();
            }

            if(myUtils == null){
                myUtils = new MyUtils();
            }
            CommonUtils.dismissLoading();
            myUtils.showGoogleError(this,googlePayErrorEvent);
        });
    }

    /**
     * Loads the top-up items for the dialogs and wires the charge label.
     */
    private void initBalance() {
        List<Usertype.Commodity> topUpList = TopUpUtil.getTopUpList();
        if (topUpList != null) {
            // Keeps only the first six items: a list of 10 yields 6, a list of 4 yields all 4, and
            // a null list yields none.
            if (topUpList.size() > 6) {
                for (int i = 0; i < 6; i++) {
                    data.add(topUpList.get(i));
                }
            } else {
                data.addAll(topUpList);
            }
        }
        // The chosen commodity and pay flag open a PayDialog, kept in payDialog for later
        // dismissal.
        tv_charge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new BalanceDialog(MyConversationActivity.this,
                        R.style.email_dialog,
                        data,
                        ((commodity, isGoogle) -> {
                    payDialog = new PayDialog(MyConversationActivity.this, R.style.email_dialog, commodity,isGoogle,"");
                    payDialog.show();
                })).show();
            }
        });
    }

    /**
     * Records the anchor, resolves which area's gifts to offer, and shows the anchor's avatar and
     * name.
     */
    @Override
    public void onNetSuccess(Usertype.AnchorInfo data) {
        if (data != null) {
            // A different area starts a gift-config fetch for the anchor's area, and chooseAreaId
            // is set only when that fetch succeeds; the same area sets it right away.
            if (data.getAreaId() != areaId) {
                getGiftConfig("", data.getAreaId());
            } else {
                chooseAreaId = areaId;
            }
            anchorInfo = data;
            // Passes the anchor's name and avatar to the IM user info so message rows show them.
            UserInfo userInfo = new UserInfo(anchorInfo.getId() + "", anchorInfo.getNickname(), Uri.parse(anchorInfo.getAvatar()));
            RongImManager.refreshUserInfo(userInfo);
            CommonUtils.loadImage(data.getAvatar(), iv_head,true);
            tv_title.setText(data.getNickname());
        }
    }

    /**
     * Only logs; the header keeps its defaults.
     */
    @Override
    public void onNetFailed(Status.Code error) {
        if(error == Status.Code.NOT_FOUND){
            Logger.errorChunked("用户不存在");
        }else{
            Logger.errorChunked(String.valueOf(error));
        }
    }

    /**
     * Fetches the gift list for an area through a new GMode, stores it in the shared user cache
     * and rebuilds the pager.
     */
    private void getGiftConfig(String code, int areaId) {
        GMode mode = new GMode();
        mode.getGiftConfig(code, areaId).subscribe(new ApiObserver<User.GiftConfigReply>() {
            @Override
            public void onSuccess(User.GiftConfigReply giftConfigReply) {
                // Stored in the shared cache, which initChoseGiftView reads whenever the area
                // differs from the user's own.
                UserCache.getInstance().giftConfig = giftConfigReply;
                chooseAreaId = areaId;
                // tv_balance is non-null only after customFragment has run; before that,
                // customFragment builds the pager itself using chooseAreaId.
                if (tv_balance != null)
                    initChoseGiftView(areaId);
            }

            @Override
            public void onError(Status.Code error) {
                Logger.errorChunked("礼物请求失败" + error);
            }
        });
    }

    /**
     * Starts a call to the anchor. With enough balance it starts only when the anchor is online,
     * or shows a busy or offline toast; with less balance than the anchor's price it opens
     * CallActivity directly.
     */
    private void call() {
        if (anchorInfo != null) {
            // The balance is compared with the anchor's price per call: a price of 60 with a
            // balance of 60 passes.
            if (UserCache.getInstance().getUser().getBalance() >= anchorInfo.getPrice()) {
                if (anchorInfo.getStatus() == Usertype.OnlineStatus.Online) {
                    Intent intent = new Intent(this, CallActivity.class);
                    intent.putExtra("INTENT_ANCHOR_ID", anchorInfo.getId());
                    intent.putExtra("INTENT_CALL_TYPE", 1118481);
                    startActivity(intent);
                } else{
                    if (anchorInfo != null && anchorInfo.getStatus() == Usertype.OnlineStatus.Busy)
                        CommonUtils.showToast(this, getString(R.string.home_call_busy));
                    else
                        CommonUtils.showToast(this, getString(R.string.home_call_offline));
                }
            } else {
                Intent intent = new Intent(this, CallActivity.class);
                intent.putExtra("INTENT_ANCHOR_ID", anchorInfo.getId());
                intent.putExtra("INTENT_CALL_TYPE", 1118481);
                startActivity(intent);
            }
        }
    }

    /**
     * Reloads the user, updates the balance label and saves the user back to the cache; errors are
     * ignored.
     */
    private void getUserInfo() {
        mModel.getUserInfo().subscribe(new ApiObserver<Usertype.User>() {
            @Override
            public void onSuccess(Usertype.User data) {
                tv_balance.setText(data.getBalance() + "");
                UserCache.getInstance().saveUser(data);
            }

            @Override
            public void onError(Status.Code error) { }
        });
    }

    /**
     * Sets the IM kit's conversation click listener through a static setter, so it applies
     * wherever the kit shows conversations.
     */
    private void setListener() {
        IMCenter.setConversationClickListener(new ConversationClickListener() {
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String targetId) {
                return false;
            }

            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String targetId) {
                return false;
            }

            @Override
            public boolean onMessageClick(Context context, View view, final Message message) {
                // Tapping a tips message starts a call and consumes the click; other messages get
                // the kit's default handling.
                if (message.getContent().getClass() == TipsMessage.class) {
                    call();
                    return true;
                }
                return false;
            }

            @Override
            public boolean onMessageLinkClick(Context context, String link, Message message) {
                return false;
            }

            @Override
            public boolean onMessageLongClick(Context context, View view, Message message) {
                // Returning true consumes every long press, so the kit's own long-press handling
                // does not run.
                return true;
            }

            @Override
            public boolean onReadReceiptStateClick(Context context, Message message) {
                return false;
            }
        });
    }

    /**
     * Shows or hides the ad footer: it is shown only for non-VIP users when the ad-time entry for
     * this key is above zero.
     */
    private void initAT() {
        // A missing map entry counts as 0, which hides the footer.
        int init_at = BaseApplication.adTimeMap.get("b62c442dca630d") == null ? 0 : BaseApplication.adTimeMap.get("b62c442dca630d");
        if(!UserCache.getInstance().isVip() && init_at > 0){
            // The footer is inflated and added to the fragment only once; later calls just toggle
            // its visibility.
            if(frameLayout == null){
                ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
                View view = LayoutInflater.from(this).inflate(R.layout.layout_advert_framelayout,decorView,false);
                frameLayout = view.findViewById(R.id.ad_container);
                conversationFragment.addFooterView(view);
            }
            frameLayout.setVisibility(View.VISIBLE);
            ATNative banner = MyApplication.adMap.get("b62c442dca630d");
            // The ad is bound only when a loaded ad object exists for the key; otherwise the
            // footer shows empty.
            if(banner != null)
                MyUtils.getInstance().setAdView(this,banner,frameLayout,"b62c442dca630d",null);
        }else {
            // A footer that was never created needs nothing hidden.
            if(frameLayout != null)
                frameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the free-message banner with the remaining count for non-VIP users, except on the
     * "9999" screen; VIP users never see it.
     */
    private void initMsgCount(){
        if(!UserCache.getInstance().isVip()){
            tv_message_title.setText(getString(R.string.free_manage,UserCache.getInstance().getRemainingFreeMessages() + ""));
            tv_desc.setText(!UserCache.getInstance().isVip() && UserCache.getInstance().getRemainingFreeMessages() == 0 ?
                    R.string.freemsg_toast :R.string.enjoy_unlimited_chats);
            // For non-VIP users the banner's visibility depends only on whether the target is
            // "9999".
            rl_message_count.setVisibility(!"9999".equals(mTargetId) ?View.VISIBLE : View.GONE);
        }else{
            rl_message_count.setVisibility(View.GONE);
        }
    }

    private void showChargeDialog() {
        UserCache userCache = UserCache.getInstance();
        boolean hasPayType = false;
        if (userCache.getPayChannel(false) != null && userCache.getPayChannel(false).getPayChannelsList() != null) {
            List<Usertype.PayChannel> payChannelsList = userCache.getPayChannel(false).getPayChannelsList();
            for (Usertype.PayChannel payChannel : payChannelsList){
                if(payChannel.getPayType() == Usertype.PayType.Google)
                    hasPayType = true;
            }
        }
        if(!hasPayType){
            CommonUtils.showToast(this,"Not any google pay channel data!");
            return;
        }
        ChargeDialog.newInstance().setListener(new ChargeDialog.PayListener() {
            @Override
            public void clickPay1(Usertype.Commodity com) {
                googlePay(com);
            }

            @Override
            public void clickPay2(Usertype.Commodity com) {
                googlePay(com);
            }

            @Override
            public void cancel() {
            }
        }).show(getSupportFragmentManager());
    }


    private void googlePay(Usertype.Commodity com){
        payDialog = new PayDialog(MyConversationActivity.this, R.style.email_dialog, com,false,"");
        payDialog.show();
    }

    /**
     * Emoji support has to be initialised before the conversation fragment is created, which is
     * why initView calls this first.
     */
    private void initRc() {
        AndroidEmoji.init(this);
    }

    private void setHead(ConversationFragment fragment) {}
}
