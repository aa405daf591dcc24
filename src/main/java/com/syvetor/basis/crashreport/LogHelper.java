package com.syvetor.basis.crashreport;

import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

/**
 * 日志帮助类
 */
public final class LogHelper {

	public static final int LEVEL_VERBOSE = 2;
	public static final int LEVEL_DEBUG = 3;
	public static final int LEVEL_INFO = 4;
	public static final int LEVEL_WARN = 5;
	public static final int LEVEL_ERROR = 6;
	public static final int LEVEL_ASSERT = 7;
	public static final String TAG_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});

	private static LogDelegate delegate = new LogDelegate();

	/**
	 * 判断是否需要打印Log
	 *
	 * @param tag
	 * @param level
	 *            2 Log.VERBOSE 3 Log.DEBUG 4 Log.INFO 5 Log.WARN Log.ERROR
	 * @return true 当设置为DEBUG模式以及adb shell setprop log.tag.<protected
	 *         property name> <level>生效
	 */
	public static final boolean isLoggable(String tag, int level) {
		return Log.isLoggable(tag, level);
	}

	public static final boolean isEnabled() {
		return delegate.isEnabled();
	}

	public static final boolean isCaptureEnabled() {
		return delegate.isCaptureEnabled();
	}

	/**
	 * 按指定级别打印日志
	 *
	 * @param level
	 * @param tag
	 * @param msg
	 * @return Log.println 的返回值，不允许打印时为 -1
	 */
	public static final int println(int level, String tag, String msg) {
		if (delegate.isLoggable(level)) {
			return Log.println(level, buildTag(tag, null), msg);
		}
		return -1;
	}

	/**
	 * 返回异常的堆栈 描述
	 *
	 * @param t
	 * @return
	 */
	public static final String getStackTrace2(Throwable t) {
		return android.util.Log.getStackTraceString(t);
	}

	/**
	 * Send a {@link Log#VERBOSE} log message.
	 *
	 * @param tag
	 *            Used to identify the source of a log message. It usually
	 *            identifies the class or activity where the log call occurs.
	 * @param msg
	 *            The message you would like logged.
	 */
	public static final void verbose(String tag, String msg) {
		if (delegate.isLoggable(Log.VERBOSE)) {
			Log.v(buildTag(tag, null), msg);
		}
	}

	/**
	 * Send a {@link Log#VERBOSE} log message.
	 *
	 * @param tag
	 *            Used to identify the source of a log message. It usually
	 *            identifies the class or activity where the log call occurs.
	 * @param msg
	 *            The message you would like logged.
	 * @param throttable
	 *            An object whose class name and the caller's method name
	 *            are added to the tag
	 */
	public static final void verbose(String tag, String msg, Object throttable) {
		if (delegate.isLoggable(Log.VERBOSE)) {
			Log.v(buildTag(tag, throttable), msg);
		}
	}

	/**
	 * Send a {@link Log#VERBOSE} log message and log the exception.
	 *
	 * @param tag
	 *            Used to identify the source of a log message. It usually
	 *            identifies the class or activity where the log call occurs.
	 * @param msg
	 *            The message you would like logged.
	 * @param throttable
	 *            An exception to log
	 */
	public static final void verbose(String tag, String msg, Throwable throttable) {
		if (delegate.isLoggable(Log.VERBOSE)) {
			Log.v(buildTag(tag, null), msg, throttable);
		}
	}

	/**
	 * Send a {@link Log#DEBUG} log message.
	 *
	 * @param tag
	 *            Used to identify the source of a log message. It usually
	 *            identifies the class or activity where the log call occurs.
	 * @param msg
	 *            The message you would like logged.
	 */
	public static final void debug(String tag, String msg) {
		if (delegate.isLoggable(Log.DEBUG)) {
			Log.d(buildTag(tag, null), msg);
		}
	}

	/**
	 * Send a {@link Log#DEBUG} log message and log the exception.
	 *
	 * @param tag
	 *            Used to identify the source of a log message. It usually
	 *            identifies the class or activity where the log call occurs.
	 * @param msg
	 *            The message you would like logged.
	 * @param tr
	 *            An exception to log
	 */
	public static final void debug(String tag, String msg, Throwable tr) {
		if (delegate.isLoggable(Log.DEBUG)) {
			Log.d(buildTag(tag, null), msg, tr);
		}
	}

	/**
	 * Send a {@link Log#DEBUG} log message.
	 *
	 * @param tag
	 *            Used to identify the source of a log message. It usually
	 *            identifies the class or activity where the log call occurs.
	 * @param msg
	 *            The message you would like logged.
	 * @param throttable
	 *            An object whose class name and the caller's method name
	 *            are added to the tag
	 */
	public static final void debug(String tag, String msg, Object throttable) {
		if (delegate.isLoggable(Log.DEBUG)) {
			Log.d(buildTag(tag, throttable), msg);
		}
	}

	/**
	 * Send an {@link Log#INFO} log message.
	 *
	 * @param tag
	 *            Used to identify the source of a log message. It usually
	 *            identifies the class or activity where the log call occurs.
	 * @param msg
	 *            The message you would like logged.
	 */
	public static final void info(String tag, String msg) {
		if (delegate.isLoggable(Log.INFO)) {
			Log.i(buildTag(tag, null), msg);
		}
	}

	/**
	 * Send a {@link Log#INFO} log message.
	 *
	 * @param tag
	 *            Used to identify the source of a log message. It usually
	 *            identifies the class or activity where the log call occurs.
	 * @param msg
	 *            The message you would like logged.
	 * @param throttable
	 *            An object whose class name and the caller's method name
	 *            are added to the tag
	 */
	public static final void info(String tag, String msg, Object throttable) {
		if (delegate.isLoggable(Log.INFO)) {
			Log.i(buildTag(tag, throttable), msg);
		}
	}

	/**
	 * Send a {@link Log#INFO} log message and log the exception.
	 *
	 * @param tag
	 *            Used to identify the source of a log message. It usually
	 *            identifies the class or activity where the log call occurs.
	 * @param msg
	 *            The message you would like logged.
	 * @param tr
	 *            An exception to log
	 */
	public static final void info(String tag, String msg, Throwable tr) {
		if (delegate.isLoggable(Log.INFO)) {
			Log.i(buildTag(tag, null), msg, tr);
		}
	}

	/**
	 * Send a {@link Log#WARN} log message.
	 *
	 * @param tag
	 *            Used to identify the source of a log message. It usually
	 *            identifies the class or activity where the log call occurs.
	 * @param msg
	 *            The message you would like logged.
	 */
	public static final void warn(String tag, String msg) {
		if (delegate.isLoggable(Log.WARN)) {
			Log.w(buildTag(tag, null), msg);
		}
	}

	/**
	 * Send a {@link Log#WARN} log message.
	 *
	 * @param tag
	 *            Used to identify the source of a log message. It usually
	 *            identifies the class or activity where the log call occurs.
	 * @param msg
	 *            The message you would like logged.
	 * @param throttable
	 *            An object whose class name and the caller's method name
	 *            are added to the tag
	 */
	public static final void warn(String tag, String msg, Object throttable) {
		if (delegate.isLoggable(Log.WARN)) {
			Log.w(buildTag(tag, throttable), msg);
		}
	}

	/**
	 * Send a {@link Log#WARN} log message and log the exception.
	 *
	 * @param tag
	 *            Used to identify the source of a log message. It usually
	 *            identifies the class or activity where the log call occurs.
	 * @param msg
	 *            The message you would like logged.
	 * @param tr
	 *            An exception to log
	 */
	public static final void warn(String tag, String msg, Throwable tr) {
		if (delegate.isLoggable(Log.WARN)) {
			Log.w(buildTag(tag, null), msg, tr);
		}
	}

	/**
	 * Send an {@link Log#ERROR} log message.
	 *
	 * @param tag
	 *            Used to identify the source of a log message. It usually
	 *            identifies the class or activity where the log call occurs.
	 * @param msg
	 *            The message you would like logged.
	 */
	public static final void error(String tag, String msg) {
		if (delegate.isLoggable(Log.ERROR)) {
			Log.e(buildTag(tag, null), msg);
		}
	}

	/**
	 * Send a {@link Log#ERROR} log message.
	 *
	 * @param tag
	 *            Used to identify the source of a log message. It usually
	 *            identifies the class or activity where the log call occurs.
	 * @param msg
	 *            The message you would like logged.
	 * @param throttable
	 *            An object whose class name and the caller's method name
	 *            are added to the tag
	 */
	public static final void error(String tag, String msg, Object throttable) {
		if (delegate.isLoggable(Log.ERROR)) {
			Log.e(buildTag(tag, throttable), msg);
		}
	}

	/**
	 * Send a {@link Log#ERROR} log message and log the exception.
	 *
	 * @param tag
	 *            Used to identify the source of a log message. It usually
	 *            identifies the class or activity where the log call occurs.
	 * @param msg
	 *            The message you would like logged.
	 * @param throttable
	 *            An exception to log
	 */
	public static final void error(String tag, String msg, Throwable throttable) {
		if (delegate.isLoggable(Log.ERROR)) {
			Log.e(buildTag(tag, null), msg, throttable);
		}
	}

	private static final String buildTag(String tag, Object throttable) {
		String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
		try {
			if (throttable != null) {
				TAG += throttable.getClass().getName();
				TAG += StringDecoder.decode(new byte[]{}, new byte[]{});
				// 下标 2 是调用日志方法的那一帧
				TAG += new Exception().getStackTrace()[2].getMethodName();
				TAG += StringDecoder.decode(new byte[]{}, new byte[]{});
			}
			TAG += tag;
		} catch (Exception e) {
		}
		return TAG;
	}
}
