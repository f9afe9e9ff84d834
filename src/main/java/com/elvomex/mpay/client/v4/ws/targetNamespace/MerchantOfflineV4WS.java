/*
 * Remote interface for the V4 offline merchant enquiry. getEnqdata returns an array of records for
 * a merchant, terminal, date range and succflag; getEnqdata2 returns one record by order number
 * and merchant date-time.
 */
package com.elvomex.mpay.client.v4.ws.targetNamespace;

public interface MerchantOfflineV4WS extends java.rmi.Remote {
    public com.elvomex.mpay.client.v4.ws.typeNamespace.MerchantEnqData[] getEnqdata(java.lang.String merchantid, java.lang.String merchant_tid, java.lang.String merchantpwd, java.lang.String startdate, java.lang.String enddate, java.lang.String succflag) throws java.rmi.RemoteException;
    public com.elvomex.mpay.client.v4.ws.typeNamespace.MerchantEnqData getEnqdata2(java.lang.String merchantid, java.lang.String merchant_tid, java.lang.String merchantpwd, java.lang.String order_num, java.lang.String merdatetime) throws java.rmi.RemoteException;
}
