package com.google.vrtoolkit.cardboard.sensors;

/**
 * A clock that tells the time in nanoseconds.
 */
public interface li1llI1ll {
    long li1llI1ll();
}
