package unnamed;

/**
 * 上拉加载的刷新尾
 */
public interface FooterComponent extends RefreshComponent {
}
