// Stand-in for QQ's open SDK: a small working replacement that checks a Qzone publish, starts QQ's publish
// screen for result and turns QQ's answer into one listener call. The QQ app itself is not rebuilt.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;

public class Tencent {
    public static final int REQUEST_QZONE_SHARE = 10104;
    public static final String ACTION_QZONE_PUBLISH = "com.tencent.mobileqq.action.QZONE_PUBLISH";
    public static final String EXTRA_APP_ID = "appid";
    // What QQ answers in its result intent.
    public static final String EXTRA_RESPONSE = "response";
    public static final String EXTRA_ERROR_CODE = "error_code";
    public static final String EXTRA_ERROR_MSG = "error_msg";

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    /**
     * The context is ignored in this stub, unlike QQ's SDK, which uses it.
     */
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
        int type = params.getInt("req_type");
        List<String> images = params.getStringArrayList("imageUrl");
        String video = params.getString("videoPath");
        if (type == 3 && (images == null || images.isEmpty())) {
            listener.onError(new UiError(-6, "imageUrl is empty"));
        } else if (type == 4 && (video == null || video.isEmpty())) {
            listener.onError(new UiError(-6, "videoPath is empty"));
        } else if (type != 3 && type != 4) {
            listener.onError(new UiError(-6, "unknown req_type " + type));
        } else {
            Intent intent = new Intent(ACTION_QZONE_PUBLISH).putExtras(params).putExtra(EXTRA_APP_ID, appId);
            activity.startActivityForResult(intent, REQUEST_QZONE_SHARE);
        }
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_QZONE_SHARE) {
            return false;
        }
        if (resultCode == Activity.RESULT_CANCELED || data == null) {
            listener.onCancel();
        } else if (data.getIntExtra(EXTRA_ERROR_CODE, 0) != 0) {
            listener.onError(new UiError(data.getIntExtra(EXTRA_ERROR_CODE, 0), data.getStringExtra(EXTRA_ERROR_MSG)));
        } else {
            listener.onComplete(String.valueOf(data.getStringExtra(EXTRA_RESPONSE)));
        }
        return true;
    }
}
