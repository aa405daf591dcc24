/*
 * 替身（stand-in）：代替 APMInsight 页面日志中混淆过的页面记录（ca.da.ca.ia.IIIII）：页面名、时间、停留时长、上一页。
 */
package ca.da.ca.ia;

public class IIIII implements Cloneable {
    /** 页面名 */
    public String i11IIllIi1;
    /** 是否回到已有页面（1） */
    public int lIII1111i;
    /** 进入时间 */
    public long illIIl_3;
    /** 停留时长 */
    public long II1i;
    /** 上一页 */
    public String iIlI;

    public void li1llI1ll(long time) {
        illIIl_3 = time;
    }

    public Object i1l111II() {
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return i11IIllIi1 + " " + II1i + "ms";
    }
}
