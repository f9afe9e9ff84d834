/*
 * Remote interface for the two offline enquiry calls; every argument is a string, and each call
 * declares RemoteException.
 */
package com.elvomex.mpay.client.v6.ws.targetNamespace;

/**
 * Merchant using this WSDL for offline enquiry
 */
public interface MerchantOfflineV6WS extends java.rmi.Remote {
    /**
     * Returns an array of records for a date range, further selected by flag.
     */
    public com.elvomex.mpay.client.v6.ws.typeNamespace.MerchantEnqData[] getEnqdata(java.lang.String merchantId, java.lang.String terminalId, java.lang.String password, java.lang.String beginDateTime, java.lang.String endDateTime, java.lang.String flag) throws java.rmi.RemoteException;
    /**
     * Returns a single record identified by order number and merchant date.
     */
    public com.elvomex.mpay.client.v6.ws.typeNamespace.MerchantEnqData getEnqdata2(java.lang.String merchantId, java.lang.String terminalId, java.lang.String password, java.lang.String ordernum, java.lang.String merchantDt) throws java.rmi.RemoteException;
}
