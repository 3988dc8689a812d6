/*
 * Checks the app's Retrofit API against the test server. Each endpoint's parsed body is turned
 * back into JSON by Gson and must equal the matching entry of stubs/server-data.json, shaped by
 * expected and wrapped as the server sends it. body executes a call synchronously. Enqueued
 * callbacks must also run on the main looper's thread.
 */
package com.jaltavo.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaltavo.TestSupport;
import com.jaltavo.interfaces.ApiInterface;
import com.jaltavo.models.VideoData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileReader;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ApiProviderTest {
    private static final Gson GSON = new Gson();
    private JsonObject data;

    /** The data file's entry as the server sends it: relative images made absolute on its host. */
    private JsonElement expected(String key) {
        // deepCopy leaves data unchanged, so another assertion can expand the same key again.
        JsonElement copy = data.get(key).deepCopy();
        // An entry may be one object or an array; a single object goes into a one-item list so
        // both take the same loop.
        for (JsonElement e : copy.isJsonArray() ? copy.getAsJsonArray() : java.util.List.of(copy)) {
            JsonObject o = e.getAsJsonObject();
            // On port 5000, for example, an image value a.png becomes a loopback URL on port 5000
            // with the path /a.png.
            o.addProperty("image", "http://127.0.0.1:" + TestSupport.SERVER.port() + "/" + o.get("image").getAsString());
        }
        return copy;
    }

    private static JsonElement body(Call<?> call) throws Exception {
        // toJsonTree turns the model back into a JSON tree, so the comparison goes field by field
        // through the model's field names.
        return GSON.toJsonTree(call.execute().body());
    }

    /**
     * status adds the status 1 and success "TRUE" fields that the book, daily image and
     * find-friend answers carry.
     */
    private JsonElement wrapped(String key, boolean status) {
        JsonObject o = new JsonObject();
        o.add("alldata", expected(key));
        if (status) {
            o.addProperty("status", 1);
            o.addProperty("success", "TRUE");
        }
        return o;
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.prepare();
        // Read relative to the directory the tests run in.
        data = JsonParser.parseReader(new FileReader("stubs/server-data.json")).getAsJsonObject();
    }

    /** each of the ten endpoints answers and its body parses into its model. */
    @Test
    public void allEndpointsParseIntoTheirModels() throws Exception {
        ApiInterface api = ApiProvider.apiClient;
        assertSame(api, ApiProvider.getApiClient());
        assertEquals(wrapped("images", false), body(api.getFaqImage()));
        assertEquals(wrapped("resources", false), body(api.getResourceData()));
        assertEquals(wrapped("flags", false), body(api.getFlagData()));
        assertEquals(wrapped("adminImages", false), body(api.getGalleryImage()));
        assertEquals(wrapped("linkImages", false), body(api.getGalleryImageSlider()));
        assertEquals(wrapped("video", false), body(api.getVideo()));
        assertEquals(wrapped("books", true), body(api.getbookdata()));
        assertEquals(wrapped("dailyImage", true), body(api.getImageForMainDialog()));
        assertEquals(wrapped("findFriendImage", true), body(api.getImageForFindFriend()));
        HashMap<String, String> form = new HashMap<>();
        form.put("token", "abc");
        // addToken with a form is expected to answer with the same body as the video endpoint.
        assertEquals(wrapped("video", false), body(api.addToken(form)));
    }

    /** enqueued answers arrive on the main thread, where the callers touch their views. */
    @Test
    public void callbacksRunOnTheMainThread() {
        AtomicReference<Thread> thread = new AtomicReference<>();
        // enqueue answers asynchronously; the callback only records the thread it ran on.
        ApiProvider.getApiClient().getVideo().enqueue(new Callback<VideoData>() {
            public void onResponse(Call<VideoData> call, Response<VideoData> response) {
                thread.set(Thread.currentThread());
            }

            public void onFailure(Call<VideoData> call, Throwable t) {
            }
        });
        // Pumps the main looper until the callback has run, and fails after 10 seconds.
        TestSupport.idleUntil(() -> thread.get() != null);
        assertSame(Looper.getMainLooper().getThread(), thread.get());
    }
}
