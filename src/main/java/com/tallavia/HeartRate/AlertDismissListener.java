/*
 * Click listener that dismisses the AlertDialog it holds, for use as a button action that only
 * closes the dialog.
 */
package com.tallavia.HeartRate;

import android.app.AlertDialog;
import android.view.View;

public final class AlertDismissListener implements View.OnClickListener
{
    public final AlertDialog dialog;

    public AlertDismissListener(AlertDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        dialog.dismiss();
    }
}
