package unnamed;

/**
 * 应用在后台停留到设定时间后重新拉起启动页时发出的事件（AppLifecycleManager 发出）。
 */
public class AppRelaunchEvent {
}
