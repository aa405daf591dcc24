/*
 * Groups three string constants, each filled by StringDecoder.decode when the nested Keys
 * interface is first initialized rather than given as compile-time literals.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface StringKeys {
	interface Keys {
		String KEY_ONE = StringDecoder.decode(new byte[]{}, new byte[]{});
		String KEY_TWO = StringDecoder.decode(new byte[]{}, new byte[]{});
		String KEY_THREE = StringDecoder.decode(new byte[]{}, new byte[]{});
	}
}
