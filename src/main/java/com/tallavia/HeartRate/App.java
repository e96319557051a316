/*
 * Holds the process-wide PreferenceHelper in a static field set when the Application starts, and
 * stores the measurement history as text under the single "history" key. saveHistory writes the
 * whole list each time, and loadHistory builds a new History from that text, so each caller gets
 * its own copy.
 */
package com.tallavia.HeartRate;

import android.app.Application;

import java.io.IOException;

public final class App extends Application
{
    /**
     * Null until onCreate runs; every static helper below reads it.
     */
    public static PreferenceHelper preferences;

    @Override
    public final void onCreate()
    {
        super.onCreate();

        preferences = new PreferenceHelper(this);
    }

    /**
     * Stores the list as lines of "time bpm", so that a new process reads it back with
     * loadHistory.
     */
    static void saveHistory(History history)
    {
        StringBuilder builder = new StringBuilder();

        for(Measurement measurement : history.list)
            builder.append(measurement.time).append(' ').append(measurement.beatsPerMinute).append('\n');

        preferences.putString("history", builder.toString());
    }

    static History loadHistory()
    {
        History history = new History();
        String stored = preferences.getString("history");

        if(stored != null)
        {
            for(String line : stored.split("\n"))
            {
                // Only an empty stored string gives an empty line, because split drops trailing
                // empty strings: "0 64\n1000 80\n" splits into two lines, while "" splits into one
                // empty item, which is skipped here.
                if(line.isEmpty())
                    continue;

                String[] parts = line.split(" ");
                history.list.add(new Measurement(Long.parseLong(parts[0]), Integer.parseInt(parts[1])));
            }
        }

        return history;
    }

    /**
     * The purchase check: true only when a stored purchase's data and signature pass
     * SignatureVerifier. This app stores none, so it answers false.
     */
    static boolean isPurchased()
    {
        try {
            return SignatureVerifier.verifySignature(preferences.getString("purchaseData"),
                    preferences.getString("purchaseSignature"));
        } catch (IOException e) {
            return false;
        }
    }
}
