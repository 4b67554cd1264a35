/*
 * Loads a channel's programs for a day offset and books program reservations. fetchPrograms turns
 * the offset into a date, and if that date's downloaded file exists and the database already has
 * rows for it, it tells the view to read the cache. Otherwise it downloads the day's JSON file,
 * parses it and stores the rows asynchronously. The database task's plain success callback calls
 * view.retryLoad, which leads to loadCachedPrograms, and its list callback passes rows to
 * view.showPrograms. programDate is shared state rewritten by each fetch or cache call, and
 * orderProgram posts a booking and records it locally when the server answers status 0.
 */
package com.unicom.wotvvertical.ui.index.tvbacktosee.channelprograms.channelprogramsdetail.a;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.unicom.common.AppManager;
import com.unicom.common.auth.AuthenticationManager;
import com.unicom.common.base.callback.SuccessCallback;
import com.unicom.common.cache.DatabaseManager;
import com.unicom.common.cache.ProgramDbTask;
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
    public HttpRequestHelper httpClient;

    /**
     * Date string from the last dayNum seen, rewritten by every fetch and cache call.
     */
    private String programDate;
    private ProgramDbTask dbTask;

    public VideoRepository noRepeatVideoQuery = new VideoRepository();

    /**
     * Callbacks are wired once here, and each checks view for null because results can arrive
     * after the view has detached.
     */
    public ProgramPresenterImpl() {
        dbTask = new ProgramDbTask();
        dbTask.setonAsynTaskCallback(new SuccessCallback() {
            @Override
            public void onSuccess() {
                if (view != null) view.retryLoad();
            }
        });

        dbTask.setOnAsynDBTaskCallbackHasPrograms(new ProgramDbTask.ProgramsCallback() {
            @Override
            public void onSuccess(List<LiveChannelProgram> programs) {
                if (view != null)
                    view.showPrograms(programs);
            }
        });
        httpClient = new HttpRequestHelper(TAG);
    }

    @Override
    public void fetchPrograms(String contentId, int dayNum) {
        updateProgramDate(dayNum);
        // Looked up by date and API flag (1 or 0) only, not by channel, so any rows stored for
        // that day count as present.
        List<LiveChannelProgram> localPrograms = dbTask.queryProgramListByFileTime(AppManager.getInstance().getAuthentication().isUserNewAPI() ? 1 : 0, programDate);
        final String mFileName = programDate + "program.txt";
        // Kept in a final local so the asynchronous parse stores rows under the date requested,
        // even if a later call rewrites programDate before the download ends.
        final String requestDate = programDate;
        File file = new File(StorageManageUtils.getFileFolder("file"), AppManager.getInstance().getAppInfo().getUpdateProgramKey() + mFileName);
        // The program file for this day was already downloaded and stored in the database
        if (file.exists() && DeviceUtils.isListNotEmpty(localPrograms)) {
            if (view != null)
                view.loadLocalPrograms();
        } else {
            String url;
            // The download path follows the same API flag that tags the stored rows.
            if (AppManager.getInstance().getAuthentication().isUserNewAPI()) {
                url = "http://" + AuthenticationManager.serverAddress("203.0.113.10") + ":8090/service/v6program/" + mFileName;
            } else {
                url = "http://" + AuthenticationManager.serverAddress("203.0.113.10") + ":8090/service/program/" + mFileName;
            }
            // The download is saved under the same folder and name checked above, so a later fetch
            // finds it.
            httpClient.downloadFile(url, new FileCallBack(StorageManageUtils.getFileFolder("file"),
                    AppManager.getInstance().getAppInfo().getUpdateProgramKey() + mFileName) {
                @Override
                public void onResponse(Object response, int requestaction) {
                    parseProgramFile((File) response, requestaction);
                }

                @Override
                public void inProgress(float progress, long total, int requestaction) {

                }

                @Override
                public void onError(Call call, Exception e, int requestaction) {
                    // A failed download deletes any partial file so the existence check above
                    // doesn't treat the day as done; the view then falls back to the cache.
                    File f = new File(StorageManageUtils.getFileFolder("file"), AppManager.getInstance().getAppInfo().getUpdateProgramKey() + mFileName);
                    if (f.exists()) {
                        f.delete();
                    }
                    CrashLogger.getInstance().saveCatchLog(TAG, e);
                    if (view != null) view.retryLoad();

                }

                public void parseProgramFile(File f, int requestaction) {
                    // A null or missing file returns without telling the view.
                    if (f == null || !f.exists()) return;
                    FileInputStream in = null;
                    BufferedReader reader = null;
                    try {
                        in = new FileInputStream(f);
                        reader = new BufferedReader(new InputStreamReader(in));
                        StringBuffer sb = new StringBuffer();
                        String temp = null;
                        while ((temp = reader.readLine()) != null) {
                            sb.append(temp);
                        }
                        // An empty file gives nothing to store, so the view goes to the cache
                        // instead.
                        if (TextUtils.isEmpty(sb.toString())) {
                            if (view != null) view.retryLoad();
                            return;
                        }

                        List<LiveChannelProgramInfo> programs = new ArrayList<>();
                        // The TypeToken keeps the element type so Gson builds
                        // LiveChannelProgramInfo objects rather than maps.
                        Type lspType = new TypeToken<ArrayList<LiveChannelProgramInfo>>() {
                        }.getType();
                        Gson gson = new Gson();
                        programs = gson.fromJson(sb.toString(), lspType);
                        if (!DeviceUtils.isListNotEmpty(programs)) {
                            if (view != null) view.retryLoad();
                            return;

                        }
                        // Rows are stored under the date this file was requested for. A later
                        // cache query for that date reads them back.
                        dbTask.asynInsertData(AppManager.getInstance().getAuthentication().isUserNewAPI() ? 1 : 0, programs, requestDate);
                    } catch (Exception e_) {
                        CrashLogger.getInstance().saveCatchLog(TAG, e_);
                        if (view != null) view.retryLoad();
                    } finally {
                        try {
                            // Closing the reader also closes the stream it wraps, so the stream is
                            // closed directly only when the reader was never built.
                            if (reader != null) reader.close();
                            else if (in != null) in.close();
                        } catch (Exception ignored) {
                        }
                    }
                }
            });
        }
    }

    @Override
    public void loadCachedPrograms(String contentId, int dayNum) {
        updateProgramDate(dayNum);
        // An empty content id or date skips the query, and the view then gets no answer; results
        // reach the view only through the constructor's callbacks.
        if (!TextUtils.isEmpty(contentId) && !TextUtils.isEmpty(programDate))
            try {
                dbTask.queryProgramListByContentAndTimeInThread(AppManager.getInstance().getAuthentication().isUserNewAPI() ? 1 : 0, programDate, contentId);
            } catch (Exception e) {
                CrashLogger.getInstance().saveCatchLog(TAG, e);
            }
    }

    private void updateProgramDate(int dayNum) {
        // dayNum is passed to DateUtils as an offset from the current date.
        programDate = DateUtils.getDataToDay(DateUtils.currentDate(), dayNum);
    }

    @Override
    public void orderProgram(final String programId, String startTime, final String cid, String name) {
        // Keys and values are paired by array index.
        String[] params = {"cid", "time", "programId", "programName"};
        String[] paramsData = {programId, startTime, cid, name};
        try {
            httpClient.post("http://media.example:8090/wovideo/3.0.0/record/orderVideo", params, paramsData, new BaseDataCallback() {
                @Override
                public void onResponse(BaseBean obj, int requestaction) {
                    handleOrderResponse(obj, requestaction);
                }

                @Override
                public void onBefore(Request request, int id) {
                    super.onBefore(request, id);
                }

                @Override
                public void onError(Call call, Exception e, int requestaction) {
                    CrashLogger.getInstance().saveCatchLog(TAG, e);
                }

                public void handleOrderResponse(BaseBean base, int actionRcode) {

                    // Only status "0" counts as success; any other status or a null body is
                    // dropped without a message.
                    if (base != null && "0".equals(base.getStatus())) {
                        // The local record is written before the view marks the row.
                        saveSubscription(cid);
                        if (view != null) view.onOrderSuccess();
                    }
                }
            });
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(TAG, e);
        }
    }

    /**
     * Works as an upsert by cid: a matching row keeps its id and gets the new action time,
     * otherwise a new row is inserted. unique() throws if several rows share the cid, and the
     * catch logs it.
     */
    private void saveSubscription(String cid) {
        SubscribedVideo sub = new SubscribedVideo();
        sub.setCid(cid);
        sub.setActionTime(DateUtils.currentTimeMillis());

        try {
            SubscribedVideoDao subscribedVideoDao = DatabaseManager.getInstance().getDaoSession().getSubscribedVideoDao();
            SubscribedVideo subscribedVideo = subscribedVideoDao.queryBuilder()
                    .where(SubscribedVideoDao.Properties.Cid.eq(cid))
                    .build()
                    .unique();
            if (subscribedVideo == null) {
                subscribedVideoDao.insert(sub);
            } else {
                sub.setId(subscribedVideo.getId());
                subscribedVideoDao.update(sub);
            }
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(TAG, e);
        }
    }
}
