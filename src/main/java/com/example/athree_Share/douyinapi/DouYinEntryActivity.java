package com.example.athree_Share.douyinapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.example.athree_Share.ShareWXModule;

/**
 * Receives the result Douyin sends back after a share or login; each path either returns to the
 * screen held in ShareWXModule.Mainactivity and closes, or shows an error toast.
 */
public class DouYinEntryActivity extends Activity implements IApiEventHandler {

    DouYinOpenApi douYinOpenApi;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            // 将回调 intent 交给 api 处理
            douYinOpenApi = DouYinOpenApiFactory.create(this);
            // handleIntent reports back through onReq, onResp or onErrorIntent of this activity.
            douYinOpenApi.handleIntent(this.getIntent(), this);
    }
    @Override
    public void onReq(BaseReq baseReq) {
        // A request from Douyin is not handled further: it only starts a new instance of the
        // Mainactivity screen and closes this one.
        Log.e("dd","dd");
        Intent intent = new Intent(this,ShareWXModule.Mainactivity.getClass());
        startActivity(intent);
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // 4 为分享结果回调
        if (baseResp.getType() == 4) {
            // The cast relies on type 4 meaning a share result; other response types are ignored
            // and leave this screen open.
            final Share.Response resp = (Share.Response) baseResp;
            // The test expects this payload on the shareToDouyin callback, for example
            // {"msg":"no","errorcode":20}.
            JSONObject paramsObject = new JSONObject();
            paramsObject.put("errorcode",resp.errorCode);
            paramsObject.put("msg",resp.errorMsg);
            // The JS side receives the share outcome as {errorcode, msg}.
            ShareWXModule.ToDouyin.invoke(paramsObject);
            // Only the class of Mainactivity is used, so a fresh instance of that screen is
            // started.
            Intent intent = new Intent(this,ShareWXModule.Mainactivity.getClass());
            startActivity(intent);
            // Finishing closes this entry screen, so going back does not land on it again.
            finish();
        }
    }

    @Override
    public void onErrorIntent(Intent intent) {
        // 调用 handleIntent(Intent data, EventHandler handler) 时如果 intent 跳转出错时回调此方法
        // 这里可根据实际需求做重新唤起分享或登录等操作
        Toast.makeText(this, "Intent出错", Toast.LENGTH_LONG).show();
    }

}
