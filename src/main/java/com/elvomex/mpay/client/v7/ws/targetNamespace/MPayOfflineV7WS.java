/*
 * JAX-RPC service interface that hands out MerchantOfflineV7WS ports, either at a built-in default
 * endpoint address or at a URL the caller supplies.
 */
package com.elvomex.mpay.client.v7.ws.targetNamespace;

import java.net.URL;

public interface MPayOfflineV7WS extends javax.xml.rpc.Service {
    public String getMerchantOfflineV7WSPortAddress();

    public com.elvomex.mpay.client.v7.ws.targetNamespace.MerchantOfflineV7WS getMerchantOfflineV7WSPort() throws javax.xml.rpc.ServiceException;

    public com.elvomex.mpay.client.v7.ws.targetNamespace.MerchantOfflineV7WS getMerchantOfflineV7WSPort(URL portAddress) throws javax.xml.rpc.ServiceException;
}
