/*
 * Holds a kind code, a target, an extra object and an int value, and run dispatches on kind to one
 * of six tasks. Kind 0 delivers a synchronous activity result for the request code held in value,
 * and kind 1 reports an intent-sender failure. Kind 2 checks permissions and passes the results to
 * the activity, kind 3 forwards a selected position, and kind 4 walks a list of callbacks. Any
 * other kind calls F on a BottomSheetBehavior. Each constructor fills the fields for one of these
 * uses, and the list constructors always set kind 4.
 */
package androidx.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.view.View;

import sheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.app.ActivityCompat.OnRequestPermissionsResultCallback;
import app.callbacks.ActionRouter;
import selection.SelectionListener;

// Runnable whose task is selected by its kind.
public final class LibraryRunnable implements Runnable {
    /**
     * The only field that is not final, so kind can change after construction.
     */
    public int kind;
    public final Object target;
    public final Object extra;
    public final int value;

    public LibraryRunnable(int value, int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.value = value;
    }

    /**
     * Takes value before extra and kind last, unlike the first constructor.
     */
    public LibraryRunnable(androidx.activity.result.h_2 registry, int value, Object extra, int kind) {
        this.kind = kind;
        this.target = registry;
        this.value = value;
        this.extra = extra;
    }

    public LibraryRunnable(androidx.emoji2.text.k_2 metadataLoadCallback, int value) {
        // Wraps the single callback in a one-element list and rejects null with its own message
        // before the list constructor runs.
        this(Arrays.asList(Objects.requireNonNull(metadataLoadCallback, "initCallback cannot be null")), value, null);
    }

    public LibraryRunnable(int value, ArrayList callbacks) {
        this(callbacks, value, null);
    }

    public LibraryRunnable(List list, int value, Throwable error) {
        // kind is 4 for every instance built from a callback list.
        this.kind = 4;
        if (list == null) {
            throw new NullPointerException("initCallbacks cannot be null");
        }
        // Copies the list, so later changes to the caller's list do not alter what run walks.
        this.extra = new ArrayList(list);
        this.value = value;
        // The error is kept in target, but case 4 of run reads only extra and value.
        this.target = error;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                androidx.activity.result.h_2 registry = (androidx.activity.result.h_2) this.target;
                Object result = ((ActivityResultContract.SynchronousResult) this.extra).getValue();
                // value is the request code; a code with no entry in registry.b does nothing.
                String str = (String) registry.b.get(this.value);
                if (str != null) {
                    androidx.activity.result.f_2 f_2Var = (androidx.activity.result.f_2) registry.f.get(str);
                    if (f_2Var != null) {
                        ActivityResultCallback callback = f_2Var.a;
                        if (callback != null) {
                            // The callback fires only if the key was present in registry.e. With
                            // no callback, the result is moved into registry.g after the key is
                            // removed from registry.h.
                            if (registry.e.remove(str)) {
                                callback.onActivityResult(result);
                            }
                            break;
                        }
                    }
                    registry.h.remove(str);
                    registry.g.put(str, result);
                }
                break;
            }
            case 1: {
                androidx.activity.result.h_2 h_29 = (androidx.activity.result.h_2) this.target;
                // Delivers result code 0 (Activity.RESULT_CANCELED) with the SendIntentException
                // attached as an extra of the result intent.
                h_29.a(this.value, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", (IntentSender.SendIntentException) this.extra));
                break;
            }
            case 2: {
                String[] strArr = (String[]) this.extra;
                int[] iArr = new int[strArr.length];
                Context context = (Activity) this.target;
                PackageManager packageManager = context.getPackageManager();
                String packageName = context.getPackageName();
                int length = strArr.length;
                for (int i10 = 0; i10 < length; i10++) {
                    // Each permission is checked against this package, and iArr[i] holds the
                    // result for strArr[i].
                    iArr[i10] = packageManager.checkPermission(strArr[i10], packageName);
                }
                ((OnRequestPermissionsResultCallback) context).onRequestPermissionsResult(this.value, strArr, iArr);
                break;
            }
            case 3: {
                SelectionListener listener = (SelectionListener) ((ActionRouter) this.extra).target;
                // A router without a listener drops the selection.
                if (listener != null) {
                    listener.onItemSelected(this.value);
                }
                break;
            }
            case 4: {
                List list = (List) this.extra;
                int size = list.size();
                // When value is 1, a() is called on each callback. Any other value only touches each
                // entry, which throws on a null element.
                if (this.value != 1) {
                    for (int i12 = 0; i12 < size; i12++) {
                        ((androidx.emoji2.text.k_2) list.get(i12)).getClass();
                    }
                } else {
                    for (int i13 = 0; i13 < size; i13++) {
                        ((androidx.emoji2.text.k_2) list.get(i13)).a();
                    }
                }
                break;
            }
            // Kinds other than 0 to 4 land here, passing extra as the view, value as the int and
            // false as the flag.
            default:
                ((BottomSheetBehavior) this.target).F((View) this.extra, this.value, false);
                break;
        }
    }
}
