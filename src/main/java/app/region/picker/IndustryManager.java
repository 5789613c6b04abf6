/*
 * Loads an industry tree from the raw industry JSON resource into Province groups holding District
 * children. Data flows from readIndustries through fillIndustries, which walks the top-level
 * "industry" array, to parseIndustry and parseSubIndustry. One lazily created shared instance
 * caches the result in cachedIndustries. getItemPosition maps a sub-industry value to its (group
 * index, child index) pair. parseIndustry and parseSubIndustry copy the JSON "id" into name and
 * "name" into code, so lookups compare against the "name" values.
 */
package app.region.picker;

import android.util.Pair;

import com.talvetra.mmutil.log.Log4Android;
import com.pelrotia.moremo.R;

import app.util3.StringUtils;
import app.session.util.ScreenUtils;
import offline.util.IoUtils;
import city.model.District;
import city.model.Province;
import app.util5.StreamUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IndustryManager {

    /**
     * This field is created on the first getInstance call. Being public and non-final, it can also
     * be reassigned from outside.
     */
    public static IndustryManager instance;

    public static IndustryManager getInstance() {
        if (instance == null) {
            instance = new IndustryManager();
        }
        return instance;
    }


    public static Province parseIndustry(JSONObject object) throws JSONException {
        Province province = new Province();
        province.name = object.getString("id");
        province.code = object.getString("name");
        // "icon" is required but not stored
        object.getString("icon");
        // districts is assigned only when the "child" key is present.
        if (object.has("child")) {
            province.districts = new ArrayList<>();
            JSONArray subIndusries = object.getJSONArray("child");
            for (int i = 0; i < subIndusries.length(); i++) {
                province.districts.add(parseSubIndustry(subIndusries.getJSONObject(i)));
            }
        }

        return province;
    }


    public static District parseSubIndustry(JSONObject object) throws JSONException {
        District district = new District();
        district.name = object.getString("id");
        district.code = object.getString("name");
        return district;
    }


    /**
     * Parsed groups are appended to the caller's list without clearing it. A JSONException part
     * way through leaves the groups added before it in place.
     */
    public final void fillIndustries(JSONObject jsonObject, List<Province> list) throws JSONException {
        JSONArray provinceJson = jsonObject.getJSONArray("industry");
        for (int i = 0; i < provinceJson.length(); i++) {
            list.add(parseIndustry(provinceJson.getJSONObject(i)));
        }
    }

    /**
     * Each call re-reads the resource; caching happens only in getIndustryList.
     */
    public final List<Province> loadIndustries() {
        return readIndustries();
    }

    public final List<Province> readIndustries() {
        ArrayList<Province> industryList = new ArrayList<>();
        InputStream open = null;
        open = ScreenUtils.getResources().openRawResource(R.raw.industry);

        // Read and parse errors are logged, and the groups parsed so far are returned, which may
        // be none.
        try {
            byte[] data = StreamUtil.stream2byteArr(open);
            JSONObject jsonObject = new JSONObject(new String(data));
            fillIndustries(jsonObject, industryList);
        } catch (IOException e) {
            Log4Android.getInstance().e(e);
        } catch (JSONException e) {
            Log4Android.getInstance().e(e);
        } finally {
            IoUtils.closeQuietly(open);
        }
        return industryList;
    }


    public List<Province> cachedIndustries = null;

    public List<Province> getIndustryList() {
        // An empty cached list counts as not loaded, so after a failed or empty read the next call
        // reads the resource again.
        if (cachedIndustries == null || cachedIndustries.size() <= 0) {
            cachedIndustries = loadIndustries();
        }
        return cachedIndustries;
    }

    /**
     * A value matching the third child of the second group yields (1, 2). Both an empty id and an
     * id that is not found yield (0, 0), the same as the first child of the first group.
     */
    public Pair<Integer, Integer> getItemPosition(String subIndustryId) {
        if (StringUtils.isEmpty(subIndustryId)) return new Pair<>(0, 0);
        Pair<Integer, Integer> position = null;
        int groupCount = getIndustryList().size();
        for (int i = 0; i < groupCount; i++) {
            int childCount = getIndustryList().get(i).districts.size();
            for (int j = 0; j < childCount; j++) {
                if (getIndustryList().get(i).districts.get(j).code.equals(subIndustryId)) {
                    position = new Pair<>(i, j);
                    return position;
                }
            }
        }
        position = new Pair<>(0, 0);
        return position;
    }
}
