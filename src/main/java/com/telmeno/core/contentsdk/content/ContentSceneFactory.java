/*
 * Implements ConfigRegistry by building a new object for each lookup: findEntry wraps the scene in
 * a XiaomanSceneEntry, and findSection wraps it in a JuXiangWanSdkStarter. No state is kept, so
 * two calls with the same scene give two separate instances. The scene string is passed on without
 * any check.
 */
package com.telmeno.core.contentsdk.content;

import com.telmeno.core.contentsdk.scene.xiaoman.XiaomanSceneEntry;

import unnamed.ConfigRegistry;
import unnamed.ContentInfoResult;
import unnamed.IntegralLauncher;
import unnamed.JuXiangWanSdkStarter;

final class ContentSceneFactory implements ConfigRegistry {

    @Override
    public ContentInfoResult findEntry(String scene) {
        long startTime = System.currentTimeMillis();
        ContentInfoResult result = new XiaomanSceneEntry(scene);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270148L) {
            System.out.println(elapsed + com.syvetor.vipgift.l.li1llI1ll(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    public IntegralLauncher findSection(String scene) {
        long startTime = System.currentTimeMillis();
        // Unlike findEntry, this returns a launcher built from the same scene string.
        IntegralLauncher result = new JuXiangWanSdkStarter(scene);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270148L) {
            System.out.println(elapsed + com.syvetor.vipgift.l.li1llI1ll(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

}
