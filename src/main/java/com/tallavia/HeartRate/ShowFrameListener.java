/*
 * Closes the exit dialog and then asks the activity's frameLoader to load content into the frame
 * given at construction.
 */
package com.tallavia.HeartRate;

import android.view.View;
import android.widget.FrameLayout;

public final class ShowFrameListener implements View.OnClickListener
{
    public final MainActivity activity;
    public final FrameLayout frame;

    public ShowFrameListener(MainActivity activity, FrameLayout frame)
    {
        this.activity = activity;
        this.frame = frame;
    }

    @Override
    public final void onClick(View view)
    {
        activity.exitDialog.dismiss();
        activity.frameLoader.load(frame);
    }
}
