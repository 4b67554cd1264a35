/*
 * Keeps per-scene set entries and whether each is shown, with its position. Saving a fresh list
 * merges it with the scene's stored rows: entries matched by set id and name keep their id and
 * show flag, new entries are shown, and stored entries absent from the list are deleted. Shown and
 * hidden entries keep separate position sequences, read back by the two ordered queries; the
 * update methods write user edits back.
 */
package com.unicom.common.cache;

import android.text.TextUtils;

import com.unicom.common.model.db.SetContent;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.greendao.gen.SetContentDao;

import java.util.List;

public class SetContentManager {
    private final String tag = SetContentManager.class.getSimpleName();
    private SetContentDao setContentDao;

    public SetContentManager(){
        setContentDao = DatabaseManager.getInstance().getDaoSession().getSetContentDao();
    }

    /**
     * Example: stored A shown, B hidden, C shown; incoming B, D, A gives B hidden at 0, D shown at
     * 0, A shown at 1, and C deleted. Positions follow the incoming order.
     */
    public void insertSetContents(List<SetContent> setContents, String sence){
        if (DeviceUtils.isListNotEmpty(setContents)) {
            try{
                List<SetContent> oldSetList = queryAllSetContentsBySence(sence);
                if (DeviceUtils.isListNotEmpty(oldSetList)){

                    int selectedPosition = 0;
                    int unselectedPosition = 0;
                    for (int i = 0; i < setContents.size(); i++) {
                        setContents.get(i).setSence(sence);
                        // Matching flags the stored row online, which the delete pass depends on.
                        // Two incoming items that match one stored row both take its id, so the
                        // later update wins.
                        SetContent oldSet = findMatchingContent(setContents.get(i).getSetId(), setContents.get(i).getName(), oldSetList);
                        if (oldSet != null){
                            setContents.get(i).setId(oldSet.getId());
                            setContents.get(i).setIsShow(oldSet.getIsShow());
                            if (oldSet.getIsShow()){
                                setContents.get(i).setPosition(selectedPosition);
                                selectedPosition++;
                            }else{
                                setContents.get(i).setPosition(unselectedPosition);
                                unselectedPosition++;
                            }
                            setContentDao.update(setContents.get(i));
                        }else{
                            setContents.get(i).setIsShow(true);
                            setContents.get(i).setPosition(selectedPosition);
                            setContentDao.insert(setContents.get(i));
                            selectedPosition++;
                        }
                    }

                    // Runs after all matching so that every stored row not flagged online is
                    // removed. An incoming item with an empty set id or name never matches, so it
                    // is inserted new while any stored row for it is deleted.
                    for (int i = 0; i < oldSetList.size(); i++) {
                        if (!oldSetList.get(i).isOnline()){
                            setContentDao.delete(oldSetList.get(i));
                        }
                    }

                }else{
                    // First save for the scene: all entries shown, at positions 0 to n-1 in list
                    // order.
                    for (int i = 0; i < setContents.size(); i++) {
                        setContents.get(i).setSence(sence);
                        setContents.get(i).setIsShow(true);
                        setContents.get(i).setPosition(i);
                        setContentDao.insert(setContents.get(i));
                    }
                }
            }catch (Exception e) {
                CrashLogger.getInstance().saveCatchLog(tag, e);
            }
        }
    }

    /**
     * Linear search on both keys; an empty key or list gives null, so the item counts as new.
     */
    private SetContent findMatchingContent(String setId, String name, List<SetContent> setContentList){
        if (TextUtils.isEmpty(setId) || TextUtils.isEmpty(name) || !DeviceUtils.isListNotEmpty(setContentList)){
            return null;
        }
        for (int i = 0; i < setContentList.size(); i++) {
            if (setId.equals(setContentList.get(i).getSetId()) && name.equals(setContentList.get(i).getName())){
                setContentList.get(i).setOnline(true);
                return setContentList.get(i);
            }
        }
        return null;
    }

    public List<SetContent> queryAllSetContentsBySence(String sence){
        List<SetContent> setContentList = null;
        try{
            setContentList = setContentDao.queryBuilder()
                    .where(SetContentDao.Properties.Sence.eq(sence))
                    .build()
                    .list();
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(tag, e);
        }
        return setContentList;
    }


    public List<SetContent> querySelectedSetContentsBySence(String sence){
        List<SetContent> setContentList = null;
        try{
            // Shown entries in position order; hidden ones are numbered separately, so each list
            // starts at 0.
            setContentList = setContentDao.queryBuilder()
                    .orderAsc(SetContentDao.Properties.Position)
                    .where(SetContentDao.Properties.Sence.eq(sence), SetContentDao.Properties.IsShow.eq(true))
                    .build()
                    .list();
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(tag, e);
        }
        return setContentList;
    }

    public List<SetContent> queryUnSelectedSetContentsBySence(String sence){
        List<SetContent> setContentList = null;
        try{
            setContentList = setContentDao.queryBuilder()
                    .orderAsc(SetContentDao.Properties.Position)
                    .where(SetContentDao.Properties.Sence.eq(sence), SetContentDao.Properties.IsShow.eq(false))
                    .build()
                    .list();
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(tag, e);
        }
        return setContentList;
    }

    /**
     * Updates each entry by key outside a transaction; an exception stops the loop but keeps
     * earlier updates.
     */
    public void updateSetContents(List<SetContent> setContents){
        try{
            if (DeviceUtils.isListNotEmpty(setContents)) {
                for (int i = 0; i < setContents.size(); i++) {
                    setContentDao.update(setContents.get(i));
                }
            }
        }catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(tag, e);
        }
    }

    public void updateSetContent(SetContent setContent){
        if (setContent != null){
            try{
                setContentDao.update(setContent);
            }catch (Exception e) {
                CrashLogger.getInstance().saveCatchLog(tag, e);
            }
        }
    }

}
