// Stand-in for RequestQueue of the Volley variant SettingActivity imports (its error/ and request/ packages; no registry here serves it).
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.error.VolleyError;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/** Runs each added request on a shared background executor and answers on the main thread. */
public class RequestQueue {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "volley-stand-in");
            thread.setDaemon(true);
            return thread;
        }
    });

    private final Cache cache = new Cache();

    public Request add(final Request request) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Handler main = new Handler(Looper.getMainLooper());
                try {
                    final String response = request.perform();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            request.deliverResponse(response);
                        }
                    });
                } catch (final VolleyError error) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            request.deliverError(error);
                        }
                    });
                }
            }
        });
        return request;
    }

    public Cache getCache() {
        return cache;
    }

    /** Nothing is cached, so there is nothing to clear. */
    public static class Cache {
        public void clear() {
        }
    }
}
