/*
 * A SurfaceView that owns the opened camera while the activity shows it. setCamera must run before
 * the surface is created; surfaceCreated then binds the preview to the surface, turns it upright
 * and sends frames to the PulsePreviewCallback made in the constructor. releaseCamera undoes this
 * and nulls the camera fields here and in MainActivity, and several null checks rely on that.
 */
package com.tallavia.HeartRate;

import android.app.Activity;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Shows the camera's preview and hands its frames to previewCallback once the surface exists.
 */
@SuppressWarnings("deprecation")
public final class CameraPreview extends SurfaceView implements SurfaceHolder.Callback
{
    public final MainActivity activity;
    public Camera camera;
    public final SurfaceHolder surfaceHolder;
    public Camera.Size previewSize;
    public final PulsePreviewCallback previewCallback;

    public CameraPreview(MainActivity activity)
    {
        super(activity);
        this.activity = activity;

        previewCallback = new PulsePreviewCallback(activity);
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
    }

    public final void setCamera(Camera camera)
    {
        this.camera = camera;
        // Read once here; PulsePreviewCallback takes the frame width and height from this field to
        // index the NV21 bytes.
        previewSize = camera.getParameters().getPreviewSize();
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder)
    {
        // Without a camera no preview starts and no frames arrive.
        if(camera == null)
            return;

        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            return;
        }

        setCameraDisplayOrientation(activity, activity.cameraId, camera);
        camera.setPreviewCallback(previewCallback);
        camera.startPreview();
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder)
    {
        if(camera != null)
            camera.stopPreview();
    }

    /**
     * Turns the preview so that it stands upright on the screen in its current rotation.
     */
    public final void setCameraDisplayOrientation(Activity activity, int cameraId, Camera camera)
    {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);

        int degrees = 0;

        switch(activity.getWindowManager().getDefaultDisplay().getRotation())
        {
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
        }

        int result;

        if(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
            result = (360 - (info.orientation + degrees) % 360) % 360;
        else
            result = (info.orientation - degrees + 360) % 360;

        camera.setDisplayOrientation(result);
    }

    public final void releaseCamera()
    {
        if(camera != null)
        {
            camera.stopPreview();
            // Cleared before release so that no further frame reaches the pulse callback;
            // afterwards both camera fields are null, so surfaceDestroyed and
            // MainActivity.onMainButtonClick skip the camera.
            camera.setPreviewCallback(null);
            camera.release();
        }

        camera = null;
        activity.camera = null;
    }
}
