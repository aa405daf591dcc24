/*
 * Keeps a fixed list of six AdSource2 tasks in a lazily created singleton and hands work on them
 * to TaskExecutor, one Runnable per task. init passes the given AdLoader to each task through
 * load, while start only installs a failure callback on each task through setCallback. On both
 * paths, a failure goes to AdStatisticsReporter.reportEvent together with the task's priority. The
 * list is filled in the constructor and never changed afterwards, so executor threads only read
 * it.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class StartupTaskManager implements TaskDispatcher {
    /**
     * Tasks are submitted in the order of this list.
     */
    private final List<AdSource2> tasks;

    /**
     * Holder idiom: the JVM initializes InstanceHolder, and so builds the single instance, on the
     * first getInstance call.
     */
    private static class InstanceHolder {
        private static final StartupTaskManager INSTANCE = new StartupTaskManager();
    }

    private StartupTaskManager() {
        List<AdSource2> tasks2 = new ArrayList<>();
        this.tasks = tasks2;
        // AdArpuTracker is a shared instance obtained from its own getInstance; the other five
        // tasks are new objects held only by this list.
        tasks2.add(AdArpuTracker.getInstance());
        tasks2.add(new AdEcpmRecorder());
        tasks2.add(new AdEcpmReporter());
        tasks2.add(new AdShowReporter());
        tasks2.add(new EcpmReporter());
        tasks2.add(new LaunchCounter());
    }

    public static StartupTaskManager getInstance() {
        long startTime = System.currentTimeMillis();
        StartupTaskManager result = InstanceHolder.INSTANCE;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1698116270494L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void init(AdLoader manager) {
        long startTime = System.currentTimeMillis();
        // A null loader submits nothing, so no task is loaded.
        if (manager == null) {
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1698116270494L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // Each task gets its own Runnable, which captures the final loop variable, so each
        // submission calls runTask for exactly one task.
        for (final AdSource2 task : this.tasks) {
            TaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    StartupTaskManager.this.runTask(task, manager);
                }
            });
        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1698116270494L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Loads one task with the loader. Only onFailure is overridden, and it sends the task's
     * priority and the failure reason to reportEvent.
     */
    private void runTask(final AdSource2 task, final AdLoader manager) {
        long startTime = System.currentTimeMillis();
        task.load(manager, new AdSource2.LoadCallback() {
            @Override
            public void onFailure(String failureReason) {
                long callbackStartTime = System.currentTimeMillis();
                AdStatisticsReporter.reportEvent(task.getPriority(), failureReason);
                long callbackEndTime = System.currentTimeMillis();
                long callbackCost = callbackEndTime - callbackStartTime;
                if (callbackCost > 1698116270493L) {
                    System.out.println(callbackCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1698116270494L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unlike init, start needs no loader and never calls load; on the executor, it only attaches
     * the failure callback to each task.
     */
    @Override
    public void start() {
        long startTime = System.currentTimeMillis();
        for (final AdSource2 task : this.tasks) {
            TaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    StartupTaskManager.this.runTask(task);
                }
            });
        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1698116270494L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Overload of the two-argument runTask that registers the callback through setCallback, so the
     * task can report failures through it without being loaded here.
     */
    private void runTask(final AdSource2 task) {
        long startTime = System.currentTimeMillis();
        task.setCallback(new AdSource2.LoadCallback() {
            @Override
            public void onFailure(String failureReason) {
                long callbackStartTime = System.currentTimeMillis();
                AdStatisticsReporter.reportEvent(task.getPriority(), failureReason);
                long callbackEndTime = System.currentTimeMillis();
                long callbackCost = callbackEndTime - callbackStartTime;
                if (callbackCost > 1698116270493L) {
                    System.out.println(callbackCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1698116270494L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
