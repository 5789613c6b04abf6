/*
 * Contract for resolving a strategy by bid, plus a config signature and per-bid business values.
 */
package app.fep.model;

public interface FepStrategyProvider {

    FepBidStrategy getStrategyByBid(String bid);

    String getConfigSignature();

    String getBusinessValue(String bid);

}
