/*
 * Plain mutable holder pairing a name with an integer index.
 */
package com.syvetor.drama.play;

public class PlayItem {
    public String name;
    public int index;
}
