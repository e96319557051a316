/*
 * Handles the two rows of the history menu popup: row 0 asks for confirmation before clearing all
 * history, and row 1 toggles edit mode.
 */
package com.tallavia.HeartRate;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;

public final class HistoryItemClickListener implements AdapterView.OnItemClickListener
{
    public final HistoryActivity activity;

    public HistoryItemClickListener(HistoryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        if(position == 0)
        {
            activity.menuPopup.dismiss();

            // Ask for confirmation before deleting the whole history
            CustomDialog dialog = new CustomDialog(activity);
            dialog.setMessage(R.string.delete_all_history_alert);
            dialog.setPositiveButton(R.string.yes, new ClearHistoryConfirmListener(activity, dialog));

            // CustomDialog has no negative-button setter, so the No button is set up here by hand
            // to just dismiss.
            dialog.negativeButton.setVisibility(View.VISIBLE);
            dialog.negativeButton.setText(dialog.activity.getString(R.string.no));
            dialog.negativeButton.setOnClickListener(new DialogDismissListener(dialog));

            // Cancel gets a null listener, which makes it dismiss the dialog as well.
            dialog.setNeutralButton(R.string.cancel, null);
            dialog.show();
        }
        else if(position == 1)
        {
            // Edit mode is entered or left only when there is at least one entry. On an empty list
            // this row does nothing except close the popup.
            if(activity.history.list.size() > 0)
            {
                if(!activity.editMode)
                {
                    activity.editMode = true;
                    activity.listView.invalidateViews();
                    ((ImageButton)activity.findViewById(R.id.imageButtonEditHistory))
                            .setImageResource(R.drawable.ic_check_circle_white_24dp);
                }
                else
                    activity.finishEditMode();
            }
        }
        // This runs for every position, so the popup always closes after a tap.
        activity.menuPopup.dismiss();
    }
}
