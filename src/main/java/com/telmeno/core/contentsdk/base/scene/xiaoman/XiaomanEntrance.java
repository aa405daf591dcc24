/*
 * Declares loading of one material or a list of materials, each answered through a listener's
 * onSuccess or onError with an error code and message, plus show and click statistics calls. Each
 * statistics call comes in two forms: one takes no argument, the other takes a specific
 * MaterialInfo.
 */
package com.telmeno.core.contentsdk.base.scene.xiaoman;

import java.util.List;

public interface XiaomanEntrance {

    void loadMaterial(MaterialListener listener);

    void loadMaterials(MaterialsListener listener);

    void statShow();
    void statShow(MaterialInfo materialInfo);
    void statClick();
    void statClick(MaterialInfo materialInfo);

    interface MaterialsListener {
        void onSuccess(List<MaterialInfo> materialInfos);
        void onError(String errorCode, String msg);
    }

    interface MaterialListener {
        void onSuccess(MaterialInfo materialInfo);
        void onError(String errorCode, String msg);
    }

    /**
     * Default implementation whose methods all do nothing. Its load calls never invoke the
     * listener, so a caller waiting for onSuccess or onError gets no answer.
     */
    public static class FunctionXiaomanEntrance implements XiaomanEntrance {


        @Override
        public void loadMaterial(MaterialListener listener) {
            
        }

        @Override
        public void loadMaterials(MaterialsListener listener) {
            
        }

        @Override
        public void statShow() {
            
        }

        @Override
        public void statShow(MaterialInfo materialInfo) {
            
        }

        @Override
        public void statClick() {
            
        }

        @Override
        public void statClick(MaterialInfo materialInfo) {
            
        }
    }
}
