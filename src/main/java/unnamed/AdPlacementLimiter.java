/*
 * Decides whether an ad placement may be shown, using rules that arrive as a JSON array and are
 * kept both in memory and in an MMKV store. saveRules parses a new rule string into the in-memory
 * map at once, and writes the raw string to the store later on a background executor. When the map
 * has never been filled, canShow reloads it from the store through getRuleMap. Each rule holds a
 * day window and a count limit, which canShow checks against the account's age in whole days and
 * the counter from AppSettings.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.basis.componentprovider.storage.SyhStorage;
import com.syvetor.basis.componentprovider.account.AccountInfo;
import com.syvetor.basis.utils.AppSettings;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.MmkvManager;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告触达次数规则控制
 */
public class AdPlacementLimiter {

    private static final String tagPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String rulesCacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{}) + AdPlacementLimiter.class.getSimpleName();

    /**
     * Maps each placement to its rule. Null means not yet loaded, and each successful parse
     * replaces it with a fresh map.
     */
    private Map<String, AdRule> rules = null;

    /**
     * Holds the raw rule JSON under rulesCacheKey, so the rules can be rebuilt after a restart.
     */
    private final MMKV store = MmkvManager.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));


    /**
     * The nested holder delays building the single instance until getInstance first touches it,
     * and JVM class initialization makes that creation happen once.
     */
    private static final class InstanceHolder {
        private static final AdPlacementLimiter INSTANCE = new AdPlacementLimiter();
    }

    private AdPlacementLimiter() {}

    public static AdPlacementLimiter getInstance() {
        return InstanceHolder.INSTANCE;
    }


    /**
     * Null or empty input is ignored, so the earlier rule set stays in effect. Parsing runs on the
     * calling thread so canShow sees the new rules right away, while the disk write runs later on
     * the background executor.
     */
    public void saveRules(final String jsonStr) {
        if(!TextUtils.isEmpty(jsonStr)){
            parseRules(jsonStr);
            BackgroundExecutor.getInstance().execute(() -> {
                persistRules(jsonStr);
            });
        }
    }

    private void persistRules(final String jsonStr) {
        // Write failures are swallowed. The in-memory rules stay in force for this run, but a
        // restart reloads whatever was stored before.
        try {
            store.encode(rulesCacheKey, jsonStr);
        } catch (Exception e) {
        }
    }

    /**
     * Only rules with at least one user group for which CodeUtils.containsCheckDigit returns true
     * are kept. When two kept rules share an adPlacement, the later one in the array overwrites
     * the earlier.
     */
    private void parseRules(final String jsonStr) {

        if(jsonStr == null){
            return;
        }

        try {
            List<AdRule> adRules = JSON.parseArray(jsonStr, AdRule.class);
            if(adRules != null){
                rules = new HashMap<>();
                for (AdRule rule : adRules) {

                    // getUserGroups returns null when a rule has no userGroup, so the loop throws
                    // and the catch below ends parsing. The map, already assigned, then keeps only
                    // the rules added before that entry.
                    String[] groups = rule.getUserGroups();
                    for (String group : groups) {
                        if (CodeUtils.containsCheckDigit(group)) {
                            rules.put(rule.adPlacement, rule);
                        }
                    }
                }
            }
        }catch (Exception ignored){

        }

    }

    /**
     * Loads the persisted JSON lazily on first use. If parsing fails or yields no list, rules
     * stays null and the next call reads the store again.
     */
    private Map<String, AdRule> getRuleMap() {
        if (rules == null) {
            parseRules(store.decodeString(rulesCacheKey, ""));
        }

        return rules;
    }

    /**
     * 触达频控
     *
     * @return true 可触达
     */
    public boolean canShow(String adPlacement) {
        LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogUtils.log(TAG, adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A null map and an empty map are handled the same way: the placement is refused.
        Map<String, AdRule> adRuleMap = getRuleMap();
        if (adRuleMap == null) {

            LogUtils.log(TAG, adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.log(TAG, adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return  false;
        }
        if(adRuleMap.isEmpty()){
            LogUtils.log(TAG, adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.log(TAG, adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return  false;
        }

        // Placements that have no rule of their own are refused.
        if (adRuleMap.containsKey(adPlacement)) {

            AdRule adRule = adRuleMap.get(adPlacement);
            if (adRule != null) {

                LogUtils.log(TAG, adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}));
                String dayAndTimes = adRule.dayAndTimes;
                try {
                    // dayAndTimes holds a day window and a count limit joined by the decoded
                    // separator. A missing part or a non-number throws, and the catch below
                    // answers false.
                    String[] strings = dayAndTimes.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    int days = Integer.parseInt(strings[0]);
                    int times = Integer.parseInt(strings[1]);
                    LogUtils.log(TAG, adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}) + days);
                    LogUtils.log(TAG, adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}) + times);

                    AccountInfo accountInfo = SyhStorage.parseInfo();
                    // getTimeSpan takes the absolute difference and counts whole days, rounding
                    // down, so an account created 3.5 days ago gives past 3. Without account info
                    // the creation time is taken as now, so past is 0 and any window of at least
                    // one day is still open.
                    long past = TimeUtils.getTimeSpan(System.currentTimeMillis(), accountInfo != null ? accountInfo.createTime : System.currentTimeMillis(), TimeConstants.DAY);
                    LogUtils.log(TAG, adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}) + past + StringDecoder.decode(new byte[]{}, new byte[]{}));

                    // The window is exclusive at its end: with days 7, past values 0 through 6 go
                    // on to the count check, and from day 7 on the placement is refused.
                    if (past < days) {

                        LogUtils.log(TAG, adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}) + past);
                        // -1 表示在天数内不限次数
                        if (times == -1) {

                            LogUtils.log(TAG, adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}) + times);
                            LogUtils.log(TAG, adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            return true;
                        }else {

                            long adTimes = AppSettings.getCounter();
                            LogUtils.log(TAG, adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}) + adTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));

                            // The limit is inclusive: with times 3, counter values 0 to 3 allow
                            // showing and 4 refuses.
                            if (adTimes <= times) {

                                LogUtils.log(TAG, adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}) + times);
                                LogUtils.log(TAG, adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                return true;
                            }else {

                                LogUtils.log(TAG, adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}) + past);
                                LogUtils.log(TAG, adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                return false;
                            }
                        }
                    }else {

                        LogUtils.log(TAG, adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}) + past);
                        LogUtils.log(TAG, adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return false;
                    }
                } catch (Exception e) {

                    LogUtils.log(TAG, adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}) + e.toString());
                    LogUtils.log(TAG, adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                }
            }else {

                LogUtils.log(TAG, adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogUtils.log(TAG, adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
        }else {

            LogUtils.log(TAG, adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.log(TAG, adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
    }

    /**
     * One entry of the rule JSON array. Each JSONField name maps a field to the JSON key of the
     * same name.
     */
    public static class AdRule {
        @JSONField(name = "adPlacement") public String adPlacement;
        @JSONField(name = "dayAndTimes") public String dayAndTimes;
        @JSONField(name = "userGroup") public String userGroup;

        /**
         * Splits userGroup on the decoded separator, and returns null when userGroup is absent.
         */
        public String[] getUserGroups() {
            if(userGroup != null){
                return userGroup.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }
}
