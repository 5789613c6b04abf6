package com.galravan.radar.memory.leak.view;

import dalvik.system.DexClassLoader;

public class MyDexClassloader extends DexClassLoader {

    public MyDexClassloader(String dexPath, String optimizedDirectory, String librarySearchPath, ClassLoader parent) {
        super(dexPath, optimizedDirectory, librarySearchPath, parent);
    }

    // loads the class from this loader's own dex path, skipping parent delegation
    public Class<?> loadClassInner(String className) throws ClassNotFoundException {
        return findClass(className);
    }
}
