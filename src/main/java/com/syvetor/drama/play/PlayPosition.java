/*
 * Wraps a single mutable int position so it can be passed as an object.
 */
package com.syvetor.drama.play;

public class PlayPosition {

    public int position;

    public PlayPosition(int position) {
        this.position = position;
    }
}
