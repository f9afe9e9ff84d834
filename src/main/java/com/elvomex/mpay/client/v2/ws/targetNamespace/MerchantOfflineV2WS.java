/*
 * Remote interface for the two merchant enquiry operations that the binding stub implements; every
 * call can fail with RemoteException.
 */
package com.elvomex.mpay.client.v2.ws.targetNamespace;

/**
 * Merchant to download enquiry data from MPay server by WebServices.
 */
public interface MerchantOfflineV2WS extends java.rmi.Remote {
    /**
     * Returns an array of records for a merchant and terminal within a begin and end date-time
     * range, filtered by status.
     */
    public com.elvomex.mpay.client.v2.ws.typeNamespace.MerchantEnqData[] getEnqdata(java.lang.String merchantid, java.lang.String merchanttid, java.lang.String password, java.lang.String begindatetime, java.lang.String enddatetime, java.lang.String status) throws java.rmi.RemoteException;
    public com.elvomex.mpay.client.v2.ws.typeNamespace.MerchantEnqData getEnqdata2(java.lang.String merchantid, java.lang.String merchanttid, java.lang.String password, java.lang.String orderno, java.lang.String tr_dt) throws java.rmi.RemoteException;
}
