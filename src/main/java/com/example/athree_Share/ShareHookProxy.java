/*
 * Runs once at application start through the AppHookProxy onCreate hook and initialises the Douyin
 * open SDK with DYAppid, while qAppid is read by ShareWXModule when it creates its QQ client.
 */
package com.example.athree_Share;

import android.app.Application;

import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.DouYinOpenConfig;

import io.dcloud.weex.AppHookProxy;

public class ShareHookProxy implements AppHookProxy {
static String DYAppid = "YOUR_DOUYIN_CLIENT_KEY";
static String qAppid = "YOUR_QQ_APP_ID";

@Override
public void onCreate(final Application application) {
    DouYinOpenApiFactory.init(new DouYinOpenConfig(DYAppid));
}
}
