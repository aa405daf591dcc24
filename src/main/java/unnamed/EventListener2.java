package unnamed;

public interface EventListener2 {

    /**
     * 埋点 - 控制是否确认上报事件，false：不上报 true：上报
     */
    boolean onCheck(int event, String params);

    /**
     * 埋点 - 上报事件，打点
     */
    void onEvent(int event, String categoryTag, String labelTag);
}
