/*
 * Holds one hot-game entry as a mutable bean. It carries a package name, display name, icon,
 * version strings, play counts, orientation, a type, and a list of nested sub-type entries. It
 * implements IViewType by reporting a constant view type and identifies itself by package name
 * alone in equals. It can also render a two-key JSONObject with its package and a caller-given
 * position. All fields start at Java defaults (null, 0, false) until setters fill them, and no
 * getter or setter validates or transforms its value.
 */
package com.vivo.minigamecenter.search.data;

import com.vivo.minigamecenter.core.utils.NotProguard;
import com.vivo.minigamecenter.widgets.recycler.IViewType;

import util.log.StaticFlagHolder;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@NotProguard
public class HotGameBean implements IViewType {
    private static final String TAG = "HotGameBean";
    private String editorRecommend;
    private String gameName;
    private String gameVersion;
    private String gameVersionCode;
    private String icon;
    private int id;
    private boolean newGame;
    private String pkgName;
    private int platformVersion;
    private int playCount;
    private String playCountDesc;
    private int screenOrient;
    private List<SubTypeBean> subTypes;
    private int typeId;
    private String typeName;

    /**
     * Returns the fixed value 101 for every instance, regardless of any field, so all of these
     * items share one view type.
     */
    @Override
    public int getItemViewType() {
        return 101;
    }

    /**
     * Compares pkgName only: two beans whose package names are both null are equal, and a bean
     * with a null name never equals one with a non-null name. Every other field is ignored. An
     * object of another class, or null, gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof HotGameBean) {
            String otherPkgName = ((HotGameBean) obj).pkgName;
            return this.pkgName == null ? otherPkgName == null : this.pkgName.equals(otherPkgName);
        }
        return false;
    }

    public String getEditorRecommend() {
        return this.editorRecommend;
    }

    public String getGameName() {
        return this.gameName;
    }

    public String getGameVersion() {
        return this.gameVersion;
    }

    public String getGameVersionCode() {
        return this.gameVersionCode;
    }

    public String getIcon() {
        return this.icon;
    }

    public int getId() {
        return this.id;
    }

    /**
     * Builds a payload with the key "package" (pkgName) and the key "position" (the given index).
     * For example, pkgName "a.b" at position 3 gives {"package":"a.b","position":3}. With a null
     * pkgName, JSONObject.put leaves the "package" key out.
     */
    public JSONObject getJSONObject(int position) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("package", this.pkgName);
            jsonObject.put("position", position);
        } catch (JSONException e) {
            StaticFlagHolder.log("HotGameBean", "HotGameBean.toString JSONException: " + e.getMessage());
        }
        return jsonObject;
    }

    public String getPkgName() {
        return this.pkgName;
    }

    public int getPlatformVersion() {
        return this.platformVersion;
    }

    public int getPlayCount() {
        return this.playCount;
    }

    public String getPlayCountDesc() {
        return this.playCountDesc;
    }

    public int getScreenOrient() {
        return this.screenOrient;
    }

    /**
     * Returns the stored list itself, or null if never set, so changes a caller makes to it are
     * seen by this bean.
     */
    public List<SubTypeBean> getSubTypes() {
        return this.subTypes;
    }

    public int getTypeId() {
        return this.typeId;
    }

    public String getTypeName() {
        return this.typeName;
    }

    public boolean isNewGame() {
        return this.newGame;
    }

    public void setEditorRecommend(String editorRecommend) {
        this.editorRecommend = editorRecommend;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setGameVersion(String gameVersion) {
        this.gameVersion = gameVersion;
    }

    public void setGameVersionCode(String gameVersionCode) {
        this.gameVersionCode = gameVersionCode;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNewGame(boolean newGame) {
        this.newGame = newGame;
    }

    public void setPkgName(String pkgName) {
        // Changing pkgName also changes which beans equals matches and what getJSONObject writes
        // under "package".
        this.pkgName = pkgName;
    }

    public void setPlatformVersion(int platformVersion) {
        this.platformVersion = platformVersion;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public void setPlayCountDesc(String playCountDesc) {
        this.playCountDesc = playCountDesc;
    }

    public void setScreenOrient(int screenOrient) {
        this.screenOrient = screenOrient;
    }

    public void setSubTypes(List<SubTypeBean> subTypes) {
        this.subTypes = subTypes;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public String toString() {
        // Prints every field, with null references shown as "null" and subTypes rendered through
        // the list's own toString.
        return "HotGameBean{id=" + this.id + ", pkgName='" + this.pkgName + '\'' + ", gameName='" + this.gameName + '\'' + ", icon='" + this.icon + '\'' + ", gameVersion='" + this.gameVersion + '\'' + ", gameVersionCode='" + this.gameVersionCode + '\'' + ", platformVersion=" + this.platformVersion + ", screenOrient=" + this.screenOrient + ", playCount=" + this.playCount + ", playCountDesc='" + this.playCountDesc + '\'' + ", newGame=" + this.newGame + ", editorRecommend='" + this.editorRecommend + '\'' + ", typeId=" + this.typeId + ", typeName='" + this.typeName + '\'' + ", subTypes=" + this.subTypes + '}';
    }

    /**
     * Id-and-name pair stored in the parent's subTypes list. It does not override equals, so
     * comparing two lists of these matches elements by identity.
     */
    public static class SubTypeBean {
        private int subTypeId;
        private String subTypeName;

        public int getSubTypeId() {
            return this.subTypeId;
        }

        public String getSubTypeName() {
            return this.subTypeName;
        }

        public void setSubTypeId(int subTypeId) {
            this.subTypeId = subTypeId;
        }

        public void setSubTypeName(String subTypeName) {
            this.subTypeName = subTypeName;
        }

        @Override
        public String toString() {
            return "SubTypeBean{subTypeId=" + this.subTypeId + ", subTypeName='" + this.subTypeName + '\'' + '}';
        }
    }
}
