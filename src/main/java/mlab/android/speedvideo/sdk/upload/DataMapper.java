/*
 * Parses a JSON record into a VideoInfoNew so that DataFilter can read a few of its fields through
 * getters. The constructor stores the text and parses it at once. The record's data array holds
 * name/value objects, and only eleven known names, compared without regard to case, are copied
 * into the held VideoInfoNew. All other names are ignored, and the getters read back from that
 * object.
 */
package mlab.android.speedvideo.sdk.upload;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class DataMapper{

    private static final String TAG = DataMapper.class.getName();
    private String json = "";
    /**
     * This object is created up front, so the getters have an object to read even when parsing
     * fails. Fields that are not found in the JSON keep whatever default VideoInfoNew gives them.
     */
    private VideoInfoNew videoInfo = new VideoInfoNew();

    public DataMapper(String data){
        json = data;
        initData();
    }

    /**
     * Any exception is caught and logged, such as malformed JSON, a missing data array, an entry
     * without a name, or a value of the wrong type. The fields set before the failure stay in
     * place and the rest keep their defaults.
     */
    private void initData(){
        try{
            String data = json;
            Gson parser = new Gson();
            JsonObject feed = parser.fromJson(data, JsonObject.class);
            JsonArray feedValues = feed.get("data").getAsJsonArray();
            // Entries are applied in array order, so a later entry with a name already seen
            // overwrites the earlier value.
            for (JsonElement value : feedValues) {
                String name = value.getAsJsonObject().get("name").getAsString();
                JsonElement valueobj = value.getAsJsonObject().get("value");
                if (name.toLowerCase().equals("networktype")) {
                    videoInfo.setNetworkType(valueobj.getAsString());
                } else if (name.toLowerCase().equals("videoduration")) {
                    videoInfo.setVideoDuration(valueobj.getAsLong());
                } else if (name.toLowerCase().equals("playsuccessflag")) {
                    videoInfo.setPlaySuccessFlag(valueobj.getAsBoolean());
                } else if (name.toLowerCase().equals("createtoplaylatency")) {
                    videoInfo.setCreateToPlayLatency(valueobj.getAsInt());
                } else if (name.toLowerCase().equals("pingnumbytesvideoserveravgrtt")){
                    videoInfo.setPingNumBytesVideoServerAvgRTT(valueobj.getAsInt());
                } else if (name.toLowerCase().equals("firstreachablehopavgrtt")) {
                    videoInfo.setFirstReachableHopAvgRtt(valueobj.getAsInt());
                } else if (name.toLowerCase().equals("initpeekdlspeed4seconds")) {
                    videoInfo.setInitPeekDLSpeed4Seconds(valueobj.getAsDouble());
                } else if (name.toLowerCase().equals("peekdlspeed")) {
                    videoInfo.setPeekDlSpeed(valueobj.getAsDouble());
                } else if (name.toLowerCase().equals("vmos4seconds")) {
                    videoInfo.setVMOS4Seconds(valueobj.getAsDouble());
                } else if (name.toLowerCase().equals("city")) {
                    videoInfo.setCity(valueobj.getAsString());
                } else if (name.toLowerCase().equals("province")) {
                    videoInfo.setProvince(valueobj.getAsString());
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "DataMapper initData error, data will be invalid!", e);
            e.printStackTrace();
        }
    }

    public final String getCity(){
        return videoInfo.getCity();
    }

    public final String getProvince(){
        return videoInfo.getProvince();
    }

    public final double getPeekDlSpeed(){
        return videoInfo.getPeekDlSpeed();
    }

    public final double getInitPeekDLSpeed4Seconds(){
        return videoInfo.getInitPeekDLSpeed4Seconds();
    }

    public final int getFirstReachableHopAvgRtt(){
        return videoInfo.getFirstReachableHopAvgRtt();
    }

    public final int getPingNumBytesVideoServerAvgRTT(){
        return videoInfo.getPingNumBytesVideoServerAvgRTT();
    }

    public final String getNetworkType(){
        return videoInfo.getNetworkType();
    }

    public final boolean getPlaySuccessFlag(){
        return videoInfo.getPlaySuccessFlag();
    }

    public final int getCreateToPlayLatency(){
        return videoInfo.getCreateToPlayLatency();
    }

    public final double getVMOS4Seconds(){
        return videoInfo.getVMOS4Seconds();
    }
}
