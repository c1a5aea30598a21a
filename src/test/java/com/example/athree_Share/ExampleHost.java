package com.example.athree_Share;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import io.dcloud.weex.AppHookProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Example host: does the uni-app runtime's part for this plug-in under Robolectric. It reads package.json,
 * runs the hooksClass, opens a page, creates the registered module on it and calls a JS method.
 * Start: mvn -q test -Dtest=ExampleHost -Dmethod=NAME -Dargs='JSON'
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {
    /** The page screen: hands results and permission answers on to its module, as the runtime does. */
    public static class Page extends Activity {
        WXModule module;

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            module.onActivityResult(requestCode, resultCode, data);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            module.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /** What the JS callbacks got, in order, each as "method payload". */
    final List<String> payloads = new ArrayList<>();
    Page page;

    /** Runs the app start and opens a page with the module registered under name. */
    void start(String name) throws Exception {
        // package.json is read from the working directory as UTF-8 and must hold
        // _dp_nativeplugin.android. If a key is missing, getJSONObject returns null and the next
        // call throws. The hooksClass needs a no-argument constructor and must implement
        // AppHookProxy.
        JSONObject android = JSON.parseObject(new String(Files.readAllBytes(Paths.get("package.json")),
                StandardCharsets.UTF_8)).getJSONObject("_dp_nativeplugin").getJSONObject("android");
        ((AppHookProxy) Class.forName(android.getString("hooksClass")).getDeclaredConstructor().newInstance())
                .onCreate(RuntimeEnvironment.getApplication());
        // setup() takes the page through create, start and resume before the module is attached.
        page = Robolectric.buildActivity(Page.class).setup().get();
        // If several plugins share the name, the last one wins. If none matches, module stays null
        // and the assignment below throws.
        for (JSONObject plugin : android.getJSONArray("plugins").toJavaList(JSONObject.class)) {
            if (name.equals(plugin.getString("name"))) {
                page.module = (WXModule) Class.forName(plugin.getString("class")).getDeclaredConstructor().newInstance();
            }
        }
        // The module reaches the page's Context only through this instance.
        page.module.mWXSDKInstance = new WXSDKInstance(page);
    }

    /** Calls the module's JS method by name, as JS would, and lets the main looper run. */
    void call(String method, String args) throws Exception {
        // Only a public method taking (JSONObject, JSCallback) is found; any other signature
        // throws NoSuchMethodException.
        Method m = page.module.getClass().getMethod(method, JSONObject.class, JSCallback.class);
        // Public methods without @JSMethod are refused, so tests reach only what JS could call.
        if (!m.isAnnotationPresent(JSMethod.class)) {
            throw new NoSuchMethodException(method + " is not a JS method");
        }
        m.invoke(page.module, JSON.parseObject(args), new JSCallback() {
            @Override
            public void invoke(Object data) {
                payloads.add(method + " " + data);
                System.out.println("callback: " + payloads.get(payloads.size() - 1));
            }

            @Override
            public void invokeAndKeepAlive(Object data) {
                // Keep-alive answers are recorded like one-off ones, so each repeated answer is a
                // separate entry.
                invoke(data);
            }
        });
        // Runs work posted to the main thread, for example through ThreadManager's handler, before
        // call returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void run() throws Exception {
        start("athree-Share");
        // Without -Dmethod the name is null and getMethod throws.
        call(System.getProperty("method"), System.getProperty("args", "{}"));
        ShadowActivity shadow = shadowOf(page);
        if (shadow.getLastRequestedPermission() != null) {
            System.out.println("permissions asked (code " + shadow.getLastRequestedPermission().requestCode + "): "
                    + String.join(", ", shadow.getLastRequestedPermission().requestedPermissions));
        }
        // Drains every activity started for result, in the order they were started.
        for (ShadowActivity.IntentForResult i; (i = shadow.getNextStartedActivityForResult()) != null; ) {
            System.out.println("started (request code " + i.requestCode + "): " + i.intent + " " + i.intent.getExtras());
        }
    }
}
