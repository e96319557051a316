/*
 * Passes a fixed package name to shareWithApp on the settings activity, so sharing is aimed at
 * that one app.
 */
package com.tallavia.HeartRate;

import android.view.View;

public final class OpenFacebookListener implements View.OnClickListener
{
    public final SettingsActivity activity;

    public OpenFacebookListener(SettingsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.shareWithApp("com.facebook.katana");
    }
}
