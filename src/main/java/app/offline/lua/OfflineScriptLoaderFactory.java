package app.offline.lua;

import com.talvetra.mls.adapter.ScriptLoader;
import com.talvetra.mls.adapter.ScriptLoaderCreator;

public class OfflineScriptLoaderFactory implements p_2{
    @Override
    public o_2 newScriptLoader(String url) {
        return new OfflineScriptLoader(url);
    }
}
