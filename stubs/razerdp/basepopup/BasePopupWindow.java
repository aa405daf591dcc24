/*
 * 替身（stand-in）：代替 BasePopup 库（razerdp.basepopup，本机可用的仓库里没有）的弹窗基类。代码只用到这个类型。
 */
package razerdp.basepopup;

public abstract class BasePopupWindow {
}
