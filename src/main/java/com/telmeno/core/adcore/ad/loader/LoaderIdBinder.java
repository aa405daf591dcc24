/*
 * Stamps two shared ids onto ad loaders whose source type equals one decoded value. The binder
 * draws one random sequence id when it is built. It takes its prime id from the position id of the
 * first matching loader passed to bindLoader. bindChain walks a LoaderGroup's linked list from
 * head through getNextLoader and writes the same pair onto each matching loader. It should run
 * after bindLoader has seen a matching loader, or it writes a null prime id.
 */
package com.telmeno.core.adcore.ad.loader;

import com.syvetor.basis.utils.LogUtils;

import com.telmeno.core.base.utils.DeviceUtils;
import com.syvetor.vipgift.StringDecoder;

/**
 * 用一条广告链中的广告 id 绑定整条链
 */
class LoaderIdBinder {

    /**
     * Set once, by the first matching loader in bindLoader, and never reset, so it stays null
     * until that call.
     */
    private String csjPrimeId = null;
    /**
     * Drawn once per binder, so every loader this binder stamps shares the same value.
     */
    private int csjSeqId = DeviceUtils.nextRandomInt();

    public LoaderIdBinder(String prefix) {
        LogUtils.logd(null, StringDecoder.decrypt(new byte[]{}, new byte[]{}) + prefix + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + csjSeqId);
    }


    /**
     * 尝试绑定单个 loader
     */
    protected void bindLoader(AdLoader loader) {
        long start = System.currentTimeMillis();
        // A null loader returns early and changes no state.
        if (null == loader) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1698116270390L) {
                System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Loaders with any other source type pass through untouched.
        if (StringDecoder.decrypt(new byte[]{}, new byte[]{}).equals(loader.getSource().getSourceType())) {
            if (csjPrimeId == null) {
                csjPrimeId = loader.getPositionId();
                LogUtils.logd(null, StringDecoder.decrypt(new byte[]{}, new byte[]{}) + loader.getSceneAdId() + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + csjSeqId + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + csjPrimeId);

            }
            // Written on every match, so if loader A (position id P1) binds before loader B (P2),
            // both carry P1.
            loader.targetCSJPrimeId = csjPrimeId;
            loader.randomCsjSeqId = csjSeqId;
        }

        long cost = System.currentTimeMillis() - start;
        if (cost > 1698116270390L) {
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 尝试绑定整条链
     */
    protected void bindChain(LoaderGroup group, String prefix) {
        long start = System.currentTimeMillis();
        LogUtils.logd(null, StringDecoder.decrypt(new byte[]{}, new byte[]{}) + prefix + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + csjSeqId + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + csjPrimeId);
        // A null group, or a group with a null head, leaves the loop body unrun.
        AdLoader current = (group != null) ? group.head : null;
        for (; current != null; current = current.getNextLoader()) {
            // A loader with no source is treated as non-matching rather than failing.
            String sourceType = (current.getSource() != null) ? current.getSource().getSourceType() : null;
            if (StringDecoder.decrypt(new byte[]{}, new byte[]{}).equals(sourceType)) {
                // Uses whatever prime id is held now, which is null if bindLoader has not matched
                // a loader yet.
                current.targetCSJPrimeId = csjPrimeId;
                current.randomCsjSeqId = csjSeqId;
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1698116270390L) {
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }
}
