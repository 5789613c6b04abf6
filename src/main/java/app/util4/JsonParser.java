/*
 * Turns JSON response strings into Face, People and guid lists with org.json. Every parser uses
 * opt accessors, so missing fields fall back to defaults: 0 for ints, empty string for strings,
 * NaN for doubles. Array entries that are not objects are skipped. Empty input, malformed JSON or
 * a missing top-level container returns null rather than throwing.
 */
package app.util4;

import android.text.TextUtils;

import com.dorviria.xscan.net.bean.Face;
import com.dorviria.xscan.net.bean.People;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {
    /**
     * Expects {"data":{"res":[...]}}. Each entry provides trackId, uniqueTrackId and a people
     * array, which parsePeoples converts. A missing or empty res array returns null, not an empty
     * list.
     */
    public static List<Face> parseFaces(String result) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        JSONObject resultObject = null;
        try {
            resultObject = new JSONObject(result);
            JSONObject dataObject = resultObject.optJSONObject("data");
            if (dataObject == null) {
                return null;
            }
            JSONArray faces = dataObject.optJSONArray("res");
            if (faces == null || faces.length() <= 0) {
                return null;
            }
            int facesSize = faces.length();
            List<Face> faceList = new ArrayList(facesSize);
            for (int k = 0; k < facesSize; k++) {
                JSONObject faceObject = faces.optJSONObject(k);
                if (faceObject != null) {
                    Face face = new Face();
                    face.setTrackId(faceObject.optInt("trackId"));
                    face.setUniqueTrackId(faceObject.optString("uniqueTrackId"));
                    face.setPeoples(parsePeoples(faceObject.optJSONArray("people")));
                    faceList.add(face);
                }
            }

            return faceList;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Expects "data" to be an array of objects. Each object adds its "guid" string, or an empty
     * string when the field is absent.
     */
    public static List<String> parseGuid(String result) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        JSONObject resultObject = null;
        try {
            resultObject = new JSONObject(result);
            JSONArray dataArray = resultObject.optJSONArray("data");
            if (dataArray == null || dataArray.length() <= 0) {
                return null;
            }
            int resultSize = dataArray.length();
            List<String> guidList = new ArrayList(resultSize);
            for (int k = 0; k < resultSize; k++) {
                JSONObject dataObject = dataArray.optJSONObject(k);
                if (dataObject != null) {
                    guidList.add(dataObject.optString("guid"));
                }
            }

            return guidList;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Unlike parseFaces, an empty array yields an empty list; only a null array returns null. A
     * face without a people field therefore gets null peoples.
     */
    public static List<People> parsePeoples(JSONArray peopleArray) {
        if (peopleArray == null) {
            return null;
        }
        int peoplesSize = peopleArray.length();
        List<People> peopleList = new ArrayList(peoplesSize);
        for (int j = 0; j < peoplesSize; j++) {
            JSONObject peopleObject = peopleArray.optJSONObject(j);
            if (peopleObject != null) {
                People people = new People();
                people.setPersonId(peopleObject.optString("personId"));
                people.setScore(peopleObject.optDouble("score"));
                people.setFeatures(peopleObject.optString("features"));
                peopleList.add(people);
            }
        }
        return peopleList;
    }


    /**
     * Reads the nested data.data string. An absent inner field gives an empty string, while an
     * absent outer object gives null.
     */
    public static String parsePersonId(String result) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        JSONObject resultObject = null;
        try {
            resultObject = new JSONObject(result);
            JSONObject dataObject = resultObject.optJSONObject("data");
            if (dataObject != null) {
                return dataObject.optString("data");
            }
            return null;
        } catch (JSONException e) {
            return null;
        }
    }
}
