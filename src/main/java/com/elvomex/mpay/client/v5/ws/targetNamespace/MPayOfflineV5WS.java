/*
 * Declares the JAX-RPC service that hands out MerchantOfflineV5WS stubs, either for its built-in
 * endpoint address or for a URL the caller gives.
 */
package com.elvomex.mpay.client.v5.ws.targetNamespace;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface MPayOfflineV5WS extends Service {
    public String getMerchantOfflineV5WSPortAddress();

    public MerchantOfflineV5WS getMerchantOfflineV5WSPort() throws ServiceException;

    public MerchantOfflineV5WS getMerchantOfflineV5WSPort(URL portAddress) throws ServiceException;
}
