/*
 * Holds one emote group: its id, display strings, image URLs and a list of recommended groups.
 * Each image URL gets a lazily built ImageLoader that is rebuilt when the URL changes. Recommended
 * groups round-trip through a JSON array of objects with keys name, eid and cover_s. The nested
 * EmotionItem is a single emote and is itself an ImageLoader keyed by picName, whose toString
 * writes the bracket token that ChatEmoteSpan parses. Items are equal by library and picture name,
 * groups by emoteId alone, and static helpers map a picture and group id to on-disk files,
 * creating directories along the way.
 */
package com.pelrotia.moremo.biz.chat.widget.emotion.entity;

import android.text.TextUtils;

import app.util3.StringUtils;
import app.ui.resource.DensityUtils;
import com.pelrotia.moremo.image.ImageLoader;

import app.session.DownloadFileLocator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 表情组数据
 */
public class Emotion {
    static {
        DensityUtils.getPixels(47.0F);
        DensityUtils.getPixels(68.0F);
    }

    /** 表情id */
    public String emoteId;
    /** 表情描述 */
    public String displayName;
    public String thumbnailUrl;
    public String coverUrl;
    public String smallCoverUrl;
    public String gotoStr;
    public boolean enable;
    public String authorUrl;

    public ImageLoader thumbnailLoader;
    public ImageLoader coverLoader;
    public ImageLoader smallCoverLoader;
    public ImageLoader authorLoader;

    public static class RecommendEmotion {

        public RecommendEmotion(String name, String eid, String coverUrl) {
            this.name = name;
            this.eid = eid;
            this.coverSmallUrl = coverUrl;
        }
        public String name;
        public String eid;
        public String coverSmallUrl;
        public ImageLoader smallCoverLoader;
        /**
         * The loader is built once, on first call, and only if coverSmallUrl is non-empty. A later
         * change to coverSmallUrl does not replace an existing loader, unlike the URL checks in
         * the getters of Emotion.
         */
        public ImageLoader getSmallCoverLoader() {
            if(smallCoverLoader == null){
                if (!StringUtils.isEmpty(coverSmallUrl)) {
                    smallCoverLoader = new ImageLoader(coverSmallUrl);
                    smallCoverLoader.setImageUrl(true);
                }

            }
            return smallCoverLoader;
        }
    }

    public List<RecommendEmotion> recommendEmotions = new ArrayList <>();

    public String getRecommendEmotionsJson() {
        JSONArray array = new JSONArray();
        // A null or empty list yields "[]". An entry whose put throws JSONException is left out
        // while the others are still written.
        if (recommendEmotions != null && recommendEmotions.size() > 0) {
            for (int i = 0; i < recommendEmotions.size(); i++) {
                JSONObject o = new JSONObject();
                try {
                    o.put("name", recommendEmotions.get(i).name);
                    o.put("eid", recommendEmotions.get(i).eid);
                    o.put("cover_s", recommendEmotions.get(i).coverSmallUrl);
                    array.put(o);
                } catch (JSONException e) {

                }
            }
        }
        return array.toString();
    }

    public void parseRecommendEmotionsJson(String json) {
        // Null or empty input leaves the current list untouched.
        if (StringUtils.isEmpty(json))
            return;

        try {
            JSONArray array = new JSONArray(json);
            // The old list is replaced before parsing the entries. If any entry lacks name, eid or
            // cover_s, getString throws, the loop stops, and the list keeps only the entries read
            // before it.
            recommendEmotions = new ArrayList <>();
            for (int i = 0; i < array.length(); i++) {
                RecommendEmotion recommendEmotion = new RecommendEmotion(array.getJSONObject(i).getString("name"), array.getJSONObject(i).getString("eid"),
                        array.getJSONObject(i).getString("cover_s"));
                recommendEmotions.add(recommendEmotion);
            }
        } catch (JSONException e) {

        }
    }

    public boolean canGoto() {
        return !StringUtils.isEmpty(gotoStr);
    }

    public Emotion() {
    }

