/*
 * Confirms the clear-all action: it empties the history list, persists the empty list, refreshes
 * the list view and shows the empty-history label, then leaves edit mode and closes the dialog.
 */
package com.tallavia.HeartRate;

import android.view.View;

public final class ClearHistoryConfirmListener implements View.OnClickListener
{
    public final HistoryActivity activity;
    public final CustomDialog dialog;

    public ClearHistoryConfirmListener(HistoryActivity activity, CustomDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        activity.history.list.clear();
        App.saveHistory(activity.history);

        activity.listView.invalidateViews();
        activity.findViewById(R.id.textViewNoneHistory).setVisibility(View.VISIBLE);

        activity.finishEditMode();
        dialog.dismiss();
    }
}
