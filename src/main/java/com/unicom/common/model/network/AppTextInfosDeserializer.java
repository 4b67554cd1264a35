/*
 * Builds AppTextInfos from a JSON object by hand. Message and status are copied when they are
 * present and non-null. Each entry of the texts array then becomes an AppTextItem, whose text is
 * either a plain string or a list of TestBean. Only entries that carry a text key reach the result
 * list.
 */
package com.unicom.common.model.network;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AppTextInfosDeserializer implements JsonDeserializer<AppTextInfos> {
    @Override
    public AppTextInfos deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        AppTextInfos appTextInfos = new AppTextInfos();
        JsonObject jsonObject = json.getAsJsonObject();
        // has() alone is not enough: a key present as JSON null would make getAsString throw.
        if (jsonObject.has("message") && jsonObject.get("message") != null && !jsonObject.get("message").isJsonNull()) {
            appTextInfos.setMessage(jsonObject.get("message").getAsString());
        }
        if (jsonObject.has("status") && jsonObject.get("status") != null && !jsonObject.get("status").isJsonNull()) {
            appTextInfos.setStatus(jsonObject.get("status").getAsString());
        }
        //item文案数据解析
        if (jsonObject.has("texts")&&jsonObject.get("texts")!=null&&!jsonObject.get("texts").isJsonNull()) {
            JsonArray jsonArray = jsonObject.get("texts").getAsJsonArray();
            List<AppTextItem> appTextItems = new ArrayList<>();
            for (int i = 0; i < jsonArray.size(); i++) {
                // Every array element must be a JSON object, or getAsJsonObject throws
                // IllegalStateException.
                JsonObject thisJsonObject = jsonArray.get(i).getAsJsonObject();
                AppTextItem appTextItem = new AppTextItem();
                if (thisJsonObject.has("name")) {
                    // A name that is present but null becomes "", and an absent name leaves the
                    // field null.
                    appTextItem.setName(thisJsonObject.get("name") == null || thisJsonObject.get("name").isJsonNull() ? "" : thisJsonObject.get("name").getAsString());
                }
                if (thisJsonObject.has("type")){
                    appTextItem.setType(thisJsonObject.get("type").getAsInt());
                }
                //说明有text这个字段
                if (thisJsonObject.has("text")) {
                    JsonElement testElement = thisJsonObject.get("text");
                    // A text that is present but null keeps the entry, with neither the string nor
                    // the list set.
                    if (testElement == null || testElement.isJsonNull()) {
                        //说明text为空
                    }else{
                        List<AppTextItem.TestBean> testBeans = new ArrayList<>();
                        if (testElement.isJsonArray()){
                                JsonArray textJsonArray = testElement.getAsJsonArray();
                            for (int j = 0; j < textJsonArray.size(); j++) {
                                // Each element goes back through the Gson context, so TestBean
                                // keeps its own mapping. An empty array still sets an empty list.
                                AppTextItem.TestBean textBean = context.deserialize(textJsonArray.get(j).getAsJsonObject(), AppTextItem.TestBean.class);
                                testBeans.add(textBean);
                            }
                            appTextItem.setTextBeenList(testBeans);
                        }else{
                            // Any non-array value, such as "text":"hi", is stored through
                            // getAsString.
                            String text = testElement.getAsString();
                            appTextItem.setText(text);
                        }
                    }
                    // Adding inside the text check drops entries with no text key. For example,
                    // [{"name":"a","text":"hi"},{"name":"b"}] yields one item: a, with text hi.
                    appTextItems.add(appTextItem);
                }
            }
            // This is set only when texts exists and is non-null; otherwise getAppTextItems
            // returns null.
            appTextInfos.setAppTextItems(appTextItems);
        }
        return appTextInfos;
    }
}
