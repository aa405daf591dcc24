/*
 * Declares the PlayCallback interface, which has no members.
 */
package com.syvetor.drama.play.ks

interface PlayCallback {
}
