// Stand-in for the uni-app (Weex) runtime's engine: only the module base class that plug-ins extend.
package com.taobao.weex;

import com.taobao.weex.common.WXModule;

public class WXSDKEngine {
    public abstract static class DestroyableModule extends WXModule {
        public abstract void destroy();
    }
}
