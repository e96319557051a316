/*
 * Keeps the context. The constructor casts it to Activity and its application to App, so it must
 * be given an Activity whose application class is App.
 */
package com.tallavia.HeartRate;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

public final class EnvironmentInfo
{
    public final Context context;

    public EnvironmentInfo(Context context)
    {
        this.context = context;

        String legacyPath = Environment.getExternalStorageDirectory().getPath();
        String app = context.getPackageName().replace("com.tallavia.", "");
        Activity activity = (Activity)context;
        int orientation = activity.getWindowManager().getDefaultDisplay().getRotation();
        App application = (App)activity.getApplication();
    }
}
