// Stand-in for the uni-app (Weex) runtime's JS callback: the host passes one in with each JS call.
package com.taobao.weex.bridge;

public interface JSCallback {
    void invoke(Object data);

    void invokeAndKeepAlive(Object data);
}
