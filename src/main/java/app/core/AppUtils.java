package app.core;

import android.content.Context;
import android.content.pm.PackageManager;

import com.system.ludo.AppController;

/**
 * Static helpers of the app.
 */
public final class AppUtils {

    private AppUtils() {
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // capitalises the first letter of a name
    public static String formatName(String name) {
        if (name == null || name.isEmpty())
            return name;
        return name.substring(0, 1).toUpperCase() + name.substring(1);
    }

    public static String getCapitalizedString(String name) {
        return formatName(name);
    }

    public static String displayName(String name) {
        return formatName(name);
    }

    public static String toDisplayName(String name) {
        return formatName(name);
    }

    // game type -> tournament id stored by the home response (index 0, 1, 2)
    public static String intToString(int type) {
        if (type == 1)
            return AppController.token;
        if (type == 2)
            return AppController.userId;
        return AppController.phone;
    }

    public static String getTournamentId(int type) {
        return intToString(type);
    }

    public static String matchTypePath(int type) {
        return intToString(type);
    }

    // null checks and equality used by the library copies (channel, analytics, kyc)
    public static void checkNotNullParameter(String name, Object value) {
        if (value == null)
            throw new NullPointerException(name + " is null");
    }

    public static void checkNotNullExpression(String name, Object value) {
        checkNotNullParameter(name, value);
    }

    public static void checkNotNullExpressionValue(String name, Object value) {
        checkNotNullParameter(name, value);
    }

    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    // logs an error before a library copy throws it (androidx/activity/LibraryHelpers)
    public static void reportError(String tag, Throwable error) {
        android.util.Log.e(tag, String.valueOf(error.getMessage()), error);
    }
}
