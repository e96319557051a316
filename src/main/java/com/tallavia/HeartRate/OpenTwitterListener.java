/*
 * Passes a fixed package name to shareWithApp on the settings activity, so sharing is aimed at
 * that one app.
 */
package com.tallavia.HeartRate;

import android.view.View;

public final class OpenTwitterListener implements View.OnClickListener
{
    public final SettingsActivity activity;

    public OpenTwitterListener(SettingsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.shareWithApp("com.twitter.android");
    }
}
