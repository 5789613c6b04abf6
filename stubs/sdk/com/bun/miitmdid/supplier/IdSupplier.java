package com.bun.miitmdid.supplier;

/**
 * Stand-in for the MSA OAID SDK (com.bun.miitmdid), which no registry here serves: the identifier
 * supplier of the older SDK generation.
 */
public interface IdSupplier {

    String getOAID();

    void shutDown();
}
