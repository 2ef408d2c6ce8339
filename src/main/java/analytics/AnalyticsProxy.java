/*
 * Sends each analytics operation to one MeasurementSdk instance through its b method: event
 * logging, user id and default parameters, user properties and ids. Setters build a task and
 * return without reading anything back. Getters wait on a holder and differ only in the task, the
 * selector number and the number passed to d or c. Most getters turn a null answer into a default:
 * an empty map, an empty list, 25, or a locally generated id. The only state is the wrapped SDK;
 * the id fallback increments its f counter.
 */
package analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.LogEventTask;
import com.google.android.gms.internal.measurement.ResultHolder;
import com.google.android.gms.internal.measurement.MeasurementSdk;
import com.google.android.gms.internal.measurement.SetBundleTask;
import com.google.android.gms.internal.measurement.ConditionalPropertyTask;
import com.google.android.gms.internal.measurement.SetStringTask;
import com.google.android.gms.internal.measurement.GetValueTask;
import com.google.android.gms.internal.measurement.GetUserPropertiesTask;
import com.google.android.gms.internal.measurement.GetMaxUserPropertiesTask;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import measurement.MeasurementApi;

/**
 * Implements MeasurementApi by passing a new task object to measurement.b for every call. Getters
 * read their answer back through a fresh ResultHolder.
 */
public final class AnalyticsProxy implements MeasurementApi {
    /**
     * Every call goes to this one instance, which is set in the constructor.
     */
    public final MeasurementSdk measurement;

    public AnalyticsProxy(MeasurementSdk delegate) {
        measurement = delegate;
    }

    @Override
    public String getAppInstanceId() {
        ResultHolder responseHolder = new ResultHolder();
        // The selector 1 picks which value GetValueTask reports; the other string getters use 0, 3
        // and 4, and generateEventId uses 2.
        measurement.b(new GetValueTask(measurement, responseHolder, 1));
        // This getter passes 50 to d, while the other string getters pass 500.
        return responseHolder.d(50L);
    }

    @Override
    public void setUserId(String id) {
        measurement.b(new SetStringTask(measurement, id, 0));
    }

    @Override
    public String getCurrentScreenClass() {
        ResultHolder responseHolder = new ResultHolder();
        measurement.b(new GetValueTask(measurement, responseHolder, 4));
        return responseHolder.d(500L);
    }

    @Override
    public Map getUserProperties(String origin, String name, boolean getPublic) {
        ResultHolder responseHolder = new ResultHolder();
        measurement.b(new GetUserPropertiesTask(measurement, origin, name, getPublic, responseHolder));
        Bundle bundle = responseHolder.c(5000L);
        // Returns an immutable empty map when the answer is null or has no keys, and a new HashMap
        // otherwise, so callers cannot count on being able to modify the result.
        if (bundle == null || bundle.size() == 0) {
            return Collections.emptyMap();
        }
        Map<String, Object> result = new HashMap<>(bundle.size());
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // Only Double, Long and String values are kept; for example {score: 3.0, flag: true}
            // yields {score: 3.0}.
            if (value instanceof Double || value instanceof Long || value instanceof String) {
                result.put(key, value);
            }
        }
        return result;
    }

    @Override
    public void setMinimumSessionDuration(String origin) {
        measurement.b(new SetStringTask(measurement, origin, 1));
    }

    @Override
    public int getMaxUserProperties(String appId) {
        ResultHolder responseHolder = new ResultHolder();
        measurement.b(new GetMaxUserPropertiesTask(measurement, appId, responseHolder));
        Integer result = (Integer) ResultHolder.A(responseHolder.c(10000L), Integer.class);
        // A null from ResultHolder.A falls back to 25, and unboxing happens only on the non-null
        // branch, so a null never throws here.
        return result == null ? 25 : result;
    }

    @Override
    public String getCurrentScreenName() {
        ResultHolder responseHolder = new ResultHolder();
        measurement.b(new GetValueTask(measurement, responseHolder, 3));
        return responseHolder.d(500L);
    }

    @Override
    public void setDefaultEventParameters(Bundle defaultEventParameters) {
        measurement.b(new SetBundleTask(measurement, defaultEventParameters, 0));
    }

    @Override
    public void logEvent(String origin, String name, Bundle params) {
        measurement.b(new ConditionalPropertyTask(measurement, origin, name, params, 0));
    }

    @Override
    public void setConditionalUserProperty(String origin, String name, Bundle params) {
        measurement.b(new LogEventTask(measurement, origin, name, params));
    }

    @Override
    public long generateEventId() {
        ResultHolder responseHolder = new ResultHolder();
        measurement.b(new GetValueTask(measurement, responseHolder, 2));
        Long id = (Long) ResultHolder.A(responseHolder.c(500L), Long.class);
        if (id == null) {
            // Fallback when no Long comes back: the seed mixes nanoTime with currentTimeMillis by
            // XOR, and the pre-incremented measurement.f is added so two fallbacks with the same
            // seed still return different ids; the long sum wraps silently on overflow.
            long id2 = System.nanoTime() ^ System.currentTimeMillis();
            id2 = new Random(id2).nextLong() + ++measurement.f;
            return id2;
        } else {
            return id;
        }
    }

    @Override
    public String getGmpAppId() {
        ResultHolder responseHolder = new ResultHolder();
        measurement.b(new GetValueTask(measurement, responseHolder, 0));
        return responseHolder.d(500L);
    }

    @Override
    public List getConditionalUserProperties(String origin, String name) {
        ResultHolder responseHolder = new ResultHolder();
        measurement.b(new ConditionalPropertyTask(measurement, origin, name, responseHolder, 1));
        // A null answer becomes an immutable empty list rather than null.
        List list = (List) ResultHolder.A(responseHolder.c(5000L), List.class);
        if (list == null) {
            return Collections.emptyList();
        } else {
            return list;
        }
    }
}
