package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class RewardGiftManager implements AdEventReporter2 {
    private final int expectedType = 20001;
    private final String expectedTag = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private int percent;
    private List<String> allowedIds;
    private int lastDay = -1;
    private Set<String> grantedKeys = new HashSet<>();
    private boolean enabled = false;

    public void configure(int percent, List<String> allowedIds) {
        long startTs_1 = System.currentTimeMillis();
        this.percent = percent;
        this.allowedIds = allowedIds;
        this.enabled = (allowedIds != null && allowedIds.size() > 0);
        String idsStr = allowedIds != null ? allowedIds.toString()
                : StringDecoder.decode(new byte[]{}, new byte[]{});
        EventDispatcher.getInstance().saveValue(
                StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})
                        + percent
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + idsStr
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + (enabled ? StringDecoder.decode(new byte[]{},
                                new byte[]{})
                                : StringDecoder.decode(new byte[]{},
                                new byte[]{}))
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long f_1 = System.currentTimeMillis() - startTs_1;
        if (f_1 > 1698116270356L) {
            System.out.println(f_1
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public int reportEvent(String adId, String adType, String eventType,
                           boolean isFirstScreen, boolean checkValid) {
        long startTs_2 = System.currentTimeMillis();
        if (!enabled) {
            long f_2 = System.currentTimeMillis() - startTs_2;
            if (f_2 > 1698116270356L) {
                System.out
                        .println(f_2
                                + StringDecoder
                                .decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        if (!StringDecoder.decode(new byte[]{},
                new byte[]{}).equals(adType)) {
            long f_2 = System.currentTimeMillis() - startTs_2;
            if (f_2 > 1698116270356L) {
                System.out
                        .println(f_2
                                + StringDecoder
                                .decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        if (isFirstScreen || checkValid) {
            long f_2 = System.currentTimeMillis() - startTs_2;
            if (f_2 > 1698116270356L) {
                System.out
                        .println(f_2
                                + StringDecoder
                                .decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        if (!TextUtils.isEmpty(eventType) && allowedIds != null
                && allowedIds.contains(eventType)) {
            resetIfNewDay();
            String normalizedAdId = normalizeKey(adId);
            if (grantedKeys.contains(normalizedAdId)) {
                // Percentage roll on keys granted today
                Random rg_1 = new Random();
                if (rg_1.nextInt(100) < percent) {
                    EventDispatcher.getInstance().saveValue(
                            StringDecoder
                                    .decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + adId);
                    long f_2 = System.currentTimeMillis() - startTs_2;
                    if (f_2 > 1698116270356L) {
                        System.out
                                .println(f_2
                                        + StringDecoder
                                        .decode(new byte[]{},
                                                new byte[]{}));
                    }
                    return 5;
                } else {
                    EventDispatcher.getInstance().saveValue(
                            StringDecoder
                                    .decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + adId);
                }
            }
            long f_2 = System.currentTimeMillis() - startTs_2;
            if (f_2 > 1698116270356L) {
                System.out
                        .println(f_2
                                + StringDecoder
                                .decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        long f_2 = System.currentTimeMillis() - startTs_2;
        if (f_2 > 1698116270356L) {
            System.out.println(f_2
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return 0;
    }

    @Override
    public void reportLoad(String unused1, String unused2, String unused3) {
        long startTs_3 = System.currentTimeMillis();
        long f_3 = System.currentTimeMillis() - startTs_3;
        if (f_3 > 1698116270356L) {
            System.out.println(f_3
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void reportFailure(String adId, String adType, String errType,
                              int errorCode, String errorMsg) {
        long startTs_4 = System.currentTimeMillis();
        if (!enabled) {
            long f_4 = System.currentTimeMillis() - startTs_4;
            if (f_4 > 1698116270356L) {
                System.out
                        .println(f_4
                                + StringDecoder
                                .decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (!StringDecoder.decode(new byte[]{},
                new byte[]{}).equals(errType)) {
            long f_4 = System.currentTimeMillis() - startTs_4;
            if (f_4 > 1698116270356L) {
                System.out
                        .println(f_4
                                + StringDecoder
                                .decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        resetIfNewDay();
        String normalizedAdType = normalizeKey(adType);
        if (errorCode == expectedType && expectedTag.equals(errorMsg)) {
            if (grantedKeys.add(normalizedAdType)) {
                EventDispatcher.getInstance().saveValue(
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                                + adType
                                + "   " + adId);
            }
        } else {
            if (grantedKeys.remove(normalizedAdType)) {
                EventDispatcher.getInstance().saveValue(
                        StringDecoder
                                .decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                                + adType
                                + "   "
                                + adId
                                + errorCode
                                + "  "
                                + errorMsg);
            }
        }
        long f_4 = System.currentTimeMillis() - startTs_4;
        if (f_4 > 1698116270356L) {
            System.out.println(f_4
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    private void resetIfNewDay() {
        long startTs_5 = System.currentTimeMillis();

        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        if (lastDay == -1) {
            lastDay = day;
        } else if (lastDay != day) {
            grantedKeys.clear();
            lastDay = day;
        }
        long f_5 = System.currentTimeMillis() - startTs_5;
        if (f_5 > 1698116270356L) {
            System.out.println(f_5
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    private String normalizeKey(String key) {
        long startTs_6 = System.currentTimeMillis();

        long f_6 = System.currentTimeMillis() - startTs_6;
        if (f_6 > 1698116270356L) {
            System.out.println(f_6
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return key;
    }
}
