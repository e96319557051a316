/*
 * Flips the stored soundEnable flag, then has the main activity refresh its sound button.
 */
package com.tallavia.HeartRate;

import android.view.View;

public final class SoundToggleListener implements View.OnClickListener
{
    public final MainActivity activity;

    public SoundToggleListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {

        PreferenceHelper helper = App.preferences;
        // An unset flag reads as true, so the first click stores false. apply saves
        // asynchronously, and the button update follows.
        boolean enabled = helper.getBoolean("soundEnable", true);
        helper.editor.putBoolean("soundEnable", !enabled).apply();

        activity.updateSoundButton();
    }
}
