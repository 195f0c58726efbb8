/*
 * Finds exported, enabled services in other installed packages that answer a shared intent action,
 * keeps those whose package passes a set of checks, and returns them as component names. The
 * private helper accepts a package only if the package has been granted a permission named from
 * its own name plus a fixed suffix, carries a meta-data value of exactly 24 characters under a
 * fixed key, and resolves a service with a fixed class name. The public entry point only starts a
 * thread running m, built from the context and a time value. The z table of text used for keys,
 * names and messages is filled once in the static initializer before any method can run.
 */
package cn.jiguang.e;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.c.d;

import java.util.ArrayList;
import java.util.List;

public final class l {
    static final String[] z;

    /**
     * Returns null when context is null or when the action query finds nothing; otherwise it
     * returns a list that may still be empty. A service is kept only if its name and package are
     * non-empty, it is exported and enabled, its package differs from cn.jiguang.b.a_2.c_3, and
     * a(PackageManager, String) accepts the package.
     */
    static List access$7000(Context context) {
        d.c(z[2], z[13]);
        if (context == null) {
            d.g(z[2], z[11]);
            return null;
        }
        List<ComponentName> list = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent();
        intent.setAction(JCoreInterface.a);
        List<ResolveInfo> services = packageManager.queryIntentServices(intent, 0);
        // No match gives null rather than an empty list, so callers must handle both null and an
        // empty list.
        if (services == null || services.size() == 0) {
            return null;
        }
        for (int i = 0; i < services.size(); i++) {
            ServiceInfo serviceInfo = services.get(i).serviceInfo;
            String name = serviceInfo.name;
            String packageName = serviceInfo.packageName;
            // The && chain short-circuits, so the package check runs only for services that pass
            // every cheaper test before it.
            if (name != null && packageName != null && !TextUtils.isEmpty(name)
                    && !TextUtils.isEmpty(packageName) && serviceInfo.exported && serviceInfo.enabled
                    && !cn.jiguang.b.a_2.c_3.equals(packageName) && a(packageManager, packageName)) {
                d.c(z[2], new StringBuilder(z[12]).append(packageName).append("").append(name).append("").toString());
                list.add(new ComponentName(packageName, name));
            }
        }
        return list;
    }

    /**
     * Returns at once without waiting for the thread. If thread creation fails with
     * OutOfMemoryError, the error is caught, no thread runs, and the caller sees no exception.
     */
    public static void a(Context context, long time) {
        try {
            d.c(z[2], z[14]);
            new Thread(new m(time, context)).start();
        } catch (OutOfMemoryError e) {
            d.g(z[2], z[15]);
        }
    }

    /**
     * Returns false for a null manager or empty package, for NameNotFoundException, and for any
     * other exception. For example, a meta value of 23 characters fails even when the permission
     * and the service are both present.
     */
    private static boolean a(PackageManager packageManager, String packageName) {
        boolean valid = true;
        if (packageManager == null || TextUtils.isEmpty(packageName)) {
            d.c(z[2], z[10]);
            return false;
        }
        try {
            int checkPermission = packageManager.checkPermission(new StringBuilder(packageName).append(z[6]).toString(), packageName);
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            // Without a meta-data bundle the required value cannot exist, so the package is
            // rejected before the service lookup.
            if (applicationInfo == null || applicationInfo.metaData == null) {
                return false;
            }
            String metaValue = applicationInfo.metaData.getString(z[8]);
            Intent intent = new Intent();
            // This explicit intent names the class directly, so the query only reports whether
            // that class is declared as a service in the package.
            intent.setClassName(packageName, z[4]);
            List<ResolveInfo> queryIntentServices = packageManager.queryIntentServices(intent, 0);
            d.e(z[2], new StringBuilder(z[7]).append(checkPermission).append(z[9]).append(metaValue).append(z[3]).append(queryIntentServices == null ? z[5] : queryIntentServices.size()).toString());
            if (checkPermission != 0 || queryIntentServices == null || queryIntentServices.size() == 0 || TextUtils.isEmpty(metaValue) || metaValue.length() != 24) {
                valid = false;
            }
            return valid;
        } catch (PackageManager.NameNotFoundException e) {
            d.g(z[2], new StringBuilder(z[0]).append(packageName).toString());
            return false;
        } catch (Exception e) {
            d.g(z[2], new StringBuilder(z[1]).append(e).toString());
            return false;
        }
    }

    static {
        // Fills a 16-entry table. Step starts at -1, so the default branch stores the first string
        // at index 0. Each later case k stores at index k+1 and advances, until case 14 stores
        // index 15 and publishes the array to z.
        String[] decoded = new String[16];
        int index = 0;
        String encoded = "";
        int step = -1;
        decode:
        while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            // every character is XOR-ed with a rolling five-value key
            do {
                int key;
                switch (pos % 5) {
                    case 0:
                        key = 46;
                        break;
                    case 1:
                        key = 87;
                        break;
                    case 2:
                        key = 2;
                        break;
                    case 3:
                        key = 32;
                        break;
                    default:
                        key = 60;
                        break;
                }
                // XOR is its own inverse, so applying the same key at the same position turns the
                // result back into the input.
                chars[pos] = (char) (key ^ chars[pos]);
                pos++;
            } while (pos < length);
            // intern() makes each entry the JVM's shared canonical instance of that text.
            String value = new String(chars).intern();
            switch (step) {
                case 0:
                    decoded[index] = value;
                    index = 2;
                    encoded = "";
                    step = 1;
                    continue decode;
                case 1:
                    decoded[index] = value;
                    index = 3;
                    encoded = "";
                    step = 2;
                    continue decode;
                case 2:
                    decoded[index] = value;
                    index = 4;
                    encoded = "";
                    step = 3;
                    continue decode;
                case 3:
                    decoded[index] = value;
                    index = 5;
                    encoded = "";
                    step = 4;
                    continue decode;
                case 4:
                    decoded[index] = value;
                    index = 6;
                    encoded = "";
                    step = 5;
                    continue decode;
                case 5:
                    decoded[index] = value;
                    index = 7;
                    encoded = "";
                    step = 6;
                    continue decode;
                case 6:
                    decoded[index] = value;
                    index = 8;
                    encoded = "";
                    step = 7;
                    continue decode;
                case 7:
                    decoded[index] = value;
                    index = 9;
                    encoded = "";
                    step = 8;
                    continue decode;
                case 8:
                    decoded[index] = value;
                    index = 10;
                    encoded = "";
                    step = 9;
                    continue decode;
                case 9:
                    decoded[index] = value;
                    index = 11;
                    encoded = "";
                    step = 10;
                    continue decode;
                case 10:
                    decoded[index] = value;
                    index = 12;
                    encoded = "";
                    step = 11;
                    continue decode;
                case 11:
                    decoded[index] = value;
                    index = 13;
                    encoded = "";
                    step = 12;
                    continue decode;
                case 12:
                    decoded[index] = value;
                    index = 14;
                    encoded = "";
                    step = 13;
                    continue decode;
                case 13:
                    decoded[index] = value;
                    index = 15;
                    encoded = "";
                    step = 14;
                    continue decode;
                case 14:
                    decoded[index] = value;
                    z = decoded;
                    break decode;
                default:
                    decoded[index] = value;
                    index = 1;
                    encoded = "";
                    step = 0;
                    continue decode;
            }
        }
    }
}
