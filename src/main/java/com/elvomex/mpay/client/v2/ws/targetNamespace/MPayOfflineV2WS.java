package com.elvomex.mpay.client.v2.ws.targetNamespace;

/**
 * Merchant to download enquiry data from MPay server by WebServices.
 */
public interface MPayOfflineV2WS extends javax.xml.rpc.Service {
    public String getMerchantOfflineV2WSPortAddress();

    public MerchantOfflineV2WS getMerchantOfflineV2WSPort() throws javax.xml.rpc.ServiceException;

    public MerchantOfflineV2WS getMerchantOfflineV2WSPort(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
