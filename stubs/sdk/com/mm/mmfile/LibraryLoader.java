// Stand-in for the mmfile log-file SDK (com.mm.mmfile), which no registry serves: see MMFileHelper.
package com.mm.mmfile;

public interface LibraryLoader {
    boolean loadLibrary(String lib);
}
