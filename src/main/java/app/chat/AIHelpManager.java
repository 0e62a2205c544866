/*
 * Wraps the AIHelp SDK. getInstance starts the SDK in a supported language, and showFaq opens all
 * FAQ sections with the human-support entry always shown. uploadUserInfo sends the user's profile
 * and an optional pay record as custom data. A static target recorded by showFaq lets the init
 * callback open the FAQ again once the SDK reports it is ready. getInstance builds a new instance,
 * which runs SDK init again, whenever the stored language no longer matches the current setting.
 */
package app.chat;

import android.content.Context;

import net.aihelp.config.ConversationConfig;
import net.aihelp.config.FaqConfig;
import net.aihelp.config.UserConfig;
import net.aihelp.config.enums.ShowConversationMoment;
import net.aihelp.init.AIHelpSupport;

import org.json.JSONException;
import org.json.JSONObject;

import pb.Usertype;

public class AIHelpManager {
    public static AIHelpManager instance;
    /**
     * Written by every showFaq call and read by the init callback. A value of -1 keeps the
     * callback from opening the FAQ.
     */
    public static int pendingFaqTarget;

    public AIHelpManager(Context context,String language) {
            AIHelpSupport.init(context, "YOUR_AIHELP_APP_KEY", "helpdesk.example", "YOUR_AIHELP_APP_ID", language);
            // When init completes, the callback shows the FAQ again for the last target recorded
            // by showFaq. It does nothing if that target is -1 or an AIHelp page is already
            // showing.
            AIHelpSupport.setOnAIHelpInitializedCallback(() -> {
                if (pendingFaqTarget != -1&&!AIHelpSupport.isAIHelpShowing()) {
                    showFaq(pendingFaqTarget);
                }
            });
    }

    public static synchronized AIHelpManager getInstance(Context context) {
        String language = PrefsManager.getInstance().getStringWithDefault("CURRENT_LANGUAGE", "en");
        // On first use the stored AIHELP_LANGUAGE reads as empty, so it never equals the setting
        // and the SDK is started. Languages other than id, ar, th, hi and en fall back to en. For
        // example, a setting of fr starts the SDK in en, but fr is what gets stored, so the next
        // call with fr reuses the instance.
        if(instance==null|| !PrefsManager.getInstance().getString("AIHELP_LANGUAGE").equals(language)) {
         switch (language){
            case "id":
            case "ar":
            case "th":
            case "hi":
            case "en":
                break;
            default:
                language="en";
                break;
        }
        instance = new AIHelpManager(context,language);
        // Stored so later calls compare against the language setting the SDK was last started for.
        PrefsManager.getInstance().putString("AIHELP_LANGUAGE",PrefsManager.getInstance().getStringWithDefault("CURRENT_LANGUAGE", "en"));
        }
        return instance;
    }

    public void showFaq(int conversationId) {

        //1.构建FAQ sdk配置选项(FaqConfig)
        pendingFaqTarget = conversationId;
            FaqConfig.Builder faqConfigBuilder = new FaqConfig.Builder();

        //2.构建人工服务配置选项(ConversationConfig)
        ConversationConfig.Builder conversationConfigBuilder = new ConversationConfig.Builder();


        //3.设置在何时展示人工服务按钮
            faqConfigBuilder.setShowConversationMoment(ShowConversationMoment.ALWAYS);

        //4.设置FAQ中机器人页面是否一直显示显示人工服务人口
        conversationConfigBuilder.setAlwaysShowHumanSupportButtonInBotPage(true);

        //5.打开faq页面并显示开发者指定的人工服务界面
            faqConfigBuilder.setConversationConfig(conversationConfigBuilder.build());
            AIHelpSupport.showAllFAQSections(faqConfigBuilder.build());
    }
    public static void uploadUserInfo(AIHelpManager aiHelp, Usertype.User user, Usertype.PayRecord payRecord) throws JSONException {
        JSONObject customUserData = new JSONObject();
        customUserData.put("ID", user.getId());
        customUserData.put("Total Top-up", user.getDeposit());
        customUserData.put("country", user.getCountry());
        // VIP end and creation times are in seconds and are scaled to milliseconds before being
        // compared with the clock, so VIP is Yes only while the end time is still ahead.
        customUserData.put("VIP", user.getVipEndAt() * 1000L > System.currentTimeMillis() ? "Yes" : "NO");
        customUserData.put("VIP Expiration Date", DateTimeUtil.parseDate(user.getVipEndAt() * 1000L, "yyyy-MM-dd"));
        customUserData.put("Register at", DateTimeUtil.parseDate(user.getCreatedAt() * 1000L, "yyyy-MM-dd"));
        // With no pay record the top-up time is empty and the amount is 0.
        customUserData.put("Last Top-up Time", payRecord == null ? "" : DateTimeUtil.formatMillis(payRecord.getCreatedAt() * 1000L, "yyyy-MM-dd HH:mm"));
        customUserData.put("Last Top-up Amount", payRecord == null ? "0" : String.valueOf(payRecord.getPayPrice()));
        UserConfig userConfig = new UserConfig.Builder()
                .setUserId(String.valueOf(user.getId()))
                .setUserName(user.getNickname())
                .setCustomData(customUserData.toString())
                .build();
        AIHelpSupport.updateUserInfo(userConfig);
    }
}
