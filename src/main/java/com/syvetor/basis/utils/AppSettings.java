/*
 * Reads and writes app settings through a PreferenceStore fetched per call from the app context, a
 * KeyValueStore singleton, a named MMKV instance from MmkvManager, and an in-memory HashMap that
 * is lost when the process ends. Callers reach most methods through getInstance; the device-id
 * parity check and the counter methods are static. VIP status links several of these stores:
 * setVipStatus persists the value and posts a sticky event only when isFlagSet is true, and
 * checkVipStatus prefers a service override before reading the stored value under that same flag.
 * Most getters pass their own default, so a setting that was never written reads as that default.
 */
package com.syvetor.basis.utils;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.net.NetRequestHelper;
import com.syvetor.basis.utils.date.DateFormatUtils;
import com.tencent.mmkv.MMKV;

import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import unnamed.AppConstants;
import unnamed.LocalStore;
import unnamed.VipStatusChangedEvent;

public class AppSettings {

    /**
     * volatile is required by the double-checked locking in getInstance, so another thread never
     * sees a reference to a partly constructed object.
     */
    private volatile static AppSettings instance;

    // 使用MMKV_ID对应的MMKV实例单独存储MMKV数据
    private static final String mmkvId = com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{});

    /**
     * intValueKey indexes memoryCache and counterKey indexes the MMKV instance; being static, the
     * counter methods can use it without an instance.
     */
    private static final String intValueKey = com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{});
    private static final String counterKey = com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{});

    /**
     * These instance keys index memoryCache only, so their values never reach disk.
     */
    private final String flagKey = com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{});
    private final String switchKey = com.syvetor.vipgift.l.li1llI1ll(new byte[]{},
            new byte[]{});
    /**
     * Holds values for the lifetime of the process only; each getter below checks containsKey
     * before casting, so a missing entry yields that getter's default.
     */
    private HashMap<String, Object> memoryCache = new HashMap<>();

    /** 推送通知里称呼用户的名字：用户的昵称，没有时为空串 */
    public String getDisplayName() {
        String nickname = LocalStore.INSTANCE.getNickname();
        return nickname == null ? "" : nickname;
    }

    /**
     * The first null check avoids taking the lock once the instance exists; the second check,
     * inside the lock, stops two threads that both saw null from each building an instance.
     */
    public static AppSettings getInstance() {
        if (instance == null) {
            synchronized (AppSettings.class) {
                if (instance == null) {
                    instance = new AppSettings();
                }
            }
        }

        return instance;
    }

    /**
     * A null or empty device id gives false.
     */
    public static boolean isEvenIdSuffix(Context context) {
        String id = NetRequestHelper.getDeviceId(context);
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        // Integer.valueOf(char) widens the character to its code value, not its digit value; '4'
        // is 52, so even, and 'a' is 97, so odd. For the digits 0 to 9 the parity matches the
        // digit, because '0' is 48.
        int num = Integer.valueOf(id.charAt(id.length() - 1));
        return num % 2 == 0;
    }

    // 用户是否已同意隐私协议（未记录时视为同意）
    public boolean isAgreed() {
        Boolean agreed = LocalStore.INSTANCE.getAgreedPrivacy();
        return agreed == null || agreed;
    }

    /**
     * Returns false until an entry under flagKey is in the cache; the cast unboxes the stored
     * Boolean.
     */
    public boolean getFlag() {
        if (memoryCache.containsKey(flagKey)) {
            return (boolean) memoryCache.get(flagKey);
        } else {
            return false;
        }
    }

    /**
     * Unlike getFlag, an absent entry reads as true, so the switch counts as on until
     * setSwitch(false) is called in this process.
     */
    public boolean isSwitchEnabled() {
        if (memoryCache.containsKey(switchKey)) {
            return (boolean) memoryCache.get(switchKey);
        } else {
            return true;
        }

    }

    public void setSwitch(boolean receiveSmsWithScreenOff) {
        memoryCache.put(switchKey, receiveSmsWithScreenOff);
    }

    /**
     * The value is written with apply before the event check. The event is posted only when
     * isFlagSet is true, and as a sticky EventBus event, so subscribers that register later still
     * receive the last status.
     */
    public void setVipStatus(boolean isVip) {
        PreferenceStore store = PreferenceStore.getInstance(AppHelper.getContext());
        store.putBoolean(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}), isVip);
        store.apply();

        if (isFlagSet()) {
            EventBus.getDefault().postSticky(new VipStatusChangedEvent(isVip));
        }
    }

    /**
     * Any non-null override from the VIP service wins outright, false included. Otherwise, with
     * isFlagSet true, the stored boolean is read with default true, so a missing value counts as
     * VIP. With the flag false the result is always false. Each branch logs its outcome.
     */
    public boolean checkVipStatus() {
        Boolean isDisabled = ComponentProvider.Companion.getInstance().getVipService().getVipOverride();
        if (isDisabled != null) {
            return isDisabled;
        }

        boolean result;
        if (isFlagSet()) {
            result = PreferenceStore.getInstance(AppHelper.getContext())
                    .getBoolean(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}), true);
            LogUtils.logInfo(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}) + result);
        } else {
            result = false;
            LogUtils.logInfo(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The stored text is parsed with Integer.parseInt, which throws NumberFormatException for null
     * or non-numeric text, and nothing here catches it. A parsed 0 is replaced by
     * AppConstants.DEFAULT_VALUE.
     */
    public int getStoredInt() {
        String value = KeyValueStore.getInstance().getString(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}), com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}));
        int result = Integer.parseInt(value);
        return result == 0 ? AppConstants.DEFAULT_VALUE : result;
    }

    /**
     * Stored as decimal text so getStoredInt can parse it back: 7 becomes "7" and reads back as 7,
     * while 0 reads back as AppConstants.DEFAULT_VALUE.
     */
    public void setStoredInt(int value) {
        KeyValueStore.getInstance().putString(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}), String.valueOf(value));
    }

    /**
     * Returns null when nothing has been stored, because null is the default passed.
     */
    public String getStoredString() {
        return PreferenceStore.getInstance(AppHelper.getContext())
                .getString(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}), (String) null);
    }

    public void setStoredString(String value) {
        PreferenceStore store = PreferenceStore.getInstance(AppHelper.getContext());
        store.putString(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}), value);
        // Uses commit where the other setters in this class use apply.
        store.commit();
    }

    /**
     * Reads as true when the key is absent; readDisabledFlag below defaults to false.
     */
    public boolean readEnabledFlag() {
        return PreferenceStore.getInstance(AppHelper.getContext())
                .getBoolean(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}), true);
    }

    public boolean readDisabledFlag() {
        return PreferenceStore.getInstance(AppHelper.getContext())
                .getBoolean(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}), false);
    }

    /**
     * Writes only true; this method never writes false.
     */
    public void setEnabledAndCommit() {
        PreferenceStore store = PreferenceStore.getInstance(AppHelper.getContext());
        store.putBoolean(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}), true);
        store.apply();
    }

    /**
     * True only when containsStoredKey finds its key and checkVipStatus returns false. It goes
     * through getInstance rather than this, which is the same object once the singleton exists.
     */
    public boolean needsVipRefresh() {
        return getInstance().containsStoredKey() && !getInstance().checkVipStatus();
    }

    public boolean containsStoredKey() {
        return PreferenceStore.getInstance(AppHelper.getContext()).contains(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}));
    }

    /**
     * Defaults to false; this value gates both the event in setVipStatus and the stored read in
     * checkVipStatus.
     */
    public boolean isFlagSet() {
        return PreferenceStore.getInstance(AppHelper.getContext())
                .getBoolean(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}), false);
    }

    public void setFlagCommit(boolean flag) {
        PreferenceStore store = PreferenceStore.getInstance(AppHelper.getContext());
        store.putBoolean(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}), flag);
        store.apply();
    }

    /**
     * The three put/get pairs below all use the MMKV instance named by mmkvId; decodeString
     * returns null for a key that was never encoded.
     */
    public void putMmkvString(String value) {
        MmkvManager.getInstance()
                .getMmkv(mmkvId)
                .encode(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}), value);
    }

    public String getMmkvString() {
        return MmkvManager.getInstance()
                .getMmkv(mmkvId)
                .decodeString(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}));
    }

    public void putMmkvText(String value) {
        MmkvManager.getInstance()
                .getMmkv(mmkvId)
                .encode(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}), value);
    }

    public String getMmkvText() {
        return MmkvManager.getInstance()
                .getMmkv(mmkvId)
                .decodeString(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}));
    }

    public void putMmkvEntry(String value) {
        MmkvManager.getInstance()
                .getMmkv(mmkvId)
                .encode(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}), value);
    }

    public String getMmkvEntry() {
        return MmkvManager.getInstance()
                .getMmkv(mmkvId)
                .decodeString(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}));
    }

    /**
     * Moves a stored string one step per call. An empty value is replaced by a first state. One
     * specific value is replaced by a second state. Any other value is left unchanged. Each write
     * is applied and logged.
     */
    public void initOrResetState() {
        PreferenceStore store = PreferenceStore.getInstance(AppHelper.getContext());
        String runtime = store.getString(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}), "");
        if (TextUtils.isEmpty(runtime)) {
            store.putString(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}));
            store.apply();
            LogUtils.logDebug(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}));
        } else if (com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}).equals(runtime)) {
            store.putString(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}));
            store.apply();
            LogUtils.logDebug(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns false only when the stored string equals one specific value, and true for every
     * other value; both outcomes are logged.
     */
    public boolean hasStoredValue() {
        String runtime = PreferenceStore.getInstance(AppHelper.getContext())
                .getString(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}), "");
        if (com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})
                .equals(runtime)) {
            LogUtils.logDebug(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}));
            return false;
        } else {
            LogUtils.logDebug(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}));
            return true;
        }
    }

    /**
     * Always returns false, whatever is stored.
     */
    public boolean isDisabled() {
        return false;
    }

    public void saveIntSetting(int setting) {
        PreferenceStore store = PreferenceStore.getInstance(AppHelper.getContext());
        store.putInt(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}), setting);
        store.apply();
    }

    /**
     * Reads 0 when saveIntSetting has never run.
     */
    public int getIntSetting() {
        return PreferenceStore.getInstance(AppHelper.getContext())
                .getInt(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}), 0);
    }

    public void saveStringSetting(String setting) {
        PreferenceStore store = PreferenceStore.getInstance(AppHelper.getContext());
        store.putString(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}), setting);
        store.apply();
    }

    public String getStringSetting() {
        return PreferenceStore.getInstance(AppHelper.getContext())
                .getString(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}), "");
    }

    /**
     * Counts as expired when either date string is empty. Otherwise it compares dateDiff(current,
     * stored), in the order shown, against 55 with a strict greater-than, so a difference of
     * exactly 55 is not yet expired.
     */
    public boolean isDateExpired() {
        String storedDateString = PreferenceStore.getInstance(AppHelper.getContext())
                .getString(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}), "");
        String currentDateString = DateFormatUtils.formatDate(new Date());
        if (TextUtils.isEmpty(storedDateString) || TextUtils.isEmpty(currentDateString)) {
            return true;
        }

        return DateFormatUtils.dateDiff(currentDateString, storedDateString) > 55;
    }

    public boolean isPendingFlag() {
        return PreferenceStore.getInstance(AppHelper.getContext())
                .getBoolean(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}), false);
    }

    public void saveBoolSetting(boolean flag) {
        PreferenceStore store = PreferenceStore.getInstance(AppHelper.getContext());
        store.putBoolean(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}), flag);
        store.apply();

    }

    public void saveTextSetting(String setting) {
        PreferenceStore store = PreferenceStore.getInstance(AppHelper.getContext());
        store.putString(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}), setting);
        store.apply();
    }

    /** 统计上报用的标识：设备标识 */
    public String getTrackingId() {
        return NetRequestHelper.getRequestId(AppHelper.getContext());
    }

    /** 按键取保存的字符串设置 */
    public String getString(String key, String defValue) {
        // Returns defValue when the key is absent.
        return PreferenceStore.getInstance(AppHelper.getContext()).getString(key, defValue);
    }

    public String getTextSetting() {
        return PreferenceStore.getInstance(AppHelper.getContext())
                .getString(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}), "");
    }

    public void saveLongSetting(long setting) {
        PreferenceStore store = PreferenceStore.getInstance(AppHelper.getContext());
        store.putLong(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}), setting);
        store.apply();
    }

    /**
     * Reads 0L when saveLongSetting has never run.
     */
    public long getLongSetting() {
        return PreferenceStore.getInstance(AppHelper.getContext())
                .getLong(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}), 0L);
    }

    public void saveFlagSetting(boolean switchValue) {
        PreferenceStore store = PreferenceStore.getInstance(AppHelper.getContext());
        store.putBoolean(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}), switchValue);
        store.apply();
    }

    /**
     * Reads true when the key is absent.
     */
    public boolean isEnabledSetting() {
        return PreferenceStore.getInstance(AppHelper.getContext())
                .getBoolean(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}), true);
    }

    public void cacheIntValue(int status) {
        memoryCache.put(intValueKey, status);
    }

    /**
     * Returns -1 when the key is missing, maps to null, or holds a non-Integer value, in which
     * case the ClassCastException is caught. A cached -1 therefore cannot be told apart from no
     * value.
     */
    public int getCachedIntValue() {
        if (memoryCache.containsKey(intValueKey)) {
            Object flag = memoryCache.get(intValueKey);
            if (flag == null) {
                return -1;
            }
            try {
                return (Integer) flag;
            } catch (Exception e) {
                return -1;
            }
        } else {
            return -1;
        }
    }

    public boolean isDisabledSetting() {
        return PreferenceStore.getInstance(AppHelper.getContext())
                .getBoolean(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}), false);
    }

    public void setFlagValue(boolean flag) {
        PreferenceStore store = PreferenceStore.getInstance(AppHelper.getContext());
        store.putBoolean(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}), flag);
        store.apply();
    }

    public boolean getMmkvBoolean() {
        return MmkvManager.getInstance()
                .getMmkv(mmkvId)
                .getBoolean(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}), false);
    }

    public void putMmkvBoolean(boolean flag) {
        MmkvManager.getInstance()
                .getMmkv(mmkvId)
                .encode(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}), flag);
    }

    /**
     * Does nothing when MmkvManager returns no instance. The read and the write are separate steps
     * with no lock, so callers that need an exact count must not run this concurrently. The
     * pre-increment stores the read value plus one; 4 becomes 5.
     */
    public static void incrementCounter() {
        MMKV mmkv = MmkvManager.getInstance().getMmkv(mmkvId);
        if (mmkv != null) {
            long counter = getCounter();
            mmkv.encode(counterKey, ++counter);
        }
    }

    /**
     * Returns 0 both when the MMKV instance is null and when the counter was never written.
     */
    public static long getCounter() {
        MMKV mmkv = MmkvManager.getInstance().getMmkv(mmkvId);
        if (mmkv != null) {
            return mmkv.decodeLong(counterKey, 0L);
        }
        return 0;
    }

}
