/*
 * Builds a reusable dialog from the dialog_normal layout, with the title, divider, message and
 * three buttons all hidden at first. Each setter reveals only the part it fills in, so callers
 * choose a subset before calling show. The context must be an Activity, because it is cast and
 * later used for strings and the finishing check. There is no negative-button setter, so callers
 * set that button directly through its public field.
 */
package com.tallavia.HeartRate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public final class CustomDialog
{
    public AlertDialog dialog;
    public Activity activity;
    public View dialogView;
    public TextView titleView;
    public ImageView dividerView;
    public TextView messageView;

    public Button positiveButton;
    public Button negativeButton;
    public Button neutralButton;

    public CustomDialog(Context context)
    {
        activity = (Activity)context;
        LayoutInflater inflater;

        // On a newly constructed instance dialog is still null, so this block builds the dialog.
        if(dialog == null || !dialog.isShowing())
        {
            inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ViewGroup layout = activity.findViewById(R.id.linearLayoutDialog);
            dialogView = inflater.inflate(R.layout.dialog_normal, layout);

            titleView = dialogView.findViewById(R.id.textViewTitle);
            dividerView = dialogView.findViewById(R.id.imageViewDivider);

            messageView = dialogView.findViewById(R.id.textViewMessage);

            positiveButton = dialogView.findViewById(R.id.buttonPositive);
            negativeButton = dialogView.findViewById(R.id.buttonNegative);
            neutralButton = dialogView.findViewById(R.id.buttonNeutral);

            titleView.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
            messageView.setVisibility(View.GONE);
            positiveButton.setVisibility(View.GONE);
            negativeButton.setVisibility(View.GONE);
            neutralButton.setVisibility(View.GONE);

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(dialogView);

            dialog = builder.create();
            // A transparent window background leaves only the inflated layout visible instead of
            // the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public final void setMessage(String message)
    {
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(message);
    }

    /**
     * A null listener makes the button just dismiss this dialog.
     */
    public final void setNeutralButton(int stringId, View.OnClickListener listener)
    {
        neutralButton.setVisibility(View.VISIBLE);
        neutralButton.setText(activity.getString(stringId));

        if(listener == null)
            neutralButton.setOnClickListener(new DialogDismissListener(this));
        else
            neutralButton.setOnClickListener(listener);
    }

    /**
     * Unlike the neutral button, this one has no dismiss default. The listener is set as given and
     * must close the dialog itself if needed.
     */
    public final void setPositiveButton(int stringId, View.OnClickListener listener)
    {
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setText(activity.getString(stringId));

        positiveButton.setOnClickListener(listener);
    }

    public final void setTitle(String title)
    {
        titleView.setVisibility(View.VISIBLE);
        dividerView.setVisibility(View.VISIBLE);

        titleView.setText(title);
    }

    /**
     * The dialog is not shown while the activity is finishing, because showing a dialog on a
     * window that is going away can fail.
     */
    public final void show()
    {
        if(!activity.isFinishing())
            dialog.show();
    }

    public final void dismiss()
    {
        dialog.dismiss();
    }

    public final void setMessage(int resId)
    {
        setMessage(activity.getString(resId));
    }
}
