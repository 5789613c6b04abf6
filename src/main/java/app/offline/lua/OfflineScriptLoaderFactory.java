package app.offline.lua;

import i.n.m.z.o_2;
import i.n.m.z.p_2;

public class OfflineScriptLoaderFactory implements p_2{
    @Override
    public o_2 newScriptLoader(String url) {
        return new OfflineScriptLoader(url);
    }
}
