/*
 * Describes a user's state as a tree of fastjson-bound public fields: experience and level, movie
 * tickets, per-drama viewing progress, balance and withdrawal rules, system configuration, daily
 * tasks, withdrawal options and membership goods. Nested static classes model each branch of that
 * tree. Several lists start out empty, and dramaSourceType, viewOrder and receiveFinishAwardNo
 * start at non-zero defaults, so an object built from JSON that lacks those keys keeps these
 * starting values rather than null or zero. The only logic is the pay type helpers in MemberGoods,
 * which read payTypes and defaultPayType, and the string building in WithdrawRatioConfig.toString.
 */
package com.syvetor.drama.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

import unnamed.HighEcpmCompare;
import unnamed.HighEcpmJudge;

public class UserInfo {

    @JSONField(name = "currTime")
    public long currTime;

    @JSONField(name = "userExp")
    public long userExp;

    @JSONField(name = "userLevel")
    public int userLevel;

    @JSONField(name = "withdrawGuide")
    public int withdrawGuide;

    @JSONField(name = "currMovieTicket")
    public int currMovieTicket;

    @JSONField(name = "totalMovieTicket")
    public int totalMovieTicket;

    @JSONField(name = "firstUnlockAwardStatus")
    public int firstUnlockAwardStatus;

    @JSONField(name = "newUser")
    public boolean newUser;

    @JSONField(name = "userCtime")
    public long userCtime;

    /**
     * Starts as an empty list, so code that iterates it sees no entries rather than null when the
     * JSON gives no value for this key.
     */
    @JSONField(name = "viewDramaDetails")
    public List<ViewDramaDetail> viewDramaDetails = new ArrayList<>();

    @JSONField(name = "balanceInfo")
    public BalanceInfo balanceInfo;

    @JSONField(name = "userStatisticalData")
    public StatisticalData userStatisticalData;

    @JSONField(name = "configInfo")
    public ConfigInfo configInfo;

    /**
     * Starts at 1 rather than 0 when the JSON gives no value.
     */
    @JSONField(name = "dramaSourceType")
    public int dramaSourceType = 1;

    @JSONField(name = "withdrawInfos")
    public List<WithdrawInfo> withdrawInfos;

    @JSONField(name = "everydayTasks")
    public List<EverydayTask> everydayTasks;

    @JSONField(name = "highEcpmJudgeList")
    public List<HighEcpmJudge> highEcpmJudgeList;

    /**
     * Binds to the JSON key highEcpmComparePre, which differs from the field name; renaming the
     * field leaves the key unchanged.
     */
    @JSONField(name = "highEcpmComparePre")
    public HighEcpmCompare highEcpmCompare;

    @JSONField(name = "activityChannel")
    public int activityChannel;

    /**
     * Starts at -1 rather than 0 when the JSON gives no value, the same default ViewDramaDetail
     * uses for its own viewOrder.
     */
    @JSONField(name = "viewOrder")
    public int viewOrder = -1;

    @JSONField(name = "userGroupPlus")
    public int userGroupPlus;

    @JSONField(name = "lotteryAndLevelWithdrawVersion")
    public int lotteryAndLevelWithdrawVersion;

    @JSONField(name = "userMode")
    public String userMode;

    @JSONField(name = "memberInfo")
    public MemberInfo memberInfo;

    /**
     * Groups the user's current membership, the membership goods on offer, and carousel dramas
     * that reuse the ConfigInfo.RecommendDrama shape.
     */
    public static class MemberInfo {
        @JSONField(name = "userMemberInfo")
        public UserMember userMemberInfo;

        @JSONField(name = "memberGoodsConfigs")
        public List<MemberGoods> memberGoodsConfigs;

        @JSONField(name = "carouselDramas")
        public List<ConfigInfo.RecommendDrama> carouselDramas;

        /**
         * One purchasable membership item; its prices are kept as strings exactly as bound, so any
         * arithmetic on them needs parsing first, and its pay types are int codes compared against
         * the constants declared here.
         */
        public static class MemberGoods {

