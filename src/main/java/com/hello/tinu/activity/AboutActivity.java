/*
 * Shows the app name in upper case and a version line made of the version string resource followed
 * by BuildConfig.VERSION_NAME, for example the label plus "1.1.2". ButterKnife binds the three
 * views before initView runs.
 */
package com.hello.tinu.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.hello.commonlib.base.BaseActivity;
import com.hello.commonlib.widget.TitleLayout;
import com.hello.tinu.BuildConfig;
import com.hello.tinu.R;

import java.util.Locale;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.title)
    public TitleLayout titleLayout;
    @BindView(R.id.txt_vername)
    public TextView txt_vername;
    @BindView(R.id.tv_name)
    public TextView tv_name;

    @Override
    public void setUpContentView() {
        setContentView(R.layout.activity_about);
    }

    @Override
    public void initView() {
        super.initView();

        initTopMsgView(false);

        // Locale.ROOT keeps the upper-casing the same on every device language, for example with
        // Turkish dotted and dotless i.
        tv_name.setText(getString(R.string.app_name).toUpperCase(Locale.ROOT));

        titleLayout.setTitle(getResources().getString(R.string.about));
        txt_vername.setText(getString(R.string.version) + BuildConfig.VERSION_NAME);
    }
}
