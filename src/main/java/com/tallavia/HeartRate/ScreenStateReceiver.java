/*
 * Reacts to screen-on and screen-off broadcasts while the main activity is marked active. Screen
 * off releases the camera; screen on reopens it and restarts the preview. The camera object lives
 * on the activity, while the preview holds the surface, the chosen preview size and the frame
 * callback used to rebuild it. If reopening fails, the activity relaunches itself.
 */
package com.tallavia.HeartRate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;

@SuppressWarnings("deprecation")
public final class ScreenStateReceiver extends BroadcastReceiver
{
    public final MainActivity activity;

    public ScreenStateReceiver(MainActivity activity)
    {
        this.activity = activity;
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void onReceive(Context context, Intent intent)
    {
        CameraPreview preview;
        String action;

        // Broadcasts that arrive while the activity is inactive, or that carry no action, are
        // ignored.
        if(activity.active)
        {
            action = intent.getAction();

            if(action != null)
            {
                if(action.equals(Intent.ACTION_SCREEN_ON))
                {
                    preview = activity.cameraPreview;

                    // Any camera still held is released first, so open is not called on a camera
                    // that is already open.
                    if(preview.activity.camera != null)
                        preview.releaseCamera();

                    if(preview.activity.camera == null)
                    {
                        try {
                            preview.activity.camera = Camera.open(preview.activity.cameraId);
                            preview.setCamera(preview.activity.camera);

                            // The preview is rebuilt in this order: attach the surface, apply the
                            // saved preview size, stop the preview, then set the orientation and
                            // frame callback before starting the preview again.
                            preview.camera.setPreviewDisplay(preview.surfaceHolder);

                            Camera.Parameters parameters = preview.camera.getParameters();
                            parameters.setPreviewSize(preview.previewSize.width, preview.previewSize.height);
                            preview.camera.setParameters(parameters);
                            preview.requestLayout();
                            preview.camera.stopPreview();

                            preview.setCameraDisplayOrientation(preview.activity, preview.activity.cameraId, preview.camera);
                            preview.camera.setPreviewCallback(preview.previewCallback);
                            preview.camera.startPreview();
                        } catch (Throwable e) {
                            // Restart the activity if the camera could not be reopened
                            // Launching the same activity class and finishing this instance
                            // rebuilds the camera setup from scratch.
                            preview.activity.startActivity(new Intent(preview.activity, preview.activity.getClass()));
                            preview.activity.finish();
                        }
                    }
                    else
                    {
                        preview.activity.startActivity(new Intent(preview.activity, preview.activity.getClass()));
                        preview.activity.finish();
                    }
                }
                else if(action.equals(Intent.ACTION_SCREEN_OFF))
                    activity.cameraPreview.releaseCamera();
            }
        }
    }
}
