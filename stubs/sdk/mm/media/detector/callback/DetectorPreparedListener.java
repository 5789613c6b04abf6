/* Stand-in (vendor CV SDK): told which detector types are ready, by type. */
package mm.media.detector.callback;

import java.util.Map;

public interface DetectorPreparedListener {
    void onPrepared(Map<Integer, Boolean> detectorResultMap);
}
