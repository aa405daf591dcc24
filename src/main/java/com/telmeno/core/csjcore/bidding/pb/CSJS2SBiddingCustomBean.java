/*
 * Defines the request and response messages of a server-to-server bidding exchange as hand-written
 * protobuf types on top of PbMessage. Their schema is built into one FileDescriptor when the class
 * loads. A caller fills a BidRequest through its builder setters and writes it out. A BidResponse
 * is read back through the parser that PbMessage supplies, and its nested Ad and MaterialMeta
 * values are built from builders looked up by descriptor in the shared default registry. Each
 * message class first looks up its Descriptor from FILE or from its enclosing type, then registers
 * its default instance, so the order of those static fields matters.
 */
package com.telmeno.core.csjcore.bidding.pb;

import com.google.protobuf.DescriptorProtos.FieldDescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto.Type;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.ProtocolStringList;

import java.util.Collections;
import java.util.Map;

/**
 * 穿山甲服务端竞价（S2S）自定义出价接口的报文：请求带请求 id、平台名、ip、广告位与 SDK 的竞价 token，
 * 应答带状态与竞得的广告（价格、素材与竞胜、竞败上报地址）。字段号按报文字段的声明顺序：
 * BidRequest{1 请求 id, 2 平台名, 3 ip, 4 广告位, 5 SDK token}，AdSlot{1 广告位 id}，
 * BidResponse{1 状态码, 2 原因, 3 描述, 4 广告}，Ad{1 价格（分）, 2 素材}，MaterialMeta{1 广告素材, 2 竞胜上报地址, 3 竞败上报地址}。
 */
public final class CSJS2SBiddingCustomBean {
    /**
     * Schema for every message below, built once at class load. Nested types are passed as the
     * last arguments of type(...), and message-valued fields name their target by full name with a
     * leading dot, so a mistyped name makes buildFrom fail and the class fail to initialize.
     * Fields passed true are repeated: adslots, ads and both notice URL lists.
     */
    private static final FileDescriptor FILE = PbMessage.file("csj_s2s_bidding_custom.proto", "csj.bidding.custom",
            PbMessage.type("BidRequest", new FieldDescriptorProto[]{
                            PbMessage.field("request_id", 1, Type.TYPE_STRING, false),
                            PbMessage.field("adx_name", 2, Type.TYPE_STRING, false),
                            PbMessage.field("ip", 3, Type.TYPE_STRING, false),
                            PbMessage.field("adslots", 4, Type.TYPE_MESSAGE, true, ".csj.bidding.custom.BidRequest.AdSlot"),
                            PbMessage.field("sdk_token", 5, Type.TYPE_STRING, false)},
                    PbMessage.type("AdSlot",
                            PbMessage.field("id", 1, Type.TYPE_STRING, false))),
            PbMessage.type("BidResponse", new FieldDescriptorProto[]{
                            PbMessage.field("status_code", 1, Type.TYPE_INT32, false),
                            PbMessage.field("reason", 2, Type.TYPE_INT32, false),
                            PbMessage.field("desc", 3, Type.TYPE_STRING, false),
                            PbMessage.field("ads", 4, Type.TYPE_MESSAGE, true, ".csj.bidding.custom.BidResponse.Ad")},
                    PbMessage.type("Ad", new FieldDescriptorProto[]{
                                    PbMessage.field("price", 1, Type.TYPE_INT64, false),
                                    PbMessage.field("creative", 2, Type.TYPE_MESSAGE, false,
                                            ".csj.bidding.custom.BidResponse.Ad.MaterialMeta")},
                            PbMessage.type("MaterialMeta",
                                    PbMessage.field("adm", 1, Type.TYPE_STRING, false),
                                    PbMessage.field("win_notice_url", 2, Type.TYPE_STRING, true),
                                    PbMessage.field("loss_notice_url", 3, Type.TYPE_STRING, true)))));

    /**
     * Only holds the schema and the nested types; never instantiated.
     */
    private CSJS2SBiddingCustomBean() {
    }

    /** 出价请求 */
    public static final class BidRequest extends PbMessage {
        /**
         * Must be assigned before DEFAULT, because register keys the default by
         * getDescriptorForType(), and a null key would make the ConcurrentHashMap put throw during
         * class initialization.
         */
        private static final Descriptor DESCRIPTOR = FILE.findMessageTypeByName("BidRequest");
        /**
         * Empty default, registered so that reflection can find BidRequest by its descriptor.
         */
        private static final BidRequest DEFAULT = register(new BidRequest(Collections.emptyMap()));

