/*
 * Loads the history once in onCreate and shares it, the list view, the popup and the editMode flag
 * as public fields with HistoryAdapter and the listeners, which read and change them directly.
 * Menu choices go to HistoryItemClickListener. finishEditMode is the way out of edit mode and
 * redraws the rows.
 */
package com.tallavia.HeartRate;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListPopupWindow;
import android.widget.ListView;

/**
 * Lists the saved measurements. The edit button opens a menu (delete all, edit); in edit mode each
 * row has a delete button and the edit button ends edit mode.
 */
public final class HistoryActivity extends Activity
{
    /**
     * HistoryAdapter reads this on every call, so a removal shows after notifyDataSetChanged.
     */
    public History history;
    public ListView listView;
    public ListPopupWindow menuPopup;
    public boolean editMode;

    @Override
    protected final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        history = App.loadHistory();
        listView = findViewById(R.id.listViewHistory);
        listView.setAdapter(new HistoryAdapter(this));

        // The empty label is shown here and when the last row is deleted.
        if(history.list.isEmpty())
            findViewById(R.id.textViewNoneHistory).setVisibility(View.VISIBLE);

        ImageButton editButton = findViewById(R.id.imageButtonEditHistory);
        editButton.setOnClickListener(new EditHistoryButtonListener(this));

        menuPopup = new ListPopupWindow(this);
        menuPopup.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.history_menu)));
        menuPopup.setAnchorView(editButton);
        menuPopup.setWidth(getResources().getDimensionPixelSize(R.dimen.menu_width));
        menuPopup.setOnItemClickListener(new HistoryItemClickListener(this));
    }

    public final void finishEditMode()
    {
        // Cleared before the refresh so that getView hides every delete button.
        editMode = false;
        // Also tells the list that rows may have been removed, before it lays them out again.
        ((BaseAdapter)listView.getAdapter()).notifyDataSetChanged();
        ((ImageButton)findViewById(R.id.imageButtonEditHistory)).setImageResource(R.drawable.ic_more_vert_white_24dp);
    }
}
