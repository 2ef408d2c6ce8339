/*
 * Forwards an analytics event and blocks until the matching "_ae" logged-event callback arrives or
 * a timeout passes. onEvent installs a one-count latch, passes the bundle to a ComponentHolder and
 * waits. onEventLogged, called from the analytics side, counts that latch down. The latch is
 * non-null only while a wait is running, and received records whether the last wait succeeded.
 */
package app.analytics;

import android.os.Bundle;
import android.util.Log;

import common.JobKey;

import app.core.AppUtils;
import app.core.ComponentHolder;

import functions.Producer;

import ids.UuidProducer;

import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import text.TextSearch;

public final class AnalyticsLatch implements AnalyticsEventHandler, AnalyticsListener {

    /**
     * Holds the TimeUnit for the wait when the second constructor runs, but holds the UUID
     * producer when the first one runs; generateId reads it in that case.
     */
    public final Object timeUnit;
    public boolean received;
    public final Object lock;
    public int timeoutMs;
    public final Object analytics;
    /**
     * Null except during one onEvent wait, so callbacks that arrive outside a wait are ignored.
     */
    public Object latch; // CountDownLatch


    public AnalyticsLatch(boolean disable, JobKey logger) {
        UuidProducer generator = UuidProducer.INSTANCE;
        this.timeUnit = generator;
        this.received = disable;
        this.analytics = logger;
        // Must follow the timeUnit assignment, since generateId reads that field.
        this.lock = generateId();
        this.timeoutMs = -1;
    }

    // Random UUID with the dashes removed, in lower case.
    public String generateId() {
        String str = ((UUID) ((Producer) this.timeUnit).produce()).toString();
        AppUtils.checkNotNullExpression("uuidGenerator().toString()", str);
        // Worked example: "1A2B-3C" finds the dash at 4, appends "1A2B", restarts at 5 and finds
        // no further dash. It then appends "3C" and lowercases to "1a2b3c". A string with no dash
        // skips straight to lowercasing.
        int index = TextSearch.indexOf(str, "-", 0, false);
        if (index >= 0) {
            int i = 0;
            int length = str.length() - 1;
            if (length < 0) {
                throw new OutOfMemoryError();
            } else {
                StringBuilder sb = new StringBuilder(length + 0);
                do {
                    sb.append(str, i, index).append("");
                    i = index + 1;
                    if (index >= str.length()) break;
                    index = TextSearch.indexOf(str, "-", i, false);
                } while (index > 0);
                sb.append(str, i, str.length());
                String string = sb.toString();
                AppUtils.checkNotNullExpression("stringBuilder.append(this, i, length).toString()", string);
                str = string;
            }
        }
        String lowerCase = str.toLowerCase(Locale.ROOT);
        AppUtils.checkNotNullExpression("this as java.lang.String).toLowerCase(Locale.ROOT)", lowerCase);
        return lowerCase;
    }


    @Override
    public void onEvent(Bundle bundle) {
        synchronized (this.lock) {
            JobKey logger = JobKey.INSTANCE;
            logger.debug("Logging event _ae to Firebase Analytics with params " + bundle);
            // Created before forwarding, so a callback fired during the forwarding call already
            // finds a latch to count down.
            this.latch = new CountDownLatch(1);
            this.received = false;
            ((ComponentHolder) this.analytics).onEvent(bundle);

            logger.debug("Awaiting app exception callback from Analytics...");
            try {
                // True only if onEventLogged counted down within timeoutMs; on timeout received
                // stays false.
                if (((CountDownLatch) this.latch).await(this.timeoutMs, (TimeUnit) this.timeUnit)) {
                    received = true;
                    logger.debug("App exception callback received from Analytics listener.");
                } else {
                    logger.warn("Timeout exceeded while awaiting app exception callback from Analytics listener.", null);
                }
            } catch (InterruptedException e) {
                // An interrupt is logged, leaves received false and is kept for the caller.
                Log.e("FirebaseCrashlytics", "Interrupted while awaiting app exception callback from Analytics listener.", null);
                Thread.currentThread().interrupt();
            }

            this.latch = null;
        }
    }

    @Override
    public void onEventLogged(String name, Bundle params) {
        // Copied to a local so a concurrent clear in onEvent cannot null it between the check and
        // countDown.
        CountDownLatch latch = (CountDownLatch) this.latch;
        if (latch == null) {
            return;
        }
        if ("_ae".equals(name)) {
            latch.countDown();
        }
    }

    public AnalyticsLatch(ComponentHolder analytics, TimeUnit timeUnit) {
        this.lock = new Object();
        this.received = false;
        this.analytics = analytics;
        this.timeoutMs = 500;
        this.timeUnit = timeUnit;
    }
}
