/*
 * An immutable pair of a wall-clock time in epoch milliseconds and a rate; App.saveHistory writes
 * it as "time bpm".
 */
package com.tallavia.HeartRate;

/**
 * One result: when it was taken (System.currentTimeMillis) and the beats per minute found.
 */
public final class Measurement
{
    public final long time;
    public final int beatsPerMinute;

    public Measurement(long time, int beatsPerMinute)
    {
        this.time = time;
        this.beatsPerMinute = beatsPerMinute;
    }
}
