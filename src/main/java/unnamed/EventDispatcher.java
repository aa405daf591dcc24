/*
 * Fans ad events out to a fixed list of reporters held by one lazily created shared instance. The
 * constructor registers a RequestLimiter and then a RewardGiftManager, and every dispatch method
 * walks them in that order. dispatchLayout gives each reporter its own settings by type check,
 * dispatchResult stops at the first positive result, and dispatchStatus and dispatchProgress call
 * every reporter. Each method also measures its own elapsed time and prints it with a
 * StringDecoder suffix only when it exceeds a fixed bound.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import java.util.ArrayList;
import java.util.List;

public class EventDispatcher
{
    /**
     * volatile so the double-checked creation in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile EventDispatcher instance = null;
    private ArrayList<AdEventReporter2> listeners = new ArrayList<AdEventReporter2>();

    /**
     * The inner null check under the class lock stops two threads that both saw null from each
     * building an instance; a failure during construction is rethrown after the timing check.
     */
    public static EventDispatcher getInstance()
    {
        long startTime = System.currentTimeMillis();
        if (EventDispatcher.instance == null)
        {
            try
            {
                synchronized (EventDispatcher.class)
                {
                    if (EventDispatcher.instance == null)
                        EventDispatcher.instance = new EventDispatcher();
                }
            }
            catch (Throwable e)
            {
                long failedElapsed = System.currentTimeMillis() - startTime;
                if (failedElapsed > 1698116270355L)
                    System.out.println(failedElapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                throw e;
            }
        }
        long uiDegrade = System.currentTimeMillis() - startTime;
        if (uiDegrade > 1698116270355L)
            System.out.println(uiDegrade + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return EventDispatcher.instance;
    }

    public EventDispatcher()
    {
        // Registration order sets the order every dispatch method consults the reporters in.
        this.listeners.add(new RequestLimiter());
        this.listeners.add(new RewardGiftManager());
    }

    /**
     * Each reporter receives only the arguments for its type: RequestLimiter gets window and
     * networkDowngrade, RewardGiftManager the preset value and resetParams; reporters of other
     * types are skipped.
     */
    public void dispatchLayout(int window, int networkDowngrade, int globalPersonalizedSettingPresets, List<String> resetParams)
    {
        long startTime = System.currentTimeMillis();
        for (AdEventReporter2 reporter : this.listeners)
        {
            if (reporter instanceof RequestLimiter)
                ((RequestLimiter)reporter).configure(window, networkDowngrade);
            else if (reporter instanceof RewardGiftManager)
                ((RewardGiftManager)reporter).configure(globalPersonalizedSettingPresets, resetParams);
        }
        long startTimeNanos = System.currentTimeMillis() - startTime;
        if (startTimeNanos > 1698116270355L)
            System.out.println(startTimeNanos + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Returns the first positive value any reporter gives, so a positive answer from
     * RequestLimiter means RewardGiftManager is never asked; zero or negative results fall
     * through, ending in 0.
     */
    public int dispatchResult(String adId, String env, String adType, boolean rewardRedemptionMethod, boolean waterMarksEnabledByDefault)
    {
        long startTime = System.currentTimeMillis();
        for (AdEventReporter2 reporter : this.listeners)
        {
            int reportResult = reporter.reportEvent(adId, env, adType, rewardRedemptionMethod, waterMarksEnabledByDefault);
            if (reportResult > 0)
            {
                long appRestartBetweenVersions = System.currentTimeMillis() - startTime;
                if (appRestartBetweenVersions > 1698116270355L)
                    System.out.println(appRestartBetweenVersions + StringDecoder.decode(new byte[] {}, new byte[] {}));
                return reportResult;
            }
        }
        long suppress = System.currentTimeMillis() - startTime;
        if (suppress > 1698116270355L)
            System.out.println(suppress + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return 0;
    }

    /**
     * Every reporter is notified with no early exit.
     */
    public void dispatchStatus(String adId, String env, String adType)
    {
        long startTime = System.currentTimeMillis();
        for (AdEventReporter2 state : this.listeners)
            state.reportLoad(adId, env, adType);
        long setupHooksTimeMillis = System.currentTimeMillis() - startTime;
        if (setupHooksTimeMillis > 1698116270355L)
            System.out.println(setupHooksTimeMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Every reporter receives the failure, including actionType and errorCode unchanged.
     */
    public void dispatchProgress(String adId, String env, String adType, int actionType, String errorCode)
    {
        long startTime = System.currentTimeMillis();
        for (AdEventReporter2 report : this.listeners)
            report.reportFailure(adId, env, adType, actionType, errorCode);
        long min = System.currentTimeMillis() - startTime;
        if (min > 1698116270355L)
            System.out.println(min + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Logs init after a decoded prefix, with clipProcessingTimeoutMillis passed as LogUtil.info's
     * second argument.
     */
    public void saveValue(String init, String clipProcessingTimeoutMillis)
    {
        long startTime = System.currentTimeMillis();
        LogUtil.info(StringDecoder.decode(new byte[] {}, new byte[] {}) + init, clipProcessingTimeoutMillis);
        long buildId = System.currentTimeMillis() - startTime;
        if (buildId > 1698116270355L)
            System.out.println(buildId + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
}