            /**
             * PAY_TYPE_ONE, PAY_TYPE_TEN and PAY_TYPE_TWENTY are final, while PAY_TYPE_PRIMARY,
             * PAY_TYPE_SECONDARY, PAY_TYPE_EIGHT and PAY_TYPE_FOUR are plain static ints; the
             * support checks read PRIMARY and SECONDARY at call time, so reassigning them changes
             * the result for every instance.
             */
            public static final int PAY_TYPE_ONE = 1;
            public static final int PAY_TYPE_TEN = 10;

            public static final int PAY_TYPE_TWENTY = 20;
            @JSONField(name = "prdId")
            public String prdId;

            @JSONField(name = "commodityId")
            public String commodityId;

            @JSONField(name = "unitPrice")
            public String unitPrice;

            @JSONField(name = "commodityName")
            public String commodityName;

            /** 商品角标类型、角标文字、展示名（会员页 B） */
            @JSONField(name = "tagType")
            public String tagType;

            @JSONField(name = "tagText")
            public String tagText;

            @JSONField(name = "displayName")
            public String displayName;

            @JSONField(name = "prdName")
            public String prdName;

            @JSONField(name = "subDesc")
            public String subDesc;

            @JSONField(name = "tips")
            public String tips;

            @JSONField(name = "icon")
            public String icon;

            @JSONField(name = "status")
            public String status;

            @JSONField(name = "memberDay")
            public int memberDay;

            @JSONField(name = "expireTime")
            public long expireTime;

            @JSONField(name = "memberType")
            public int memberType;

            @JSONField(name = "commodityProperty")
            public String commodityProperty;

            @JSONField(name = "firstPrice")
            public String firstPrice;

            @JSONField(name = "originalPrice")
            public String originalPrice;

            /**
             * The Java name merchantId binds to the JSON key mchid.
             */
            @JSONField(name = "mchid")
            public String merchantId;

            @JSONField(name = "merchantSubjectName")
            public String merchantSubjectName;
            @JSONField(name = "shelveStatus")
            public String shelveStatus;

            @JSONField(name = "remark")
            public String remark;

            /**
             * A single pay type kept apart from payTypes; resolvePayType and the support checks
             * read only payTypes and defaultPayType, never this field.
             */
            @JSONField(name = "payType")
            public int payType;

            @JSONField(name = "payTypes")
            public List<Integer> payTypes;

            @JSONField(name = "defaultPayType")
            public int defaultPayType;

            @JSONField(name = "timeliness")
            public String timeliness;

            @JSONField(name = "firstPeriod")
            public int firstPeriod;

            @JSONField(name = "firstPeriodType")
            public int firstPeriodType;

            @JSONField(name = "firstDeductionType")
            public int firstDeductionType;

            @JSONField(name = "firstDeductionTime")
            public int firstDeductionTime;

            @JSONField(name = "showCommodityName")
            public String showCommodityName;

            @JSONField(name = "sdkVersionShow")
            public String sdkVersionShow;

            public static int PAY_TYPE_PRIMARY = 1;

            // The default pay type if it is offered, else the first offered one, else 0
            public int resolvePayType() {
                // The default wins only when it is positive and also listed; for example payTypes
                // [2, 1] with defaultPayType 1 returns 1, while defaultPayType 8 falls through and
                // returns 2. contains matches because the int is autoboxed to an Integer that
                // equals a listed Integer.
                if (defaultPayType > 0 && payTypes != null && payTypes.contains(defaultPayType)) {
                    return defaultPayType;
                }
                if (payTypes != null && !payTypes.isEmpty()) {
                    // List order decides the fallback, so the same set of pay types in a different
                    // order can give a different result.
                    return payTypes.get(0);
                }
                // A null list and an empty list both end here, so callers see 0 as the sign that
                // no pay type is offered.
                return 0;
            }

            public static int PAY_TYPE_EIGHT = 8;

            public static int PAY_TYPE_SECONDARY = 2;

