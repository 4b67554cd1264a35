/*
 * Builds one unit of work over the database that holds a DAO for each entity table. The
 * constructor runs in three phases: it copies each DAO's config from the map the master supplies
 * and gives the copy an identity scope of the requested type, builds each DAO on its config with
 * this session as owner, then registers each DAO under its entity class. That registration lets
 * the inherited generic methods such as insert, update, delete or load find the right DAO for a
 * passed entity. The configs are kept as fields so clear() can later empty the entity caches they
 * share with the DAOs, and callers fetch typed DAOs through the getters.
 */
package com.unicom.greendao.gen;

import com.unicom.common.model.db.CrashEvent;
import com.unicom.common.model.db.CycleReportParams;
import com.unicom.common.model.db.ErrorEvent;
import com.unicom.common.model.db.JsonCache;
import com.unicom.common.model.db.LiveChannelProgram;
import com.unicom.common.model.db.LiveVideo;
import com.unicom.common.model.db.MsgData;
import com.unicom.common.model.db.PlayVideoRecord;
import com.unicom.common.model.db.Product;
import com.unicom.common.model.db.SetContent;
import com.unicom.common.model.db.SubscribedVideo;
import com.unicom.common.model.db.TIA;
import com.unicom.common.model.db.UserActionRecord;
import com.unicom.common.model.db.UserLoginActionRecord;
import com.unicom.common.model.db.UserOrderRecord;
import com.unicom.common.model.db.Video;
import com.unicom.common.model.db.VideoCollectionRecord;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 持有所有DAO的会话
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One config per entity table, each a private copy whose identity scope, when the chosen type
     * creates one, caches the entities loaded through the matching DAO; clear() empties those
     * caches through these fields.
     */
    private final DaoConfig crashEventConfig;
    private final DaoConfig cycleReportParamsConfig;
    private final DaoConfig errorEventConfig;
    private final DaoConfig jsonCacheConfig;
    private final DaoConfig liveChannelProgramConfig;
    private final DaoConfig liveVideoConfig;
    private final DaoConfig msgDataConfig;
    private final DaoConfig playVideoRecordConfig;
    private final DaoConfig productConfig;
    private final DaoConfig setContentConfig;
    private final DaoConfig subscribedVideoConfig;
    private final DaoConfig tiaConfig;
    private final DaoConfig userActionRecordConfig;
    private final DaoConfig userLoginActionRecordConfig;
    private final DaoConfig userOrderRecordConfig;
    private final DaoConfig videoConfig;
    private final DaoConfig videoCollectionRecordConfig;


    /**
     * DAOs built in the constructor on the configs above; each takes its identity scope from its
     * config when constructed, so the two sets stay paired one to one.
     */
    private final CrashEventDao crashEventDao;
    private final CycleReportParamsDao cycleReportParamsDao;
    private final ErrorEventDao errorEventDao;
    private final JsonCacheDao jsonCacheDao;
    private final LiveChannelProgramDao liveChannelProgramDao;
    private final LiveVideoDao liveVideoDao;
    private final MsgDataDao msgDataDao;
    private final PlayVideoRecordDao playVideoRecordDao;
    private final ProductDao productDao;
    private final SetContentDao setContentDao;
    private final SubscribedVideoDao subscribedVideoDao;
    private final TIADao tiaDao;
    private final UserActionRecordDao userActionRecordDao;
    private final UserLoginActionRecordDao userLoginActionRecordDao;
    private final UserOrderRecordDao userOrderRecordDao;
    private final VideoDao videoDao;
    private final VideoCollectionRecordDao videoCollectionRecordDao;

    /**
     * daoConfigMap must hold an entry for every DAO class used below; it is the map the master
     * fills by registering each DAO class, and here it is only read. type decides whether entities
     * are cached per session (Session) or not at all (None).
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
                DaoConfig> daoConfigMap){
        super(db);

        // Cloning gives this session its own config, so initIdentityScope creates a scope for this
        // session alone and two sessions from the same master do not share cached entities. A DAO
        // class missing from the map makes get return null and the clone call throw.
        crashEventConfig = daoConfigMap.get(CrashEventDao.class).clone();
        crashEventConfig.initIdentityScope(type);

        cycleReportParamsConfig = daoConfigMap.get(CycleReportParamsDao.class).clone();
        cycleReportParamsConfig.initIdentityScope(type);

        errorEventConfig = daoConfigMap.get(ErrorEventDao.class).clone();
        errorEventConfig.initIdentityScope(type);

        jsonCacheConfig = daoConfigMap.get(JsonCacheDao.class).clone();
        jsonCacheConfig.initIdentityScope(type);

        liveChannelProgramConfig = daoConfigMap.get(LiveChannelProgramDao.class).clone();
        liveChannelProgramConfig.initIdentityScope(type);

        liveVideoConfig = daoConfigMap.get(LiveVideoDao.class).clone();
        liveVideoConfig.initIdentityScope(type);

        msgDataConfig = daoConfigMap.get(MsgDataDao.class).clone();
        msgDataConfig.initIdentityScope(type);

        playVideoRecordConfig= daoConfigMap.get(PlayVideoRecordDao.class).clone();
        playVideoRecordConfig.initIdentityScope(type);

        productConfig = daoConfigMap.get(ProductDao.class).clone();
        productConfig.initIdentityScope(type);

        setContentConfig = daoConfigMap.get(SetContentDao.class).clone();
        setContentConfig.initIdentityScope(type);

        subscribedVideoConfig = daoConfigMap.get(SubscribedVideoDao.class).clone();
        subscribedVideoConfig.initIdentityScope(type);

        tiaConfig = daoConfigMap.get(TIADao.class).clone();
        tiaConfig.initIdentityScope(type);

        userActionRecordConfig = daoConfigMap.get(UserActionRecordDao.class).clone();
        userActionRecordConfig.initIdentityScope(type);

        userLoginActionRecordConfig = daoConfigMap.get(UserLoginActionRecordDao.class).clone();
        userLoginActionRecordConfig.initIdentityScope(type);

        userOrderRecordConfig = daoConfigMap.get(UserOrderRecordDao.class).clone();
        userOrderRecordConfig.initIdentityScope(type);

        videoConfig = daoConfigMap.get(VideoDao.class).clone();
        videoConfig.initIdentityScope(type);

        videoCollectionRecordConfig = daoConfigMap.get(VideoCollectionRecordDao.class).clone();
        videoCollectionRecordConfig.initIdentityScope(type);


        // DAOs are built only after every scope exists because each DAO reads its identity scope
        // from its config in its constructor; building one before initIdentityScope would leave it
        // without a cache. Passing this lets a DAO reach the session it belongs to.
        crashEventDao = new CrashEventDao(crashEventConfig,this);

        cycleReportParamsDao = new CycleReportParamsDao(cycleReportParamsConfig,this);

        errorEventDao = new ErrorEventDao(errorEventConfig,this);

        jsonCacheDao = new JsonCacheDao(jsonCacheConfig,this);

        liveChannelProgramDao= new LiveChannelProgramDao(liveChannelProgramConfig,this);

        liveVideoDao = new LiveVideoDao(liveVideoConfig,this);

        msgDataDao = new MsgDataDao(msgDataConfig,this);

        playVideoRecordDao = new PlayVideoRecordDao(playVideoRecordConfig,this);

        productDao = new ProductDao(productConfig,this);

        setContentDao = new SetContentDao(setContentConfig,this);

        subscribedVideoDao = new SubscribedVideoDao(subscribedVideoConfig,this);

        tiaDao = new TIADao(tiaConfig,this);

        userActionRecordDao = new UserActionRecordDao(userActionRecordConfig,this);

        userLoginActionRecordDao = new UserLoginActionRecordDao(userLoginActionRecordConfig,this);

        userOrderRecordDao = new UserOrderRecordDao(userOrderRecordConfig,this);

        videoDao = new VideoDao(videoConfig,this);

        videoCollectionRecordDao = new VideoCollectionRecordDao(videoCollectionRecordConfig,this);


        // Registering maps each entity class to its DAO, so a generic call such as insert(video)
        // on this session finds videoDao by the entity's class.
        registerDao(CrashEvent.class,crashEventDao);

        registerDao(CycleReportParams.class, cycleReportParamsDao);

        registerDao(ErrorEvent.class, errorEventDao);

        registerDao(JsonCache.class, jsonCacheDao);

        registerDao(LiveChannelProgram.class, liveChannelProgramDao);

        registerDao(LiveVideo.class, liveVideoDao);

        registerDao(MsgData.class, msgDataDao);

        registerDao(PlayVideoRecord.class, playVideoRecordDao);

        registerDao(Product.class, productDao);

        registerDao(SetContent.class,setContentDao);

        registerDao(SubscribedVideo.class, subscribedVideoDao);

        registerDao(TIA.class, tiaDao);

        registerDao(UserActionRecord.class, userActionRecordDao);

        registerDao(UserLoginActionRecord.class, userLoginActionRecordDao);

        registerDao(UserOrderRecord.class, userOrderRecordDao);

        registerDao(Video.class, videoDao);

        registerDao(VideoCollectionRecord.class, videoCollectionRecordDao);

    }

    /**
     * Empties the identity scope of every table so later loads build fresh entity objects from the
     * database instead of returning cached ones. Example: with a Session scope, two loads of the
     * same Video key return the same object; after clear() a third load returns a new object, and
     * the earlier instance is no longer tracked. The DAOs stay usable because only the cached
     * contents are dropped.
     */
    public void clear(){
        crashEventConfig.clearIdentityScope();
        cycleReportParamsConfig.clearIdentityScope();
        errorEventConfig.clearIdentityScope();
        jsonCacheConfig.clearIdentityScope();
        liveChannelProgramConfig.clearIdentityScope();
        liveVideoConfig.clearIdentityScope();
        msgDataConfig.clearIdentityScope();
        playVideoRecordConfig.clearIdentityScope();
        productConfig.clearIdentityScope();
        setContentConfig.clearIdentityScope();
        subscribedVideoConfig.clearIdentityScope();
        tiaConfig.clearIdentityScope();
        userActionRecordConfig.clearIdentityScope();
        userLoginActionRecordConfig.clearIdentityScope();
        userOrderRecordConfig.clearIdentityScope();
        videoConfig.clearIdentityScope();
        videoCollectionRecordConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the single DAO built for this session, so repeated calls share one
     * identity scope; a DAO taken from another session keeps its own cache.
     */
    public CrashEventDao getCrashEventDao() {
        return crashEventDao;
    }

    public CycleReportParamsDao getCycleReportParamsDao() {
        return cycleReportParamsDao;
    }

    public ErrorEventDao getErrorEventDao() {
        return errorEventDao;
    }

    public JsonCacheDao getJsonCacheDao() {
        return jsonCacheDao;
    }

    public LiveChannelProgramDao getLiveChannelProgramDao() {
        return liveChannelProgramDao;
    }

    public LiveVideoDao getLiveVideoDao() {
        return liveVideoDao;
    }

    public MsgDataDao getMsgDataDao() {
        return msgDataDao;
    }

    public PlayVideoRecordDao getPlayVideoRecordDao() {
        return playVideoRecordDao;
    }

    public ProductDao getProductDao() {
        return productDao;
    }

    public SetContentDao getSetContentDao(){ return setContentDao; }

    public SubscribedVideoDao getSubscribedVideoDao() {
        return subscribedVideoDao;
    }

    public TIADao getTIADao() {
        return tiaDao;
    }

    public UserActionRecordDao getUserActionRecordDao() {
        return userActionRecordDao;
    }

    public UserLoginActionRecordDao getUserLoginActionRecordDao() {
        return userLoginActionRecordDao;
    }

    public UserOrderRecordDao getUserOrderRecordDao() {
        return userOrderRecordDao;
    }

    public VideoDao getVideoDao() {
        return videoDao;
    }

    /**
     * Adding an entity means adding its config and DAO fields, clone and scope setup,
     * construction, registration, clear() call and getter in this class, matching the master's
     * create, drop and registration lists.
     */
    public VideoCollectionRecordDao getVideoCollectionRecordDao() {
        return videoCollectionRecordDao;
    }


}
