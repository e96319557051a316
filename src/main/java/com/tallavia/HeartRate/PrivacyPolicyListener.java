/*
 * Opens the privacy policy address from the string resources with an ACTION_VIEW intent.
 */
package com.tallavia.HeartRate;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class PrivacyPolicyListener implements View.OnClickListener
{
    public final SettingsActivity activity;

    public PrivacyPolicyListener(SettingsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent;

        // Any failure, such as no installed app being able to view the link, is swallowed and the
        // click does nothing.
        try {
            Uri uri = Uri.parse(activity.getString(R.string.privacy_policy_url));
            intent = new Intent(Intent.ACTION_VIEW, uri);

            activity.startActivity(intent);
        } catch (Throwable ignored) {
            /* ignored */
        }
    }
}
