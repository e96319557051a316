/*
 * A plain holder whose mutable list App and the activities change in place.
 */
package com.tallavia.HeartRate;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved measurements, oldest first. App.saveHistory stores it and App.loadHistory reads it back.
 */
public final class History
{
    public final List<Measurement> list = new ArrayList<>();
}
