// Stand-in for Douyin's open SDK: a small working replacement that starts Douyin's share screen and reads the
// answer Douyin sends back to the caller's entry activity. The Douyin app itself is not rebuilt.
package com.bytedance.sdk.open.douyin.api;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.sdk.open.aweme.base.ImageObject;
import com.bytedance.sdk.open.aweme.base.VideoObject;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.share.Share;

import java.util.ArrayList;
import java.util.List;

public class DouYinOpenApi {
    public static final String ACTION_SHARE = "com.ss.android.ugc.aweme.action.OPEN_SHARE";
    public static final String EXTRA_CLIENT_KEY = "client_key";
    public static final String EXTRA_CALLER_PACKAGE = "caller_package";
    public static final String EXTRA_CALLER_LOCAL_ENTRY = "caller_local_entry";
    public static final String EXTRA_MEDIA_KIND = "media_kind";
    public static final String EXTRA_PATHS = "paths";
    public static final String EXTRA_HASHTAGS = "hashtags";
    // What Douyin sends back to callerLocalEntry.
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_ERROR_CODE = "error_code";
    public static final String EXTRA_ERROR_MSG = "error_msg";

    private final Activity activity;
    private final String clientKey;

    public DouYinOpenApi(Activity activity, String clientKey) {
        this.activity = activity;
        this.clientKey = clientKey;
    }

    public boolean share(Share.Request request) {
        Object media = request.mMediaContent == null ? null : request.mMediaContent.mMediaObject;
        List<String> paths = media instanceof VideoObject ? ((VideoObject) media).mVideoPaths
                : media instanceof ImageObject ? ((ImageObject) media).mImagePaths : null;
        if (paths == null || paths.isEmpty()) {
            return false;
        }
        Intent intent = new Intent(ACTION_SHARE)
                .putExtra(EXTRA_CLIENT_KEY, clientKey)
                .putExtra(EXTRA_CALLER_PACKAGE, activity.getPackageName())
                .putExtra(EXTRA_CALLER_LOCAL_ENTRY, request.callerLocalEntry)
                .putExtra(EXTRA_MEDIA_KIND, media instanceof VideoObject ? "video" : "image")
                .putStringArrayListExtra(EXTRA_PATHS, new ArrayList<>(paths));
        if (request.mHashTagList != null) {
            intent.putStringArrayListExtra(EXTRA_HASHTAGS, new ArrayList<>(request.mHashTagList));
        }
        activity.startActivity(intent);
        return true;
    }

    public boolean handleIntent(Intent intent, IApiEventHandler handler) {
        int type = intent == null ? 0 : intent.getIntExtra(EXTRA_TYPE, 0);
        if (type == 4) {
            Share.Response response = new Share.Response();
            response.errorCode = intent.getIntExtra(EXTRA_ERROR_CODE, 0);
            response.errorMsg = intent.getStringExtra(EXTRA_ERROR_MSG);
            handler.onResp(response);
            return true;
        } else if (type == 3) {
            handler.onReq(new Share.Request());
            return true;
        }
        handler.onErrorIntent(intent);
        return false;
    }
}
