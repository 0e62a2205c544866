/*
 * Hosts the home screen: it places a list fragment in home_frame, shows the saved area name, and
 * loads the area list from the server. getAreaList keeps only areas with cross-area switching
 * enabled, storing them in areaList and UserCache. Tapping the area row opens a picker over
 * areaList if it has entries, and refetches otherwise. Choosing an area sets
 * BaseApplication.chooseAreaId, updates the label and posts a ReportEvent on RxBus. areaList is
 * shared between the fetch callback and the click handler.
 */
package com.hello.tinu.fragment;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.hello.commonlib.base.BaseApplication;
import com.hello.commonlib.base.BaseFragmentMvp;
import com.hello.commonlib.event.ReportEvent;
import com.hello.commonlib.http.ApiObserver;
import com.hello.commonlib.http.mode.GMode;
import com.hello.tinu.R;
import com.hello.tinu.dialog.AreaShowDialog;

import app.session.UserCache;
import app.chat.PrefsManager;
import app.chat.Logger;
import app.chat.RxBus;

import io.grpc.Status;

import java.util.ArrayList;
import java.util.List;

import pb.Usertype;
import pb.user.User;

//首页
public class HomeFragment extends BaseFragmentMvp {

    @BindView(R.id.ll_home)
    public LinearLayout ll_home;
    @BindView(R.id.home_frame)
    public FrameLayout home_frame;
    @BindView(R.id.tv_area)
    public TextView tv_area;
    public int areaId;
    /**
     * This same instance is assigned to UserCache.areas, so clearing it on a later reply also
     * empties what that field points to.
     */
    public List<Usertype.Area> areaList = new ArrayList<>();
    @Override
    public void init() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public void initView() {
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        // A recreated view keeps the list fragment the child manager already holds.
        if (childFragmentManager.findFragmentById(R.id.home_frame) == null)
            transaction.add(R.id.home_frame, new HomeListFragment());
        // Unlike commit, this does not throw if the fragment's state was already saved, but the
        // add may then be lost on restore.
        transaction.commitAllowingStateLoss();
        setTheme();

        String areaName = PrefsManager.getInstance().getString("AREA_NAME");
        areaId = PrefsManager.getInstance().getInt("AREA_ID");
        // An empty saved name shows "English".
        tv_area.setText(areaName.isEmpty() ? "English" : areaName);
        getAreaList();

    }

    @OnClick({R.id.ll_area})
    public void onClick(View view) {
        // A tap before the first reply arrives, or after a failed fetch, shows no dialog and only
        // starts a new request.
        if (areaList.size() > 0) {
            new AreaShowDialog(areaList, (chooseId, chooseName) -> {
                BaseApplication.chooseAreaId = chooseId;
                tv_area.setText(chooseName.isEmpty() ? "English" : chooseName);
                RxBus.getInstance().post(new ReportEvent("0"));
            }).show(getChildFragmentManager());
        } else {
            getAreaList();
        }
    }

    private void getAreaList() {
        new GMode().getChangeAreaList().subscribe(new ApiObserver<User.AreaListReply>() {
            @Override
            public void onError(Status.Code error) {
                // Failures are only logged, and areaList keeps whatever an earlier reply put in
                // it.
                Logger.errorChunked("获取失败" + error);
            }

            @Override
            public void onSuccess(User.AreaListReply reply) {
                // keep only areas that allow switching across regions, in place of any earlier reply
                areaList.clear();
                for (Usertype.Area area : reply.getAreasList()) {
                    // For example, a reply of three areas where one has enableCrossArea false
                    // leaves two entries.
                    if(area.getEnableCrossArea())
                        areaList.add(area);
                }

                UserCache.getInstance().areas = areaList;
            }

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setTheme() {
        Activity activity = getActivity();
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23. OR-ing it keeps the other visibility flags
        // while asking for dark status bar icons.
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = activity.getWindow();
            View decorView = window != null ? window.getDecorView() : null;
            if (decorView != null) {
                int vis = decorView.getSystemUiVisibility();
                vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                decorView.setSystemUiVisibility(vis);
            }
        }
    }
}
