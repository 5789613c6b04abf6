/*
 * Reads the province and city tree from the raw citylist JSON resource into CityOption objects
 * holding City children, and turns a city id into display names. The parse path runs
 * getProvinceList, then parseProvince for each array element, then parseCity for each entry under
 * "citys". getCityNameBySubId calls getProvinceList on every lookup, so each call re-reads and
 * re-parses the whole resource. No state is shared apart from the emptyCityId constant.
 */
package app.region.picker;

import android.util.Pair;

import com.galravan.mdlog.MDLog;
import com.pelrotia.moremo.R;

import app.util3.StringUtils;
import app.session.util.ScreenUtils;
import offline.util.IoUtils;
import city.model.City;
import city.model.CityOption;
import app.util5.StreamUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityUtil {

    /**
     * getCityNameBySubId treats this value like an empty id and returns null for it.
     */
    public static String emptyCityId = "-1";

    public static List<CityOption> getProvinceList() {
        InputStream open = null;
        List<CityOption> result = new ArrayList<>();
        // The stream is opened before the try block and is released in the finally block, whatever
        // the outcome.
        open = ScreenUtils.getResources().openRawResource(R.raw.citylist);

        try {
            byte[] data = StreamUtil.stream2byteArr(open);
            // The bytes are decoded with the platform default charset.
            JSONArray provinceJson = new JSONArray(new String(data));
            for (int i = 0; i < provinceJson.length(); i++) {
                result.add(parseProvince(provinceJson.getJSONObject(i)));
            }
        } catch (IOException e) {
            MDLog.e("CityUtil",e.toString());
        } catch (JSONException e) {
            MDLog.e("CityUtil",e.toString());
        } finally {
            IoUtils.closeQuietly(open);
        }
        return result;
    }

    public static CityOption parseProvince(JSONObject object) throws JSONException {
        CityOption province = new CityOption();
        province.code = object.getString("id");
        province.name = object.getString("name");

        // subCities is assigned only when the "citys" key is present.
        if (object.has("citys")) {
            province.subCities = new ArrayList<>();
            JSONArray citys = object.getJSONArray("citys");
            for (int i = 0; i < citys.length(); i++) {
                province.subCities.add(parseCity(citys.getJSONObject(i)));
            }
        }
        return province;
    }

    public static City parseCity(JSONObject json) throws JSONException {
        City city = new City();
        city.code = json.getString("id");
        city.name = json.getString("name");
        return city;
    }

    /**
     * The match is exact against the four literal names, so any suffix or extra character makes it
     * false.
     */
    public static boolean isDirectCity(String cityName) {
        return cityName.equals("北京") || cityName.equals("重庆") || cityName.equals("天津") || cityName.equals("上海");
    }

    public static List<String> getProvinceNameList(List<CityOption> provinceList) {
        List<String> result = new ArrayList<>();
        for (CityOption p : provinceList) {
            result.add(p.name);
        }
        return result;
    }

    public static List<String> getCityNameList(CityOption province) {

        List<String> cityNameList = new ArrayList<>();
        for (City c : province.subCities) {
            cityNameList.add(c.name);
        }
        return cityNameList;
    }

    public static Pair<String, String> getCityNameBySubId(String subId) {
        Pair<String, String> result = null;
        if (StringUtils.isEmpty(subId) || subId.equals(emptyCityId)) return result;
        List<CityOption> provinceList = getProvinceList();
        // The province code is taken from the first two characters of the city id, e.g. "ab12"
        // gives "ab". An id shorter than two characters makes substring throw.
        String provinceId = subId.substring(0, 2);
        for (CityOption p : provinceList) {
            if (p.code.equals(provinceId)) {
                for (City c : p.subCities) {
                    // The first matching city wins, giving the pair (province name, city name).
                    if (c.code.equals(subId)) return new Pair<>(p.name, c.name);
                }
            }
        }

        return result;
    }

    /*
     * 获取拼接后的地址 省市 或者 直辖市
     * */
    public static String getLongCityNameBySubId(String subId) {
        String locationName = "";
        Pair<String, String> result = getCityNameBySubId(subId);
        if (result != null) {
            // A pair ("A", "B") becomes "A·B". When no city is found, the empty string set above
            // is returned.
            locationName = result.first + "·" + result.second;
        }
        return locationName;
    }

}
