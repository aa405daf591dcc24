/*
 * Hand-built protobuf schema and message classes for server-to-server bidding. FILE declares the
 * Req and Resp types with their field numbers once, and each message class looks up its Descriptor
 * there by name. Messages keep their fields in a map keyed by field number through PbMessage.
 * Builders write that map with set for single fields and add for list fields, and the getters on
 * Resp read it back with the matching typed accessor. The same numbers therefore appear in FILE,
 * in the setters and in the getters, and must be changed together. build() is the same as
 * buildPartial(), so no field is required.
 */
package com.telmeno.core.csjcore.bidding.pb;

import com.google.protobuf.DescriptorProtos.FieldDescriptorProto.Type;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.ProtocolStringList;

import java.util.Collections;
import java.util.Map;

/**
 * 穿山甲服务端竞价（S2S）经本产品服务端的报文：请求带 SDK 的竞价 token 与广告位，应答带状态、价格、广告素材与竞胜、竞败上报地址。
 * 字段号按报文字段的声明顺序：Req{1 token, 2 广告位}，
 * Resp{1 状态码, 2 原因, 3 描述, 4 价格（元）, 5 广告素材, 6 竞胜上报地址, 7 竞败上报地址}。
 */
public final class CSJS2SBiddingBean {
    /**
     * The last argument is true exactly for ads_lots, win_notice_url and loss_notice_url, which
     * are the fields written with add and read as lists. Every other field is written with set and
     * read as a single value.
     */
    private static final FileDescriptor FILE = PbMessage.file("csj_s2s_bidding.proto", "csj.bidding",
            PbMessage.type("Req",
                    PbMessage.field("token", 1, Type.TYPE_STRING, false),
                    PbMessage.field("ads_lots", 2, Type.TYPE_STRING, true)),
            PbMessage.type("Resp",
                    PbMessage.field("status_code", 1, Type.TYPE_INT32, false),
                    PbMessage.field("reason", 2, Type.TYPE_INT32, false),
                    PbMessage.field("desc", 3, Type.TYPE_STRING, false),
                    PbMessage.field("price", 4, Type.TYPE_DOUBLE, false),
                    PbMessage.field("adm", 5, Type.TYPE_STRING, false),
                    PbMessage.field("win_notice_url", 6, Type.TYPE_STRING, true),
                    PbMessage.field("loss_notice_url", 7, Type.TYPE_STRING, true)));

    private CSJS2SBiddingBean() {
    }

    /** 竞价请求 */
    public static final class Req extends PbMessage {
        /**
         * findMessageTypeByName returns null for a name that is not in FILE, so "Req" must match
         * the type name declared above.
         */
        private static final Descriptor DESCRIPTOR = FILE.findMessageTypeByName("Req");
        /**
         * DEFAULT is declared after DESCRIPTOR because static fields initialise in textual order.
         * This way the descriptor is already set when the empty default message is created and
         * handed to register.
         */
        private static final Req DEFAULT = register(new Req(Collections.emptyMap()));

        private Req(Map<Integer, Object> values) {
            super(values);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public Descriptor getDescriptorForType() {
            return DESCRIPTOR;
        }

        @Override
        public Req getDefaultInstanceForType() {
            return DEFAULT;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            // Starts a fresh builder seeded with this message's field values, for building a
            // changed copy.
            return newBuilder().putAll(values);
        }

        public static final class Builder extends PbMessage.Builder<Builder> {
            private Builder() {
            }

            /** SDK 给的竞价 token */
            public Builder setToken(String token) {
                // Writes field 1, declared as the string field token in FILE.
                return set(1, token);
            }

            /** 要竞价的广告位 */
            public Builder addAdsLots(String adSlot) {
                // Writes list field 2; each call adds one more ad slot.
                return add(2, adSlot);
            }

            @Override
            public Descriptor getDescriptorForType() {
                return DESCRIPTOR;
            }

            @Override
            public Req getDefaultInstanceForType() {
                return DEFAULT;
            }

            @Override
            public Req buildPartial() {
                return new Req(values);
            }

            @Override
            public Req build() {
                // No field is checked, so a Req with no token or ad slot still builds without
                // error.
                return buildPartial();
            }
        }
    }

    /** 竞价应答 */
    public static final class Resp extends PbMessage {
        private static final Descriptor DESCRIPTOR = FILE.findMessageTypeByName("Resp");
        private static final Resp DEFAULT = register(new Resp(Collections.emptyMap()));

        private Resp(Map<Integer, Object> values) {
            super(values);
        }

        public static Resp getDefaultInstance() {
            // Returns the shared empty message that was registered when the class loaded.
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public int getStatusCode() {
            // Reads field 1 with int32, matching TYPE_INT32 in FILE. The typed accessor must
            // always agree with the declared type.
            return int32(1);
        }

        public String getDesc() {
            return string(3);
        }

        /** 价格（元） */
        public double getPrice() {
            // Field 4 is declared TYPE_DOUBLE, so it is read with float64 and written by setPrice
            // as a double.
            return float64(4);
        }

        /** 竞得的广告素材，带着它向 SDK 加载 */
        public String getAdm() {
            return string(5);
        }

        public ProtocolStringList getWinNoticeUrlList_2() {
            // List field 6; each addWinNoticeUrl call on the builder contributes one entry.
            return strings(6);
        }

        public ProtocolStringList getLossNoticeUrlList_2() {
            // List field 7; each addLossNoticeUrl call on the builder contributes one entry.
            return strings(7);
        }

        @Override
        public Descriptor getDescriptorForType() {
            return DESCRIPTOR;
        }

        @Override
        public Resp getDefaultInstanceForType() {
            return DEFAULT;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return newBuilder().putAll(values);
        }

        public static final class Builder extends PbMessage.Builder<Builder> {
            private Builder() {
            }

            public Builder setStatusCode(int statusCode) {
                // The setters use the same numbers as FILE and the getters: status 1, reason 2,
                // desc 3, price 4 and adm 5.
                return set(1, statusCode);
            }

            public Builder setReason(int reason) {
                return set(2, reason);
            }

            public Builder setDesc(String desc) {
                return set(3, desc);
            }

            public Builder setPrice(double price) {
                return set(4, price);
            }

            public Builder setAdm(String adm) {
                return set(5, adm);
            }

            public Builder addWinNoticeUrl(String url) {
                // The win and loss URLs are list fields, so they are added one at a time rather
                // than set.
                return add(6, url);
            }

            public Builder addLossNoticeUrl(String url) {
                return add(7, url);
            }

            @Override
            public Descriptor getDescriptorForType() {
                return DESCRIPTOR;
            }

            @Override
            public Resp getDefaultInstanceForType() {
                return DEFAULT;
            }

            @Override
            public Resp buildPartial() {
                return new Resp(values);
            }

            @Override
            public Resp build() {
                // As with Req, no field is checked, so an empty builder yields a Resp with no
                // values set.
                return buildPartial();
            }
        }
    }
}
