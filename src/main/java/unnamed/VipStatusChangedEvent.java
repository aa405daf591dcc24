/*
 * Immutable carrier of the new membership flag.
 */
package unnamed;

/**
 * 会员状态变化（EventBus 粘性事件）
 */
public class VipStatusChangedEvent {
    public final boolean isVip;

    public VipStatusChangedEvent(boolean isVip) {
        this.isVip = isVip;
    }
}
