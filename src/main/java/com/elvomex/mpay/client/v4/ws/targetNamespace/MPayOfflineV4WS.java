/*
 * Declares the JAX-RPC service for the V4 offline merchant port: it gives the default endpoint
 * address and a stub bound either to that default or to a URL the caller supplies.
 */
package com.elvomex.mpay.client.v4.ws.targetNamespace;

public interface MPayOfflineV4WS extends javax.xml.rpc.Service {
    public java.lang.String getMerchantOfflineV4WSPortAddress();

    public com.elvomex.mpay.client.v4.ws.targetNamespace.MerchantOfflineV4WS getMerchantOfflineV4WSPort() throws javax.xml.rpc.ServiceException;

    public com.elvomex.mpay.client.v4.ws.targetNamespace.MerchantOfflineV4WS getMerchantOfflineV4WSPort(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
