/*
 * Keeps static lists of filter descriptors shared by the whole process, and turns a filter name,
 * numeric type or preset index into a filter object. Name lookups search netFilterInfos and yield
 * a file path; getFilter(Context, String) checks that the path exists on disk before building a
 * d_2, and otherwise falls back to e_2. Numeric lookups search filterInfos and pass a resource id
 * to GPUImageFilterTools.createFilterForType. Index lookups read lookupUrl from presetFilters,
 * which initFilters fills.
 */
package app.beauty;

import android.content.Context;
import android.text.TextUtils;

import com.dorviria.mcamera.filtermanager.MMPresetFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import tv.danmaku.ijk.media.util.GPUImageFilterTools;

public class FilterManager {
    public static class FilterInfo {
        public String name;
        public int type;
        public int resId;

        public String resPath;

        /**
         * Numeric form used by the type-based lookups; resPath stays null.
         */
        public FilterInfo(String name, int type, int resId, int unuse) {
            this.name = name;
            this.type = type;
            this.resId = resId;
        }

        /**
         * Path form used by the name-based lookups; type and resId stay 0.
         */
        public FilterInfo(String name, String resPath, String unuse) {
            this.name = name;
            this.resPath = resPath;
        }
    }

    /**
     * Searched by numeric type in getFilterInfo(int), mappingFilterName and mappingFilterType; the
     * static block creates it empty.
     */
    public static ArrayList<FilterInfo> filterInfos;
    /**
     * Searched by name in getFilterInfo(String); may be null, in which case name lookups fall back
     * to a "none" entry.
     */
    public static ArrayList<FilterInfo> netFilterInfos;

    static {
        // Runs once at class load so filterInfos is non-null before any static method reads it.
        resetFilterInfos();
    }

    /**
     * Clears the existing list in place, so code holding the public field's list object sees it
     * emptied; a new list is created only when the field is null.
     */
    public static void resetFilterInfos(){
        if (filterInfos == null) {
            filterInfos = new ArrayList<>();
        } else {
            filterInfos.clear();
        }
    }

    /**
     * Returns a fresh copy, so callers can change the result without touching the shared list; a
     * null list yields an empty list instead of null.
     */
    public static ArrayList<FilterInfo> getNetFilterInfos() {
        if(netFilterInfos==null)
            return new ArrayList<>();
        else
            return new ArrayList<>(netFilterInfos);
    }

    /**
     * Matches names with TextUtils.equals, so a null type matches only an entry whose name is
     * null. The result is never null: the match, a "none" entry with null resPath when
     * netFilterInfos is null, or a "原画" entry with empty resPath when nothing matches.
     */
    public static FilterInfo getFilterInfo(String type) {
        if (netFilterInfos == null) {
            return new FilterInfo("none", 0, 0, 0);
        }
        for (FilterInfo filterInfo : netFilterInfos) {
            if (TextUtils.equals(filterInfo.name, type)) {
                return filterInfo;
            }
        }
        return new FilterInfo("原画", "", "");
    }

    /**
     * The null check recreates the list if the public field was set to null from outside.
     */
    public static ArrayList<FilterInfo> getFilterInfos() {
        if (filterInfos == null) {
            resetFilterInfos();
        }
        return new ArrayList<>(filterInfos);
    }

    /**
     * "原画", an empty or null resPath, or a path with no file on disk each give a new e_2;
     * otherwise a d_2 is built from the path. Example: a name absent from netFilterInfos resolves
     * to the "原画" entry, whose resPath is "", so isEmpty selects e_2.
     */
    public static u.a.a.e.b getFilter(Context ctx, String type) {
        if(TextUtils.equals(type,"原画")){
            return new u.a.a.e.o.e_2();
        } else {
            String resPath = getFilterRes(type);
            // The emptiness test runs first, so isFileExists never receives a null path, which new
            // File would reject.
            if(TextUtils.isEmpty(resPath) || !isFileExists(resPath)){
                return new u.a.a.e.o.e_2();
            } else {
                u.a.a.e.o.d_2 filter = new u.a.a.e.o.d_2(ctx,resPath);
                return filter;
            }
        }

    }

    /**
     * Yields null rather than "" when netFilterInfos is null, because the fallback "none" entry
     * has no resPath.
     */
    public static String getFilterRes(String type) {
        FilterInfo filterInfo = getFilterInfo(type);
        return filterInfo != null ? filterInfo.resPath : "";
    }

