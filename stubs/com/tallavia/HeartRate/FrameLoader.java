/*
 * Clears the frame's existing children before adding the centered placeholder text.
 */
package com.tallavia.HeartRate;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for an ad network's banner loader, which this build does not have. load puts a plain
 * placeholder view into the frame instead of an ad; nothing is fetched.
 */
public final class FrameLoader
{
    public final Context context;

    public FrameLoader(Context context)
    {
        this.context = context;
    }

    public final void load(FrameLayout frame)
    {
        TextView placeholder = new TextView(context);
        placeholder.setText(R.string.ad_placeholder);
        placeholder.setGravity(Gravity.CENTER);

        frame.removeAllViews();
        frame.addView(placeholder);
    }
}
