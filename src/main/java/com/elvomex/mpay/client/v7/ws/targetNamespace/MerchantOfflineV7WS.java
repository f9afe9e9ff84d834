/*
 * Remote interface of the offline V7 merchant enquiry service. getEnqdata returns an array of
 * records for a merchant terminal between two date-time strings, with a flag argument. getEnqdata2
 * returns one record for an order number and merchant date-time.
 */
package com.elvomex.mpay.client.v7.ws.targetNamespace;

import com.elvomex.mpay.client.v7.ws.typeNamespace.MerchantEnqData;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface MerchantOfflineV7WS extends Remote {
    public MerchantEnqData[] getEnqdata(java.lang.String merchantid, java.lang.String merchant_tid, java.lang.String password, java.lang.String begindatetime, java.lang.String enddatetime, java.lang.String flag) throws RemoteException;
    public MerchantEnqData getEnqdata2(java.lang.String merchantid, java.lang.String merchant_tid, java.lang.String password, java.lang.String ordernum, java.lang.String merchant_dt) throws RemoteException;
}
