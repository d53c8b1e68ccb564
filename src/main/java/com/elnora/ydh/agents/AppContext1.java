/*
 * Application variant that, when Constants.CONTEXT_STRICTMODE is set, installs StrictMode thread
 * and VM policies before running the base onCreate. The VM policy logs and then kills the process
 * on detected activity, closeable or SQLite leaks.
 */
package com.elnora.ydh.agents;

import android.os.StrictMode;

public class AppContext1 extends AppContextWithShare {
    @Override
    public void onCreate() {
        if (Constants.CONTEXT_STRICTMODE) {
            // Installed before super.onCreate so the base class's startup work is also checked.
            onCreateStrictModeThreadPolicy();
            onCreateStrictModeVmPolicy();
        }
        super.onCreate();
    }

    private void onCreateStrictModeThreadPolicy() {
        StrictMode.ThreadPolicy.Builder builder = new StrictMode.ThreadPolicy.Builder();
        StrictMode.ThreadPolicy threadPolicy = builder.detectAll()
                .penaltyLog()
                .build();
        StrictMode.setThreadPolicy(threadPolicy);
    }

    private void onCreateStrictModeVmPolicy() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.VmPolicy vmPolicy = builder
                .detectActivityLeaks()
                .detectLeakedClosableObjects()
                .detectLeakedSqlLiteObjects()
                .penaltyLog()
                .penaltyDeath()
                .build();
        StrictMode.setVmPolicy(vmPolicy);
    }

    public boolean isMultiMarketPriceBoolean() {
        // Delegates to the cached user object with no null check.
        return getUserVoFromCache().isMultiMarketPriceBoolean();
    }
}
