/*
 * Static helpers that turn small 1-based int codes into name strings, join strings through a
 * StringBuilder, and apply or read view visibility states. The methods b and c turn a View
 * visibility into a state code, a applies such a code to a view, and z names the same codes: 1
 * removed, 2 visible, 3 gone, 4 invisible. A group of methods throws ClassCastException for any
 * non-null argument, and two others do so for every call. Two methods return single-provider
 * iterators for service lookup, and r checks a non-null parameter flag.
 */
package androidx.activity;

import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import app.core.AppUtils;
import app.crash.CoroutineServiceProvider;
import app.crash.PreHandlerCrashHandler;
import enums.EnumValues;
import app.kyc.SdkBridge;
import request.RequestHolder;

import services.ServiceProvider;

import com.google.android.gms.internal.measurement.RemovedMeasurementClass;

import token.TokenHolder;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public abstract class LibraryHelpers {
    /**
     * Codes 1 to 4 map to priority names; any other value, 0 included, returns the text "null"
     * rather than a null reference.
     */
    public static String A(int i9) {
        return i9 != 1 ? i9 != 2 ? i9 != 3 ? i9 != 4 ? "null" : "IMMEDIATE" : "HIGH" : "NORMAL" : "LOW";
    }

    public static String y(int i9) {
        return i9 != 1 ? i9 != 2 ? i9 != 3 ? "null" : "REMOVING" : "ADDING" : "NONE";
    }

    /**
     * Names the state codes that a applies: b(8) returns 3, and z(3) gives "GONE".
     */
    public static String z(int i9) {
        return i9 != 1 ? i9 != 2 ? i9 != 3 ? i9 != 4 ? "null" : "INVISIBLE" : "GONE" : "VISIBLE" : "REMOVED";
    }

    public static String B(int i9) {
        return i9 != 1 ? i9 != 2 ? i9 != 3 ? i9 != 4 ? "null" : "RUNNING" : "QUEUED" : "QUEUING" : "IDLE";
    }

    /**
     * The eight codes run from 1 "UNKNOWN" to 8 "BASELINE"; 0 or 9 gives "null".
     */
    public static String C(int i9) {
        return i9 != 1 ? i9 != 2 ? i9 != 3 ? i9 != 4 ? i9 != 5 ? i9 != 6 ? i9 != 7 ? i9 != 8 ? "null" : "BASELINE" : "BOTTOM" : "TOP" : "RIGHT" : "LEFT" : "VERTICAL_DIMENSION" : "HORIZONTAL_DIMENSION" : "UNKNOWN";
    }

    /**
     * A null str makes the StringBuilder(String) constructor throw NullPointerException, while t's
     * + operator renders null as "null".
     */
    public static String e(String str, int i9) {
        return new StringBuilder(str).append(i9).toString();
    }

    public static String f(String str, int i9, String str2, int i10) {
        return new StringBuilder(str).append(i9).append(str2).append(i10).toString();
    }

    public static String g(String str, Fragment x_2Var, String str2) {
        return new StringBuilder(str).append(x_2Var).append(str2).toString();
    }

    public static String t(String str, String str2) {
        return str + str2;
    }

    public static String h(String str, String str2) {
        return new StringBuilder(str).append(str2).toString();
    }

    public static String i(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3).toString();
    }

    /**
     * Appends to the caller's builder, so sb keeps both strings after the call returns.
     */
    public static String j(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    public static int[] _values() {
        return EnumValues.ordinals(8);
    }

    // Applies a final state (1 removed, 2 visible, 3 gone, 4 invisible) to the view.
    public static final void a(int i9, View view) {
        // Code 0 has no state, and `throw null` raises NullPointerException.
        if (i9 == 0) {
            throw null;
        }
        // Shifts the 1-based code to the 0-based cases; codes above 4 match no case and leave the
        // view untouched.
        switch (i9 - 1) {
            case 0: {
                // A view with no parent is already detached, so nothing is removed and nothing is
                // logged.
                ViewGroup viewGroup = (ViewGroup) view.getParent();
                if (viewGroup != null) {
                    if (FragmentManager.isLoggingEnabled(2)) {
                        Log.v("FragmentManager", "SpecialEffectsController: Removing view " + view + " from container " + viewGroup);
                    }
                    viewGroup.removeView(view);
                }
                break;
            }
            case 1:
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to VISIBLE");
                }
                // 0, 8 and 4 are the View.VISIBLE, GONE and INVISIBLE constants.
                view.setVisibility(0);
                break;
            case 2:
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to GONE");
                }
                view.setVisibility(8);
                break;
            case 3:
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to INVISIBLE");
                }
                view.setVisibility(4);
                break;
        }
    }

    // Maps a View visibility constant to its state value.
    public static int b(int i9) {
        // For example, b(8) (View.GONE) returns 3; an input such as 1 throws with the message
        // "Unknown visibility 1".
        if (i9 == 0) {
            return 2;
        }
        if (i9 == 4) {
            return 4;
        }
        if (i9 == 8) {
            return 3;
        }
        throw new IllegalArgumentException(e("Unknown visibility ", i9));
    }

    // A fully transparent visible view counts as invisible.
    public static int c(View view) {
        // A view with visibility 0 and alpha 0 returns 4, not the 2 that b(0) would give.
        if (view.getAlpha() == 0.0f && view.getVisibility() == 0) {
            return 4;
        }
        return b(view.getVisibility());
    }

    /**
     * Computes (f8 - f9) * f10 + f11; for example d(5, 2, 3, 1) = 3 * 3 + 1 = 10.
     */
    public static float d(float f8, float f9, float f10, float f11) {
        return (f8 - f9) * f10 + f11;
    }

    // Each of these fails with a cast error for any non-null value.
    public static void l(Parcelable parcelable) {
        if (parcelable != null) {
            throw new ClassCastException();
        }
    }

    public static void m(View view) {
        if (view != null) {
            throw new ClassCastException();
        }
    }

    public static void n(RemovedMeasurementClass p5_2Var) {
        if (p5_2Var != null) {
            throw new ClassCastException();
        }
    }

    public static void o(TokenHolder tokenHolder) {
        if (tokenHolder != null) {
            throw new ClassCastException();
        }
    }

    public static void p(SdkBridge sdkBridge) {
        if (sdkBridge != null) {
            throw new ClassCastException();
        }
    }

    public static void q(Object obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Unlike the methods above, v and w throw even when given null.
     */
    public static void v(SdkBridge sdkBridge) {
        throw new ClassCastException();
    }

    public static void w(Object obj) {
        throw new ClassCastException();
    }

    public static Iterator k() {
        // Returns an iterator over a fixed one-element list. Any Throwable raised while building
        // the provider is rethrown as ServiceConfigurationError, the error ServiceLoader uses for
        // provider failures.
        try {
            return Arrays.asList(new ServiceProvider[]{new PreHandlerCrashHandler()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }

    public static Iterator u() {
        try {
            // Same pattern as k, with one coroutine dispatcher factory.
            return Arrays.asList(new kotlinx.coroutines.internal.DispatcherFactory[]{new CoroutineServiceProvider()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }

    // Throws when a non-null parameter (flag 0) was given null, naming the calling method.
    public static void r(String str, int i9) {
        // Any nonzero flag means the parameter passed the check.
        if (i9 != 0) {
            return;
        }
        // Index 4 is a fixed stack depth counted from r itself, so calling r through one more
        // helper frame would name a different method.
        StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[4];
        NullPointerException nullPointerException = new NullPointerException("Parameter specified as non-null is null: method " + stackTraceElement.getClassName() + "." + stackTraceElement.getMethodName() + ", parameter " + str);
        // Reports the exception before throwing it, so it is logged even if a caller catches it.
        AppUtils.reportError(AppUtils.class.getName(), nullPointerException);
        throw nullPointerException;
    }

    public static void s(RequestHolder requestHolder) {
        if (requestHolder != null) {
            throw new ClassCastException();
        }
    }

    public static String x(int i9) {
        // Codes outside 1 to 12 throw NullPointerException through `throw null`.
        if (i9 < 1 || i9 > 12) {
            throw null;
        }
        // For example, x(1) is "INIT", x(3) is "DEBIT_OPEN_INTENT" and x(12) falls through to
        // "GET_UPI_APPS".
        return i9 != 1 ? i9 != 2 ? i9 != 3 ? i9 != 4 ? i9 != 5 ? i9 != 6 ? i9 != 7 ? i9 != 8 ? i9 != 9 ? i9 != 10 ? i9 != 11 ? "GET_UPI_APPS" : "LOGOUT" : "VALIDATE_USER" : "CHECK_AVAILABILITY" : "IS_MANDATE_SUPPORTED" : "IS_UPI_ACCOUNT_REGISTERED" : "PG_PAY_DIRECT" : "PG_PAY" : "DEBIT_OPEN_INTENT_WITH_APP" : "DEBIT_OPEN_INTENT" : "DEBIT" : "INIT";
    }
}
