/*
 * Package-private interface that groups string constants in a nested interface. Interface fields
 * are implicitly public static final, so each value is computed once by StringDecoder.decode when
 * EncodedStrings is first initialised.
 */
package unnamed;

interface StringHolder {
    public interface EncodedStrings {
        String encodedValue1 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String encodedValue3 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String encodedValue4 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String encodedValue5 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String encodedValue6 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String encodedValue7 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String encodedValue8 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
