// Stand-in for Douyin's open SDK: a request, typed by getType().
package com.bytedance.sdk.open.aweme.common.model;

public abstract class BaseReq {
    public abstract int getType();
}
