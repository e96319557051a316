/*
 * Click listener that forwards every click to MainActivity.onMainButtonClick, whichever view was
 * tapped.
 */
package com.tallavia.HeartRate;

import android.view.View;

public final class MainButtonClickListener implements View.OnClickListener
{
    public final MainActivity activity;

    public MainButtonClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.onMainButtonClick();
    }
}
