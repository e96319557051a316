/*
 * Drives SettingsActivity under Robolectric and checks its app buttons, share buttons, prompt
 * limits and signature check. Apps count as installed only when install has registered a launcher
 * entry for them in the shadow package manager before the activity opens. Started activities are
 * read back from the activity's shadow, and stored values are read from App.preferences.
 */
package com.tallavia.HeartRate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest
{
    /** Installs an app with a launcher activity under that package name. */
    private static void install(String packageName)
    {
        // Registers a launcher ResolveInfo for an intent limited to the package, so a launcher
        // query for that package resolves; a package never passed here resolves to nothing.
        Application application = RuntimeEnvironment.getApplication();
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";

        shadowOf(application.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName), info);
    }

    private SettingsActivity open()
    {
        // setup runs the activity through create, start and resume, so its views can be found and
        // clicked right away.
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    @Test
    public void appButtonsLaunchInstalledAppOrStorePageAndStoreFour()
    {
        install("com.tallavia.Compass");
        SettingsActivity activity = open();

        // Compass is installed, so the click starts its own package rather than a store page.
        activity.findViewById(R.id.buttonCompass).performClick();
        assertEquals("com.tallavia.Compass", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        assertEquals(4, App.preferences.getInt("versionCodeOpen_com.tallavia.Compass"));

        // Timer was never installed, so the click falls back to a view intent for its store page
        // and still stores 4.
        activity.findViewById(R.id.buttonTimer).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.tallavia.Timer", store.getDataString());
        assertEquals(4, App.preferences.getInt("versionCodeOpen_com.tallavia.Timer"));
    }

    @Test
    public void shareSendsTextToInstalledAppOrSaysNotInstalled()
    {
        install("jp.naver.line.android");
        SettingsActivity activity = open();

        activity.findViewById(R.id.buttonLine).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("jp.naver.line.android", share.getPackage());
        assertEquals(activity.getString(R.string.share_text), share.getStringExtra(Intent.EXTRA_TEXT));

        // Twitter was never installed, so nothing starts and the only result is the not-installed
        // toast.
        activity.findViewById(R.id.buttonTwitter).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.app_not_installed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shouldPromptForAtMostThreeAppsAndMarksSkippedOnes()
    {
        // Weather is installed and ArMeasure is not, yet both give false and are stored as 4.
        // Compass, Timer and Fitness each give true. After those three, Calculator gives false and
        // is also stored as 4.
        install("com.tallavia.Weather");
        AppVisibilityManager manager = new AppVisibilityManager(open());

        assertFalse(manager.shouldPromptFor("com.tallavia.Weather"));
        assertFalse(manager.shouldPromptFor("com.tallavia.ArMeasure"));
        assertTrue(manager.shouldPromptFor("com.tallavia.Compass"));
        assertTrue(manager.shouldPromptFor("com.tallavia.Timer"));
        assertTrue(manager.shouldPromptFor("com.tallavia.Fitness"));
        assertFalse(manager.shouldPromptFor("com.tallavia.Calculator"));

        assertEquals(4, App.preferences.getInt("versionCodeOpen_com.tallavia.Weather"));
        assertEquals(4, App.preferences.getInt("versionCodeOpen_com.tallavia.ArMeasure"));
        assertEquals(4, App.preferences.getInt("versionCodeOpen_com.tallavia.Calculator"));
        // A package that was prompted for keeps 0, so only the refused ones are marked.
        assertEquals(0, App.preferences.getInt("versionCodeOpen_com.tallavia.Timer"));

        // This name is not limited by the three-app cap here and returns true while nothing is
        // purchased.
        assertTrue(manager.shouldPromptFor("PurchaseActivity"));
        assertFalse(App.isPurchased());
    }

    @Test
    public void signatureVerifierRefusesWrongAndEmptySignatures() throws Exception
    {
        assertFalse(SignatureVerifier.verifySignature("{\"orderId\":\"1\"}", ""));
        assertFalse(SignatureVerifier.verifySignature("{\"orderId\":\"1\"}", "c2lnbmF0dXJl"));
        // Builds a 344-character string of 'A' by replacing every null char, to test a long
        // signature of the right shape that must still fail.
        assertFalse(SignatureVerifier.verifySignature("{\"orderId\":\"1\"}", new String(new char[344]).replace('\0', 'A')));
    }
}
