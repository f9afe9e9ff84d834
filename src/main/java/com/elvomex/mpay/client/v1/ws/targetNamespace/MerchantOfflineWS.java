/*
 * Remote interface for merchant offline enquiries. One call returns an array of MerchantEnqData
 * for a merchantID, tid and password plus a begin/end datetime range and a flag; the other returns
 * one record for an order number and a datetime.
 */
package com.elvomex.mpay.client.v1.ws.targetNamespace;

import com.elvomex.mpay.client.v1.ws.typeNamespace.MerchantEnqData;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Merchant Offline Web Service Interface
 */
public interface MerchantOfflineWS extends Remote {
    public MerchantEnqData[] getEnqdata(String merchantID, String tid, String password, String begindatetime, String enddatetime, String flag)
            throws RemoteException;
    public MerchantEnqData getEnqdata2(String merchantID, String tid, String password, String ordernum, String datetime)
            throws RemoteException;
}
