/*
 * Holds two string constants in a nested interface, each set once from StringDecoder.decode.
 */
package unnamed;

public class ConstantHolder {
    public interface Constants {
        String stringOne = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String stringTwo = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
