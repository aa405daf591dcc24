/*
 * Event with one public mutable target string, given at construction.
 */
package unnamed;

/**
 * 切换主界面底部标签的事件（粘性）：target 里含哪个标签的名字就切到哪个。
 */
public class DramaMainEvent {
    public String target;

    public DramaMainEvent(String target) {
        this.target = target;
    }
}
