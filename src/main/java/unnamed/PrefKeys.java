package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface PrefKeys {
    String TAG =
            StringDecoder.decode(new byte[]{}, new byte[]{});

    String KEY_SWITCH = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String KEY_TYPE =
            StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_PARAM = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String KEY_CHANNEL = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String KEY_USER =
            StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_SOURCE = StringDecoder.decode(new byte[]{},
            new byte[]{});
}
