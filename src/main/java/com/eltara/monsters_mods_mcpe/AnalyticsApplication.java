/*
 * Starts AppMetrica when the application process is created, building its config from a string
 * resource so analytics reporting is active before any activity runs.
 */
package com.eltara.monsters_mods_mcpe;

import android.app.Application;

import io.appmetrica.analytics.AppMetrica;
import io.appmetrica.analytics.AppMetricaConfig;

public class AnalyticsApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppMetricaConfig config = AppMetricaConfig.newConfigBuilder(getString(R.string.X0jpnzvvgado)).build();
        AppMetrica.activate(getApplicationContext(), config);
    }
}
