/*
 * Fastjson binding target for a bid response: each annotation maps a short JSON key onto a
 * descriptively named public field, and seat bids nest lists of bids.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BidResponse {

    @JSONField(name = "id")
    public String id;

    @JSONField(name = "seatbid")
    public List<SeatBid> seatBids;
    @JSONField(name = "nbr")
    public String noBidReason;
    @JSONField(name = "token")
    public String token;

    public static class SeatBid {

        @JSONField(name = "bid")
        public List<Bid> bids;

        public static class Bid {

            /**
             * Price binds as a String, so it must be parsed before bids can be compared by value.
             */
            @JSONField(name = "price")
            public String price;
            @JSONField(name = "nurl")
            public String winNoticeUrl;
            @JSONField(name = "lurl")
            public String lossUrl;
        }
    }
}