            /**
             * Scans payTypes for PAY_TYPE_PRIMARY and returns false for a null or empty list; with
             * payTypes [2, 1] it finds 1 on the second element and returns true.
             */
            public boolean supportsPrimaryPayType() {
                if (payTypes == null || payTypes.isEmpty()) {
                    return false;
                }
                for (Integer payType : payTypes) {
                    // The null check has to come first, because comparing with == unboxes the
                    // Integer, and unboxing null throws a NullPointerException.
                    if (payType != null && payType == PAY_TYPE_PRIMARY) {
                        return true;
                    }
                }
                return false;
            }

            /**
             * Same scan as supportsPrimaryPayType, matching PAY_TYPE_SECONDARY instead, which is 2
             * unless it has been reassigned.
             */
            public boolean supportsSecondaryPayType() {
                if (payTypes == null || payTypes.isEmpty()) {
                    return false;
                }
                for (Integer payType : payTypes) {
                    if (payType != null && payType == PAY_TYPE_SECONDARY) {
                        return true;
                    }
                }
                return false;
            }

            public static int PAY_TYPE_FOUR = 4;
        }

        /**
         * The user's current membership as bound: type, day count, start and expiry times as
         * longs, a pre-order id and a payment count.
         */
        public static class UserMember {
            @JSONField(name = "memberType")
            public int memberType;

            @JSONField(name = "memberDay")
            public int memberDay;

            @JSONField(name = "startTime")
            public long startTime;

            @JSONField(name = "expireTime")
            public long expireTime;

            @JSONField(name = "preOrderId")
            public String preOrderId;

            @JSONField(name = "payTimes")
            public int payTimes;
        }
    }

    // 看短剧的统计数据=======================================================================
    public static class StatisticalData {
        @JSONField(name = "totalFinishViewEpisode")
        public int totalFinishViewEpisode; // 看完集数

        @JSONField(name = "totalViewEpisode")
        public int totalViewEpisode; // 看的剧集数

        @JSONField(name = "todayFinishViewEpisode")
        public int todayFinishViewEpisode; // 今天看完集数

        @JSONField(name = "todayViewEpisode")
        public int todayViewEpisode; // 今天看的统计集数

        @JSONField(name = "totalAddTicketTimes")
        public int totalAddTicketTimes; //总共加票的次数

        @JSONField(name = "todayAddTicketTimes")
        public int todayAddTicketTimes; // 今天加票的次数

        @JSONField(name = "dataTime")
        public long dataTime;
    }

    // 剧单统计信息=======================================================================
    public static class ViewDramaDetail {
        @JSONField(name = "id")
        public String id;

        @JSONField(name = "lastViewNo")
        public int lastViewNo;

        @JSONField(name = "lastViewTime")
        public String lastViewTime;

        /**
         * Episodes are kept as strings here while lastViewNo is an int, so comparing an episode
         * number against these lists needs a conversion on one side.
         */
        @JSONField(name = "unLockEpisodes")
        public List<String> unLockEpisodes = new ArrayList<>(); //解锁集数列表

        @JSONField(name = "finishEpisodes")
        public List<String> finishEpisodes = new ArrayList<>(); //完成集数列表

        @JSONField(name = "viewOrder")
        public int viewOrder = -1; // 剧单顺序

        /**
         * Starts at -1 rather than 0 when the JSON gives no value.
         */
        @JSONField(name = "receiveFinishAwardNo")
        public int receiveFinishAwardNo = -1; // 完播领取了的集数
    }

    // 余额信息=======================================================================
    public static class BalanceInfo {
        /**
         * balance and totalBalance are doubles, while showBalance is a separate string that is not
         * derived from them in this class.
         */
        @JSONField(name = "balance")
        public double balance;

        @JSONField(name = "effectTime")
        public long effectTime;

        @JSONField(name = "expireTime")
        public long expireTime;

        @JSONField(name = "balanceVersion")
        public int balanceVersion;

        @JSONField(name = "showBalance")
        public String showBalance;

