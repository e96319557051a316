/*
 * Reads HistoryActivity.editMode on each tap, so one button both opens the popup built in
 * HistoryActivity.onCreate and ends edit mode.
 */
package com.tallavia.HeartRate;

import android.view.View;

/**
 * The history screen's edit button: ends edit mode when it is on, else opens the menu.
 */
public final class EditHistoryButtonListener implements View.OnClickListener
{
    public final HistoryActivity activity;

    public EditHistoryButtonListener(HistoryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        if(activity.editMode)
            activity.finishEditMode();
        else
            activity.menuPopup.show();
    }
}
