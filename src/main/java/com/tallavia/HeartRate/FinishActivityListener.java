/*
 * Click listener that finishes the settings activity it holds, returning to the screen below it.
 */
package com.tallavia.HeartRate;

import android.view.View;

public final class FinishActivityListener implements View.OnClickListener
{
    public final SettingsActivity activity;

    public FinishActivityListener(SettingsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }
}
