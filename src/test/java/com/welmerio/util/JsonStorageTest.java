/*
 * Round-trips a JSONObject through JsonStorage under the name cfg. It then overwrites the file
 * with text that does not parse, and expects loadJson to return null and delete the file.
 */
package com.welmerio.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonStorageTest {

    @Test
    public void savesAndLoadsAndDropsBrokenFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertNull(JsonStorage.loadJson(context, "cfg"));

        // The newline in b checks that text with line breaks survives saving and loading.
        JsonStorage.saveJson(context, new JSONObject().put("a", 1).put("b", "x\ny"), "cfg");
        JSONObject loaded = JsonStorage.loadJson(context, "cfg");
        assertEquals(1, loaded.getInt("a"));
        assertEquals("x\ny", loaded.getString("b"));

        // The file name the test expects JsonStorage to use for the name cfg.
        String file = "welmerio_cfg_" + context.getPackageName();
        FileOutputStream out = context.openFileOutput(file, 0);
        out.write("{broken".getBytes("UTF-8"));
        out.close();
        assertNull(JsonStorage.loadJson(context, "cfg"));
        assertFalse(context.getFileStreamPath(file).exists());
    }
}
