/*
 * Declares an SDK module contract with no members of its own, plus a fallback that takes all of
 * its behaviour from BaseSdkModule.
 */
package com.telmeno.core.contentsdk.base.module;

public interface IBaseSceneModule extends ISdkModule {


    public final static class DefaultBaseSceneModule extends BaseSdkModule implements IBaseSceneModule {

    }
}
