/*
 * Robolectric tests that seed the stored history through App.saveHistory, build HistoryActivity,
 * and drive it through its buttons and menu. Each test checks both the rows on screen and what
 * App.loadHistory reads back afterwards.
 */
package com.tallavia.HeartRate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest
{
    private HistoryActivity open(int... rates)
    {
        History history = new History();

        // Each rate gets the time 1000 * index, so open(64, 80) stores "0 64" and "1000 80".
        for(int index = 0; index < rates.length; index++)
            history.list.add(new Measurement(1000L * index, rates[index]));

        App.saveHistory(history);
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // Runs the pending main-looper work so the list view has laid out its rows before they are
        // read.
        shadowOf(activity.getMainLooper()).idle();
        return activity;
    }

    private View row(HistoryActivity activity, int position)
    {
        // The child index equals the list position only while every row fits on screen, as it does
        // with these few rows.
        return activity.listView.getChildAt(position);
    }

    /** Picks a row of the edit button's menu, as a tap on it would. */
    private void pickMenu(HistoryActivity activity, int position)
    {
        activity.findViewById(R.id.imageButtonEditHistory).performClick();
        ListView menu = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        // Position doubles as the id, which matches the ids an ArrayAdapter gives.
        menu.performItemClick(null, position, position);
    }

    @Test
    public void listShowsStoredMeasurementsOrEmptyLabel()
    {
        HistoryActivity activity = open(64, 80);

        assertEquals(2, activity.listView.getChildCount());
        assertEquals("80 bpm", ((TextView)row(activity, 1).findViewById(R.id.textViewBeats)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.textViewNoneHistory).getVisibility());

        // open() with no rates saves an empty string; split gives one empty line, which
        // loadHistory skips, so the list is empty.
        assertEquals(View.VISIBLE, open().findViewById(R.id.textViewNoneHistory).getVisibility());
    }

    @Test
    public void deleteAllThroughDialogEmptiesStoredHistory()
    {
        HistoryActivity activity = open(64, 80);

        // Menu row 0 leads to a confirmation dialog whose positive button deletes everything and
        // closes the dialog.
        pickMenu(activity, 0);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.<View>findViewById(R.id.buttonPositive).performClick();
        shadowOf(activity.getMainLooper()).idle();

        assertTrue(App.loadHistory().list.isEmpty());
        assertEquals(0, activity.listView.getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textViewNoneHistory).getVisibility());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void editModeDeletesOneRowAndCheckButtonEndsIt()
    {
        HistoryActivity activity = open(64, 80, 90);

        // Menu row 1 turns on edit mode, which shows the delete buttons and changes the edit icon
        // to a check.
        pickMenu(activity, 1);
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(activity.editMode);
        assertEquals(R.drawable.ic_check_circle_white_24dp,
                shadowOf(((android.widget.ImageButton)activity.findViewById(R.id.imageButtonEditHistory)).getDrawable()).getCreatedFromResId());

        // Deleting row 1 of 64, 80, 90 must leave 64, 90, both in storage and on screen.
        row(activity, 1).findViewById(R.id.buttonDelete).performClick();
        shadowOf(activity.getMainLooper()).idle();

        History stored = App.loadHistory();
        assertEquals(2, stored.list.size());
        assertEquals(90, stored.list.get(1).beatsPerMinute);
        assertEquals(2, activity.listView.getChildCount());

        activity.findViewById(R.id.imageButtonEditHistory).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertFalse(activity.editMode);
        assertEquals(View.GONE, row(activity, 0).findViewById(R.id.buttonDelete).getVisibility());
    }
}
