package mlab.android.speedvideo.sdk;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The record of a session as it is uploaded: {"data":[{"name","type","value"},...],"table","database"}.
 * Indexes can be added to it and its table renamed before the upload.
 */
public class SVVideoResult {
    private JsonObject record = new JsonObject();

    public SVVideoResult() {
        record.add("data", new JsonArray());
    }

    public void setUploadJsonContent(String json) {
        record = JsonParser.parseString(json).getAsJsonObject();
        if (!record.has("data")) {
            record.add("data", new JsonArray());
        }
    }

    public String getUploadJsonContent() {
        return record.toString();
    }

    /** The table the record goes to on the server. */
    public void changeUploadTableName(String table) {
        record.addProperty("table", table);
    }

    /** Adds an index, or replaces the value of the index of that name. */
    public void addUploadIndex(String name, String value) {
        JsonArray data = record.getAsJsonArray("data");
        for (JsonElement item : data) {
            if (name.equals(item.getAsJsonObject().get("name").getAsString())) {
                item.getAsJsonObject().addProperty("value", value);
                return;
            }
        }
        JsonObject item = new JsonObject();
        item.addProperty("name", name);
        item.addProperty("type", "String");
        item.addProperty("value", value);
        data.add(item);
    }
}
