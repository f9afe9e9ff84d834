/*
 * Service interface that yields the offline enquiry port's address and client stubs, either at the
 * default address or at a given URL.
 */
package com.elvomex.mpay.client.v6.ws.targetNamespace;

public interface MPayOfflineV6WS extends javax.xml.rpc.Service {
    public String getMerchantOfflineV6WSPortAddress();

    public MerchantOfflineV6WS getMerchantOfflineV6WSPort() throws javax.xml.rpc.ServiceException;

    public MerchantOfflineV6WS getMerchantOfflineV6WSPort(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
