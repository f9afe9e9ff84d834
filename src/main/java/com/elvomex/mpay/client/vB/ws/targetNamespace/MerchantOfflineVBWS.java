/*
 * Defines two remote enquiry operations. One takes token key, signature and payment key
 * identifiers and returns an array of MerchantEnqData, and the other takes a token and bank
 * identifier and returns a single record.
 */
package com.elvomex.mpay.client.vB.ws.targetNamespace;

import com.elvomex.mpay.client.vB.ws.typeNamespace.MerchantEnqData;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface MerchantOfflineVBWS extends Remote {
    public MerchantEnqData[] getEnqdata(java.lang.String tokenKeyId, java.lang.String signature, java.lang.String paymentKeyId, java.lang.String tid, java.lang.String custRef, java.lang.String timestamp) throws RemoteException;
    public MerchantEnqData getEnqdata2(java.lang.String tokenId, java.lang.String tid, java.lang.String custRef, java.lang.String bankId, java.lang.String timestamp) throws RemoteException;
}
