package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the MSA OAID SDK (com.bun.miitmdid), which no registry here serves: the identifier
 * supplier of the newer SDK generation.
 */
public interface IdSupplier {

    String getOAID();

    void shutDown();
}
