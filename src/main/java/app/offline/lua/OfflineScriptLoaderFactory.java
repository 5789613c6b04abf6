/*
 * Returns a new OfflineScriptLoader for each newScriptLoader call, so every URL gets its own
 * loader state.
 */
package app.offline.lua;

import com.talvetra.mls.adapter.ScriptLoader;
import com.talvetra.mls.adapter.ScriptLoaderCreator;

public class OfflineScriptLoaderFactory implements ScriptLoaderCreator {
    @Override
    public ScriptLoader newScriptLoader(String url) {
        return new OfflineScriptLoader(url);
    }
}
