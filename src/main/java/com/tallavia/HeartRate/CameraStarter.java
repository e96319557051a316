/*
 * Finds the first camera facing back, opens it into MainActivity.camera, wraps it in a new
 * CameraPreview and adds that view to the preview frame; the preview itself starts once the view's
 * surface is created.
 */
package com.tallavia.HeartRate;

import android.hardware.Camera;
import android.widget.FrameLayout;

/**
 * Opens the back camera and puts its preview into the main screen.
 */
@SuppressWarnings("deprecation")
public final class CameraStarter
{
    public final MainActivity activity;

    public CameraStarter(MainActivity activity)
    {
        this.activity = activity;
    }

    public final void start()
    {
        Camera.CameraInfo info = new Camera.CameraInfo();

        for(int id = 0; id < Camera.getNumberOfCameras(); id++)
        {
            Camera.getCameraInfo(id, info);

            if(info.facing == Camera.CameraInfo.CAMERA_FACING_BACK)
            {
                // If no camera faces back, cameraId keeps its earlier value, 0 on first use.
                activity.cameraId = id;
                break;
            }
        }

        activity.camera = Camera.open(activity.cameraId);

        CameraPreview preview = new CameraPreview(activity);
        preview.setCamera(activity.camera);

        FrameLayout frame = activity.findViewById(R.id.frameLayoutPreview);
        frame.addView(preview);
        activity.cameraPreview = preview;
    }
}
