/*
 * Decides whether the user qualifies for a daily reward, using values saved in the app's
 * PreferenceStore. claimDailyReward reads a day index, a per-day count, a start date and a JSON
 * table of gift items. It picks the item whose code equals the last character of the network
 * request id. When asked, it records a claim by moving to a new day or raising the count, then
 * hands the item's level and stage to isRewardEligible. Any missing value, unmatched item or
 * exception yields false.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.basis.net.NetRequestHelper;
import com.syvetor.basis.utils.AppHelper;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.PreferenceStore;
import com.syvetor.basis.utils.date.DateFormatUtils;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class VipGiftUtils {
    /**
     * Decoded once, when the class is initialized.
     */
    public static final String sharedKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * With claim true the call records a claim before checking; with claim false it only checks
     * against the stored values.
     */
    public static boolean claimDailyReward(boolean claim) {
        PreferenceStore preferenceStore = PreferenceStore.getInstance(AppHelper.getApplication());
        // The -1 defaults mark values that were never saved; either one still being -1 ends the
        // check with false.
        int dayIndex = preferenceStore.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        int dayCount = preferenceStore.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        String startDate = preferenceStore.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String giftConfig = preferenceStore.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + dayIndex + StringDecoder.decode(new byte[]{}, new byte[]{}) + dayCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + startDate);
        LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + giftConfig);
        // All four stored values must be present before the table is parsed.
        if (TextUtils.isEmpty(startDate) || dayIndex == -1 || dayCount == -1 || TextUtils.isEmpty(giftConfig)) {
            LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // Malformed JSON, a bad cast or a date error thrown below is caught, printed, and ends
            // in false.
            try {
                List giftItems = JSON.parseArray(giftConfig, GiftItem.class);
                // A null parse result is treated like a missing table.
                if (giftItems == null) {
                    LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    String sessionId = NetRequestHelper.getRequestId(AppHelper.getApplication());
                    if (TextUtils.isEmpty(sessionId)) {
                        LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        // Safe because the id was checked to be non-empty; for example an id
                        // ending in "7" selects the item whose code is "7".
                        String lastChar = sessionId.substring(sessionId.length() - 1);
                        Integer stage = null;
                        Iterator iterator = giftItems.iterator();
                        Integer level;
                        // find the entry whose code matches the last character of the id
                        while (true) {
                            if (!iterator.hasNext()) {
                                // No item matched, so level is null; stage stays null too, and the
                                // check fails at the next test.
                                level = null;
                                break;
                            }
                            GiftItem giftItem = (GiftItem) iterator.next();
                            // The loop stops at the first match, so with duplicate codes the
                            // earliest item wins.
                            if (lastChar.equals(giftItem.code)) {
                                level = giftItem.level;
                                stage = giftItem.stage;
                                LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + giftItem.code + StringDecoder.decode(new byte[]{}, new byte[]{}) + level + StringDecoder.decode(new byte[]{}, new byte[]{}) + stage);
                                break;
                            }
                        }
                        // An item that matched but has a null level or stage is treated the same
                        // as no match.
                        if (level != null && stage != null) {
                            String today = DateFormatUtils.formatDate(new Date());
                            int daysBetween = DateFormatUtils.daysBetween(today, startDate);
                            LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + today + StringDecoder.decode(new byte[]{}, new byte[]{}) + startDate + StringDecoder.decode(new byte[]{}, new byte[]{}) + daysBetween);
                            // A result of -1 from daysBetween is taken as a failure and returns
                            // false.
                            if (daysBetween == -1) {
                                LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            } else {
                                if (claim) {
                                    // count claims on the same day, restart the count on a new day
                                    int nextDay = daysBetween + 1;
                                    // The stored day index is daysBetween + 1, so daysBetween 0
                                    // gives day 1. If the stored index is already 1, a count of 2
                                    // becomes 3; otherwise the index is set to 1 and the count
                                    // restarts at 1.
                                    if (dayIndex == nextDay) {
                                        dayCount++;
                                    } else {
                                        // The day index is written only when the day changes,
                                        // while the count is written on every claim.
                                        preferenceStore.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), nextDay);
                                        dayIndex = nextDay;
                                        dayCount = 1;
                                    }
                                    preferenceStore.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), dayCount);
                                    // apply is called once, after both puts.
                                    preferenceStore.apply();
                                    LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + dayCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + dayIndex);
                                }
                                // When claim is false, the stored index and count are used
                                // unchanged.
                                boolean isRewardEligible = isRewardEligible(level.intValue(), stage.intValue(), dayIndex, dayCount);
                                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + isRewardEligible);
                                return isRewardEligible;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * level sets the rule for dailyLevel: 0 needs dailyLevel > 1, 1 needs dailyLevel == 1, and 2
     * accepts any value. stage sets the rule for dailyStage: 0 needs dailyStage > 1, 1 needs
     * dailyStage == 1, and 2 accepts any value. For example, level 1, stage 0, dailyLevel 1 and
     * dailyStage 3 gives true.
     */
    public static boolean isRewardEligible(int level, int stage, int dailyLevel, int dailyStage) {
        if (level == 0 && stage == 0) {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return dailyLevel > 1 && dailyStage > 1;
        } else if (level == 0 && stage == 1) {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return dailyLevel > 1 && dailyStage == 1;
        } else if (level != 0 || stage != 2) {
            if (level == 1 && stage == 0) {
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return dailyLevel == 1 && dailyStage > 1;
            } else if (level != 1 || stage != 1) {
                if (level != 1 || stage != 2) {
                    if (level == 2 && stage == 0) {
                        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return dailyStage > 1;
                    } else if (level != 2 || stage != 1) {
                        if (level == 2 && stage == 2) {
                            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            return true;
                        }
                        // Any other pair, such as a level of 3 or a negative stage, is never
                        // eligible.
                        return false;
                    } else {
                        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return dailyStage == 1;
                    }
                } else {
                    LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return dailyLevel == 1;
                }
            } else {
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return dailyLevel == 1 && dailyStage == 1;
            }
        } else {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return dailyLevel > 1;
        }
    }
}
