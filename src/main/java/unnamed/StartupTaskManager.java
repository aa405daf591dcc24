package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class StartupTaskManager implements TaskDispatcher {
    private final List<StartupTask> tasks;

    private static class InstanceHolder {
        private static final StartupTaskManager INSTANCE = new StartupTaskManager();
    }

    private StartupTaskManager() {
        List<StartupTask> tasks2 = new ArrayList<>();
        this.tasks = tasks2;
        tasks2.add(FirstStartupTask.getInstance());
        tasks2.add(new SecondStartupTask());
        tasks2.add(new ThirdStartupTask());
        tasks2.add(new FourthStartupTask());
        tasks2.add(new FifthStartupTask());
        tasks2.add(new SixthStartupTask());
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
        if (manager == null) {
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1698116270494L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        for (final StartupTask task : this.tasks) {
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

    private void runTask(final StartupTask task, final AdLoader manager) {
        long startTime = System.currentTimeMillis();
        task.load(manager, new StartupTask.LoadCallback() {
            @Override
            public void onFailure(String failureReason) {
                long callbackStartTime = System.currentTimeMillis();
                com.telmeno.core.deviceActivate.illIIl.li1llI1ll().li1llI1ll(task.getPriority(), failureReason);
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

    @Override
    public void start() {
        long startTime = System.currentTimeMillis();
        for (final StartupTask task : this.tasks) {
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

    private void runTask(final StartupTask task) {
        long startTime = System.currentTimeMillis();
        task.setCallback(new StartupTask.LoadCallback() {
            @Override
            public void onFailure(String failureReason) {
                long callbackStartTime = System.currentTimeMillis();
                com.telmeno.core.deviceActivate.illIIl.li1llI1ll().li1llI1ll(task.getPriority(), failureReason);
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
