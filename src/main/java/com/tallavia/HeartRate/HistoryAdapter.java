/*
 * Adapts HistoryActivity.history to the list view by reading the activity's fields on every call
 * instead of keeping a copy, so changes show at the next notifyDataSetChanged. getItemId is the
 * position.
 */
package com.tallavia.HeartRate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Date;

/**
 * One row a measurement: its time and its beats per minute, and in edit mode a delete button.
 */
public final class HistoryAdapter extends BaseAdapter
{
    public final HistoryActivity activity;

    public HistoryAdapter(HistoryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final int getCount()
    {
        return activity.history.list.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return activity.history.list.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        View view = convertView;

        // Rows are recycled, so every field below, including the delete button's visibility and
        // listener, is set on each call; a reused row would otherwise keep another position's
        // values.
        if(view == null)
            view = activity.getLayoutInflater().inflate(R.layout.history_item, parent, false);

        Measurement measurement = activity.history.list.get(position);
        // Short date and time in the device's default locale, from the stored epoch milliseconds.
        String time = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(new Date(measurement.time));

        ((TextView)view.findViewById(R.id.textViewTime)).setText(time);
        ((TextView)view.findViewById(R.id.textViewBeats)).setText(activity.getString(R.string.bpm_format, measurement.beatsPerMinute));

        View deleteButton = view.findViewById(R.id.buttonDelete);
        deleteButton.setVisibility(activity.editMode ? View.VISIBLE : View.GONE);
        // A new listener on each bind carries this row's current index.
        deleteButton.setOnClickListener(new DeleteMeasurementListener(activity, position));

        return view;
    }
}