        @JSONField(name = "totalBalance")
        public double totalBalance;

        @JSONField(name = "withdrawMinMoney")
        public double withdrawMinMoney;

        @JSONField(name = "userWithdrawInfo")
        public UserWithdrawInfo userWithdrawInfo;

        /**
         * The Java name withdrawRatioConfigs binds to the JSON key withdrawBalanceRatioConfigs.
         */
        @JSONField(name = "withdrawBalanceRatioConfigs")
        public List<WithdrawRatioConfig> withdrawRatioConfigs;

        /**
         * One band from startLv to endLv carrying a withdraw ratio and a cashback ratio; whether
         * each end of the band is inclusive is not fixed here.
         */
        public static class WithdrawRatioConfig {
            @JSONField(name = "configId")
            public int configId;

            @JSONField(name = "startLv")
            public long startLv;

            @JSONField(name = "endLv")
            public long endLv;

            @JSONField(name = "withdrawRatio")
            public double withdrawRatio;

            @JSONField(name = "cashbackRatio")
            public double cashbackRatio;

            @JSONField(name = "noWithdrawAllUpgrade")
            public int noWithdrawAllUpgrade;

            /**
             * Concatenates startLv, endLv, withdrawRatio, noWithdrawAllUpgrade, cashbackRatio and
             * configId in that order, each preceded by a StringDecoder.decode result, and closes
             * with a brace; the doubles print in Java's default form, so a ratio of 0.5 appears as
             * 0.5.
             */
            @Override
            public String toString() {
                return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + startLv + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + endLv + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + withdrawRatio + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + noWithdrawAllUpgrade + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + cashbackRatio + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + configId + "}";
            }
        }

        /**
         * Today's and all-time withdrawal counts and amounts are ints, while the two ratios are
         * doubles, mirroring the fields of WithdrawRatioConfig that configId points back to.
         */
        public static class UserWithdrawInfo {
            @JSONField(name = "todayWithdrawTimes")
            public int todayWithdrawTimes;
            @JSONField(name = "todayWithdrawMoney")
            public int todayWithdrawMoney;
            @JSONField(name = "todayWithdrawMoneyLimit")
            public int todayWithdrawMoneyLimit;
            @JSONField(name = "withdrawTimes")
            public int withdrawTimes;
            @JSONField(name = "withdrawMoney")
            public int withdrawMoney;
            @JSONField(name = "withdrawRatio")
            public double withdrawRatio;
            @JSONField(name = "cashbackRatio")
            public double cashbackRatio;
            @JSONField(name = "configId")
            public int configId;

            @JSONField(name = "configVersion")
            public int configVersion;

            @JSONField(name = "reachMinWithdrawTimes")
            public int reachMinWithdrawTimes;
        }
    }

    // 系统配置=======================================================================
    public static class ConfigInfo {

        /**
         * Each entry maps a level to an experience range, using the same long type as userExp.
         */
        @JSONField(name = "lvConfigs")
        public List<LvConfig> lvConfigs;

        @JSONField(name = "unlockEpisodeConfigInfo")
        public UnlockEpisodeConfig unlockEpisodeConfigInfo; // 看剧解锁配置信息

        @JSONField(name = "globalAdAwardTicket")
        public int globalAdAwardTicket; // 广告奖励票数

        /**
         * Bound as a string rather than a number, unlike episodeBalanceAward below, so it must be
         * parsed before any comparison.
         */
        @JSONField(name = "minEcpm")
        public String minEcpm; // 底层ECPM

        /**
         * Also a string, so it must be parsed before it can cap a double amount such as
         * episodeBalanceAward.
         */
        @JSONField(name = "maxBalanceAward")
        public String maxBalanceAward; // 余额最大奖励数

        @JSONField(name = "episodeBalanceAward")
        public double episodeBalanceAward; // 每集奖励金额

        @JSONField(name = "viewFinishEpisodeRatio")
        public double viewFinishEpisodeRatio; // 完成观看一集的奖励比例

