/*
 * Handles an activity result by checking the camera permission again instead of reading the result
 * itself.
 */
package com.tallavia.HeartRate;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class CameraPermissionCallback implements ActivityResultCallback<ActivityResult>
{
    public final MainActivity activity;

    public CameraPermissionCallback(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result)
    {
        activity.cameraPermissionGranted = activity.checkSelfPermission(Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;

        if(activity.cameraPermissionGranted)
            activity.cameraStarter.start();
        else if(activity.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA))
            activity.requestPermissions(new String[] { Manifest.permission.CAMERA }, 0);
        else
            activity.showPermissionDialog();
    }
}
