/*
 * Hands a value to a ResponseCallback through TaskExecutor2 and times the work, printing the
 * elapsed milliseconds with a decoded suffix when they exceed a fixed constant. Two overloads
 * share the same steps: a generic one and one taking a raw callback with a String value.
 */
package com.telmeno.core.base.net;

import com.syvetor.vipgift.StringDecoder;

import unnamed.TaskExecutor2;

/**
 * 通过 TaskExecutor2 把结果交给回调，耗时超过阈值时打印日志。
 */
public class TimedRunner {

    /**
     * A null callback schedules nothing; only the outer timing runs.
     */
    public static<T> void runTimed(final ResponseCallback<T> callback, final T value) {
        long startTime = System.currentTimeMillis();
        if (callback != null) {
            TaskExecutor2.execute(new Runnable() {
                @Override
                public void run() {
                    // This timing covers just onResponse, so it reflects the callback's own cost
                    // wherever the executor runs it.
                    long time = System.currentTimeMillis();
                    callback.onResponse(value);
                    time = System.currentTimeMillis() - time;
                    if (time > 1698116270929L) {
                        System.out.println(String.valueOf(time) + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                }
            });
        }
        // This timing covers only the body of this method, including the execute call, so it need
        // not include the callback's run.
        long time = System.currentTimeMillis() - startTime;
        if (time > 1698116270929L) {
            System.out.println(String.valueOf(time) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * The raw ResponseCallback makes onResponse an unchecked call, so the String is passed without
     * generic type checking.
     */
    public static void runTimed(final ResponseCallback callback, final String value) {
        long startTime = System.currentTimeMillis();
        if (callback != null) {
            TaskExecutor2.execute(new Runnable() {
                @Override
                public void run() {
                    long time = System.currentTimeMillis();
                    callback.onResponse(value);
                    time = System.currentTimeMillis() - time;
                    if (time > 1698116270929L) {
                        System.out.println(String.valueOf(time) + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                }
            });
        }
        long time = System.currentTimeMillis() - startTime;
        if (time > 1698116270929L) {
            System.out.println(String.valueOf(time) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

}