        @JSONField(name = "dramaTypeConfigs")
        public List<DramaTypeConfig> dramaTypeConfigs = new ArrayList<>(); // 短剧类型和排序配置

        @JSONField(name = "recommendDramaConfigs")
        public List<RecommendDrama> recommendDramaConfigs = new ArrayList<>(); // 推荐短剧配置

        /**
         * Shared with MemberInfo.carouselDramas, so a change to these fields affects both lists.
         */
        public static class RecommendDrama {
            @JSONField(name = "id")
            public String id;

            @JSONField(name = "dramaName")
            public String dramaName;

            @JSONField(name = "coverUrl")
            public String coverUrl;

            @JSONField(name = "recommendation")
            public String recommendation;

            @JSONField(name = "center")
            public int center;

            @JSONField(name = "heatNum")
            public long heatNum;
        }

        /**
         * Holds one global unlock count plus per-drama entries; SpecialUnlockConfig.id is a long,
         * whereas the drama ids elsewhere in this file are strings.
         */
        public static class UnlockEpisodeConfig {

            public static class SpecialUnlockConfig {
                @JSONField(name = "id")
                public long id;

                @JSONField(name = "heatType")
                public int heatType;

                @JSONField(name = "idx")
                public int idx;
            }

            @JSONField(name = "globalUnlockEpisode")
            public int globalUnlockEpisode;

            @JSONField(name = "specialUnlockConfigs")
            public List<SpecialUnlockConfig> specialUnlockConfigs = new ArrayList<>();
        }

        public static class DramaTypeConfig {
            @JSONField(name = "typeName")
            public String typeName;
            @JSONField(name = "type")
            public int type;
            /**
             * The annotation still applies to ord, because the comment line between them does not
             * separate an annotation from the field it modifies.
             */
            @JSONField(name = "ord")
            // 顺序数字
            public int ord;

            @JSONField(name = "specialIdxConfigs")
            public List<SpecialIdxConfig> specialIdxConfigs = new ArrayList<>();

            /**
             * Starts empty, so code that checks an id against it finds no match when the JSON
             * gives no value.
             */
            @JSONField(name = "excludeIds")
            public List<String> excludeIds = new ArrayList<>();

            public static class SpecialIdxConfig {
                @JSONField(name = "id")
                public String id; // 剧的id

                @JSONField(name = "idx")
                public int idx; // 序号

                @JSONField(name = "heatNum")
                public long heatNum; // 热度数

                @JSONField(name = "heatType")
                public int heatType;//热度类型
            }
        }

        /**
         * Maps level lv to the experience range startExp to endExp, both longs like userExp.
         */
        public static class LvConfig {

            @JSONField(name = "lv")
            public int lv;

            @JSONField(name = "startExp")
            public long startExp;

            @JSONField(name = "endExp")
            public long endExp;
        }
    }

    /**
     * Has no JSONField annotations, so fastjson binds these fields by their Java names taskId and
     * taskProgress.
     */
    public static class EverydayTask {
        public int taskId;

        public int taskProgress; //当前进度
    }

    /**
     * amount is a string while withdrawStatus, type and ord are ints; each option carries its own
     * list of conditions.
     */
    public static class WithdrawInfo {

        @JSONField(name = "withdrawStatus")
        public int withdrawStatus;

        @JSONField(name = "amount")
        public String amount;

        @JSONField(name = "withdrawId")
        public String withdrawId;

        @JSONField(name = "withdrawConditions")
        public List<WithdrawCondition> withdrawConditions;

        @JSONField(name = "type")
        public int type;

        @JSONField(name = "ord")
        public int ord;

        /**
         * One condition on a withdrawal option: a condition type code, a target count and a
         * lastShow flag, all ints.
         */
        public static class WithdrawCondition {
            @JSONField(name = "lastShow")
            public int lastShow;
            @JSONField(name = "conditionType")
            public int conditionType;
            @JSONField(name = "targetNum")
            public int targetNum;
        }
    }
}