    /**
     * Any name other than "原画", including null or unknown names, maps to LOOKUP_SHU.
     */
    public static GPUImageFilterTools.FilterType getFilterType(String type) {
        //TODO 默认滤镜处理
        if(TextUtils.equals(type,"原画"))
            return GPUImageFilterTools.FilterType.NORMAL;
        else
            return GPUImageFilterTools.FilterType.LOOKUP_SHU;
    }

    public static GPUImageFilterTools.FilterType getFilterTypeExt(String type) {
        if(TextUtils.equals(type,"原画"))
            return GPUImageFilterTools.FilterType.NORMAL;
        else
            return GPUImageFilterTools.FilterType.LOOKUP_SHU;
    }

    /**
     * Only tests existence, so a directory at the path also returns true.
     */
    public static boolean isFileExists(String strFile)
    {
        File f = new File(strFile);
        if(f.exists())
        {
            return true;
        }

        return false;
    }


    /**
     * Returns the first entry with that type, so later duplicates are never reached. With no match
     * it returns a "none" entry with type 0 and resId 0, never null.
     */
    public static FilterInfo getFilterInfo(int type) {
        if (filterInfos == null) {
            resetFilterInfos();
        }
        for (FilterInfo filterInfo : filterInfos) {
            if (filterInfo.type == type) {
                return filterInfo;
            }
        }
        return new FilterInfo("none", 0, 0, 0);
    }

    /**
     * Combines two independent mappings: the filter type comes from the number alone and the
     * resource id from filterInfos. Example: type 3 absent from filterInfos gives LOOKUP_SHU with
     * resId 0.
     */
    public static u.a.a.e.b getFilter(Context ctx, int type) {
        GPUImageFilterTools.FilterType fitlerType = getFilterTypeExt(type);
        int resId = getFilterRes(type);
        u.a.a.e.b params = GPUImageFilterTools.createFilterForType(ctx, fitlerType, resId);
        return params;
    }

    public static GPUImageFilterTools.FilterType getFilterTypeExt(int type) {
        if(type == 0)
            return GPUImageFilterTools.FilterType.NORMAL;
        else
            return GPUImageFilterTools.FilterType.LOOKUP_SHU;
    }

    public static int getFilterRes(int type) {
        FilterInfo filterInfo = getFilterInfo(type);
        return filterInfo != null ? filterInfo.resId : 0;
    }

    /**
     * Returns the first matching name, or "无" when the list is null or holds no entry with this
     * type.
     */
    public static String mappingFilterName(int type) {
        if (filterInfos == null) {
            return "无";
        } else {
            for (FilterInfo filterInfo : filterInfos) {
                if (filterInfo.type == type) {
                    return filterInfo.name;
                }
            }
        }
        return "无";
    }

    /**
     * Inverse of mappingFilterName with an exact, case-sensitive String.equals match. A null or
     * empty name, a null list or no match all give 0, which the type-based methods map to NORMAL.
     */
    public static int mappingFilterType(String name) {
        if (TextUtils.isEmpty(name)) {
            return 0;
        } else {
            if (filterInfos == null) {
                return 0;
            } else {
                for (FilterInfo filterInfo : filterInfos) {
                    if (name.equals(filterInfo.name)) {
                        return filterInfo.type;
                    }
                }
            }
        }
        return 0;
    }

    public static GPUImageFilterTools.FilterType getFilterType(int type) {
        if(type == 0)
            return GPUImageFilterTools.FilterType.NORMAL;
        else
            return GPUImageFilterTools.FilterType.LOOKUP_SHU;
    }

    /**
     * CopyOnWriteArrayList lets readers such as changeToFilter index into the list without locking
     * while initFilters replaces its contents.
     */
    public static List<MMPresetFilter> presetFilters = new CopyOnWriteArrayList<>();

    /**
     * Clear and addAll are separate steps, so a concurrent reader may briefly see an empty list
     * between them.
     */
    public static void initFilters(List<MMPresetFilter> filters){
        presetFilters.clear();
        presetFilters.addAll(filters);
    }

    /**
     * Treats filter_type as an index into presetFilters. An index in range builds a d_2 from that
     * preset's lookupUrl; any other value, including a negative one, gives e_2. Example: with
     * three presets, 2 uses the third preset and 3 falls back.
     */
    public static u.a.a.e.b changeToFilter(Context ctx, int filter_type, boolean isCameraSettingBeauty, float offsetA) {
        u.a.a.e.b filterParams = null;
        if( 0 <= filter_type && filter_type < presetFilters.size()) {
            String resPath = presetFilters.get(filter_type).lookupUrl;

            filterParams = new u.a.a.e.o.d_2(ctx , resPath);
        } else {
            //切换为原画
            filterParams = new u.a.a.e.o.e_2();
        }

        return filterParams;
    }
}
