/*
 * Opens the named companion app through the settings activity, then stores 4 under its
 * versionCodeOpen_ key, so shouldPromptFor stops prompting for it.
 */
package com.tallavia.HeartRate;

import android.view.View;

public final class OpenTimerListener implements View.OnClickListener
{
    public final SettingsActivity activity;

    public OpenTimerListener(SettingsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.openApp("com.tallavia.Timer");
        App.preferences.putInt("versionCodeOpen_com.tallavia.Timer", 4);
    }
}
