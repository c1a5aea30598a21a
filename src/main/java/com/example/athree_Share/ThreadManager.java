package com.example.athree_Share;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands work to the main thread.
 */
public class ThreadManager {
    public static Handler getMainHandler() {
        // Each call builds a new Handler, all on the main looper.
        return new Handler(Looper.getMainLooper());
    }
}
