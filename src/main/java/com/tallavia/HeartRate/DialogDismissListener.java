/*
 * Click listener that dismisses the CustomDialog it was given; it serves as the default action for
 * dialog buttons.
 */
package com.tallavia.HeartRate;

import android.view.View;

public final class DialogDismissListener implements View.OnClickListener
{
    public final CustomDialog dialog;

    public DialogDismissListener(CustomDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        dialog.dismiss();
    }
}
