/*
 * Answers two connectivity questions: whether the system reports an active network that is
 * available, and whether a network interface with one of two fixed names exists. Both methods time
 * themselves and print the elapsed milliseconds only when it passes a fixed threshold. When a
 * lookup yields nothing they return false rather than throwing.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syvetor.vipgift.StringDecoder;

import java.net.NetworkInterface;
import java.util.Collections;

public class NetworkUtils3 {
    public static boolean isNetworkAvailable(Context context) {
        long start = System.currentTimeMillis();
        // A null context, a missing service or no active network all count as unavailable.
        if (context == null) {
            long end = System.currentTimeMillis();
            // Prints elapsed milliseconds only past the fixed threshold; the same check comes
            // before every return in this class.
            if (end - start > 1698116270957L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (connectivityManager == null) {
            long end = System.currentTimeMillis();
            if (end - start > 1698116270957L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info == null) {
            long end = System.currentTimeMillis();
            if (end - start > 1698116270957L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // isAvailable reports that connectivity is possible, not that the network is connected.
        boolean available = info.isAvailable();
        long end = System.currentTimeMillis();
        if (end - start > 1698116270957L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return available;
    }

    public static boolean hasNetworkInterface() {
        long start = System.currentTimeMillis();

        try {
            // Any failure during enumeration is caught below and treated as no match.
            for(Object item : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                NetworkInterface networkInterface = (NetworkInterface)item;
                // Matching is exact and case-sensitive against two decoded names, and the first
                // match returns true.
                if (networkInterface.getName().equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || networkInterface.getName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    long end = System.currentTimeMillis();
                    if (end - start > 1698116270957L) {
                        System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Reached when no interface matched or when enumeration threw.
        long end = System.currentTimeMillis();
        if (end - start > 1698116270957L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return false;
    }
}
