/*
 * Resolves a per-package folder inside the Lua download directory, named by the parser's name
 * without suffix, and creates it on disk if it is absent. Returns null when no Lua directory is
 * available.
 */
package lua.runtime;

import androidx.annotation.Nullable;

import app.session.DownloadFileLocator;
import com.talvetra.mls.utils.UrlParamsParser;

import java.io.File;

public class LuaFileUtil {


    /**
     * lua 文件夹
     * @param urlParamsParser
     * @return
     */
    @Nullable
    public static File getLuaFile(UrlParamsParser urlParamsParser) {
        File luaDirectory = DownloadFileLocator.getLuaDirectory();
        if (luaDirectory == null) {
            return null;
        }
        File file = new File(luaDirectory, urlParamsParser.getNameWithoutSuffix());
        file.mkdirs();
        return file;
    }
}
