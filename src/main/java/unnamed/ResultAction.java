package unnamed;

/**
 * 成功或失败时交给 ResultListener 的动作
 */
public interface ResultAction {
}
