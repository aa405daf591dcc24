/*
 * Plain holder for one double, actualCoin, with a getter and a setter and no other logic.
 */
package com.telmeno.core.support.functions.coin.bean;

/**
 * 金币增减的结果；actualCoin 为实际到账的金币，取不到时为 -1
 */
public class OperateCoinInfo {
    private double actualCoin;

    public double getActualCoin() {
        return actualCoin;
    }

    public void setActualCoin(double actualCoin) {
        this.actualCoin = actualCoin;
    }
}
