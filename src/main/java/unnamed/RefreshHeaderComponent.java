package unnamed;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * 刷新头部接口-[用于]下拉刷新
 */
@SuppressWarnings({"RedundantThrows", "unused", "BooleanMethodIsAlwaysInverted"})
public interface RefreshHeaderComponent extends RefreshComponent {

    /**
     * 获取真实视图
     *
     * @return 视图
     */
    View getHeaderView();

    /**
     * 获取变换方式
     *
     * @return 变换方式
     */
    SpinnerStyle getSpinnerStyle();

    //<editor-fold desc="尺寸定义">
    /**
     * 开始动画
     *
     * @param refreshLayout   下拉刷新管理器
     * @param headerHeight    头部高度
     * @param maxDragHeight   最大拉伸高度
     */
    void onStartAnimator(RefreshLayout refreshLayout, int headerHeight, int maxDragHeight);

    /**
     * 完成动画
     *
     * @param refreshLayout   下拉刷新管理器
     * @param success   数据是否成功刷新或加载.
     *                  true for success, false for fail.
     * @return int 完成动画所需要时间
     */
    int onFinish(RefreshLayout refreshLayout, boolean success);

    //</editor-fold>

    //<editor-fold desc="手势互动">
    /**
     * 正在被拖动
     *
     * @param percent       手指拖动下拉百分比(值 = offset/{@code HeaderHeight})
     * @param offset        下拉的偏移量(拖动高度)
     * @param headerHeight  头部的高度 = {@code HeaderHeight}
     * @param extendHeight  拖动拉伸最大高度
     */
    void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int extendHeight);


    /**
     * 释放時
     *
     * @param refreshLayout 下拉刷新管理器
     * @param headerHeight  HeaderHeight 头部的高度 = {@code HeaderHeight}
     * @param extendHeight  拖动拉伸最大高度
     */
    void onReleased(RefreshLayout refreshLayout, int headerHeight, int extendHeight);

    /**
     * 水平拖动
     * @param percentX 拖拽动画百分比
     * @param offsetX 拖拽动画X偏移
     * @param offsetMax 拖拽最大偏移
     */
    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    /**
     * 支持水平拖动
     * @return 是否支持水平拖动
     */
    boolean isSupportHorizontalDrag();
    //</editor-fold>

    //<editor-fold desc="主题颜色">
    /**
     * 初始化
     *
     * @param kernel       RefreshKernel 刷新内核
     * @param headerHeight HeaderHeight 头部的高度 = {@code HeaderHeight}
     * @param extendHeight 拖动拉伸最大高度
     */
    void onInitialized(RefreshKernel kernel, int headerHeight, int extendHeight);

    /**
     * 主题颜色改变
     *
     * @param colors 主题颜色
     */
    void setPrimaryColors(int... colors);
    //</editor-fold>

}
