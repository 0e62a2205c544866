/*
 * Shows a single-choice list of genders, languages or areas, picked by the ChooseType in the
 * INTENT_DATA extra. Gender and language rows come from string-array resources and are saved to
 * the user's profile from the title bar's Save button. Area rows come from the server reply in
 * onNetSuccess. The tv_ok button stores the chosen area and then either returns it to the caller
 * or opens LoginActivity. defaultItem is the shared state: it starts as the passed or saved
 * selection, chooseItem moves it, and both save paths read it as an index into their data.
 */
package com.hello.tinu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hello.commonlib.base.BaseActivity;
import com.hello.commonlib.event.UpdateLanguageEvent;
import com.hello.commonlib.http.ApiObserver;
import com.hello.commonlib.http.base.HContract;
import com.hello.commonlib.http.mode.GMode;
import com.hello.commonlib.http.presenter.GPresenter;
import com.hello.commonlib.widget.TitleLayout;
import com.hello.tinu.R;
import com.hello.tinu.adapter.ChooseAdapter;
import com.hello.tinu.bean.ChooseListBean;
import com.hello.tinu.bean.EnumBean;
import com.hello.tinu.dialog.TipDialog;

import app.common.CommonUtils;
import app.locale.LocaleCodes;
import app.session.UserCache;
import app.chat.LanguageUtil;
import app.chat.PrefsManager;
import app.chat.RxBus;

import io.grpc.Status;

import java.util.ArrayList;
import java.util.List;

import pb.Usertype;
import pb.user.User;

public class ChooseActivity extends BaseActivity<GPresenter, GMode> implements HContract.View<User.AreaListReply> {

    @BindView(R.id.list)
    public ListView list;
    @BindView(R.id.tv_ok)
    public TextView tv_ok;
    @BindView(R.id.tl)
    public TitleLayout tl;

    /**
     * Decides which branch initView, setData, updateData and the save handler take.
     */
    public EnumBean.ChooseType chooseType;
    public String[] itemArr;//性别数据或者语言数据
    /**
     * Language names shown in the confirm dialog, read at the same index as the selected row of
     * itemArr.
     */
    public String[] changeArr;
    /**
     * The rows the adapter shows; each row's flag marks whether it is selected.
     */
    public List<ChooseListBean> listStr;
    public ChooseAdapter areaAdapter;
    public int defaultItem;//默认选中的地区、性别或语言
    /**
     * True when the caller waits for a result; false makes tv_ok open LoginActivity instead.
     */
    public Boolean isLogin;

    /**
     * Stays null until the area reply arrives, and tv_ok does nothing while it is null.
     */
    public List<Usertype.Area> areaList;

    public TipDialog tipDialog;

    @Override
    public void initView() {
        super.initView();
        listStr = new ArrayList<>();
        // The caller must pass extras that hold a ChooseType under INTENT_DATA; only GENDER,
        // LANGUAGE and AREA set up a list.
        Bundle bundle = getIntent().getExtras();
        chooseType = (EnumBean.ChooseType) bundle.getSerializable("INTENT_DATA");
        defaultItem = bundle.getInt("DEFAULT_ITEM", 0);
        isLogin = bundle.getBoolean("IS_LOGIN", false);
        switch (chooseType) {
            case GENDER:
            case LANGUAGE:
                setData();
                break;
            case AREA:
                tv_ok.setVisibility(View.VISIBLE);
                // For areas the list stays empty here; onNetSuccess fills listStr and builds the
                // adapter once the reply comes.
                mPresenter.getAreaList();
                break;
        }
    }

    private void setData() {
        // Gender and language save through the title bar, so the area OK button is hidden.
        tv_ok.setVisibility(View.GONE);
        tl.setRightButton(true);
        if (chooseType == EnumBean.ChooseType.GENDER) {
            tl.setTitle(getString(R.string.gender));
            itemArr = getResources().getStringArray(R.array.genderArr);
        } else {
            tl.setTitle(getString(R.string.language));
            itemArr = getResources().getStringArray(R.array.languageArr);
            changeArr = getResources().getStringArray(R.array.languageArrTips);
        }
        setItemArr();

        View.OnClickListener onClickListener = v -> {
            if (chooseType == EnumBean.ChooseType.LANGUAGE) {
                // The dialog text uses changeArr at the selected index; for example, with the
                // third row selected it shows changeArr[2].
                tipDialog = TipDialog.newInstance(String.format(getString(R.string.change_to), changeArr[defaultItem]));
                tipDialog.setOnClickListener((position, view) -> {
                    // updateData switches the locale and posts the update event only once the
                    // profile is saved, then closes the screen.
                    updateData();
                });
                tipDialog.show(getSupportFragmentManager());
            } else {
                updateData();
            }
        };
        tl.tvRight.setVisibility(View.VISIBLE);
        tl.tvRight.setText(R.string.save);
        tl.tvRight.setOnClickListener(onClickListener);
    }

