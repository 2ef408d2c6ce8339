/*
 * Holds process-wide state for the app: static fields keep session values, a balance, counters and
 * flags that screens read and write, and onCreate stores the running Application so getInstance
 * can hand it out. Network requests go through addToRequestQueue, which builds one Volley queue on
 * first use and passes each URL through a rewriter before sending.
 */
package com.system.ludo;

import android.app.Application;

import java.util.ArrayList;

import com.android.volley.RequestQueue;

import com.android.volley.Request;

import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

public class AppController extends Application {

    public static ArrayList items = new ArrayList();
    public static int count = 0;
    public static AppController instance;
    /**
     * Read by ClassicLudoActivity.onResume, which refetches its list when this is true and then
     * clears it.
     */
    public static boolean reloadNeeded = false;
    public static boolean flag = false, flag1 = false;
    public RequestQueue requestQueue;
    public static double balance = 0,amount=0,rate=0;

    public static String token = "",userId = "", phone = "";
    public static long timestamp = 0;
    public String currentUser = "";

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Returns null until onCreate has run, since instance is only assigned there.
     */
    public static synchronized AppController getInstance() {
        return instance;
    }

    public final void addToRequestQueue(Request<?> request) {
        // The queue is created lazily on the first request.
        if (requestQueue == null) {
            // The server base can be redirected with the system property "ludo.server".
            requestQueue = Volley.newRequestQueue(getApplicationContext(), new HurlStack(new HurlStack.UrlRewriter() {
                @Override
                public String rewriteUrl(String url) {
                    String server = System.getProperty("ludo.server");
                    String base = "https://203.0.113.10";
                    // Only URLs starting with the fixed base are rewritten, and the path is kept:
                    // with the property set to H, base + "/customer/tournament/3" becomes H +
                    // "/customer/tournament/3". Without the property, or for any other URL, the
                    // URL is returned unchanged.
                    return server != null && url.startsWith(base) ? server + url.substring(base.length()) : url;
                }
            }));
        }
        requestQueue.add(request);
    }
}
