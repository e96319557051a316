/*
 * Holds an activity and a target class and, on each click, starts the target with an explicit
 * Intent from that activity; MainActivity uses one for its history button and one for its settings
 * button.
 */
package com.tallavia.HeartRate;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Opens another screen of the app, such as HistoryActivity or SettingsActivity.
 */
public final class StartActivityListener implements View.OnClickListener
{
    public final Activity activity;
    public final Class<? extends Activity> target;

    public StartActivityListener(Activity activity, Class<? extends Activity> target)
    {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public final void onClick(View view)
    {
        activity.startActivity(new Intent(activity, target));
    }
}
