/*
 * Static helpers around PackageManager and Intent: they check whether packages, activities or
 * intent targets exist, launch apps, URLs, files and fixed actions, and read versions, labels,
 * icons, install time and the current process name. Each method decodes its literal strings
 * through StringDecoder where they are used and repeats one timing pattern: it records a start
 * time and, before each return, prints the elapsed milliseconds with a decoded suffix only when
 * they exceed a fixed threshold, which never changes the result. Several helpers build an Intent
 * and hand it to startActivitySafely, which turns launch failures into false. getProcessName falls
 * back through three sources and finally readStringViaReflection. The only shared state is the
 * cached first-install time, which getInstallTime fills after its first successful lookup.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * All members are static and take the Context they need as an argument, so no instance is required
 * to use any helper.
 */
public class AppUtils2 {
    /**
     * Cached first-install time in epoch milliseconds; 0 means not read yet, so getInstallTime
     * keeps querying PackageManager until a lookup succeeds. It is a plain static field with no
     * synchronization, so concurrent first calls may each run the lookup.
     */
    private static long firstInstallTime = 0L;
    /**
     * 判断是否有应用能够处理内置Uri对应的Intent
     *
     * @param context 上下文
     * @return 如果可以返回true, 否则返回false
     */
    public static boolean canResolveBuiltInUri(Context context) {
        // Start time for the elapsed-time check that this class repeats before every return; the
        // check only prints and never alters the returned value.
        long splitTime = System.currentTimeMillis();
        String url = StringDecoder.decode(new byte[]{},
                new byte[]{});
        // Uri.parse does no validation, so even a malformed decoded string yields a Uri and the
        // resolution below just finds no match.
        Uri uri = Uri.parse(url);
        Intent localIntent = new Intent(StringDecoder.decode(new byte[]{},
                new byte[]{}), uri);
        // resolveActivity returns the best matching component or null without starting anything,
        // so this reports only whether some activity would accept the decoded action with this
        // Uri.
        boolean result = localIntent.resolveActivity(context.getPackageManager()) != null;
        long now = System.currentTimeMillis();
        long diff = now - splitTime;
        // Elapsed milliseconds are printed only above this fixed threshold; whether or not it
        // prints, result is returned unchanged.
        if (diff > 1698116270954L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * 判断应用是否已安装
     *
     * @param context
     * @param packageName 包名
     * @return 如果已安装返回true，否则返回false
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        long splitTime = System.currentTimeMillis();
        // A null context or package name returns false at once, before PackageManager is touched.
        if (context == null || packageName == null) {
            long now = System.currentTimeMillis();
            long diff = now - splitTime;
            if (diff > 1698116270954L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return false;
        }
        try {
            // getPackageInfo throws NameNotFoundException for an absent package, and the catch
            // below maps that and any other exception to false; flags 0 asks only for basic
            // package data.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            boolean result = packageInfo != null;
            long now = System.currentTimeMillis();
            long diff = now - splitTime;
            if (diff > 1698116270954L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return result;
        } catch (Exception e) {
        }
        long now = System.currentTimeMillis();
        long diff = now - splitTime;
        if (diff > 1698116270954L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return false;
    }

    /**
     * 打开Url（一般为http://）
     *
     * @param context 上下文
     * @param url     要打开的Url
     * @return 打开成功，则返回true，否则false
     */
    public static boolean openUrl(Context context, String url) {
        long splitTime = System.currentTimeMillis();
        // A null url returns false without touching context or building an intent.
        if (url == null) {
            long now = System.currentTimeMillis();
            long diff = now - splitTime;
            if (diff > 1698116270954L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return false;
        }

        boolean result = false;
        // Any non-null string is accepted here; whether it can be opened is decided only when the
        // activity is started.
        Uri uri = Uri.parse(url);
        if (uri != null) {
            Intent intent = new Intent(StringDecoder.decode(new byte[]{},
                    new byte[]{}), uri);
            // NEW_TASK lets the start succeed from a non-Activity context such as the Application;
            // without it such a context makes startActivity throw, which would be reported as
            // false.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // When nothing handles the Uri, startActivity throws ActivityNotFoundException; the
            // catch logs it and leaves result false.
            try {
                context.startActivity(intent);
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long now = System.currentTimeMillis();
        long diff = now - splitTime;
        if (diff > 1698116270954L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * 取应用的版本号
     *
     * @param context     上下文
     * @param packageName 要取得版本号的包名
     * @return 应用的版本号
     */
    public static int getVersionCode(Context context, String packageName) {
        long splitTime = System.currentTimeMillis();
        // 0 is returned on any failure, including an unknown package or a null context, because
        // the NullPointerException from a null context is caught too.
        int result = 0;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            // versionCode is the legacy int field; on newer platforms it holds only the lower 32
            // bits of the long version code.
            result = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long now = System.currentTimeMillis();
        long diff = now - splitTime;
        if (diff > 1698116270954L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * 取应用的版本名称
     *
     * @param context     上下文
     * @param packageName 要取得版本号名称的包名
     * @return 应用的版本号名称
     */
    public static String getVersionName(Context context, String packageName) {
        long splitTime = System.currentTimeMillis();
        // Failures return the empty string, but a package that declares no version name makes
        // info.versionName null, and that null is returned as is.
        String result = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            result = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long now = System.currentTimeMillis();
        long diff = now - splitTime;
        if (diff > 1698116270954L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * 安全启动Activity
     *
     * @param context 上下文
     * @param intent  要启动的Intent
     * @return 启动成功返回true，否则false
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        long splitTime = System.currentTimeMillis();
        // Any Exception from startActivity, such as ActivityNotFoundException or a non-Activity
        // context without NEW_TASK, becomes false; a null context ends here too.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            long now = System.currentTimeMillis();
            long diff = now - splitTime;
            if (diff > 1698116270954L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return false;
        }
        long now = System.currentTimeMillis();
        long diff = now - splitTime;
        if (diff > 1698116270954L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return true;
    }

    /**
     * 取得当前的进程名称
     *
     * @param context 上下文
     * @return 当前进程名称，取不到返回null
     */
    public static String getProcessName(Context context) {
        long splitTime = System.currentTimeMillis();
        // Application.getProcessName exists only from API 28; an empty result falls through to the
        // file and then to the process list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            if (!TextUtils.isEmpty(processName)) {
                long now = System.currentTimeMillis();
                long diff = now - splitTime;
                if (diff > 1698116270954L) {
                    System.out.println(diff + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return processName;
            }
        }

        try {
            // A path is built from a decoded prefix, this process id and a decoded suffix, and
            // only the first line of that file is used as the name.
            String procPrefix = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            int myPid = android.os.Process.myPid();
            String procSuffix = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            File procFile = new File(procPrefix + myPid + procSuffix);
            BufferedReader procReader = new BufferedReader(new FileReader(procFile));
            // readLine returns null for an empty file, so trim then throws; the catch treats that
            // as a miss and the process list is tried next.
            String processName = procReader.readLine().trim();
            procReader.close();
            if (!TextUtils.isEmpty(processName)) {
                long now = System.currentTimeMillis();
                long diff = now - splitTime;
                if (diff > 1698116270954L) {
                    System.out.println(diff + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return processName;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // ignore
        }

        // 从正在运行的进程列表中按pid查找，列表不可用时改用反射方式
        int pid = android.os.Process.myPid();
        ActivityManager am =
                (ActivityManager) context.getSystemService(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
        // getRunningAppProcesses may return null, and only in that case is the reflection reader
        // tried.
        List<ActivityManager.RunningAppProcessInfo> infos = am.getRunningAppProcesses();
        if (infos != null) {
            // The first entry whose pid equals ours wins; if no entry matches, the loop ends and
            // the method returns null without trying reflection.
            for (ActivityManager.RunningAppProcessInfo info : infos) {
                if (info.pid == pid) {
                    String processName = info.processName;
                    long now = System.currentTimeMillis();
                    long diff = now - splitTime;
                    if (diff > 1698116270954L) {
                        System.out.println(diff + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return processName;
                }
            }
        } else {
            // Reached only for a null list, so its result, which may itself be null, is returned
            // directly.
            String processName = AppUtils2.readStringViaReflection();
            long now = System.currentTimeMillis();
            long diff = now - splitTime;
            if (diff > 1698116270954L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return processName;
        }
        long now = System.currentTimeMillis();
        long diff = now - splitTime;
        if (diff > 1698116270954L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return null;
    }

    /**
     * 通过反射调用一个静态方法取得字符串
     *
     * @return 取得的字符串，取不到返回null
     */
    public static String readStringViaReflection() {
        long splitTime = System.currentTimeMillis();
        // Stays null unless the reflected call returns a String.
        String processName = null;
        try {
            // Loads a class named by a decoded string through Application's class loader; false
            // skips static initialization at this point.
            Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{},
                    new byte[]{}), false, Application.class.getClassLoader());
            // getDeclaredMethod finds only a method declared on that class itself, here one taking
            // no parameters, with no lookup in superclasses.
            Method getProcessNameMethod = clazz.getDeclaredMethod(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            getProcessNameMethod.setAccessible(true);
            // invoke with a null receiver works only for a static method; an instance method
            // throws, and the Throwable catch below swallows that and every other error.
            Object object = getProcessNameMethod.invoke(null);
            // A non-String result, including null, leaves processName null.
            if (object instanceof String) {
                processName = (String) object;
            }
        } catch (Throwable e) {
        }
        long now = System.currentTimeMillis();
        long diff = now - splitTime;
        if (diff > 1698116270954L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return processName;
    }

    public static String getExternalStorageDir() {
        long splitTime = System.currentTimeMillis();
        // The state is compared case-insensitively with a decoded state string; any other state
        // returns null.
        String state = Environment.getExternalStorageState();
        if (state.equalsIgnoreCase(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
            // getExternalStorageDirectory is deprecated from API 29, and under scoped storage the
            // app may not be able to read the returned path.
            String dir = Environment.getExternalStorageDirectory().toString();
            long now = System.currentTimeMillis();
            long diff = now - splitTime;
            if (diff > 1698116270954L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return dir;
        }
        long now = System.currentTimeMillis();
        long diff = now - splitTime;
        if (diff > 1698116270954L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return null;
    }



    /**
     * 用包名拼接Uri并启动能处理它的页面
     * @param context 上下文
     * @param pkgName 包名
     */
    public static void openPackageUri(Context context, String pkgName) {
        long splitTime = System.currentTimeMillis();
        // The Uri is a decoded prefix followed by pkgName; a null pkgName is appended as the text
        // "null" by string concatenation.
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{},
                new byte[]{}) + pkgName);
        Intent intent = new Intent(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Resolving first lets the decoded fallback prefix be tried when the first Uri has no
        // handler; startActivitySafely still guards the launch itself.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            AppUtils2.startActivitySafely(context, intent);
        } else {
            // 无法处理时换用备用Uri再试一次
            intent.setData(Uri.parse(StringDecoder.decode(new byte[]{},
                    new byte[]{}) + pkgName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // If the fallback also fails to resolve, nothing starts and the caller gets no signal,
            // since the method returns void.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                AppUtils2.startActivitySafely(context, intent);
            }
        }
        long now = System.currentTimeMillis();
        long diff = now - splitTime;
        if (diff > 1698116270954L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 用本应用的包名拼接Uri并启动能处理它的页面
     * @param context 上下文
     */
    public static void openOwnPackageUri(Context context) {
        long splitTime = System.currentTimeMillis();
        // Same two-step resolve and fallback as openPackageUri, but with this app's own package
        // name appended to each decoded prefix.
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{},
                new byte[]{}) + context.getPackageName());
        Intent intent = new Intent(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            AppUtils2.startActivitySafely(context, intent);
        } else {
            // 无法处理时换用备用Uri再试一次
            intent.setData(Uri.parse(StringDecoder.decode(new byte[]{},
                    new byte[]{}) + context.getPackageName()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                AppUtils2.startActivitySafely(context, intent);
            }
        }
        long now = System.currentTimeMillis();
        long diff = now - splitTime;
        if (diff > 1698116270954L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 启动其一应用
     * @param context 上下文
     * @param pkgName 包名
     * @return 成功返回true，失败返回false
     */
    public static boolean launchApp(Context context, String pkgName) {
        long splitTime = System.currentTimeMillis();
        // Starts true and is cleared only when an exception is caught.
        boolean ret = true;
        try {
            // getLaunchIntentForPackage returns null when the package is absent or has no launcher
            // activity; any exception while starting is caught and reported as false. A returned
            // launch intent already carries NEW_TASK, so a non-Activity context works.
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(pkgName));
        } catch (Exception e) {
            e.printStackTrace();
            ret = false;
        }

        long now = System.currentTimeMillis();
        long diff = now - splitTime;
        if (diff > 1698116270954L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    /**
     * 检查某个应用是否有某个Activity
     * @param context       上下文
     * @param componentName 应用的组件名称
     * @return 存在返回true，否则返回false
     */
    public static boolean hasActivity(Context context, ComponentName componentName) {
        long splitTime = System.currentTimeMillis();
        // Null arguments return false before any lookup.
        if (context == null || componentName == null) {
            long now = System.currentTimeMillis();
            long diff = now - splitTime;
            if (diff > 1698116270954L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return false;
        }

        try {
            PackageManager packageManager = context.getPackageManager();
            // An explicit Intent holding only the component makes queryIntentActivities return at
            // most that activity when it exists, regardless of its intent filters.
            Intent intent = new Intent();
            intent.setComponent(componentName);
            List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
            // A null or empty list means the component was not found; exceptions also fall through
            // to false.
            if (list != null && !list.isEmpty()) {
                long now = System.currentTimeMillis();
                long diff = now - splitTime;
                if (diff > 1698116270954L) {
                    System.out.println(diff + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long now = System.currentTimeMillis();
        long diff = now - splitTime;
        if (diff > 1698116270954L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return false;
    }

    /**
     * 获取应用的图标
     *
     * @param context     上下文
     * @param packageName 要取图标的应用包名
     * @return 应用对应的图标，无法获取到则返回null
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        long splitTime = System.currentTimeMillis();
        // Stays null on every failure path, so null is the single failure result.
        Drawable drawable = null;
        if (context == null || packageName == null) {
            long now = System.currentTimeMillis();
            long diff = now - splitTime;
            if (diff > 1698116270954L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return drawable;
        }

        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
            // loadIcon falls back to the system default icon when the app declares none, so a
            // found package always yields a drawable here.
            drawable = info.loadIcon(packageManager);
            long now = System.currentTimeMillis();
            long diff = now - splitTime;
            if (diff > 1698116270954L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return drawable;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError error) {
            // 图标占用内存过大时忽略，返回null
        }

        long now = System.currentTimeMillis();
        long diff = now - splitTime;
        if (diff > 1698116270954L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return null;
    }

    /**
     * 取得应用的组件图标
     *
     * @param context 上下文
     * @param comp    组件名
     * @return 成功则返回Drawable，失败则返回null
     */
    public static Drawable getActivityIcon2(Context context, ComponentName comp) {
        long splitTime = System.currentTimeMillis();
        if (context == null || comp == null) {
            long now = System.currentTimeMillis();
            long diff = now - splitTime;
            if (diff > 1698116270954L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return null;
        }
        try {
            // getActivityIcon throws NameNotFoundException for an unknown component; an activity
            // without its own icon gets the application icon, or the default icon when neither has
            // one.
            Drawable drawable = context.getPackageManager().getActivityIcon(comp);
            long now = System.currentTimeMillis();
            long diff = now - splitTime;
            if (diff > 1698116270954L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return drawable;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError error) {
            // 图标占用内存过大时忽略，返回null
        }
        long now = System.currentTimeMillis();
        long diff = now - splitTime;
        if (diff > 1698116270954L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return null;
    }

    /**
     * 获取应用的实际图标
     *
     * @param context     上下文
     * @param packageName 要取图标的应用包名
     * @return 应用对应的图标ID，无法获取到则返回0
     */
    public static int getAppIconResId(Context context, String packageName) {
        long splitTime = System.currentTimeMillis();
        // 0 is both the failure value and the value info.icon holds when the app sets no icon, so
        // callers cannot tell the two apart.
        int icon = 0;
        if (context == null || packageName == null) {
            long now = System.currentTimeMillis();
            long diff = now - splitTime;
            if (diff > 1698116270954L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return icon;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
            // This id belongs to the target package's resources, not this app's, so it must be
            // resolved through that package's Resources.
            icon = info.icon;

            long now = System.currentTimeMillis();
            long diff = now - splitTime;
            if (diff > 1698116270954L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return icon;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError error) {
            // ignore
        }
        long now = System.currentTimeMillis();
        long diff = now - splitTime;
        if (diff > 1698116270954L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return icon;
    }

    /**
     * 获取应用程序名称
     */
    public static String getAppLabel(Context context, String packageName) {
        long splitTime = System.currentTimeMillis();
        // Failures, including a null context or an unknown package, return the empty string rather
        // than null.
        String ret = "";
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            // getApplicationLabel falls back to the package name when the app sets no label.
            ret = pm.getApplicationLabel(info).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long now = System.currentTimeMillis();
        long diff = now - splitTime;
        if (diff > 1698116270954L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    /**
     * 获取最新的可启动Intent
     * @param pkg        包名
     * @param context    上下文
     * @return 可启动的Intent，参数为空时返回null
     */
    public static Intent getLaunchIntent(String pkg, Context context) {
        long splitTime = System.currentTimeMillis();
        // Null arguments return null before PackageManager is used.
        if (pkg == null || context == null) {
            long now = System.currentTimeMillis();
            long diff = now - splitTime;
            if (diff > 1698116270954L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return null;
        }
        // May still be null when the package is absent or has no launcher activity, so null can
        // come from this lookup too, not only from missing arguments.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
        long now = System.currentTimeMillis();
        long diff = now - splitTime;
        if (diff > 1698116270954L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return intent;
    }

    /**
     * 以新任务方式安全启动固定Action对应的页面
     * @param context 上下文
     */
    public static void startPresetAction(Context context) {
        long splitTime = System.currentTimeMillis();
        // Only a decoded action is set, with no data or component, so resolution relies on the
        // action alone.
        Intent intent = new Intent(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The boolean from startActivitySafely is dropped, so the caller cannot learn whether
        // anything started.
        AppUtils2.startActivitySafely(context, intent);
        long now = System.currentTimeMillis();
        long diff = now - splitTime;
        if (diff > 1698116270954L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 获取本应用的安装时间毫秒数
     * @param context    上下文
     * @return 首次安装时间，取不到返回0
     */
    public static long getInstallTime(Context context) {
        long splitTime = System.currentTimeMillis();
        // The local copy shadows the static field; a non-zero cached value is returned without
        // touching context.
        long firstInstallTime = AppUtils2.firstInstallTime;
        if (firstInstallTime != 0) {
            long now = System.currentTimeMillis();
            long diff = now - splitTime;
            if (diff > 1698116270954L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return firstInstallTime;
        }
        // This call sits outside the try, so a null context throws to the caller whenever nothing
        // is cached yet.
        PackageManager pm = context.getPackageManager();
        try {
            // firstInstallTime is in epoch milliseconds; lastUpdateTime is only written to the
            // debug log below.
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            firstInstallTime = info.firstInstallTime;
            LogUtil.debug(StringDecoder.decode(new byte[]{},
                    new byte[]{}), StringDecoder.decode(new byte[]{},
                    new byte[]{}) + firstInstallTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + info.lastUpdateTime);
            // The cache is written only after a successful lookup, so a failure leaves 0, this
            // call returns 0, and the next call retries.
            AppUtils2.firstInstallTime = firstInstallTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long now = System.currentTimeMillis();
        long diff = now - splitTime;
        if (diff > 1698116270954L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return firstInstallTime;
    }

    /***
     * 获取应用程序名称
     */
    public static String getAppLabel(Context context,ApplicationInfo info)
    {
        long splitTime = System.currentTimeMillis();
        // Null arguments return the empty string, matching the other getAppLabel overload's
        // failure value.
        if (context == null || info == null) {
            long now = System.currentTimeMillis();
            long diff = now - splitTime;
            if (diff > 1698116270954L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return "";
        }

        PackageManager pm = context.getPackageManager();
        // loadLabel falls back to the package name when no label is set; unlike the other overload
        // this one takes an ApplicationInfo and catches no exceptions.
        CharSequence label = info.loadLabel(pm);
        String labelStr = label != null ? label.toString() : "";
        long now = System.currentTimeMillis();
        long diff = now - splitTime;
        if (diff > 1698116270954L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return labelStr;
    }

    /**
     * 获取应用程序Icon
     */
    public static Drawable getApplicationIcon(Context context,ApplicationInfo info)
    {
        long splitTime = System.currentTimeMillis();
        // Null arguments return null without loading anything.
        if (context == null || info == null) {
            long now = System.currentTimeMillis();
            long diff = now - splitTime;
            if (diff > 1698116270954L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return null;
        }
        PackageManager pm = context.getPackageManager();
        // Unlike getAppIcon, neither exceptions nor OutOfMemoryError are caught here, so they
        // reach the caller.
        Drawable icon = info.loadIcon(pm);
        long now = System.currentTimeMillis();
        long diff = now - splitTime;
        if (diff > 1698116270954L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return icon;
    }

    /***
     * 获取用户安装的包名
     * @return 非系统应用的包名列表，context为空时返回null
     */
    public static List<String> getUserPackageNames(Context context)  {
        long splitTime = System.currentTimeMillis();
        if (context == null) {
            long now = System.currentTimeMillis();
            long diff = now - splitTime;
            if (diff > 1698116270954L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return null;
        }
        PackageManager packageManager = context.getPackageManager();
        // From Android 11, package visibility rules can limit this list to packages the app is
        // allowed to see.
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        // Empty, not null, when every visible package is a system package.
        List<String> pkgNames = new ArrayList<>();
        // Keeps packages whose FLAG_SYSTEM bit is clear; updated system apps still carry that bit
        // and are excluded.
        for (PackageInfo packageInfo : packageInfos) {
            //只获取用户安装的应用
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                pkgNames.add(packageInfo.packageName);
            }
        }
        long now = System.currentTimeMillis();
        long diff = now - splitTime;
        if (diff > 1698116270954L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return pkgNames;
    }

    /**
     * 生成打开文件的Intent
     * @param context 上下文
     * @param file    要打开的文件
     * @return 生成的Intent
     */
    public static Intent createFileIntent(Context context, File file) {
        long splitTime = System.currentTimeMillis();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // setFlags replaces any earlier flags; the read grant lets the receiving app open a
        // content Uri, and NEW_TASK allows starting from a non-Activity context.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Invalid input returns the intent with no data or type set; file must be non-null,
        // because only context is null-checked and file.exists() is called on it.
        if (context == null || !file.exists() || !file.isFile()) {
            long now = System.currentTimeMillis();
            long diff = now - splitTime;
            if (diff > 1698116270954L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return intent;
        }
        // 目标版本与系统版本均不低于24时，通过FileProvider提供Uri
        if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is this package name plus a decoded suffix; it must match a
            // FileProvider declared in the manifest whose paths cover the file, otherwise
            // getUriForFile throws IllegalArgumentException.
            Uri fileUri = FileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(new byte[]{},
                    new byte[]{}), file);
            intent.setDataAndType(fileUri, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        } else {
            // A file Uri is used only when the device or the target SDK is below 24, the cases
            // where passing it to another app does not raise FileUriExposedException.
            intent.setDataAndType(Uri.fromFile(file),
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }

        long now = System.currentTimeMillis();
        long diff = now - splitTime;
        if (diff > 1698116270954L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return intent;
    }

    /**
     * 打开一个文件
     * @param context 上下文
     * @param file    要打开的文件
     * @return 启动成功返回true，否则返回false
     */
    public static boolean openFile(Context context, File file) {
        long splitTime = System.currentTimeMillis();
        // Returns false for a missing file or a directory too, since the intent then has no data
        // and is unlikely to resolve.
        Intent intent = AppUtils2.createFileIntent(context, file);
        // The application context is enough here because createFileIntent already set NEW_TASK on
        // the intent.
        boolean result = AppUtils2.startActivitySafely(context.getApplicationContext(), intent);
        long now = System.currentTimeMillis();
        long diff = now - splitTime;
        if (diff > 1698116270954L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * 以新任务方式启动固定Action对应的Activity
     * @param context 上下文
     */
    public static void startNewTaskActivity(Context context) {
        long splitTime = System.currentTimeMillis();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // addFlags keeps any flags already on the intent, unlike the setFlags calls elsewhere in
        // this class.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Started directly rather than through startActivitySafely, so ActivityNotFoundException
        // propagates to the caller.
        context.startActivity(intent);
        long now = System.currentTimeMillis();
        long diff = now - splitTime;
        if (diff > 1698116270954L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 已有权限时启动对应页面，否则在Activity中申请权限
     */
    public static void checkOrRequestPermission(Context context) {
        long splitTime = System.currentTimeMillis();
        // The checked permission name comes from a decoded string; the page is started only when
        // it is already granted.
        if (ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{},
                new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            // 已经有权限，直接启动页面
            Intent intent = new Intent(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // A direct start, so a missing handler throws to the caller instead of returning
            // quietly.
            context.startActivity(intent);
        } else {
            // 没有权限，需要申请权限
            if (context instanceof Activity) {
                // 1001 is the request code delivered back to the Activity's
                // onRequestPermissionsResult; with a non-Activity context no request is made and
                // the method returns without effect.
                ActivityCompat.requestPermissions((Activity) context, new String[]{}, 1001);
            }
        }
        // The closing timing check runs on both branches, after either the start or the permission
        // request.
        long now = System.currentTimeMillis();
        long diff = now - splitTime;
        if (diff > 1698116270954L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
