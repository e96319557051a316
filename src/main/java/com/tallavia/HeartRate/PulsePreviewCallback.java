/*
 * While running, each preview frame goes through onPreviewFrame: meanRed reduces it to one number,
 * an exponential average tracks that number, and a drop below the average may count as a beat in
 * onBeat, which updates the shown rate. Once the span has passed, finish calls
 * MainActivity.stopMeasurement and appends the rate to the stored history.
 */
package com.tallavia.HeartRate;

import android.hardware.Camera;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.SystemClock;
import android.widget.TextView;

/**
 * Measures the pulse from the preview frames while running: a finger on the lens, lit by the torch,
 * turns darker red with each beat. A beat is counted where the frame's mean red falls below its
 * running average. After MEASURE_SPAN the result is shown and added to the history.
 */
@SuppressWarnings("deprecation")
public final class PulsePreviewCallback implements Camera.PreviewCallback
{
    /** How long one measurement runs, in SystemClock milliseconds. */
    public static final long MEASURE_SPAN = 10000;
    /** The shortest time between two beats (200 a minute), so that noise is not counted twice. */
    public static final long MIN_BEAT_INTERVAL = 300;
    /** How fast the running average follows the signal, per frame. */
    public static final double AVERAGE_WEIGHT = 0.1;

    public final MainActivity activity;
    public final ToneGenerator toneGenerator;

    public boolean running;
    public long startTime;
    public int frames;
    public double average;
    public boolean below;
    public int beats;
    public long firstBeatTime;
    public long lastBeatTime;
    public int beatsPerMinute;

    public PulsePreviewCallback(MainActivity activity)
    {
        this.activity = activity;
        toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
    }

    public final void start()
    {
        running = true;
        startTime = SystemClock.elapsedRealtime();
        // average and lastBeatTime are not reset: frames = 0 makes the first frame seed the
        // average, and the beats == 0 test makes a stale lastBeatTime harmless.
        frames = 0;
        below = false;
        beats = 0;
        beatsPerMinute = 0;
    }

    @Override
    public final void onPreviewFrame(byte[] data, Camera camera)
    {
        if(!running)
            return;

        Camera.Size size = activity.cameraPreview.previewSize;
        double red = meanRed(data, size.width, size.height);
        long now = SystemClock.elapsedRealtime();

        // Weight 0.1: with the average at 150, a frame of 110 moves it to 146. The first frame
        // only seeds it, so that frame is never below and never a beat.
        average = frames++ == 0 ? red : average + (red - average) * AVERAGE_WEIGHT;

        boolean nowBelow = red < average;

        // A beat is only the frame where red first falls below the average, not every frame that
        // stays below, and at least 300 ms after the last beat.
        if(nowBelow && !below && (beats == 0 || now - lastBeatTime >= MIN_BEAT_INTERVAL))
            onBeat(now);

        below = nowBelow;

        if(now - startTime >= MEASURE_SPAN)
            finish();
    }

    private void onBeat(long now)
    {
        if(++beats == 1)
            firstBeatTime = now;
        else
        {
            // The rate over the intervals since the first beat: five beats, the fifth 3300 ms
            // after the first, give 60000 * 4 / 3300 = 72.7, rounded to 73.
            beatsPerMinute = (int)Math.round(60000.0 * (beats - 1) / (now - firstBeatTime));
            showPulse(activity.getString(R.string.bpm_format, beatsPerMinute));
        }

        lastBeatTime = now;

        if(App.preferences.getBoolean("soundEnable", true))
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 100);
    }

    private void finish()
    {
        activity.stopMeasurement();

        if(beatsPerMinute == 0)
        {
            showPulse(activity.getString(R.string.no_pulse));
            return;
        }

        // Loaded fresh rather than kept, so rows deleted on the history screen stay deleted; the
        // screen already shows this rate from the last beat.
        History history = App.loadHistory();
        history.list.add(new Measurement(System.currentTimeMillis(), beatsPerMinute));
        App.saveHistory(history);
    }

    private void showPulse(String text)
    {
        ((TextView)activity.findViewById(R.id.textViewPulse)).setText(text);
    }

    /**
     * The mean red value (0 to 255) of an NV21 frame: a full Y plane, then V and U interleaved
     * for each 2x2 block.
     */
    static double meanRed(byte[] data, int width, int height)
    {
        int frameSize = width * height;
        long sum = 0;

        for(int row = 0; row < height; row++)
        {
            // Each VU row serves two Y rows: Y row 3 uses VU row 1, starting at frameSize + width.
            int vu = frameSize + (row >> 1) * width;

            for(int column = 0; column < width; column++)
            {
                int y = data[row * width + column] & 0xff;
                // column & ~1 picks the first byte of the pair, which is V in NV21; columns 4 and
                // 5 share it.
                int v = (data[vu + (column & ~1)] & 0xff) - 128;
                // V is scaled by 1436/1024, about 1.40, with a shift that rounds down: v = 10 adds
                // 14 and v = -1 adds -2. A V byte of 128 gives v = 0, so red equals Y.
                int red = y + (1436 * v >> 10);

                sum += red < 0 ? 0 : Math.min(red, 255);
            }
        }

        return (double)sum / frameSize;
    }
}
