/*
 * Declares the service contract for getting the merchant offline endpoint's address and a stub for
 * that address or for a given URL.
 */
package com.elvomex.mpay.client.vB.ws.targetNamespace;

public interface MPayOfflineVBWS extends javax.xml.rpc.Service {
    public String getMerchantOfflineVBWSPortAddress();

    public MerchantOfflineVBWS getMerchantOfflineVBWSPort() throws javax.xml.rpc.ServiceException;

    public MerchantOfflineVBWS getMerchantOfflineVBWSPort(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
