/*
 * Checks how ConfigResultCallback treats config text for "reward". Text without the check is
 * handed on as is, handed again for a later empty result, and not saved. Text that passes the
 * check is saved as primary without the check key, is not saved as fallback, and expires after the
 * key's value in seconds.
 */
package com.zalmetor.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConfigResultTest {
    private final FullScreenAdLoader loader = new FullScreenAdLoader(RuntimeEnvironment.getApplication(), "reward");
    private final List<String> results = new ArrayList<>();
    private final ConfigResultCallback callback = new ConfigResultCallback(loader, results::add, "reward");

    @Test
    public void uncheckedTextIsHandedOnAndKeptForTheNextEmptyResult() throws Exception {
        callback.onResult("{\"ids\":\"3\"}");
        settle();
        callback.onResult("");
        settle();
        new ConfigResultRunnable(results::add, "{}").run();
        assertEquals(Arrays.asList("{\"ids\":\"3\"}", "{\"ids\":\"3\"}", "{}"), results);
        assertNull(loader.primaryConfig.load("reward"));
    }

    @Test
    public void checkedTextIsSavedAsPrimaryUntilItExpires() throws Exception {
        // the check's key names are hidden and read "": the "" key's 1 passes the check and is the expiry, 1 s
        callback.onResult("{\"\":1,\"ids\":\"3\"}");
        settle();
        assertEquals("{\"ids\":\"3\"}", loader.primaryConfig.load("reward"));
        assertNull(loader.fallbackConfig.load("reward"));
        Thread.sleep(1100);
        assertNull(loader.primaryConfig.load("reward"));
    }

    private void settle() throws Exception {
        // Waiting on an empty task works because the single-thread executor runs tasks in order,
        // so all earlier work has finished.
        loader.executor.submit(() -> { }).get();
    }
}
