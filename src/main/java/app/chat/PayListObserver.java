/*
 * Receives the pay-list reply requested by AppUtils.openFaq. It uploads the user's AIHelp data
 * with the first order whose status is paid, or with no record if no order is paid. Errors are
 * ignored, so no upload happens in that case.
 */
package app.chat;

import com.hello.commonlib.http.ApiObserver;

import io.grpc.Status;

import org.json.JSONException;

import pb.Usertype;
import pb.user.User;

public class PayListObserver extends ApiObserver {
    public final AIHelpManager aiHelp;
    public final Usertype.User user;

    public PayListObserver(AIHelpManager aiHelp, Usertype.User user) {
        this.aiHelp = aiHelp;
        this.user = user;
    }

    @Override
    public void onSuccess(Object response) {
        User.PayListReply payListReply = (User.PayListReply) response;
        try {
            for (Usertype.PayRecord record : payListReply.getOrdersList()) {
                if (record.getPayStatus() == Usertype.PayStatus.PayStatusPaid) {
                    AIHelpManager.uploadUserInfo(aiHelp, user, record);
                    // Stops at the first paid record in reply order, so later paid records are not
                    // sent.
                    return;
                }
            }
            AIHelpManager.uploadUserInfo(aiHelp, user, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Status.Code error) {

    }
}
