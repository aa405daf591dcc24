package unnamed;

/**
 * 动画视图（AnimatedView.setModel）的数据模型；代码里没有读到它的任何字段。
 */
public class AnimationModel {
}
