/*
 * Fixed report settings: removal switch off, batch count 100, interval 2 * 60 = 120, 4 failure
 * retries with base time 15.
 */
package unnamed;

import java.util.List;

import org.json.JSONObject;

public class DefaultReportConfig implements ReportConfig {
    @Override
    public boolean getRemoveSwitch() {
        return false;
    }

    @Override
    public int reportCount() {
        return 100;
    }

    @Override
    public int reportInterval() {
        return 2 * 60;
    }

    @Override
    public int reportFailRepeatCount() {
        return 4;
    }

    @Override
    public int reportFailRepeatBaseTime() {
        return 15;
    }

    @Override
    public JSONObject reportJsonHeaderInfo() {
        // Both this and reportUrl return null, not an empty object or list.
        return null;
    }

    @Override
    public List<String> reportUrl(String eventType) {
        return null;
    }
}
