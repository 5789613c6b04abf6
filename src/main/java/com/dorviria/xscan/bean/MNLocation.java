/*
 * A latitude/longitude pair read from the shared LocationProvider at construction, with a helper
 * that writes it as JSON under "lat" and "lng".
 */
package com.dorviria.xscan.bean;

import androidx.annotation.Keep;

import com.dorviria.xscan.app.MAppContext;

import com.dorviria.xscan.utils.LocationProvider;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class MNLocation implements Serializable {
    private static final long serialVersionUID = 4L;
    public float latitude;
    public float longitude;

    /**
     * Each construction queries LocationProvider again, so a new instance carries the location
     * current at that moment.
     */
    public MNLocation() {
        final LocationProvider.LocationInfo locationInfo = LocationProvider.getInstance(MAppContext.getContext()).getLocation();
        this.latitude = locationInfo.latitude;
        this.longitude = locationInfo.longitude;
    }

    /**
     * A null location gives null, not an empty object.
     */
    public static JSONObject generateJson(MNLocation mnLocation) throws JSONException {
        if(mnLocation == null) {
            return null;
        }
        JSONObject locationJSON = new JSONObject();
        locationJSON.put("lat", mnLocation.latitude);
        locationJSON.put("lng", mnLocation.longitude);
        return locationJSON;
    }
}
