/*
 * Declares the JAX-RPC service view of the v8 offline merchant service: the default port address,
 * and getters for the port proxy at that address or at a given URL.
 */
package com.elvomex.mpay.client.v8.ws.targetNamespace;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface MPayOfflineV8WS extends Service {
    public String getMerchantOfflineV8WSPortAddress();

    public MerchantOfflineV8WS getMerchantOfflineV8WSPort() throws ServiceException;

    public MerchantOfflineV8WS getMerchantOfflineV8WSPort(URL portAddress) throws ServiceException;
}
