/*
 * Declares the two remote operations of the v8 offline merchant service, which the locator's
 * binding stub implements for callers.
 */
package com.elvomex.mpay.client.v8.ws.targetNamespace;

import com.elvomex.mpay.client.v8.ws.typeNamespace.MerchantEnqData;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface MerchantOfflineV8WS extends Remote {
    /**
     * Range enquiry returning an array of MerchantEnqData for a merchant terminal, bounded by from
     * and to and filtered by flag; transport or server failures surface as RemoteException.
     */
    public MerchantEnqData[] getEnqdata(String merchantid, String merchant_tid,
                                        String enpass, String from,
                                        String to, String flag) throws RemoteException;

    /**
     * Single-record enquiry keyed by order_num and merchant_dt, returning one MerchantEnqData
     * instead of an array.
     */
    public MerchantEnqData getEnqdata2(String merchantid, String merchant_tid,
                                       String enpass, String order_num,
                                       String merchant_dt) throws RemoteException;
}
