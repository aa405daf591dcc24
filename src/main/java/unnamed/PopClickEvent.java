/*
 * Statistics event for a shared popup, whose public fields are reported under the keys named in
 * their AutoSensorsField annotations.
 */
package unnamed;

import com.syvetor.basis.statistics.AutoSensorsField;
import com.syvetor.basis.statistics.BaseSensorsEvent;

/**
 * 公用弹窗浏览点击统计
 */
public class PopClickEvent extends BaseSensorsEvent {

    @AutoSensorsField(value = "pop_id")
    public String popId;

    @AutoSensorsField(value = "pop_title")
    public String popTitle;

    @AutoSensorsField("action")
    public String action;

    @AutoSensorsField(value = "pop_button_element")
    public String buttonElement;
}
