/*
 * Opens the named companion app through the settings activity, then stores 4 under its
 * versionCodeOpen_ key, so shouldPromptFor stops prompting for it.
 */
package com.tallavia.HeartRate;

import android.view.View;

public final class OpenIdPhotoListener implements View.OnClickListener
{
    public final SettingsActivity activity;

    public OpenIdPhotoListener(SettingsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.openApp("com.tallavia.IdPhoto");
        App.preferences.putInt("versionCodeOpen_com.tallavia.IdPhoto", 4);
    }
}
