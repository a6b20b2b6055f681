/*
 * Wraps a GameBean as a list row. It copies the game's data into itself and reports a view type
 * for the recycler through IViewType. It also carries per-row state set by callers: a
 * hide-play-count flag and the exposure item and module objects. getJSONObject packs the package
 * name and a row position into JSON.
 */
package com.vivo.minigamecenter.common.item;

import com.vivo.minigamecenter.common.bean.GameBean;
import com.vivo.minigamecenter.core.utils.exposure.interf.BaseExposureItem;
import com.vivo.minigamecenter.core.utils.exposure.interf.BaseModuleItem;
import com.vivo.minigamecenter.widgets.recycler.IViewType;

import util.log.StaticFlagHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SingleLineItem extends GameBean implements IViewType {
    private static final String TAG = "SingleLineItem";

    /**
     * Stays 21 unless the two-argument constructor supplies another value.
     */
    private int mItemViewType = 21;

    private boolean mHidePlayCount;

    private BaseExposureItem mExposureItem;

    private BaseModuleItem mExposureModule;

    public SingleLineItem(GameBean bean) {
        init(bean);
    }

    /**
     * init runs first, then the view type is assigned; init never touches mItemViewType, so the
     * given value is the one kept.
     */
    public SingleLineItem(GameBean bean, int viewType) {
        init(bean);
        mItemViewType = viewType;
    }

    /**
     * Copies field by field through the source's getters, so strings those getters normalise
     * arrive here as "" rather than null. A null bean leaves every field at its default. label is
     * not copied. Sub-types are rebuilt as new SubType objects with null entries skipped, so later
     * edits to these copies do not reach the source's SubType objects.
     */
    private void init(GameBean bean) {
        if (bean == null) {
            return;
        }
        setId(bean.getId());
        setPkgName(bean.getPkgName());
        setGameName(bean.getGameName());
        setIcon(bean.getIcon());
        setGameVersion(bean.getGameVersion());
        setGameVersionCode(bean.getGameVersionCode());
        setPlatformVersion(bean.getPlatformVersion());
        setScreenOrient(bean.getScreenOrient());
        setPlayCount(bean.getPlayCount());
        setPlayCountDesc(bean.getPlayCountDesc());
        setNewGame(bean.isNewGame());
        setEditorRecommend(bean.getEditorRecommend());
        setTypeId(bean.getTypeId());
        setTypeName(bean.getTypeName());
        setPicture(bean.getPicture());
        setHighQualityRecommend(bean.getHighQualityRecommend());

        List<GameBean.SubType> subTypes = bean.getSubTypes();
        if (subTypes != null) {
            List<SubType> subTypeList = new ArrayList<>();
            for (SubType subType : subTypes) {
                if (subType == null) {
                    continue;
                }
                SubType sub = new SubType();
                sub.setSubTypeId(subType.getSubTypeId());
                sub.setSubTypeName(subType.getSubTypeName());
                subTypeList.add(sub);
            }
            setSubTypes(subTypeList);
        }
        setGameType(bean.getGameType());
        setH5Url(bean.getH5Url());
        setGameps(bean.getGameps());
        setTotalTime(bean.getTotalTime());
        setDateDiff(bean.getDateDiff());
        setRecommendFlag(bean.getRecommendFlag());
        setRecommendSentence(bean.getRecommendSentence());
        setHighQualityLabel(bean.getHighQualityLabel());
    }

    @Override
    public int getItemViewType() {
        return mItemViewType;
    }

    public JSONObject getJSONObject(int position) {
        JSONObject object = new JSONObject();
        // On JSONException the error is logged and whatever was put so far is returned, so callers
        // always get a non-null object.
        try {
            object.put("package", getPkgName());
            object.put("position", position);
        } catch (JSONException e) {
            StaticFlagHolder.logError(TAG, "JSONException: " + e.getMessage());
        }
        return object;
    }

    /**
     * A one-way flag: nothing in this class clears it once set.
     */
    public void setHidePlayCount() {
        mHidePlayCount = true;
    }

    public boolean needHidePlayCount() {
        return mHidePlayCount;
    }

    public BaseExposureItem getExposureItem() {
        return mExposureItem;
    }

    public BaseModuleItem getExposureModule() {
        return mExposureModule;
    }

    public void setExposureItem(BaseExposureItem item) {
        mExposureItem = item;
    }

    public void setExposureModule(BaseModuleItem module) {
        mExposureModule = module;
    }
}
