/*
 * Wraps the Umeng analytics SDK. initApplication configures and starts it from the static app_key,
 * channel and isShowLog fields, so those must be set before it runs. setEvent turns a JSON string
 * into an event map and sends it with the stored mActivity.
 */
package org.garlebex.umeng;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/*
友盟事件上传工具
上传事件前需先调用initActivity设置Activity
 */
public class UmengEvent {

    public static String app_key = "YOUR_UMENG_APP_KEY";
    public static String channel = "vivo";
    public static boolean isShowLog = false;

    private static Activity mActivity;
    private static String TAG = "UMENG_EVENT";

    public static void initActivity(Activity activity){
        Log.i(TAG,"UmengEvent initActivity ");
        mActivity = activity;
        UMConfigure.setProcessEvent(true);//支持多进程打点
    }
    /*
    在PlayerApplication的onCreate中调用
    友盟sdk 初始化
     */
    public static void initApplication(Context context) {
        Log.i(TAG, "UmengEvent initApplication app_key:" + app_key + "  channel:" + channel);
        UMConfigure.setLogEnabled(isShowLog);
        UMConfigure.init(context, app_key, channel, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }
    /**
     * Every value is stored in its string form through optString, e.g. msg {"level":3,"win":true}
     * becomes {level="3", win="true"}. If msg is not a parseable JSON object, the exception is
     * swallowed and an empty map is still sent.
     */
    public static void setEvent(String eventId, String msg) {
        Log.i(TAG, "UmengEvent setEvent eventId:" + eventId + "  msg:" + msg);

        Map<String,Object> eventInfo = new HashMap<String,Object>();
        try {
            JSONObject json = new JSONObject(msg);
            Iterator it = json.keys();

            while (it.hasNext()) {
                String key = String.valueOf(it.next());
                eventInfo.put(key, json.optString(key));
            }
        }catch (Exception e){
            // msg 不是 JSON 时忽略，上传空的事件信息
        }

        Log.i(TAG, "UmengEvent setEvent eventId："+eventId +" eventInfo:"+eventInfo);
        MobclickAgent.onEventObject(mActivity,eventId,eventInfo);
    }
}
