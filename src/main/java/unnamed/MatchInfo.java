/*
 * JSON model whose fastjson annotations bind the keys isMatch, owner and testName to these fields.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

public class MatchInfo {
    @JSONField(name = "isMatch")
    public int matchFlag;

    @JSONField(name = "owner")
    public String owner;
    @JSONField(name = "testName")
    public String testName;

    @Override
    public String toString() {
        // Builds the text from StringDecoder.decode results interleaved with the three fields,
        // quote characters and a closing brace.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) +
                matchFlag +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                owner + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                testName + '\'' +
                '}';
    }
}