    /**
     * Each resource entry becomes a row, checked when its index equals defaultItem; with
     * defaultItem 1 and three entries, the flags are false, true, false. An empty array still
     * builds an empty adapter.
     */
    private void setItemArr() {
        if (itemArr.length > 0) {
            for (int i = 0; i < itemArr.length; i++) {
                listStr.add(new ChooseListBean(itemArr[i], i == defaultItem));
            }
        }
        initAdapter();
    }

    private void initAdapter() {
        areaAdapter = new ChooseAdapter(this, listStr);
        list.setAdapter(areaAdapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Tapping the row that is already selected changes nothing.
            if (defaultItem != position) {
                chooseItem(position);
            }
        });
    }

    /**
     * Every other row is cleared so that exactly the tapped row is marked before the list redraws.
     */
    private void chooseItem(int position) {
        for (int i = 0; i < listStr.size(); i++) {
            if (position == i) {
                listStr.get(i).setItem(true);
            } else {
                listStr.get(i).setItem(false);
            }
        }
        defaultItem = position;
        areaAdapter.notifyDataSetChanged();
    }

    private void updateData() {
        Usertype.User user = UserCache.getInstance().getUser();
        Usertype.User realUser;
        if (chooseType == EnumBean.ChooseType.GENDER) {
            // Gender numbers are the row index plus one: row 0 saves GenderType number 1 and row 1
            // saves number 2, so genderArr must follow that numbering.
            realUser = Usertype.User.newBuilder(user).setGender(Usertype.GenderType.forNumber(defaultItem + 1)).build();
        } else {
            // The row index selects a row of LocaleCodes.localeTable, and its first column is the
            // code saved, so languageArr must list languages in the table's row order.
            realUser = Usertype.User.newBuilder(user).setLang(LocaleCodes.localeTable[defaultItem][0]).build();
        }
        mModel.updateUserInfo(realUser).subscribe(new ApiObserver<Usertype.User>() {
            @Override
            public void onSuccess(Usertype.User model) {
                UserCache.getInstance().saveUser(model);
                if (chooseType == EnumBean.ChooseType.LANGUAGE) {
                    // The app locale switches to the same code that was just saved to the profile.
                    LanguageUtil.switchLanguage(LocaleCodes.localeTable[defaultItem][0], ChooseActivity.this, MainActivity.class);
                    RxBus.getInstance().post(new UpdateLanguageEvent());
                }
                // The screen closes only on a successful save. On error it stays open, with the
                // language unchanged, and a toast names the error.
                finish();
            }

            @Override
            public void onError(Status.Code error) {
                CommonUtils.showToast(ChooseActivity.this, error.toString());
            }
        });
    }

    @Override
    public void setUpContentView() {
        setContentView(R.layout.activity_area);
    }

    /**
     * Only tv_ok is bound here; it acts only for the area list.
     */
    @OnClick({R.id.tv_ok})
    public void onClick(View view) {
        if (areaList != null) {
            // defaultItem indexes areaList directly, because onNetSuccess builds the rows in the
            // reply's order.
            int areaId = areaList.get(defaultItem).getId();
            String areaName = areaList.get(defaultItem).getName();
            // The stored id becomes the preselected area the next time the list loads.
            PrefsManager.getInstance().putInt("AREA_ID", areaId);
            Intent intent = new Intent(ChooseActivity.this, LoginActivity.class);
            intent.putExtra("INTENT_AREA_ID", areaId);
            intent.putExtra("INTENT_AREA_NAME", areaName);
            if (isLogin) {
                setResult(RESULT_OK, intent);
            } else {
                startActivity(intent);
            }
            finish();
        }
    }

    @Override
    public void onNetFailed(Status.Code errorData) {
        CommonUtils.showToast(this, errorData.toString());
    }

    @Override
    public void onNetSuccess(User.AreaListReply listData) {
        // An AREA_ID of 0 is treated as no saved area, and the first area in the reply is
        // preselected instead.
        int defaultAreaId = PrefsManager.getInstance().getInt("AREA_ID");
        if (listData != null) {
            if (listData.getAreasList().size() > 0) {
                if (defaultAreaId == 0) {
                    defaultAreaId = listData.getAreasList().get(0).getId();
                }
                areaList = listData.getAreasList();
                // The row whose id matches is checked and its index becomes defaultItem; for
                // example, saved id 7 with areas 3, 7 and 9 gives defaultItem 1. If no id matches,
                // no row is checked and defaultItem keeps its intent value.
                for (Usertype.Area areaList : listData.getAreasList()) {
                    if (areaList.getId() == defaultAreaId) {
                        defaultItem = listData.getAreasList().indexOf(areaList);
                        listStr.add(new ChooseListBean(areaList.getName(), true));
                    } else {
                        listStr.add(new ChooseListBean(areaList.getName(), false));
                    }
                }
                // A null or empty reply builds no adapter and leaves areaList null, so tv_ok stays
                // inert.
                initAdapter();
            }
        }
    }
}
