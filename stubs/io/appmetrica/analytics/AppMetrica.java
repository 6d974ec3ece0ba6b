// Stand-in for the analytics SDK (not served here): only the members this app calls. Its server
// can't be reached, so activation is only kept and logged.
package io.appmetrica.analytics;

import android.content.Context;
import android.util.Log;

public class AppMetrica {
    private static AppMetricaConfig activeConfig;

    private AppMetrica() {
    }

    public static void activate(Context context, AppMetricaConfig config) {
        activeConfig = config;
        Log.i("AppMetrica", "Activated with API key " + config.apiKey);
    }
}
