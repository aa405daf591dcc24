/*
 * Runs a repeating 30-second tick on one background TaskScheduler and passes the current time to
 * each listener. Adding a listener schedules the tick, and the tick reposts itself while running
 * is true.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

public class TimeTickScheduler{

    private volatile boolean running = true;
    private static long intervalMillis = 30 * 1000;

    /**
     * Duplicates are ignored, and each tick iterates a snapshot, so listeners can be added during
     * a tick.
     */
    CopyOnWriteArraySet<TimeEventListener> listeners = new CopyOnWriteArraySet<>();
    private TaskScheduler worker;
    private TimeTickScheduler(){
        worker = new TaskScheduler("LogSendManager-Thread");
        worker.start();
    }
    private static final class Holder{
        static final TimeTickScheduler INSTANCE = new TimeTickScheduler();
    }

    public static TimeTickScheduler getInstance(){
        return Holder.INSTANCE;
    }

    public void addListener(TimeEventListener listener){
        try{
            if(listener  != null){
                listeners.add(listener);
                if(running){
                    // Removing the pending tick first keeps only one queued; each add restarts the
                    // countdown.
                    worker.remove(tickTask);
                    worker.postDelayed(tickTask, intervalMillis);
                }
            }
        }catch (Throwable e){
        }
    }

    private final Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            try {
                for(TimeEventListener timeTickListener : listeners){
                    try {
                        // A RuntimeException from one listener is swallowed, so the remaining
                        // listeners still run.
                        timeTickListener.onTimeEvent(System.currentTimeMillis());
                    } catch (RuntimeException e) {
                    }
                }
                if(running){
                    worker.postDelayed(this, intervalMillis);
                }
            } catch ( OutOfMemoryError e) {
            }
        }
    };

}
