/*
 * Remote interface with two enquiry operations: one returns an array of records for a date-time
 * range and flag, the other a single record for an order number.
 */
package com.elvomex.mpay.client.v5.ws.targetNamespace;

import com.elvomex.mpay.client.v5.ws.typeNamespace.MerchantEnqData;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface MerchantOfflineV5WS extends Remote {
    public MerchantEnqData[] getEnqdata(String merchantid, String merchant_tid, String password, String begindatetime, String enddatetime, String flag) throws RemoteException;
    public MerchantEnqData getEnqdata2(String merchantid, String merchant_tid, String password, String order_num, String merchant_dt) throws RemoteException;
}
