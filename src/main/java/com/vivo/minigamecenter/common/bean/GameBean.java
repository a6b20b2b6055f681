/*
 * Holds one game's listing data and lets it pass between Android components as a Parcelable. Data
 * comes in through the setters. Most string getters turn null or empty into "", and
 * getGameTypeLabel picks a display label from the sub-types, the type name or a string resource.
 * writeToParcel and the private Parcel constructor are a pair: they must write and read the same
 * fields in the same order, with the nested SubType list carried as a Parcelable array in the
 * middle. CREATOR is the static entry point Android uses to rebuild instances.
 */
package com.vivo.minigamecenter.common.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.game.os.R;
import com.vivo.minigamecenter.core.utils.NotProguard;
import com.vivo.minigamecenter.core.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Only part of the state travels through a parcel. picture, gameps, label, highQualityLabel,
 * highQualityRecommend, recommendFlag and recommendSentence are not written, so an instance
 * rebuilt by CREATOR has them at their defaults.
 */
@NotProguard
public class GameBean implements Parcelable {
    private int dateDiff;
    private String editorRecommend;
    private String gameName;
    private int gameType;
    private String gameVersion;
    private String gameVersionCode;
    private String gameps;
    private String h5Url;
    private String highQualityLabel;
    private String highQualityRecommend;
    private String icon;
    private int id;
    private int label;
    private boolean newGame;
    private String picture;
    private String pkgName;
    private int platformVersion;
    private int playCount;
    private String playCountDesc;
    private int recommendFlag;
    private String recommendSentence;
    private int screenOrient;
    /**
     * An ordered list of which only index 0 feeds getGameTypeLabel. It may be null until set.
     * After a parcel round trip it is always a list, empty when nothing was written.
     */
    private List<SubType> subTypes;
    private int totalTime;
    private int typeId;
    private String typeName;

    public GameBean() {
    }

    /**
     * An id and name pair, parcelled as an int followed by a string. The private constructor must
     * read them back in that same order.
     */
    @NotProguard
    public static class SubType implements Parcelable {
        private int subTypeId;
        private String subTypeName;

        public int getSubTypeId() {
            return subTypeId;
        }

        public String getSubTypeName() {
            return subTypeName;
        }

        public void setSubTypeId(int subTypeId) {
            this.subTypeId = subTypeId;
        }

        public void setSubTypeName(String subTypeName) {
            this.subTypeName = subTypeName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(subTypeId);
            dest.writeString(subTypeName);
        }

        private SubType(Parcel in) {
            subTypeId = in.readInt();
            subTypeName = in.readString();
        }

        public SubType() {
        }

        /**
         * Parcel.readParcelableArray in GameBean's constructor needs this static field to rebuild
         * each element.
         */
        public static final Creator<SubType> CREATOR = new Creator<SubType>() {
            @Override
            public SubType createFromParcel(Parcel source) {
                return new SubType(source);
            }

            @Override
            public SubType[] newArray(int size) {
                return new SubType[size];
            }
        };
    }

    public int getDateDiff() {
        return dateDiff;
    }

    /**
     * Like most string getters here, this returns "" for both null and empty, so callers need no
     * null check. Because writeToParcel goes through these getters, a null string comes back as ""
     * after a round trip.
     */
    public String getEditorRecommend() {
        return TextUtils.isEmpty(editorRecommend) ? "" : editorRecommend;
    }

    public String getGameName() {
        return TextUtils.isEmpty(gameName) ? "" : gameName;
    }

    public int getGameType() {
        return gameType;
    }

    /**
     * Picks the label in this order: the first sub-type's name when the list is non-empty and that
     * entry is non-null, then typeName, then the default label resource. A non-null first sub-type
     * with an empty name does not fall back to typeName; it goes straight to the default. Example:
     * subTypes [null, X] with typeName "Puzzle" gives "Puzzle", because only index 0 is examined.
     */
    @NonNull
    public String getGameTypeLabel() {
        String gameType = null;
        if (subTypes != null && subTypes.size() > 0) {
            SubType subType = subTypes.get(0);
            if (subType != null) {
                gameType = subType.getSubTypeName();
            } else if (!TextUtils.isEmpty(typeName)) {
                gameType = typeName;
            }
        } else if (!TextUtils.isEmpty(typeName)) {
            gameType = typeName;
        }
        // A null or empty pick from any branch is replaced by the default label string resource.
        return TextUtils.isEmpty(gameType) ? UIUtils.INSTANCE.getString(R.string.mini_common_default_game_label) : gameType;
    }

    public String getGameVersion() {
        return TextUtils.isEmpty(gameVersion) ? "" : gameVersion;
    }

    public String getGameVersionCode() {
        return TextUtils.isEmpty(gameVersionCode) ? "" : gameVersionCode;
    }

    public String getGameps() {
        return TextUtils.isEmpty(gameps) ? "" : gameps;
    }

    public String getH5Url() {
        return TextUtils.isEmpty(h5Url) ? "" : h5Url;
    }

    /**
     * Unlike the normalising getters, this one, getHighQualityRecommend, getPicture and
     * getRecommendSentence return the field as is, so the result may be null.
     */
    public String getHighQualityLabel() {
        return highQualityLabel;
    }

