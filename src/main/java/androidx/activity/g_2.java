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

// Runnable whose task is selected by the kind value l.
public final class g_2 implements Runnable {
    public int l;
    public final Object n;
    public final Object o;
    public final int m;

    public g_2(int i9, int i10, Object obj, Object obj2) {
        this.l = i10;
        this.n = obj;
        this.o = obj2;
        this.m = i9;
    }

    public g_2(androidx.activity.result.h_2 result, int i9, Object obj, int i10) {
        this.l = i10;
        this.n = result;
        this.m = i9;
        this.o = obj;
    }

    public g_2(androidx.emoji2.text.k_2 metadataLoadCallback, int i9) {
        this(Arrays.asList(Objects.requireNonNull(metadataLoadCallback, "initCallback cannot be null")), i9, null);
    }

    public g_2(int i9, ArrayList arrayList) {
        this(arrayList, i9, null);
    }

    /**
     * The list is copied, so later changes to the caller's list don't change which callbacks run.
     * A null list throws.
     */
    public g_2(List list, int i9, Throwable th) {
        // l is 4 for every instance built from a callback list.
        this.l = 4;
        if (list == null) {
            throw new NullPointerException("initCallbacks cannot be null");
        }
        this.o = new ArrayList(list);
        this.m = i9;
        this.n = th;
    }

    @Override
    public final void run() {
        switch (this.l) {
            case 0: {
                androidx.activity.result.h_2 registry = (androidx.activity.result.h_2) this.n;
                Object result = ((ActivityResultContract.SynchronousResult) this.o).getValue();
                String str = (String) registry.b.get(this.m);
                if (str != null) {
                    androidx.activity.result.f_2 f_2Var = (androidx.activity.result.f_2) registry.f.get(str);
                    if (f_2Var != null) {
                        ActivityResultCallback callback = f_2Var.a;
                        if (callback != null) {
                            // With a callback, the result is delivered only if the key was still
                            // in e. Removing the key means at most one delivery. Without a
                            // callback, the result is kept in g and the entry in h is dropped.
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
                androidx.activity.result.h_2 h_29 = (androidx.activity.result.h_2) this.n;
                // Result code 0 is the cancelled code. The send exception travels as an extra.
                h_29.a(this.m, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", (IntentSender.SendIntentException) this.o));
                break;
            }
            case 2: {
                String[] strArr = (String[]) this.o;
                int[] iArr = new int[strArr.length];
                Context context = (Activity) this.n;
                PackageManager packageManager = context.getPackageManager();
                String packageName = context.getPackageName();
                int length = strArr.length;
                for (int i10 = 0; i10 < length; i10++) {
                    // Each entry is the current grant state of the permission at the same index.
                    // No prompt is shown.
                    iArr[i10] = packageManager.checkPermission(strArr[i10], packageName);
                }
                ((OnRequestPermissionsResultCallback) context).onRequestPermissionsResult(this.m, strArr, iArr);
                break;
            }
            case 3: {
                SelectionListener listener = (SelectionListener) ((ActionRouter) this.o).target;
                if (listener != null) {
                    listener.onItemSelected(this.m);
                }
                break;
            }
            case 4: {
                List list = (List) this.o;
                int size = list.size();
                // When m is 1, a() is called on each callback. Any other value only touches each
                // entry, which throws on a null element.
                if (this.m != 1) {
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
            default:
                ((BottomSheetBehavior) this.n).F((View) this.o, this.m, false);
                break;
        }
    }
}
