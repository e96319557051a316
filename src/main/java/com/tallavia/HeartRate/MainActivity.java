/*
 * Owns the camera state that CameraStarter, CameraPreview, PulsePreviewCallback and the listeners
 * share through public fields. onCreate wires the buttons and dialogs, registers a screen on and
 * off receiver, then either opens the camera at once or asks for the permission. A refusal shows a
 * dialog that leads to the app's settings, and the return from there goes to
 * CameraPermissionCallback. A measurement runs from onMainButtonClick until stopMeasurement, which
 * is called by the main button or by the end of the measuring span.
 */
package com.tallavia.HeartRate;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * The main screen: the camera preview, the pulse read-out, the main button that starts and stops a
 * measurement, and the buttons for sound, history and settings.
 */
@SuppressWarnings("deprecation")
public final class MainActivity extends ComponentActivity
{
    public boolean cameraPermissionGranted;
    public boolean active;

    /**
     * Null until the permission is granted, and again after CameraPreview.releaseCamera;
     * onMainButtonClick and stopMeasurement check it.
     */
    public Camera camera;
    public int cameraId;
    public CameraPreview cameraPreview;
    public CameraStarter cameraStarter;

    public FrameLoader frameLoader;
    public CustomDialog exitDialog;
    public CustomDialog permissionDialog;
    public ActivityResultLauncher<Intent> settingsLauncher;
    public ScreenStateReceiver screenStateReceiver;

    @Override
    protected final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        active = true;

        cameraStarter = new CameraStarter(this);
        frameLoader = new FrameLoader(this);
        // Registered in onCreate because an ActivityResultLauncher must be registered before the
        // activity is started.
        settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new CameraPermissionCallback(this));

        findViewById(R.id.buttonMain).setOnClickListener(new MainButtonClickListener(this));
        findViewById(R.id.buttonSound).setOnClickListener(new SoundToggleListener(this));
        findViewById(R.id.buttonHistory).setOnClickListener(new StartActivityListener(this, HistoryActivity.class));
        findViewById(R.id.buttonSettings).setOnClickListener(new StartActivityListener(this, SettingsActivity.class));
        updateSoundButton();

        exitDialog = new CustomDialog(this);
        exitDialog.setMessage(R.string.exit_message);
        exitDialog.setPositiveButton(R.string.yes, new DismissAndFinishListener(this));
        exitDialog.setNeutralButton(R.string.no, new ShowFrameListener(this, findViewById(R.id.frameLayoutAd)));

        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        screenStateReceiver = new ScreenStateReceiver(this);
        // The matching unregisterReceiver in onDestroy keeps this receiver from outliving the
        // activity.
        registerReceiver(screenStateReceiver, filter);

        cameraPermissionGranted = checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;

        // Camera.open needs the permission, so the camera opens here only when it is already
        // granted; otherwise the answer arrives in onRequestPermissionsResult.
        if(cameraPermissionGranted)
            cameraStarter.start();
        else
            requestPermissions(new String[] { Manifest.permission.CAMERA }, 0);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The request code is not checked because only one request is made; an empty result, as
        // when the request is cancelled, counts as a refusal.
        cameraPermissionGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;

        if(cameraPermissionGranted)
            cameraStarter.start();
        else
            showPermissionDialog();
    }

    @Override
    protected final void onDestroy()
    {
        active = false;
        unregisterReceiver(screenStateReceiver);

        // cameraPreview stays null if the permission was never granted.
        if(cameraPreview != null)
            cameraPreview.releaseCamera();

        super.onDestroy();
    }

    @Override
    public final void onBackPressed()
    {
        // Back never finishes directly: Yes in the exit dialog finishes, and No dismisses it and
        // shows the frameLayoutAd frame.
        exitDialog.show();
    }

    public final void showPermissionDialog()
    {
        permissionDialog = new CustomDialog(this);
        permissionDialog.setMessage(R.string.camera_permission_message);
        permissionDialog.setPositiveButton(R.string.settings, new OpenAppSettingsListener(this));
        permissionDialog.setNeutralButton(R.string.exit, new ExitAppListener(this));
        permissionDialog.show();
    }

    public final void updateSoundButton()
    {
        // The default of true matches PulsePreviewCallback's, so a preference that was never set
        // means sound on.
        boolean enabled = App.preferences.getBoolean("soundEnable", true);
        ((Button)findViewById(R.id.buttonSound)).setText(enabled ? R.string.sound_on : R.string.sound_off);
    }

    /**
     * Starts a measurement with the torch on, or stops a running one. Does nothing without a camera.
     */
    public final void onMainButtonClick()
    {
        if(camera == null)
            return;

        PulsePreviewCallback callback = cameraPreview.previewCallback;

        if(callback.running)
            stopMeasurement();
        else
        {
            // Torch first, then start, which resets the callback's counters and start time.
            setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            callback.start();

            ((TextView)findViewById(R.id.textViewPulse)).setText(R.string.measuring);
            ((Button)findViewById(R.id.buttonMain)).setText(R.string.stop);
        }
    }

    public final void stopMeasurement()
    {
        // Cleared first so that frames arriving meanwhile are ignored; the pulse text is left
        // alone so a finished result stays visible.
        cameraPreview.previewCallback.running = false;

        if(camera != null)
            setFlashMode(Camera.Parameters.FLASH_MODE_OFF);

        ((Button)findViewById(R.id.buttonMain)).setText(R.string.start);
    }

    private void setFlashMode(String mode)
    {
        // Parameters are read, changed and written back whole, since setParameters applies a full
        // set.
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(mode);
        camera.setParameters(parameters);
    }
}
