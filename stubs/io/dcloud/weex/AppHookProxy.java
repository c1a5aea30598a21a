// Stand-in for the uni-app runtime's application hook: the host creates the plug-in's hooksClass and calls onCreate once at start.
package io.dcloud.weex;

import android.app.Application;

public interface AppHookProxy {
    void onCreate(Application application);
}