    public String getHighQualityRecommend() {
        return highQualityRecommend;
    }

    public String getIcon() {
        return TextUtils.isEmpty(icon) ? "" : icon;
    }

    public int getId() {
        return id;
    }

    public String getPicture() {
        return picture;
    }

    public String getPkgName() {
        return TextUtils.isEmpty(pkgName) ? "" : pkgName;
    }

    public int getPlatformVersion() {
        return platformVersion;
    }

    public int getPlayCount() {
        return playCount;
    }

    public String getPlayCountDesc() {
        return TextUtils.isEmpty(playCountDesc) ? "" : playCountDesc;
    }

    public int getRecommendFlag() {
        return recommendFlag;
    }

    public String getRecommendSentence() {
        return recommendSentence;
    }

    public int getScreenOrient() {
        return screenOrient;
    }

    public List<SubType> getSubTypes() {
        return subTypes;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return TextUtils.isEmpty(typeName) ? "" : typeName;
    }

    public boolean isNewGame() {
        return newGame;
    }

    public void setDateDiff(int dateDiff) {
        this.dateDiff = dateDiff;
    }

    public void setEditorRecommend(String editorRecommend) {
        this.editorRecommend = editorRecommend;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    public void setGameVersion(String gameVersion) {
        this.gameVersion = gameVersion;
    }

    public void setGameVersionCode(String gameVersionCode) {
        this.gameVersionCode = gameVersionCode;
    }

    public void setGameps(String gameps) {
        this.gameps = gameps;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setHighQualityLabel(String highQualityLabel) {
        this.highQualityLabel = highQualityLabel;
    }

    public void setHighQualityRecommend(String highQualityRecommend) {
        this.highQualityRecommend = highQualityRecommend;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public void setNewGame(boolean newGame) {
        this.newGame = newGame;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setPkgName(String pkgName) {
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

    public void setRecommendFlag(int recommendFlag) {
        this.recommendFlag = recommendFlag;
    }

    public void setRecommendSentence(String recommendSentence) {
        this.recommendSentence = recommendSentence;
    }

    public void setScreenOrient(int screenOrient) {
        this.screenOrient = screenOrient;
    }

    public void setSubTypes(List<SubType> subTypes) {
        this.subTypes = subTypes;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getId());
        dest.writeString(getPkgName());
        dest.writeString(getGameName());
        dest.writeString(getIcon());
        dest.writeString(getGameVersion());
        dest.writeString(getGameVersionCode());
        dest.writeInt(getPlatformVersion());
        dest.writeInt(getScreenOrient());
        dest.writeInt(getPlayCount());
        dest.writeString(getPlayCountDesc());
        dest.writeInt(isNewGame() ? 1 : 0);
        dest.writeString(getEditorRecommend());
        dest.writeInt(getTypeId());
        dest.writeString(getTypeName());
        dest.writeInt(getTotalTime());
        dest.writeInt(getDateDiff());
        List<SubType> subTypes = getSubTypes();
        // A null or empty list is written as an empty array, so this position never holds a null
        // array.
        if (subTypes != null && subTypes.size() > 0) {
            dest.writeParcelableArray(subTypes.toArray(new SubType[subTypes.size()]), flags);
        } else {
            dest.writeParcelableArray(new SubType[0], flags);
        }
        dest.writeInt(getGameType());
        dest.writeString(getH5Url());
    }

    /**
     * Reads in exactly the order writeToParcel writes. It goes through the setters, so values land
     * in the same fields the getters read.
     */
    private GameBean(Parcel in) {
        setId(in.readInt());
        setPkgName(in.readString());
        setGameName(in.readString());
        setIcon(in.readString());
        setGameVersion(in.readString());
        setGameVersionCode(in.readString());
        setPlatformVersion(in.readInt());
        setScreenOrient(in.readInt());
        setPlayCount(in.readInt());
        setPlayCountDesc(in.readString());
        setNewGame(in.readInt() == 1);
        setEditorRecommend(in.readString());
        setTypeId(in.readInt());
        setTypeName(in.readString());
        setTotalTime(in.readInt());
        setDateDiff(in.readInt());

        // The class loader lets Parcel find SubType's CREATOR. Elements that are not SubType are
        // dropped. An empty array gives an empty list, and subTypes stays null only if the array
        // comes back null.
        Parcelable[] parcels = in.readParcelableArray(SubType.class.getClassLoader());
        if (parcels != null) {
            List<SubType> subType = new ArrayList<>();
            for (Parcelable parcelable : parcels) {
                if (parcelable instanceof SubType) {
                    subType.add((SubType) parcelable);
                }
            }
            setSubTypes(subType);
        }
        setGameType(in.readInt());
        setH5Url(in.readString());
    }

    /**
     * Android looks up this static field to rebuild a GameBean from a parcel and to allocate typed
     * arrays of it.
     */
    public static final Creator<GameBean> CREATOR = new Creator<GameBean>() {
        @Override
        public GameBean createFromParcel(Parcel source) {
            return new GameBean(source);
        }

        @Override
        public GameBean[] newArray(int size) {
            return new GameBean[size];
        }
    };
}
