package com.mm.rifle;

/**
 * Lets the host app supply its own way of loading native libraries.
 */
public interface LibraryLoader {
  boolean tryLoadLibrary(String lib) throws UnsatisfiedLinkError;
}
