/*
 * JAX-RPC service contract that hands out MerchantOfflineWS stubs, either at its own configured
 * address or at a URL the caller supplies.
 */
package com.elvomex.mpay.client.v1.ws.targetNamespace;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface MPayOfflineWS extends Service {
    public String getMerchantOfflineWSPortAddress();

    public MerchantOfflineWS getMerchantOfflineWSPort() throws ServiceException;

    public MerchantOfflineWS getMerchantOfflineWSPort(URL portAddress) throws ServiceException;
}
