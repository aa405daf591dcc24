/*
 * Decodes the protobuf automatic strategy reply by hand with CodedInputStream, without generated
 * message classes. Each of the four classes has a parseFrom that reads tags until readTag returns
 * 0 at the end of its bytes. It switches on the field number, tag >>> 3, and reads each nested
 * message as a length-delimited byte array that the child class's parseFrom decodes. Field numbers
 * it does not know are skipped. Results are exposed only through getters, and the lists they
 * return are the internal ones.
 */
package com.telmeno.core.adcore.ad.data.pb;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 自动策略表的 protobuf 报文（服务端 protobuf 接口的答复），按线格式逐字段读取。
 * 字段号按报文字段的声明顺序：Response{1 策略}，Strategy{1 id, 2 表}，
 * Table{1 横坐标, 2 最高价, 3 最低价, 4 明细, 5 平台}，Detail{1 区间上限, 2 区间下限, 3 纵坐标, 4 概率}。
 */
public final class AdAutoStrategyProto {

    private AdAutoStrategyProto() {
    }

    public static final class AdAutoStrategyResponse {
        /**
         * A repeated field: each field 1 in the reply appends one strategy, in wire order.
         */
        private final List<AdAutoStrategy> autoStrategies = new ArrayList<>();

        public List<AdAutoStrategy> getAutoStrategiesList() {
            return autoStrategies;
        }

        /**
         * The public entry point, used by AdStrategyLoader. Empty input yields a response with an
         * empty list, because readTag returns 0 at once.
         */
        public static AdAutoStrategyResponse parseFrom(byte[] data) throws IOException {
            AdAutoStrategyResponse r = new AdAutoStrategyResponse();
            CodedInputStream in = CodedInputStream.newInstance(data);
            int tag;
            while ((tag = in.readTag()) != 0) {
                // The shift drops the three wire-type bits. For example, tag 10 is field 1 with
                // wire type 2, so 10 >>> 3 selects field 1.
                if (tag >>> 3 == 1) {
                    // readByteArray reads the length prefix and then that many bytes. A fresh
                    // stream decodes them, so the nested parse stops at the end of its own
                    // message.
                    r.autoStrategies.add(AdAutoStrategy.parseFrom(in.readByteArray()));
                } else {
                    // skipField uses the wire type held in the tag to step over a field of any
                    // type.
                    in.skipField(tag);
                }
            }
            return r;
        }
    }

    public static final class AdAutoStrategy {
        /**
         * Keeps its initial value when field 1 is missing.
         */
        private String autoStrategyId = "";
        private final List<AdAutoStrategyTable> tables = new ArrayList<>();

        public String getAutoStrategyId() {
            return autoStrategyId;
        }

        public List<AdAutoStrategyTable> getAdAutoStrategyTablesList() {
            return tables;
        }

        static AdAutoStrategy parseFrom(byte[] data) throws IOException {
            AdAutoStrategy r = new AdAutoStrategy();
            CodedInputStream in = CodedInputStream.newInstance(data);
            int tag;
            while ((tag = in.readTag()) != 0) {
                switch (tag >>> 3) {
                    case 1:
                        // If field 1 appears more than once, the last value wins, as for a scalar
                        // field in protobuf.
                        r.autoStrategyId = in.readString();
                        break;
                    case 2:
                        // Each field 2 appends one table, in wire order.
                        r.tables.add(AdAutoStrategyTable.parseFrom(in.readByteArray()));
                        break;
                    default:
                        in.skipField(tag);
                }
            }
            return r;
        }
    }

    public static final class AdAutoStrategyTable {
        /**
         * The scalar fields stay 0 when their field is absent from the message.
         */
        private int abscissa;
        private long bidPriceHigh;
        private long bidPriceLow;
        private final List<AdAutoStrategyDetail> details = new ArrayList<>();
        private final List<String> adPlatforms = new ArrayList<>();

        public int getAbscissa() {
            return abscissa;
        }

        public long getBidPriceHigh() {
            return bidPriceHigh;
        }

        public long getBidPriceLow() {
            return bidPriceLow;
        }

        public List<AdAutoStrategyDetail> getAutoStrategyDetailsList() {
            return details;
        }

        public List<String> getAdPlatformsList() {
            return adPlatforms;
        }

        static AdAutoStrategyTable parseFrom(byte[] data) throws IOException {
            AdAutoStrategyTable r = new AdAutoStrategyTable();
            CodedInputStream in = CodedInputStream.newInstance(data);
            int tag;
            while ((tag = in.readTag()) != 0) {
                switch (tag >>> 3) {
                    case 1:
                        // readInt32 decodes a varint; a negative value takes ten bytes on the wire
                        // but still decodes.
                        r.abscissa = in.readInt32();
                        break;
                    case 2:
                        // Both bid prices are read as 64-bit varints; this code attaches no unit
                        // to them.
                        r.bidPriceHigh = in.readInt64();
                        break;
                    case 3:
                        r.bidPriceLow = in.readInt64();
                        break;
                    case 4:
                        r.details.add(AdAutoStrategyDetail.parseFrom(in.readByteArray()));
                        break;
                    case 5:
                        // A repeated string: each field 5 appends one platform.
                        r.adPlatforms.add(in.readString());
                        break;
                    default:
                        in.skipField(tag);
                }
            }
            return r;
        }
    }

    public static final class AdAutoStrategyDetail {
        private long ecpmGapHigh;
        private long ecpmGapLow;
        private int ordinate;
        /**
         * probability stays 0.0 when field 4 is absent.
         */
        private double probability;

        public long getEcpmGapHigh() {
            return ecpmGapHigh;
        }

        public long getEcpmGapLow() {
            return ecpmGapLow;
        }

        public int getOrdinate() {
            return ordinate;
        }

        public double getProbability() {
            return probability;
        }

        static AdAutoStrategyDetail parseFrom(byte[] data) throws IOException {
            AdAutoStrategyDetail r = new AdAutoStrategyDetail();
            CodedInputStream in = CodedInputStream.newInstance(data);
            int tag;
            while ((tag = in.readTag()) != 0) {
                switch (tag >>> 3) {
                    case 1:
                        // Both gap bounds are 64-bit varints and stay 0 when absent.
                        r.ecpmGapHigh = in.readInt64();
                        break;
                    case 2:
                        r.ecpmGapLow = in.readInt64();
                        break;
                    case 3:
                        r.ordinate = in.readInt32();
                        break;
                    case 4:
                        // readDouble reads eight little-endian bytes, the fixed64 encoding of a
                        // protobuf double.
                        r.probability = in.readDouble();
                        break;
                    default:
                        in.skipField(tag);
                }
            }
            return r;
        }
    }
}