        private BidRequest(Map<Integer, Object> values) {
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
        public BidRequest getDefaultInstanceForType() {
            return DEFAULT;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            // Repeated lists are copied into fresh ArrayLists by putAll, so adding slots on the
            // returned builder leaves this message's lists unchanged.
            return newBuilder().putAll(values);
        }

        public static final class Builder extends PbMessage.Builder<Builder> {
            private Builder() {
            }

            /**
             * Each setter stores under the field number declared for it in FILE. Null throws
             * NullPointerException, and an empty string stays in the map but is skipped on write
             * as the proto3 default.
             */
            public Builder setRequestId(String requestId) {
                return set(1, requestId);
            }

            public Builder setAdxName(String adxName) {
                return set(2, adxName);
            }

            public Builder setIp(String ip) {
                return set(3, ip);
            }

            /**
             * Appends to repeated field 4, creating its list on the first call; two calls give a
             * two-element list, written as two separate tagged entries.
             */
            public Builder addAdslots(AdSlot adSlot) {
                return add(4, adSlot);
            }

            public Builder setSdkToken(String sdkToken) {
                return set(5, sdkToken);
            }

            @Override
            public Descriptor getDescriptorForType() {
                return DESCRIPTOR;
            }

            @Override
            public BidRequest getDefaultInstanceForType() {
                return DEFAULT;
            }

            @Override
            public BidRequest buildPartial() {
                // Hands the builder's current map to the constructor, which copies it into a
                // sorted unmodifiable map, so later set calls on this builder do not change the
                // built message.
                return new BidRequest(values);
            }

            @Override
            public BidRequest build() {
                // No required-field check: build is the same as buildPartial, matching
                // isInitialized returning true.
                return buildPartial();
            }
        }

        /** 要出价的广告位 */
        public static final class AdSlot extends PbMessage {
            /**
             * Looked up from the enclosing type's descriptor, which initializes BidRequest first
             * if it has not yet been loaded.
             */
            private static final Descriptor DESCRIPTOR = BidRequest.DESCRIPTOR.findNestedTypeByName("AdSlot");
            /**
             * Registered when AdSlot is first initialized, for example by a call to its
             * newBuilder.
             */
            private static final AdSlot DEFAULT = register(new AdSlot(Collections.emptyMap()));

            private AdSlot(Map<Integer, Object> values) {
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
            public AdSlot getDefaultInstanceForType() {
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

                /**
                 * Field 1 of AdSlot; null throws NullPointerException.
                 */
                public Builder setId(String id) {
                    return set(1, id);
                }

                @Override
                public Descriptor getDescriptorForType() {
                    return DESCRIPTOR;
                }

                @Override
                public AdSlot getDefaultInstanceForType() {
                    return DEFAULT;
                }

                @Override
                public AdSlot buildPartial() {
                    return new AdSlot(values);
                }

                @Override
                public AdSlot build() {
                    return buildPartial();
                }
            }
        }
    }

    /** 出价应答 */
    public static final class BidResponse extends PbMessage {
        /**
         * Must stay above the static block below. Initializing Ad reads BidResponse.DESCRIPTOR
         * while BidResponse is still initializing, and if the block came first Ad would see null
         * and fail in findNestedTypeByName.
         */
        private static final Descriptor DESCRIPTOR = FILE.findMessageTypeByName("BidResponse");

        static {
            // 子报文先登记，解析应答时按类型取用
            Ad.getDefaultInstance();
        }

        /**
         * By now MaterialMeta and Ad have registered their defaults through the chain of static
         * blocks, so parsing an ads entry (field 4) can find Ad's builder in the registry.
         */
        private static final BidResponse DEFAULT = register(new BidResponse(Collections.emptyMap()));

        private BidResponse(Map<Integer, Object> values) {
            super(values);
        }

        public static BidResponse getDefaultInstance() {
            return DEFAULT;
        }

        public int getStatusCode() {
            // An absent or zero status reads as 0, the proto3 default; reason does the same, and
            // desc gives an empty string.
            return int32(1);
        }

        public int getReason() {
            return int32(2);
        }

        public String getDesc() {
            return string(3);
        }

        public int getAdsCount() {
            // An absent ads field gives 0 through the empty list.
            return list(4).size();
        }

        public Ad getAds(int index) {
            // Index must lie in 0 to getAdsCount() - 1, otherwise the list throws
            // IndexOutOfBoundsException, including on a response with no ads.
            return this.<Ad>list(4).get(index);
        }

        @Override
        public Descriptor getDescriptorForType() {
            return DESCRIPTOR;
        }

        @Override
        public BidResponse getDefaultInstanceForType() {
            return DEFAULT;
        }

        @Override
        public Builder newBuilderForType() {
            // The builder has no named setters, so a response is filled only by parsing or through
            // the reflection setField and addRepeatedField of PbMessage.Builder.
            return new Builder();
        }

        @Override
        public Builder toBuilder() {
            return new Builder().putAll(values);
        }

        public static final class Builder extends PbMessage.Builder<Builder> {
            private Builder() {
            }

            @Override
            public Descriptor getDescriptorForType() {
                return DESCRIPTOR;
            }

            @Override
            public BidResponse getDefaultInstanceForType() {
                return DEFAULT;
            }

            @Override
            public BidResponse buildPartial() {
                return new BidResponse(values);
            }

            @Override
            public BidResponse build() {
                return buildPartial();
            }
        }

        /** 竞得的一条广告 */
        public static final class Ad extends PbMessage {
            /**
             * Read while BidResponse's static block is running; BidResponse.DESCRIPTOR is already
             * set because it is declared above that block.
             */
            private static final Descriptor DESCRIPTOR = BidResponse.DESCRIPTOR.findNestedTypeByName("Ad");

            static {
                // Same chaining as in BidResponse: forces MaterialMeta to register before Ad, so
                // parsing a creative field finds its builder.
                MaterialMeta.getDefaultInstance();
            }

            private static final Ad DEFAULT = register(new Ad(Collections.emptyMap()));

            private Ad(Map<Integer, Object> values) {
                super(values);
            }

            public static Ad getDefaultInstance() {
                return DEFAULT;
            }

            /** 价格（分） */
            public long getPrice() {
                // Unset or zero price gives 0.
                return int64(1);
            }

            public MaterialMeta getCreative() {
                // Never null: an absent creative returns MaterialMeta's empty default, whose
                // getters give an empty string and empty lists.
                return message(2, MaterialMeta.DEFAULT);
            }

            @Override
            public Descriptor getDescriptorForType() {
                return DESCRIPTOR;
            }

            @Override
            public Ad getDefaultInstanceForType() {
                return DEFAULT;
            }

            @Override
            public Builder newBuilderForType() {
                return new Builder();
            }

            @Override
            public Builder toBuilder() {
                return new Builder().putAll(values);
            }

            public static final class Builder extends PbMessage.Builder<Builder> {
                private Builder() {
                }

                @Override
                public Descriptor getDescriptorForType() {
                    return DESCRIPTOR;
                }

                @Override
                public Ad getDefaultInstanceForType() {
                    return DEFAULT;
                }

                @Override
                public Ad buildPartial() {
                    return new Ad(values);
                }

                @Override
                public Ad build() {
                    return buildPartial();
                }
            }

            /** 广告素材与上报地址 */
            public static final class MaterialMeta extends PbMessage {
                /**
                 * Reads Ad.DESCRIPTOR during Ad's static block; it is set because its declaration
                 * comes before that block.
                 */
                private static final Descriptor DESCRIPTOR = Ad.DESCRIPTOR.findNestedTypeByName("MaterialMeta");
                private static final MaterialMeta DEFAULT = register(new MaterialMeta(Collections.emptyMap()));

                private MaterialMeta(Map<Integer, Object> values) {
                    super(values);
                }

                public static MaterialMeta getDefaultInstance() {
                    return DEFAULT;
                }

                public String getAdm() {
                    // Empty string when the creative carries no adm.
                    return string(1);
                }

                public int getWinNoticeUrlCount() {
                    // Gives 0 when no win notice URL was received.
                    return list(2).size();
                }

                public ProtocolStringList getWinNoticeUrlList() {
                    // Each call builds a new frozen copy of the stored URLs, so changing the
                    // returned list throws UnsupportedOperationException.
                    return strings(2);
                }

                public int getLossNoticeUrlCount() {
                    return list(3).size();
                }

                public ProtocolStringList getLossNoticeUrlList() {
                    return strings(3);
                }

                @Override
                public Descriptor getDescriptorForType() {
                    return DESCRIPTOR;
                }

                @Override
                public MaterialMeta getDefaultInstanceForType() {
                    return DEFAULT;
                }

                @Override
                public Builder newBuilderForType() {
                    return new Builder();
                }

                @Override
                public Builder toBuilder() {
                    return new Builder().putAll(values);
                }

                public static final class Builder extends PbMessage.Builder<Builder> {
                    private Builder() {
                    }

                    @Override
                    public Descriptor getDescriptorForType() {
                        return DESCRIPTOR;
                    }

                    @Override
                    public MaterialMeta getDefaultInstanceForType() {
                        return DEFAULT;
                    }

                    @Override
                    public MaterialMeta buildPartial() {
                        return new MaterialMeta(values);
                    }

                    @Override
                    public MaterialMeta build() {
                        return buildPartial();
                    }
                }
            }
        }
    }
}
