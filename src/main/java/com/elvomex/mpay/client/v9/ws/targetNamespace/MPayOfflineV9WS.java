package com.elvomex.mpay.client.v9.ws.targetNamespace;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

/**
 * JAX-RPC service view of the v9 offline merchant service; both getters return a stub for the same
 * MerchantOfflineV9WS port.
 */
public interface MPayOfflineV9WS extends Service {
    public String getMerchantOfflineV9WSPortAddress();

    /**
     * Uses the address from getMerchantOfflineV9WSPortAddress(); the overload below lets the
     * caller pick the endpoint.
     */
    public MerchantOfflineV9WS getMerchantOfflineV9WSPort() throws ServiceException;

    public MerchantOfflineV9WS getMerchantOfflineV9WSPort(URL portAddress) throws ServiceException;
}
