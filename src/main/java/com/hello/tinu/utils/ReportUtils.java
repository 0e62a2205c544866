/*
 * Lets the user block or report another user from an activity. startReport shows a bottom sheet
 * with a report item, which opens ReportDialog and sends the chosen violation type through report.
 * Its blacklist item asks for confirmation and sends a block through black. UserCache and the
 * RongIM blacklist are updated only after the server call succeeds; failures are ignored, so
 * nothing changes locally.
 */
package com.hello.tinu.utils;

import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.hello.commonlib.http.ApiObserver;
import com.hello.commonlib.http.mode.GMode;
import com.hello.commonlib.widget.BaseDialogFragment;
import com.hello.tinu.R;
import com.hello.tinu.dialog.BottomDialog;
import com.hello.tinu.dialog.ReportDialog;
import com.hello.tinu.dialog.TipDialog;

import app.common.CommonUtils;
import app.session.UserCache;

import io.grpc.Status;

import io.rong.imkit.RongIM;

import pb.Usertype;
import pb.user.User;

public class ReportUtils {

    /**
     * 拉黑用户
     */
    public static void black(final AppCompatActivity activity, final GMode client, final int id) {
        BaseDialogFragment dialog = TipDialog.newInstance(activity.getString(R.string.black_title));
        // The listener ignores its arguments, so any click the dialog reports to it sends the
        // block request.
        dialog.setOnClickListener((constants, bundle) ->
                client.changeAnchorRelation(id, User.RelationOpType.RelationBlock).subscribe(new ApiObserver<Usertype.Empty>() {
                    @RequiresApi(api = Build.VERSION_CODES.N)
                    @Override
                    public void onSuccess(Usertype.Empty body) {
                        // A block also marks the user as reported, then as blocked, and adds them
                        // to the RongIM blacklist with a null callback, so that call's outcome is
                        // not checked.
                        UserCache.getInstance().reportAnchor(id + "");
                        UserCache.getInstance().blockAnchor(id, true);
                        CommonUtils.showToast(activity, activity.getString(R.string.black_tips));
                        RongIM.getInstance().addToBlacklist(id+"",null);
                    }

                    @Override
                    public void onError(Status.Code error) {

                    }
                }));
        dialog.show(activity.getSupportFragmentManager());
    }

    /**
     * 举报用户
     */
    public static void report(final Context context, final GMode client,
                                       final int id,Usertype.ViolationType type) {
        client.reportViolation(id,type).subscribe(new ApiObserver<Usertype.Empty>() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onSuccess(Usertype.Empty body) {
                // Only a successful report shows the toast and records the user as reported; an
                // error leaves no trace.
                CommonUtils.showToast(context, context.getString(R.string.report_tips));
                UserCache.getInstance().reportAnchor(id+"");
            }

            @Override
            public void onError(Status.Code error) {
            }
        });
    }

    /**
     * 拉黑或举报操作
     */
    public static void startReport(final AppCompatActivity activity, final GMode client,
                                           final int id, String reportInfo) {
        BottomDialog dialog = new BottomDialog(activity, R.style.email_dialog);
        dialog.addBottomItem(activity.getResources().getString(R.string.report),(position) ->{
            // In both items the sheet is dismissed before the follow-up dialog opens.
            dialog.dismiss();
            // reportInfo is shown by the dialog; the violation type the user picks comes back
            // through the callback and is sent for the same id.
            ReportDialog.newInstance(reportInfo)
                    .setOnReportCallBack((type) ->report(activity,client, id, type))
                    .show(activity.getSupportFragmentManager());
        }).addBottomItem(activity.getResources().getString(R.string.blacklist),(position) ->{
            dialog.dismiss();
            black(activity,client,id);
        }).show();
    }

}
