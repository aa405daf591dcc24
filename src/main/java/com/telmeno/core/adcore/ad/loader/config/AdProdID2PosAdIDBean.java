/*
 * Plain mutable pair that maps a product ad slot id to an ad position id, with no validation;
 * either id may be null.
 */
package com.telmeno.core.adcore.ad.loader.config;

/**
 * 产品广告位 id 到广告位 id 的对应
 */
public class AdProdID2PosAdIDBean {
    private String prodId;
    private String posAdId;

    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public String getPosAdId() {
        return posAdId;
    }

    public void setPosAdId(String posAdId) {
        this.posAdId = posAdId;
    }
}
