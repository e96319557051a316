/*
 * Handles a tap on one row's delete button: removes that index from the activity's history, saves
 * the shorter list, then refreshes the rows or leaves edit mode when none are left.
 */
package com.tallavia.HeartRate;

import android.view.View;
import android.widget.BaseAdapter;

/**
 * A row's delete button in edit mode: removes that measurement and saves the history.
 */
public final class DeleteMeasurementListener implements View.OnClickListener
{
    public final HistoryActivity activity;
    public final int position;

    public DeleteMeasurementListener(HistoryActivity activity, int position)
    {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(View view)
    {
        // The position is fixed when the row is bound; the refresh below rebinds the rows with new
        // listeners, so the indices stay current.
        activity.history.list.remove(position);
        App.saveHistory(activity.history);

        // finishEditMode also redraws the list; the last row gone ends edit mode.
        if(activity.history.list.isEmpty())
        {
            activity.findViewById(R.id.textViewNoneHistory).setVisibility(View.VISIBLE);
            activity.finishEditMode();
        }
        else
            ((BaseAdapter)activity.listView.getAdapter()).notifyDataSetChanged();
    }
}
