/*
 * Builds a screen of buttons whose listeners each receive this activity. openApp and shareWithApp
 * are public and can be reached from those listeners. Both test whether a package is installed
 * with getLaunchIntentForPackage, which returns null when the package has no launchable activity.
 */
package com.tallavia.HeartRate;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Links to the maker's other apps, shares this app, shows the privacy policy.
 */
public final class SettingsActivity extends Activity
{
    /** The devices that the AR app supports. None are listed, so it is never offered. */
    public static String[] arSupportedDevices = {};

    @Override
    protected final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // Each listener is given this activity to start from; what it opens is set in that
        // listener.
        findViewById(R.id.buttonSilentCamera).setOnClickListener(new OpenSilentCameraListener(this));
        findViewById(R.id.buttonTextScanner).setOnClickListener(new OpenTextScannerListener(this));
        findViewById(R.id.buttonQrCodeReader).setOnClickListener(new OpenQrCodeReaderListener(this));
        findViewById(R.id.buttonIdPhoto).setOnClickListener(new OpenIdPhotoListener(this));
        findViewById(R.id.buttonCompass).setOnClickListener(new OpenCompassListener(this));
        findViewById(R.id.buttonFlashlight).setOnClickListener(new OpenFlashlightListener(this));
        findViewById(R.id.buttonCalculator).setOnClickListener(new OpenCalculatorListener(this));
        findViewById(R.id.buttonTimer).setOnClickListener(new OpenTimerListener(this));
        findViewById(R.id.buttonWeather).setOnClickListener(new OpenWeatherListener(this));
        findViewById(R.id.buttonFitness).setOnClickListener(new OpenFitnessListener(this));

        findViewById(R.id.buttonFacebook).setOnClickListener(new OpenFacebookListener(this));
        findViewById(R.id.buttonTwitter).setOnClickListener(new OpenTwitterListener(this));
        findViewById(R.id.buttonLine).setOnClickListener(new OpenLineListener(this));

        findViewById(R.id.buttonPrivacyPolicy).setOnClickListener(new PrivacyPolicyListener(this));
        findViewById(R.id.buttonClose).setOnClickListener(new FinishActivityListener(this));
    }

    /**
     * Launches the app when it is installed, else opens its store page.
     */
    public final void openApp(String packageName)
    {
        Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);

        // When the package is not installed, or has no launcher entry, the package's store details
        // page opens through the market scheme instead.
        if(intent == null)
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));

        startActivity(intent);
    }

    /**
     * Sends this app's share text to the given app, or says that it is not installed.
     */
    public final void shareWithApp(String packageName)
    {
        // If the package is missing, only a short toast appears; otherwise setPackage limits the
        // plain-text send intent to activities of that one package.
        if(getPackageManager().getLaunchIntentForPackage(packageName) == null)
        {
            Toast.makeText(this, R.string.app_not_installed, Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(packageName)
                .putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text));
        startActivity(intent);
    }
}
