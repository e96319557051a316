/*
 * Closes the activity's exit dialog first and then finishes the activity, so the dialog is gone
 * before its window is.
 */
package com.tallavia.HeartRate;

import android.view.View;

public final class DismissAndFinishListener implements View.OnClickListener
{
    public final MainActivity activity;

    public DismissAndFinishListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.exitDialog.dismiss();

        activity.finish();
    }
}
