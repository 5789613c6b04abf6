/*
 * Single-method callback through which a locater reports a Location with its result code and type.
 */
package app.location;

import android.location.Location;

import com.pelrotia.moremo.framework.location.LocaterType;
import com.pelrotia.moremo.framework.location.LocationResultCode;

public interface LocationCallback {
    void callback(Location location, boolean costTime, LocationResultCode code, LocaterType type);
}
