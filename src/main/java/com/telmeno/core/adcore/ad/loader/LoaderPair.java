/*
 * Holds two AdLoader references in public fields and has no logic.
 */
package com.telmeno.core.adcore.ad.loader;

class LoaderPair {
    public AdLoader firstLoader;
    public AdLoader secondLoader;

}