    public Emotion(String id) {
        emoteId = id;
    }

    /**
     * All eight EmotionItem fields are null, so the inherited equals and hashCode treat any two
     * DefaultEmotionItem objects as equal. toString returns the raw onlyEmote text rather than a
     * bracket token.
     */
    public static class DefaultEmotionItem extends EmotionItem {
        private final String onlyEmote;

        public DefaultEmotionItem(String onlyEmote) {
            super(null, null, null, null, null, null, null, null);
            this.onlyEmote = onlyEmote;
        }

        public String getOnlyEmote() {
            return onlyEmote;
        }

        @Override
        public String toString() {
            return onlyEmote;
        }
    }

    public static class EmotionItem extends ImageLoader {
        private final String displayName;
        private final String picName;
        private final String libera;
        private final String size;
        /** 表情描述关键字 */
        private String keyword;
        private final String ext;
        private String searchKey;
        /** 表情点击跳转协议 */
        private String gotoStr;
        private String pathid;

        public EmotionItem(String displayName, String picName, String libera, String size, String keyword, String ext, String searchKey, String gotoStr) {
            this.displayName = displayName;
            this.picName = picName;
            this.libera = libera;
            this.size = size;
            this.keyword = keyword;
            this.ext = ext;
            this.searchKey = searchKey;
            this.gotoStr = gotoStr;
        }

        public File middleFile;
        /**
         * Only the eight constructor values are carried over; middleFile is not copied.
         */
        public EmotionItem copyEmotion(){
            return new EmotionItem(this.displayName, this.picName, this.libera, this.size, this.keyword, this.ext, this.searchKey, this.gotoStr);
        }
        @Override
        public String toString() {
            return "[" + displayName + "|et|l=" + libera + "|n=" + picName + "." + ext + "|s=" + size + "|goto=" + gotoStr + "]";
        }

