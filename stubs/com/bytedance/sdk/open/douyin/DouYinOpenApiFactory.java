// Stand-in for Douyin's open SDK: keeps the config from init and binds an api to an activity.
package com.bytedance.sdk.open.douyin;

import android.app.Activity;

import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

public class DouYinOpenApiFactory {
    private static DouYinOpenConfig config;

    public static void init(DouYinOpenConfig douYinOpenConfig) {
        config = douYinOpenConfig;
    }

    public static DouYinOpenApi create(Activity activity) {
        return config == null ? null : new DouYinOpenApi(activity, config.clientKey);
    }
}
