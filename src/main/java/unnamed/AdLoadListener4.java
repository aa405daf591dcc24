/*
 * Declares a listener contract that adds a second loaded callback carrying an untyped extras
 * object on top of the `IAdListener` events it inherits.
 */
package unnamed;

import com.telmeno.core.adcore.core.IAdListener;

/**
 * 带额外参数的
 */
public interface AdLoadListener4 extends IAdListener {
    void onAdLoaded2(Object extras);
}
