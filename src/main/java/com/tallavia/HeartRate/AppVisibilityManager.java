/*
 * Decides which companion-app entries and the purchase screen to show. The per-entry flags are all
 * false after construction and feed isEnabled. shouldPromptFor combines the stored per-name value
 * under the versionCodeOpen_ key, whether the package can be launched, and a per-instance cap of
 * three prompts. Any call that does not prompt writes 4 to that key, so that name is not prompted
 * again while its stored value stays at 4 or more.
 */
package com.tallavia.HeartRate;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

public final class AppVisibilityManager
{
    public int shownCount;

    public boolean purchaseEnabled, silentCameraEnabled, textScannerEnabled, qrCodeReaderEnabled;
    public boolean idPhotoEnabled, compassEnabled, flashlightEnabled, timerEnabled;
    public boolean calculatorEnabled, weatherEnabled, fitnessEnabled;

    public App app;

    public AppVisibilityManager(Context context)
    {
        shownCount = 0;

        purchaseEnabled = false;

        silentCameraEnabled = false;
        textScannerEnabled = false;
        qrCodeReaderEnabled = false;

        idPhotoEnabled = false;

        compassEnabled = false;
        flashlightEnabled = false;
        calculatorEnabled = false;
        timerEnabled = false;

        weatherEnabled = false;
        fitnessEnabled = false;

        app = (App)context.getApplicationContext();
    }

    /**
     * Matching is exact and case-sensitive. The names that return a literal false, and any
     * unlisted name, give false; a null name throws NullPointerException.
     */
    public final boolean isEnabled(String appName)
    {
        if(appName.equals("PurchaseActivity"))
            return purchaseEnabled;

        if(appName.equals("com.tallavia.CameraMute"))
            return false;

        if(appName.equals("com.tallavia.SilentCamera"))
            return silentCameraEnabled;

        if(appName.equals("com.tallavia.TextScanner"))
            return textScannerEnabled;

        if(appName.equals("com.tallavia.QRcodeReader"))
            return qrCodeReaderEnabled;

        if(appName.equals("com.tallavia.LinkCamera"))
            return false;

        if(appName.equals("com.tallavia.ArtFilter"))
            return false;

        if(appName.equals("com.tallavia.ArMeasure"))
            return false;

        if(appName.equals("com.tallavia.IdPhoto"))
            return idPhotoEnabled;

        if(appName.equals("com.tallavia.Compass"))
            return compassEnabled;

        if(appName.equals("com.tallavia.Flashlight"))
            return flashlightEnabled;

        if(appName.equals("com.tallavia.Calculator"))
            return calculatorEnabled;

        if(appName.equals("com.tallavia.Timer"))
            return timerEnabled;

        if(appName.equals("com.tallavia.Weather"))
            return weatherEnabled;

        if(appName.equals("com.tallavia.Fitness"))
            return fitnessEnabled;

        return false;
    }

    /**
     * Example: stored value 0, package not installed and shownCount 1 gives true and raises
     * shownCount to 2. The same call with shownCount 3 gives false and stores 4.
     */
    public final boolean shouldPromptFor(String appName)
    {
        boolean prompt = false;

        // The value stored for this app. The field shownCount counts prompts made by this instance.
        int storedValue = App.preferences.getInt("versionCodeOpen_" + appName);

        if(appName.contains("com.tallavia"))
        {
            // The AR app is only offered on devices from the supported list
            boolean supported = true;

            // The entry starts unsupported and becomes supported only if Build.DEVICE equals an
            // entry among the first 365 elements of the list. Any throwable during the lookup
            // leaves it unsupported.
            if(appName.equals("com.tallavia.ArMeasure"))
            {
                supported = false;

                try {
                    String device = Build.DEVICE;

                    if(device != null)
                    {
                        String[] devices = SettingsActivity.arSupportedDevices;

                        for(int index = 0; index < 365; index++)
                        {
                            if(device.equals(devices[index]))
                            {
                                supported = true;
                                break;
                            }
                        }
                    }
                } catch (Throwable ignored) {
                    supported = false;
                }
            }

            if(supported)
            {
                // After this instance has made three prompts, no further prompts are shown, and
                // the write below then stores 4 for each name checked afterwards.
                if(shownCount < 3)
                {
                    PackageManager manager = app.getPackageManager();
                    // getLaunchIntentForPackage returns null when the package has no launchable
                    // activity, which covers it not being installed.
                    Intent intent = manager.getLaunchIntentForPackage(appName);

                    if(intent == null && storedValue < 4)
                        prompt = true;

                    if(prompt)
                        ++shownCount;
                }
            }
        }
        else if(appName.equals("PurchaseActivity") && storedValue < 4 && !App.isPurchased())
            prompt = true;

        // Declined, capped, unsupported and already-installed cases all end here.
        if(!prompt)
            App.preferences.putInt("versionCodeOpen_" + appName, 4);

        return prompt;
    }
}
