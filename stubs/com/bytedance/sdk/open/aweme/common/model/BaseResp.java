// Stand-in for Douyin's open SDK: a response, typed by getType(), with Douyin's error code and message.
package com.bytedance.sdk.open.aweme.common.model;

public abstract class BaseResp {
    public int errorCode;
    public String errorMsg;

    public abstract int getType();
}
