// Stand-in for the mmfile log-file SDK (com.mm.mmfile), which no registry serves: see MMFileHelper.
package com.mm.mmfile;

/** Sends one finished log file to the server; true when it arrived (the file may then be deleted). */
public interface IMMFileUploader {
    boolean upload(String path);
}
