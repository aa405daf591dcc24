/*
 * Holds a fastjson-bound ad response: a request id plus a nested object of string fields and a
 * list of bids, each bid with price fields, win and loss notice URLs and a creative id.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class AdResponse {

    /**
     * The nested object is read from the JSON key ksOriginResponse, not from a key named data.
     */
    @JSONField(name = "ksOriginResponse")
    public Data data;
    @JSONField(name = "requestId")
    public String requestId;

    public static class Data {

        @JSONField(name = "cookie")
        public String cookie;
        @JSONField(name = "result")
        public String result;
        @JSONField(name = "errorMsg")
        public String errorMsg;
        @JSONField(name = "adBids")
        public List<AdBid> adBids;
        @JSONField(name = "egid")
        public String egid;
        @JSONField(name = "impAdInfo")
        public String impAdInfo;
        @JSONField(name = "llsid")
        public String llsid;
        @JSONField(name = "extra")
        public String extra;



        public static class AdBid {

            /**
             * Prices stay strings, so any numeric use needs parsing first.
             */
            @JSONField(name = "ecpm")
            public String ecpm;
            @JSONField(name = "bidEcpm")
            public String bidEcpm;
            @JSONField(name = "winNoticeUrl")
            public String winNoticeUrl;
            @JSONField(name = "lossNoticeUrl")
            public String lossNoticeUrl;
            @JSONField(name = "creativeId")
            public String creativeId;

        }
    }
}
