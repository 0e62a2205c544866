/*
 * Shows the rules of the rewarded-video offer and starts it when the button is tapped. The reward
 * amount and time value come from two static maps keyed by the placement id. They are read once in
 * initView and again when MyUtils hands back a config. The config's reward and remaining count
 * then go into a FreeCoinsDialog.
 */
package com.hello.tinu.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.hello.commonlib.base.BaseActivity;
import com.hello.commonlib.base.BaseApplication;
import com.hello.commonlib.widget.TitleLayout;
import com.hello.tinu.MyApplication;
import com.hello.tinu.R;
import com.hello.tinu.dialog.FreeCoinsDialog;
import com.hello.tinu.utils.MyUtils;

import app.text.TextBuilders;

public class FreeCoinsActivity extends BaseActivity {

    @BindView(R.id.tv_rule)
    public TextView tv_rule;
    @BindView(R.id.title)
    public TitleLayout titleLayout;

    public ATRewardVideoAd mRewardVideoAd;
    public boolean isGet;

    @Override
    public void initView() {
        super.initView();
        titleLayout.setTitle(getString(R.string.advert_free));
        // A placement missing from either map counts as 0, so the rules still show; for example,
        // reward 50 and time 3 fill the two rule slots with 50 and 3.
        int time = BaseApplication.adTimeMap.get("YOUR_REWARD_PLACEMENT_ID") == null ? 0 : BaseApplication.adTimeMap.get("YOUR_REWARD_PLACEMENT_ID");
        int reward = MyApplication.adRewardMap.get("YOUR_REWARD_PLACEMENT_ID") == null ? 0 : MyApplication.adRewardMap.get("YOUR_REWARD_PLACEMENT_ID");
        tv_rule.setText(getString(R.string.advert_video_rules, TextBuilders.concatIntString(reward, ""), TextBuilders.concatIntString(time, "")));
    }

    @Override
    public void setUpContentView() {
        setContentView(R.layout.activity_free_coins);
    }

    @OnClick({R.id.btn})
    public void onClick(View view) {
        // When the callback returns a config, the rule text is rebuilt from the maps (a missing
        // entry as 0) and the dialog is shown. A null config shows nothing.
        MyUtils.getInstance().setRewardView(this, "YOUR_REWARD_PLACEMENT_ID", config -> {
            if (config != null) {
                tv_rule.setText(getString(R.string.advert_video_rules, "" + MyApplication.adRewardMap.getOrDefault("YOUR_REWARD_PLACEMENT_ID", 0), "" + BaseApplication.adTimeMap.getOrDefault("YOUR_REWARD_PLACEMENT_ID", 0)));
                // The dialog takes its figures from the config returned for this tap, not from the
                // maps.
                FreeCoinsDialog freeCoinsDialog = new FreeCoinsDialog(FreeCoinsActivity.this, config.getReward(), config.getLeftCount());
                freeCoinsDialog.show();
            }
        });
    }
}
