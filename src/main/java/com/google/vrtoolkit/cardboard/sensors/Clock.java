package com.google.vrtoolkit.cardboard.sensors;

/**
 * A clock that tells the time in nanoseconds.
 */
public interface Clock {
    long nanoTime();
}
