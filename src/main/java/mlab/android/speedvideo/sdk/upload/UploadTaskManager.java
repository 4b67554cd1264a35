/*
 * Turns upload records into local files that UploadScheduler sends later. Each file holds the
 * server address on its first line and the JSON content after it. The SharedPreferences file
 * "UploadTask" holds server addresses under keys such as "1", "2" and "3", plus a table name.
 * initFilePath sets the directory shared by writing and deleting and starts the scheduler.
 * addToUploadTask writes one file and signals the scheduler's handler.
 * addToUploadTaskOnlySaveLocal writes up to three tagged files without signalling, and
 * deleteLocalFileWithSuffix can later remove them by that tag.
 */
package mlab.android.speedvideo.sdk.upload;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;

import mlab.android.speedvideo.sdk.SVConfig;
import mlab.android.speedvideo.sdk.SVVideoResult;

/**
 * 包含了上传的入口，直接使用本类
 * UploadTaskManager.getInstance().addToUploadTask("上传json的内容","服务器地址(保证http开头)");
 */
public class UploadTaskManager {

    private final static String TAG = UploadTaskManager.class.getName();
    /**
     * Directory ending in a slash, set only by initFilePath; stays null until then, or after a
     * failed mkdirs.
     */
    private String filePath = null;
    /**
     * volatile lets the unlocked first check in getInstance see a fully built instance.
     */
    private static volatile UploadTaskManager instance = null;

