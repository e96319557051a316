/*
 * Opens the named companion app through the settings activity, then stores 4 under its
 * versionCodeOpen_ key, so shouldPromptFor stops prompting for it.
 */
package com.tallavia.HeartRate;

import android.view.View;

public final class OpenWeatherListener implements View.OnClickListener
{
    public final SettingsActivity activity;

    public OpenWeatherListener(SettingsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.openApp("com.tallavia.Weather");
        App.preferences.putInt("versionCodeOpen_com.tallavia.Weather", 4);
    }
}
