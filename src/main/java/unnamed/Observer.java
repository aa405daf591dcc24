package unnamed;

/**
 * 视频流内容（Settings2）的观察者，由视频流模块回调。
 */
public interface Observer {
}
