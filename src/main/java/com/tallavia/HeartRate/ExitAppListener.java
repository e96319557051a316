/*
 * Dismisses the main activity's permission dialog and then finishes the activity, so the dialog
 * does not outlive its window.
 */
package com.tallavia.HeartRate;

import android.view.View;

public final class ExitAppListener implements View.OnClickListener
{
    public final MainActivity activity;

    public ExitAppListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.permissionDialog.dismiss();

        activity.finish();
    }
}