    public static UploadTaskManager getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both passed the outer one from each creating an instance.
        if (instance == null) {
            synchronized (UploadTaskManager.class) {
                if (instance == null) {
                    instance = new UploadTaskManager();
                }
            }
        }
        return instance;
    }


    /**
     * The stored name is read by addToUploadTaskOnlySaveLocal only for server 3 files; null or
     * empty names leave the old value in place.
     */
    public static void setUploadTableName(Context context, String uploadTableName){
        if (context == null) {
            Log.d(TAG,"UploadTaskManager setUploadTableName context is null");
            return;
        }
        if(uploadTableName == null || uploadTableName.equals("")){
            Log.e(TAG, "UploadTaskManager setUploadTableName - uploadTableName not valid: " + uploadTableName);
            return;
        }
        SharedPreferences sharePrefs = context.getSharedPreferences(
                "UploadTask", Context.MODE_PRIVATE);
        sharePrefs.edit().putString("uploadTableName", uploadTableName).apply();
    }


    /**
     * serverListNumber is used as the preferences key, and addToUploadTaskOnlySaveLocal reads only
     * "1", "2" and "3". Any address starting with "http", including "https", passes.
     */
    public static void pushToServerList(Context context, String newServerAddress, String serverListNumber){
        if(context == null){
            Log.d(TAG, "UploadTaskManager pushToServerList context is null");
            return;
        }
        if(newServerAddress==null || !newServerAddress.startsWith("http")){
            Log.e(TAG,"UploadTaskManager pushToServerList - server address not valid: "+newServerAddress);
            return;
        }

        // 本地保存服务器地址
        SharedPreferences sharePrefs = context.getSharedPreferences(
                "UploadTask", Context.MODE_PRIVATE);
        // A later call with the same key overwrites the earlier address.
        sharePrefs.edit().putString(serverListNumber, newServerAddress).apply();
    }





    /**
     * Call this before adding tasks: without it filePath is null and deleteLocalFileWithSuffix
     * returns early.
     */
    final public void initFilePath(Context context){
        if(context == null){
            Log.d(TAG, "UploadTaskManager initFilePath failed, context is null");
            return;
        }


        // 私有空间内的文件目录路径directory
        filePath = context.getFilesDir() + "/vmos_sdk/upload/";
        File directory = new File(filePath);

        // 创建路径
        if(!directory.exists()){
            // mkdirs also creates missing parent folders; on failure filePath is reset to null.
            if(directory.mkdirs()){
                Log.d(TAG, "UploadTaskManager initFilePath: file path create success");
            }else{
                Log.e(TAG, "UploadTaskManager initFilePath: fail to create file path");
                filePath = null;
            }
        }
        // The scheduler gets the same directory, null included, and is started either way.
        UploadScheduler.getInstance().setFilePath(filePath);
        UploadScheduler.getInstance().start();  // 服务初始化
    }


    /**
     * Returns true only when a new file was written. An existing name is never overwritten, and
     * any exception is logged and yields false.
     */
    private boolean addToFile(String fileName, String uploadContent, String server){
        boolean generateFileSucceed = false;

        try{
            // With filePath ".../upload/" and name "1234_1_abc", the path becomes
            // ".../upload//1234_1_abc".
            String fullName = filePath + "/" + fileName;
            if(new File(fullName).exists()){
                Log.e(TAG, "UploadTaskManager _addToFile failed! File already exists: "+fullName);
            }else{
                // 第一行是服务器地址，其后是上传内容
                String newLineContent = server + "\n" + uploadContent;

                // 写到文件
                FileOutputStream fos = new FileOutputStream(fullName);
                // The finally closes the stream even if write throws; the outer catch then returns
                // false.
                try {
                    fos.write(newLineContent.getBytes(Charset.forName("UTF-8")));
                } finally {
                    fos.close();
                }

                Log.d(TAG,"UploadTaskManager _addToFile filename: "+fileName+" server: "+server);

                generateFileSucceed = true;
            }
        }catch (Exception e){
            Log.e(TAG, "UploadTaskManager _addToFile failed!", e);
        }
        return generateFileSucceed;
    }



    final public void addToUploadTaskOnlySaveLocal(Context context, String uploadContent, String suffix){
        // Content shorter than 100 characters is rejected before any filtering.
        if( uploadContent == null || uploadContent.length() < 100 ){
            Log.e(TAG,"UploadTaskManager addToUploadTaskOnlySaveLocal - uploadContent is not valid: "+uploadContent);
            return;
        }

        // 数据过滤
        if( SVConfig.ENABLE_DATA_FILTER &&
                !DataFilter.checkDataQualified(uploadContent)){
            Log.e(TAG, "UploadTaskManager addToUploadTaskOnlySaveLocal data filter enabled, this record is deprecated and will not be uploaded!");
            return;
        }
        if(!DataFilter.forceCheckDataValid(uploadContent)){ // 数据是否合法
            return;
        }


        SharedPreferences sharePrefs = context.getSharedPreferences(
                "UploadTask", Context.MODE_PRIVATE);
        String server1 = sharePrefs.getString("1", null );
        String server2 = sharePrefs.getString("2", null );
        String server3 = sharePrefs.getString("3", null );
        // This default table name is used when setUploadTableName was never called.
        String tempUploadTableName = sharePrefs.getString("uploadTableName", "clean_videoinfocollection_export");
        // One timestamp is shared by all three files, so a record's copies differ only in the
        // server number.
        long currentTimeStamp = System.currentTimeMillis();

        Log.d(TAG, "UploadTaskManager addToUploadTaskOnlySaveLocal server list to be upload: "+server1+", "+server2+", "+server3);

        // For timestamp 1234 and suffix "abc" the name is "1234_1_abc". The result of addToFile is
        // ignored, so a failed write is only logged.
        if(SVConfig.ENABLE_DATA_UPLOAD) {
            if (server1 != null) {
                // sdata upload task
                String id = "" + (currentTimeStamp) + "_1_" + suffix;

                addToFile(id, uploadContent, server1);
            }
        }

        // The server 2 copy has its table name replaced with SVConfig.DB_TABLE_NAME through
        // SVVideoResult before writing.
        if(SVConfig.ENABLE_DATA_UPLOAD_TO_ALTERNATE_IP) {
            if (server2 != null) {
                SVVideoResult result = new SVVideoResult();
                result.setUploadJsonContent(uploadContent);
                result.changeUploadTableName(SVConfig.DB_TABLE_NAME);   // 修改upload json的表名

                String id = "" + (currentTimeStamp) + "_2_" + suffix;
                addToFile(id, result.getUploadJsonContent(), server2);
            }
        }


        // Unlike servers 1 and 2, no config flag gates server 3; a stored address is enough.
        if(server3 != null){
            // server3使用本地保存的上传表名
            SVVideoResult result = new SVVideoResult();
            result.setUploadJsonContent(uploadContent);
            result.changeUploadTableName(tempUploadTableName);   // 修改upload json的表名
            uploadContent = result.getUploadJsonContent();

            String id3 = "" + (currentTimeStamp) + "_3_" + suffix;
            addToFile(id3, uploadContent,server3);
        }

    }

    /**
     * Removes every file whose name contains fileSuffix anywhere. For example, "ab" also matches
     * "1234_1_abc". Return values from delete are not checked.
     */
    final public void deleteLocalFileWithSuffix(String fileSuffix){
        if(fileSuffix == null || fileSuffix.equals("")){
            Log.d(TAG,"UploadTaskManager deleteLocalFileWithSuffix fileSuffix not valid");
            return;
        }
        if(filePath == null){
            Log.d(TAG,"UploadTaskManager deleteLocalFileWithSuffix file path not exist");
            return;
        }
        File directory = new File(filePath);
        // 目录不存在时
        if(!directory.exists()){
            Log.d(TAG,"UploadTaskManager deleteLocalFileWithSuffix file path not exist");
            return;
        }

        // 删除文件名包含该后缀的文件
        FileSuffixFilter filter = new FileSuffixFilter(this, fileSuffix);
        // listFiles returns null on an I/O error, which the next check handles.
        File[] fileArray = directory.listFiles(filter);
        if(fileArray != null && fileArray.length>0){
            for(int i=0;i<fileArray.length;i++){
                fileArray[i].delete();
            }
        }
    }


    /**
     * Writes the file and notifies the scheduler right away. Both the address and the content are
     * checked before any filtering.
     */
    final public void addToUploadTask(String uploadContent, String server){
        if(server==null || !server.startsWith("http")){
            Log.e(TAG,"UploadTaskManager addToUploadTask - server address not valid: "+server);
            return;
        }
        if( uploadContent == null || uploadContent.length() < 100 ){
            Log.e(TAG,"UploadTaskManager addToUploadTask - uploadContent is not valid: "+uploadContent);
            return;
        }

        // 数据过滤
        if( SVConfig.ENABLE_DATA_FILTER &&
                !DataFilter.checkDataQualified(uploadContent)){
            Log.e(TAG, "UploadTaskManager addToUploadTask data filter enabled, this record is deprecated and will not be uploaded!");
            return;
        }
        if(!DataFilter.forceCheckDataValid(uploadContent)){ // 非法
            return;
        }

        // 生成文件，文件名是：当前时间+一个随机数
        String fileName = ""+(System.currentTimeMillis()+(int)(Math.random()*10000));
        if(addToFile(fileName, uploadContent,server)) {
            // 成功生成文件，此时发送消息给upload service的handler
            Message msg = new Message();
            // what 1 carries only the file name; the handler must find the file in the directory
            // set by initFilePath.
            msg.what = 1;
            msg.obj = fileName;
            UploadScheduler.getInstance().getHandler().sendMessage(msg);

        }else{  // 失败了，把内容和服务器地址交给handler
            Message msg = new Message();
            // what 2 carries the content and address in a Bundle under "json" and "server", since
            // no file exists.
            msg.what = 2;
            Bundle data = new Bundle();
            data.putString("json", uploadContent);
            data.putString("server", server);
            msg.setData(data);
            UploadScheduler.getInstance().getHandler().sendMessage(msg);

            Log.d(TAG,"UploadTaskManager addToUploadTask file generate failed, will not upload");

        }
    }
}