        public String getExt() {
            return ext;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getSize() {
            return size;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setSearchKey(String searchKey) {
            this.searchKey = searchKey;
        }

        public String getSearchKey() {
            return searchKey;
        }

        public String getGotoStr() {
            return gotoStr;
        }

        @Override
        public String getLoadImageId() {
            return picName;
        }

        public String getLibera() {
            return libera;
        }

        public String getPicName() {
            return picName;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            // Only libera and picName feed the hash, matching equals, so keyword, size, ext and
            // the other fields do not affect set or map lookups.
            result = prime * result + ((libera == null) ? 0 : libera.hashCode());
            result = prime * result + ((picName == null) ? 0 : picName.hashCode());
            return result;
        }

        public boolean isAllHotItem() {
            // These checks compare picName with fixed marker names. isCustomItem differs in
            // checking libera instead, against the same "custom" value that isCustomEmotion tests
            // on emoteId.
            return TextUtils.equals(picName, "adapter_all");
        }

        public boolean isCustomAddItem() {
            return TextUtils.equals(picName, "adapter_add");
        }

        public boolean isCustomHotItem() {
            return TextUtils.equals(picName, "adapter_hot");
        }

        public boolean isCustomItem() {
            return TextUtils.equals(libera, "custom");
        }

        public boolean isCustomSearchItem() {
            return TextUtils.equals(picName, "adapter_search");
        }

        public boolean isDiceItem() {
            return TextUtils.equals(picName, "dice01");
        }

        public boolean isMoraItem() {
            return TextUtils.equals(picName, "caiquan");
        }

        public String getPathid() {
            return pathid;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            // The exact class must match, so an EmotionItem never equals a DefaultEmotionItem even
            // when both library and picture name agree.
            if (getClass() != obj.getClass())
                return false;
            EmotionItem other = (EmotionItem) obj;
            if (libera == null) {
                if (other.libera != null)
                    return false;
            } else if (!libera.equals(other.libera))
                return false;
            if (picName == null) {
                if (other.picName != null)
                    return false;
            } else if (!picName.equals(other.picName))
                return false;
            return true;
        }
    }

    public static File getEmoteLargeFile(String pic, String emoteId) {
        // For pic "TUTU03@10" and emoteId "TUTUB" this is the file "TUTU03@10_" under the emotion
        // directory's TUTUB/large. The middle variant below adds ".png" before the trailing
        // underscore.
        return new File(getEmoteLargeDir(emoteId), pic + "_");
    }

    public static File getEmoteMiddleFile(String pic, String emoteId) {
        return new File(getEmoteMiddleDir(emoteId), pic + ".png" + "_");
    }

    public static File getEmoteLargeDir(String emoteId) {
        final File dir = new File(DownloadFileLocator.getEmotionDir(), emoteId + "/" + "large");
        // Looking a path up creates its directories as a side effect, and the mkdirs result is not
        // checked.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getEmoteMiddleDir(String emoteId) {
        final File dir = new File(DownloadFileLocator.getEmotionDir(), emoteId + "/" + "middle");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Groups hash and compare by emoteId only, so two instances with the same id but different
        // names or URLs are equal.
        result = prime * result + ((emoteId == null) ? 0 : emoteId.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        Emotion other = (Emotion) obj;
        if (emoteId == null) {
            if (other.emoteId != null)
                return false;
        } else if (!emoteId.equals(other.emoteId))
            return false;
        return true;
    }

    @Override
    public String toString() {
        return "Emotion [id=" + emoteId + ", displayName=" + displayName + ", enable=" + enable + "]";
    }

    public ImageLoader getThumbnailLoader() {
        // A new loader is made when none exists or its load id no longer equals thumbnailUrl. Any
        // non-empty string is accepted here, whereas the cover and author getters require an http
        // or https prefix. Otherwise a stale loader is dropped and null is returned.
        if (thumbnailLoader == null || !thumbnailLoader.getLoadImageId().equals(thumbnailUrl)) {
            if (!StringUtils.isEmpty(thumbnailUrl)) {
                thumbnailLoader = new ImageLoader(thumbnailUrl);
                thumbnailLoader.setImageUrl(true);
            } else if (thumbnailLoader != null) {
                thumbnailLoader = null;
            }
        }
        return thumbnailLoader;
    }

    public ImageLoader getCoverLoader() {
        if (coverLoader == null || !coverLoader.getLoadImageId().equals(coverUrl)) {
            if (StringUtils.isStartWithHttpOrHttps(coverUrl)) {
                coverLoader = new ImageLoader(coverUrl);
                coverLoader.setImageUrl(true);
            } else if (coverLoader != null) {
                coverLoader = null;
            }
        }
        return coverLoader;
    }

    public ImageLoader getAuthorLoader() {
        if (authorLoader == null || !authorLoader.getLoadImageId().equals(authorUrl)) {
            if (StringUtils.isStartWithHttpOrHttps(authorUrl)) {
                authorLoader = new ImageLoader(authorUrl);
                authorLoader.setImageUrl(true);
            } else if (authorLoader != null) {
                authorLoader = null;
            }
        }
        return authorLoader;
    }

    public ImageLoader getSmallCoverLoader() {
        if (smallCoverLoader == null || !smallCoverLoader.getLoadImageId().equals(smallCoverUrl)) {
            // When smallCoverUrl is not an http or https address, a loader for a fixed host path
            // built from emoteId, ending in profile/cover_s.png, is created once. Because its id
            // never equals smallCoverUrl, the outer test stays true on later calls, but the null
            // check keeps that fallback instead of rebuilding it.
            if (StringUtils.isStartWithHttpOrHttps(smallCoverUrl)) {
                smallCoverLoader = new ImageLoader(smallCoverUrl);
                smallCoverLoader.setImageUrl(true);
            } else {
                if (smallCoverLoader == null) {
                    smallCoverLoader = new ImageLoader("http://et.cdn.example/et/" + emoteId + "/profile/cover_s.png");
                    smallCoverLoader.setImageUrl(true);
                }
            }
        }
        return smallCoverLoader;
    }

    public boolean isCustomEmotion() {
        return TextUtils.equals("custom", emoteId);
    }
}
