/*
 * Groups shared constants: three mode numbers (0, 1 and 2) and string keys for settings and
 * values. The key strings come from StringDecoder calls run when each nested interface is first
 * initialized, so they are not compile-time constants and are not copied into the classes that use
 * them.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface Config {

    interface Modes {

        int modeZero = 0;
        int modeOne = 1;
        int modeTwo = 2;

    }

    interface SettingKeys {

        String settingKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    }

    interface ValueKeys {

        String nameKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String timeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String apiKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String tokenKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String titleKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String pathKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String levelKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    }

}
