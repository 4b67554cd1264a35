/*
 * Loads one day's schedule. With storage permission it reuses stored rows when that day's
 * downloaded file is also on disk; otherwise it downloads the file, parses its JSON list and
 * inserts the list through ProgramDbHelper. Results return through the helper callbacks set in the
 * constructor: the program-list callback feeds showPrograms, and the other calls onLoadFailed,
 * which makes the fragment run queryProgramByContent. The date field set by setDateByOffset is
 * shared by all calls and read again inside the download callbacks. The presenter also sends
 * reservations and records them locally.
 */
package com.unicom.wotvvertical.ui.mediadetails.live.program.schedule;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.unicom.common.AppManager;
import com.unicom.common.auth.AuthenticationManager;
import com.unicom.common.base.callback.SuccessCallback;
import com.unicom.common.cache.DatabaseManager;
import com.unicom.common.cache.ProgramDbHelper;
import com.unicom.common.cache.VideoRepository;
import com.unicom.common.callback.HttpRequestHelper;
import com.unicom.common.callback2.BaseDataCallback;
import com.unicom.common.model.db.LiveChannelProgram;
import com.unicom.common.model.db.SubscribedVideo;
import com.unicom.common.model.network.BaseBean;
import com.unicom.common.model.network.LiveChannelProgramInfo;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DateUtils;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.PermissionHelper;
import com.unicom.common.utils.StorageManageUtils;
import com.unicom.greendao.gen.SubscribedVideoDao;
import com.unicom.wotv.custom.http.callback.FileCallBack;
import com.unicom.wotvvertical.mvp.BasePresenter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class ProgramPresenterImpl extends BasePresenter<ProgramContract.ProgramView> implements ProgramContract.ProgramPresenter {
    private static final String TAG = ProgramPresenterImpl.class.getSimpleName();
    //DATA
    public VideoRepository dataHelper = new VideoRepository();
    private ProgramDbHelper dbHelper = new ProgramDbHelper();
    /**
     * The parse callback reads this field when the download finishes, not the value it held when
     * the request started.
     */
    private String date;
    public HttpRequestHelper httpClient;
    PermissionHelper permissionHelper;


    @Override
    public void loadPrograms(String contentId, int offest) {
        // The permission helper is created lazily on the first load.
        if(permissionHelper == null){
            permissionHelper = new PermissionHelper(AppManager.getInstance().getApplicationContext());
        }
        // Without storage permission the file cache is skipped and the view goes straight to the
        // database query.
        if(!permissionHelper.hasStoragePermissions()){
            if (view != null) {
                view.loadFromDb();
            }
            return;
        }
        setDateByOffset(offest);
        // The isUserNewAPI flag, as 1 or 0, is passed with the date to every database call in this
        // class.
        List<LiveChannelProgram> liveChannelPrograms = dbHelper.queryProgramListByFileTime(AppManager.getInstance().getAuthentication().isUserNewAPI() ? 1: 0, date);
        // The name is the date followed by "program.txt"; locally it is also prefixed with the
        // app's update-program key.
        String fileName = date + "program.txt";
        File programFileGzip = new File(StorageManageUtils.getFileFolder("file"), AppManager.getInstance().getAppInfo().getUpdateProgramKey() + fileName);
        // Both the file and stored rows must exist to skip the download; either one missing
        // triggers a new download.
        if (programFileGzip.exists()  && DeviceUtils.isListNotEmpty(liveChannelPrograms)) {
            if (view != null) {
                view.loadFromDb();
            }
        } else {
            // isUserNewAPI chooses between two service paths on the same host and port.
            String urlPrefix = AppManager.getInstance().getAuthentication().isUserNewAPI()?"http://" + AuthenticationManager.serverAddress("203.0.113.10") + ":8090/service/v6program/":"http://" + AuthenticationManager.serverAddress("203.0.113.10") + ":8090/service/program/";
            httpClient.downloadFile(urlPrefix + fileName, new FileCallBack(StorageManageUtils.getFileFolder("file"), AppManager.getInstance().getAppInfo().getUpdateProgramKey() + fileName) {

                @Override
                public void onResponse(Object response, int id) {
                    parseProgramFile((File) response,id);
                }

                @Override
                public void inProgress(float progress, long total, int id) {

                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // The partial file is deleted so the next load does not treat it as cached.
                    File gzipFile = new File(StorageManageUtils.getFileFolder("file"), AppManager.getInstance().getAppInfo().getUpdateProgramKey() + fileName);
                    if (gzipFile.exists()) {
                        gzipFile.delete();
                    }
                    CrashLogger.getInstance().saveCatchLog(TAG, e);
                    if (view != null) {
                        view.onLoadFailed();
                    }
                }

                public void parseProgramFile(File resp, int id) {
                    if (resp != null && resp.exists()) {
                        FileInputStream fis = null;

                        try {
                            fis = new FileInputStream(resp);
                            BufferedReader buffer = new BufferedReader(new InputStreamReader(fis));
                            StringBuffer jsonStr = new StringBuffer();
                            //遍历txt文件中的所有行
                            String tempstr = "";
                            // Lines are joined without separators before the JSON is parsed.
                            while ((tempstr = buffer.readLine()) != null) {
                                jsonStr.append(tempstr);
                            }
                            // An empty file ends here with no call to the view.
                            if (!TextUtils.isEmpty(jsonStr.toString())) {
                                List<LiveChannelProgramInfo> programInfoList = new ArrayList<>();
                                Type listType = new TypeToken<ArrayList<LiveChannelProgramInfo>>(){}.getType();
                                programInfoList = new Gson().fromJson(jsonStr.toString(),listType );

                                if (DeviceUtils.isListNotEmpty(programInfoList)) {
                                    // The insert is asynchronous, and its outcome reaches the view
                                    // only through the callbacks set in the constructor.
                                    dbHelper.asynInsertData(AppManager.getInstance().getAuthentication().isUserNewAPI() ? 1: 0,programInfoList, date);
                                } else {
                                    if (view != null) {
                                        view.onLoadFailed();
                                    }
                                }
                            }

                        } catch (Exception e) {
                            CrashLogger.getInstance().saveCatchLog(TAG, e);
                            if (view != null) {
                                view.onLoadFailed();
                            }
                        } finally {
                            // Closing the underlying stream also ends the reader that wraps it.
                            if (fis != null) {
                                try {
                                    fis.close();
                                } catch (Exception e) {
                                    CrashLogger.getInstance().saveCatchLog(TAG, e);
                                }
                            }
                        }
                    }
                }
            });

        }
    }

    @Override
    public void queryProgramByContent(String contentId, int offset) {
        setDateByOffset(offset);
        // An empty contentId or date queries nothing, and the view gets no callback.
        if (!TextUtils.isEmpty(contentId) && !TextUtils.isEmpty(date)) {
            try {
                dbHelper.queryProgramListByContentAndTimeInThread(AppManager.getInstance().getAuthentication().isUserNewAPI() ? 1: 0,date, contentId);
            } catch (Exception e) {
                CrashLogger.getInstance().saveCatchLog(TAG, e);
            }
        }
    }

    private void setDateByOffset(int offest) {
        // The date string comes from DateUtils.getDataToDay applied to the current date and the
        // offset.
        date = DateUtils.getDataToDay(DateUtils.currentDate(), offest);
    }

    public ProgramPresenterImpl() {
        // Both callbacks are set before any load can run, and each reaches the view only while one
        // is attached.
        dbHelper.setonAsynTaskCallback(new SuccessCallback() {
            @Override
            public void onSuccess() {
                if (view != null) {
                    view.onLoadFailed();
                }
            }
        });
        dbHelper.setOnAsynDBTaskCallbackHasPrograms(new ProgramDbHelper.ProgramsCallback() {
            @Override
            public void onSuccess(List<LiveChannelProgram> programList) {
                if (view != null) {
                    view.showPrograms(programList);
                }
            }
        });
        httpClient = new HttpRequestHelper(TAG);
    }

    @Override
    public void subscribeProgram(String cid, String time, final String cntid, final String cntName) {
        // The two arrays are parallel: key i is sent with value i.
        String[] key = new String[]{"cid","time","programId","programName"};
        String[] value = new String[]{cid,time,cntid,cntName};
        try{
            httpClient.post("http://tv.example:8090/wovideo/3.0.0/record/orderVideo",key,value, new BaseDataCallback() {
                @Override
                public void onResponse(BaseBean response, int id) {
                    onOrderResult(response,id);
                }

                @Override
                public void onBefore(Request request, int id) {
                    super.onBefore(request, id);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    CrashLogger.getInstance().saveCatchLog(TAG, e);
                }

                public void onOrderResult(BaseBean response, int id){
                    // Only status "0" counts as success; any other status, and any transport
                    // error, is only logged and reaches neither the database nor the view.
                    if (response != null && "0".equals(response.getStatus())) {
                        saveSubscribedVideo(cntid);
                        if (view != null) {
                            view.onReserveSuccess();
                        }
                    }
                }
            });

        }catch (Exception e){
            CrashLogger.getInstance().saveCatchLog(TAG, e);
        }
    }

    /**
     * Upserts by cid. Example: an existing row with id 7 makes the new object take id 7, so update
     * overwrites that row's action time instead of adding a second row.
     */
    private void saveSubscribedVideo(String contentId){

        SubscribedVideo subscribedVideo = new SubscribedVideo();
        subscribedVideo.setCid(contentId);
        subscribedVideo.setActionTime(DateUtils.currentTimeMillis());
        try {
            SubscribedVideoDao subscribedVideoDao = DatabaseManager.getInstance().getDaoSession()
                    .getSubscribedVideoDao();
            SubscribedVideo existing = subscribedVideoDao.queryBuilder()
                    .where(SubscribedVideoDao.Properties.Cid.eq(contentId)).build().unique();
            if(existing == null){
                subscribedVideoDao.insert(subscribedVideo);
            }else{
                subscribedVideo.setId(existing.getId());
                subscribedVideoDao.update(subscribedVideo);
            }
        }catch (Exception e){
            CrashLogger.getInstance().saveCatchLog(TAG, e);
        }

    }
}
