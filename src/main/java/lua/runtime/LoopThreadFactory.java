package lua.runtime;

/**
 * Thread Factory, return a LuaThread Object
 *
 */
public interface LoopThreadFactory {

    /**
     * Get LoopThread with index, the same key, will return the same LoopThread
     *
     * @return LuaThread
     */
    LuaThread get(String key);

    /**
     * Remove object of LuaThread and its subscript
     *
     * @param key index Key
     */
    void remove(String key);

    /**
     * Release all LuaThreads
     */
    void release();

}
