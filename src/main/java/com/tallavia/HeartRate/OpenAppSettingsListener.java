/*
 * Closes the permission dialog and opens this app's system details screen, where permissions can
 * be granted by hand. The screen is started through settingsLauncher, so its return reaches that
 * launcher's callback.
 */
package com.tallavia.HeartRate;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

public final class OpenAppSettingsListener implements View.OnClickListener
{
    public final MainActivity activity;

    public OpenAppSettingsListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.permissionDialog.dismiss();

        Intent intent = new Intent().setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.parse("package:" + activity.getPackageName()));

        activity.settingsLauncher.launch(intent);
    }
}
