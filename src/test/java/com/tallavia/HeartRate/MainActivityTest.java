/*
 * Robolectric tests of MainActivity with one simulated back camera, covering permission handling,
 * the preview start, a full synthetic measurement, sound, stopping, screen off and on, and the
 * exit dialog. Each test grants or withholds the camera permission before building the activity,
 * since onCreate decides at that point whether to open the camera.
 */
package com.tallavia.HeartRate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.provider.Settings;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToneGenerator;

import java.time.Duration;

/**
 * The start of the app (also its start command in the README), and the measurement on the main
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class MainActivityTest
{
    private Application application;

    @Before
    public void setUp()
    {
        application = RuntimeEnvironment.getApplication();
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        // Camera 0 faces back and is mounted at 90, so CameraStarter picks id 0 and, with the
        // display at ROTATION_0, the preview orientation comes out as 90.
        ShadowCamera.addCameraInfo(0, back);
    }

    /** Builds MainActivity as a phone does and creates the preview's surface, as the system would. */
    private MainActivity start()
    {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // No real surface is created here, so surfaceCreated is called by hand; without it the
        // preview never starts and no callback is set for invokePreviewCallback to reach.
        // cameraPreview is null when the permission is withheld.
        if(activity.cameraPreview != null)
            activity.cameraPreview.surfaceCreated(shadowOf(activity.cameraPreview).getFakeSurfaceHolder());

        return activity;
    }

    @Test
    public void startWithPermissionShowsRunningPreview()
    {
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA);
        MainActivity activity = start();

        assertNotNull(activity.camera);
        assertSame(activity.cameraPreview, ((FrameLayout)activity.findViewById(R.id.frameLayoutPreview)).getChildAt(0));
        assertTrue(shadowOf(activity.camera).isPreviewing());
        assertEquals(90, shadowOf(activity.camera).getDisplayOrientation());
    }

    @Test
    public void refusalShowsPermissionDialogAndSettingsReturnStartsCamera()
    {
        // Without the permission, onCreate requests it and leaves camera null.
        MainActivity activity = start();
        assertNull(activity.camera);
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // Plays the system's refusal, which shows the permission dialog.
        activity.onRequestPermissionsResult(0, new String[] { Manifest.permission.CAMERA },
                new int[] { PackageManager.PERMISSION_DENIED });
        assertTrue(activity.permissionDialog.dialog.isShowing());

        activity.permissionDialog.positiveButton.performClick();
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());

        shadowOf(application).grantPermissions(Manifest.permission.CAMERA);
        // The result code is CANCELED, as from a settings screen left with back, yet the camera
        // opens because the permission is now granted.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertTrue(activity.cameraPermissionGranted);
        assertNotNull(activity.camera);

        activity.permissionDialog.neutralButton.performClick();
        assertTrue(activity.isFinishing());
    }

    /** Frames whose red rises and falls 72 times a minute, at 30 frames a second. */
    private void measure(MainActivity activity)
    {
        Camera.Size size = activity.cameraPreview.previewSize;
        // An NV21 frame: width * height Y bytes, then half as many VU bytes. VU bytes of 128 make
        // v zero, so meanRed returns the Y value itself.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        java.util.Arrays.fill(frame, size.width * size.height, frame.length, (byte)128);

        activity.findViewById(R.id.buttonMain).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, activity.camera.getParameters().getFlashMode());

        // Each frame moves the clock by 33 ms, the integer 1000 / 30, while the signal assumes
        // 1/30 s per frame, so the clock sees 1.2 cycles every 990 ms, about 72.7 a minute. The
        // run finishes at index 304, the first with 33 * index >= 10000, well before the cap of
        // 330.
        for(int index = 0; index < 330 && activity.cameraPreview.previewCallback.running; index++)
        {
            double seconds = index / 30.0;
            // Y swings between 110 and 190; values over 127 wrap to negative bytes, which the &
            // 0xff in meanRed undoes.
            byte red = (byte)(150 + 40 * Math.sin(2 * Math.PI * 1.2 * seconds));
            java.util.Arrays.fill(frame, 0, size.width * size.height, red);

            shadowOf(activity.camera).invokePreviewCallback(frame);
            ShadowSystemClock.advanceBy(Duration.ofMillis(1000 / 30));
        }
    }

    @Test
    public void measurementFindsRateShowsAndSavesIt()
    {
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA);
        MainActivity activity = start();
        // Reset after start so only this run's tones count; every beat beeps, the first included,
        // so tones equal beats.
        ShadowToneGenerator.reset();

        measure(activity);

        assertFalse(activity.cameraPreview.previewCallback.running);
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, activity.camera.getParameters().getFlashMode());
        int rate = activity.cameraPreview.previewCallback.beatsPerMinute;
        // A tolerance of 3 allows for frame timing and rounding around 72.
        assertTrue("rate " + rate, Math.abs(rate - 72) <= 3);
        assertEquals(activity.getString(R.string.bpm_format, rate),
                ((TextView)activity.findViewById(R.id.textViewPulse)).getText().toString());
        // Index 0 assumes the stored history is empty when the test begins.
        assertEquals(rate, App.loadHistory().list.get(0).beatsPerMinute);
        assertEquals(activity.cameraPreview.previewCallback.beats, ShadowToneGenerator.getPlayedTones().size());
    }

    @Test
    public void soundToggleSilencesBeats()
    {
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA);
        MainActivity activity = start();
        Button sound = activity.findViewById(R.id.buttonSound);
        assertEquals(activity.getString(R.string.sound_on), sound.getText().toString());

        // The click flips the stored sound preference and the label; beats are still counted, but
        // none beeps.
        sound.performClick();
        assertEquals(activity.getString(R.string.sound_off), sound.getText().toString());
        ShadowToneGenerator.reset();
        measure(activity);
        assertTrue(activity.cameraPreview.previewCallback.beats > 0);
        assertEquals(0, ShadowToneGenerator.getPlayedTones().size());
    }

    @Test
    public void mainButtonStopsRunningMeasurement()
    {
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA);
        MainActivity activity = start();

        // Two clicks without any frames: the second click sees running and stops, which turns the
        // torch off.
        activity.findViewById(R.id.buttonMain).performClick();
        activity.findViewById(R.id.buttonMain).performClick();

        assertFalse(activity.cameraPreview.previewCallback.running);
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, activity.camera.getParameters().getFlashMode());
    }

    @Test
    public void screenOffReleasesCameraAndScreenOnReopensIt()
    {
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA);
        MainActivity activity = start();
        Camera first = activity.camera;

        application.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // The broadcasts reach ScreenStateReceiver only when the main looper runs.
        shadowOf(activity.getMainLooper()).idle();
        assertNull(activity.camera);
        // Screen off releases the camera and nulls MainActivity.camera; screen on leaves a camera
        // that is previewing again.
        assertTrue(shadowOf(first).isReleased());

        application.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(activity.getMainLooper()).idle();
        assertNotNull(activity.camera);
        assertTrue(shadowOf(activity.camera).isPreviewing());
    }

    @Test
    public void exitDialogNoShowsFrameAndYesFinishes()
    {
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA);
        MainActivity activity = start();

        activity.onBackPressed();
        assertTrue(activity.exitDialog.dialog.isShowing());
        // No dismisses the dialog and puts one view into frameLayoutAd without finishing; a second
        // back press followed by Yes then finishes.
        activity.exitDialog.neutralButton.performClick();
        assertFalse(activity.exitDialog.dialog.isShowing());
        assertEquals(1, ((FrameLayout)activity.findViewById(R.id.frameLayoutAd)).getChildCount());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        activity.exitDialog.positiveButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
