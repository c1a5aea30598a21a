// Stand-in for QQ's open SDK: the listener that gets QQ's answer.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
