/*
 * Tests the module's JS methods through ExampleHost, which builds the hooksClass and the plug-in
 * class named in package.json. After each call the test reads what the module started from the
 * page's shadow. It then feeds back the answer that QQ, the permission dialog, the gallery or
 * Douyin would send. QQ and Douyin are the stub SDKs, so the intents checked are the ones those
 * stubs build. Every answer ends up in host.payloads as "method payload", and the tests compare
 * that list in order.
 */
package com.example.athree_Share;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static com.bytedance.sdk.open.douyin.api.DouYinOpenApi.EXTRA_CALLER_LOCAL_ENTRY;
import static com.bytedance.sdk.open.douyin.api.DouYinOpenApi.EXTRA_CLIENT_KEY;
import static com.bytedance.sdk.open.douyin.api.DouYinOpenApi.EXTRA_MEDIA_KIND;
import static com.bytedance.sdk.open.douyin.api.DouYinOpenApi.EXTRA_PATHS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.tencent.tauth.Tencent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareWXModuleTest {
    private final ExampleHost host = new ExampleHost();
    private ShadowActivity page;

    /**
     * JUnit makes a new test object for each test, so each test gets its own host and page.
     * host.start reads package.json from the working directory, so the tests must run from the
     * folder that holds it.
     */
    @Before
    public void start() throws Exception {
        host.start("athree-Share");
        page = shadowOf(host.page);
    }

    @Test
    public void shareToZoneSendsPicturesOrAVideoToQqAndAnswersEachOutcomeOnce() throws Exception {
        host.call("shareToZone", "{\"MediaType\":0,\"filespath\":[\"file:///sdcard/a.jpg\",\"/sdcard/b.jpg\"]}");
        IntentForResult qq = page.getNextStartedActivityForResult();
        assertEquals(10104, qq.requestCode);
        assertEquals(3, qq.intent.getIntExtra("req_type", 0));
        assertEquals(List.of("/sdcard/a.jpg", "/sdcard/b.jpg"), qq.intent.getStringArrayListExtra("imageUrl"));

        // Three answers go to the same request. The stub turns RESULT_OK with a response into
        // onComplete, RESULT_CANCELED into onCancel, and a nonzero error_code into onError.
        page.receiveResult(qq.intent, RESULT_OK, new Intent().putExtra(Tencent.EXTRA_RESPONSE, "{\"ret\":0}"));
        page.receiveResult(qq.intent, RESULT_CANCELED, null);
        page.receiveResult(qq.intent, RESULT_OK, new Intent().putExtra(Tencent.EXTRA_ERROR_CODE, -4)
                .putExtra(Tencent.EXTRA_ERROR_MSG, "network"));
        // One payload per answer, in order: the response text with errorcode 0, the fixed cancel
        // text with -1, and QQ's own code and message.
        assertEquals(List.of("shareToZone {\"msg\":\"{\\\"ret\\\":0}\",\"errorcode\":0}",
                "shareToZone {\"msg\":\"用户取消分享\",\"errorcode\":-1}",
                "shareToZone {\"msg\":\"network\",\"errorcode\":-4}"), host.payloads);

        // MediaType 1 with a single string instead of an array selects req_type 4, and the path
        // goes in videoPath rather than imageUrl.
        host.call("shareToZone", "{\"MediaType\":1,\"filespath\":\"file:///sdcard/v.mp4\"}");
        qq = page.getNextStartedActivityForResult();
        assertEquals(4, qq.intent.getIntExtra("req_type", 0));
        assertEquals("/sdcard/v.mp4", qq.intent.getStringExtra("videoPath"));
    }

    /** Calls method, answers the storage permission request as the system does, and gives back the gallery's request. */
    private IntentForResult askGallery(String method, int readGrant) throws Exception {
        host.call(method, "{}");
        IntentForResult ask = page.getNextStartedActivityForResult();
        // Activity.requestPermissions goes through startActivityForResult, so Robolectric records
        // the request as a started activity, with the names in this extra.
        String[] asked = ask.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertEquals(100, ask.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, asked);
        // Dispatching with the "@android:requestPermissions:" prefix makes the Activity call
        // onRequestPermissionsResult, and Page passes that on to the module. Write storage is
        // always granted here; read storage gets readGrant.
        page.internalCallDispatchActivityResult("@android:requestPermissions:", 100, RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PERMISSION_GRANTED, readGrant}));
        // This is null when the module started nothing after the permission answer; the denied
        // case relies on that.
        return page.getNextStartedActivityForResult();
    }

    @Test
    public void tapShareImageAndVideoPickFromTheGalleryOnceBothPermissionsAreGranted() throws Exception {
        IntentForResult gallery = askGallery("tapShareImage", PERMISSION_GRANTED);
        assertEquals(10, gallery.requestCode);
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        assertEquals("image/*", gallery.intent.getType());
        // The picked file URI comes back to JS as a bare path in the info field.
        page.receiveResult(gallery.intent, RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/a.jpg")));

        gallery = askGallery("tapShareVideo", PERMISSION_GRANTED);
        assertEquals("video/*", gallery.intent.getType());
        page.receiveResult(gallery.intent, RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/v.mp4")));
        assertEquals(List.of("tapShareImage {\"info\":\"/sdcard/a.jpg\"}", "tapShareVideo {\"info\":\"/sdcard/v.mp4\"}"),
                host.payloads);

        // With read storage denied, the module opens no gallery and shows a toast instead.
        assertNull(askGallery("tapShareImage", PERMISSION_DENIED));
        assertEquals("请设置必要权限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void shareToDouyinSendsThePathsWithTheClientKeyAndAnswersThroughTheEntry() throws Exception {
        host.call("shareToDouyin", "{\"MediaType\":0,\"filespath\":[\"file:///sdcard/a.jpg\",\"/sdcard/b.jpg\"]}");
        Intent douyin = page.getNextStartedActivity();
        // The stub factory returns null from create until init has run, so the client key must
        // reach DouYinOpenApiFactory during start.
        assertEquals(ShareHookProxy.DYAppid, douyin.getStringExtra(EXTRA_CLIENT_KEY));
        assertEquals("image", douyin.getStringExtra(EXTRA_MEDIA_KIND));
        assertEquals(List.of("/sdcard/a.jpg", "/sdcard/b.jpg"), douyin.getStringArrayListExtra(EXTRA_PATHS));

        // The module names its own entry activity in EXTRA_CALLER_LOCAL_ENTRY. The test builds
        // that activity with the intent Douyin would send back. Type 4 makes the stub's
        // handleIntent call onResp with code 20 and message "no".
        Class<Activity> entry = (Class<Activity>) Class.forName(douyin.getStringExtra(EXTRA_CALLER_LOCAL_ENTRY));
        Activity answered = Robolectric.buildActivity(entry, new Intent().putExtra(DouYinOpenApi.EXTRA_TYPE, 4)
                .putExtra(DouYinOpenApi.EXTRA_ERROR_CODE, 20).putExtra(DouYinOpenApi.EXTRA_ERROR_MSG, "no")).create().get();
        assertEquals(List.of("shareToDouyin {\"msg\":\"no\",\"errorcode\":20}"), host.payloads);
        // After answering, the entry opens the page's activity class again and finishes itself.
        assertEquals(ExampleHost.Page.class.getName(), shadowOf(answered).getNextStartedActivity().getComponent().getClassName());
        assertTrue(answered.isFinishing());

        // An intent with no type reaches onErrorIntent in the stub, and the entry shows an error
        // toast.
        Robolectric.buildActivity(entry, new Intent()).create();
        assertEquals("Intent出错", ShadowToast.getTextOfLatestToast());

        // A video share also sends a single string path, wrapped into a one-item list under media
        // kind "video".
        host.call("shareToDouyin", "{\"MediaType\":1,\"filespath\":\"file:///sdcard/v.mp4\"}");
        douyin = page.getNextStartedActivity();
        assertEquals("video", douyin.getStringExtra(EXTRA_MEDIA_KIND));
        assertEquals(List.of("/sdcard/v.mp4"), douyin.getStringArrayListExtra(EXTRA_PATHS));
    }
}
