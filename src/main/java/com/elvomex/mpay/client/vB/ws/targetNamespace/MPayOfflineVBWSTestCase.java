/*
 * JUnit tests that get a binding stub from MPayOfflineVBWSLocator at its default address and call
 * each remote operation once. Each test prints any linked cause of a ServiceException and turns
 * that exception into an assertion failure. It then asserts the stub is non-null, sets a
 * one-minute timeout and calls the operation. A RemoteException from the call fails the test
 * through the declared throws clause.
 */
package com.elvomex.mpay.client.vB.ws.targetNamespace;

import junit.framework.TestCase;

public class MPayOfflineVBWSTestCase extends TestCase {
    public MPayOfflineVBWSTestCase(java.lang.String name) {
        super(name);
    }
    public void test1MerchantOfflineVBWSPortGetEnqdata() throws Exception {
        MerchantOfflineVBWSBindingStub binding;
        try {
            binding = (MerchantOfflineVBWSBindingStub)
                          new MPayOfflineVBWSLocator().getMerchantOfflineVBWSPort();
        }
        catch (javax.xml.rpc.ServiceException jre) {
            if(jre.getLinkedCause()!=null)
                jre.getLinkedCause().printStackTrace();
            throw new junit.framework.AssertionFailedError("JAX-RPC ServiceException caught: " + jre);
        }
        // The locator returns null when stub construction raises AxisFault, and this assertion
        // reports that case.
        assertNotNull("binding is null", binding);

        // Time out after a minute
        binding.setTimeout(60000);

        // Test operation
        com.elvomex.mpay.client.vB.ws.typeNamespace.MerchantEnqData[] value = null;
        // The six String arguments map in order to tokenKeyId, signature, paymentKeyId, tid,
        // custRef and timestamp.
        value = binding.getEnqdata(new java.lang.String(), new java.lang.String(), new java.lang.String(), new java.lang.String(), new java.lang.String(), new java.lang.String());
        // TBD - validate results
    }
    
    public void test2MerchantOfflineVBWSPortGetEnqdata2() throws Exception {
        MerchantOfflineVBWSBindingStub binding;
        try {
            binding = (MerchantOfflineVBWSBindingStub)
                          new MPayOfflineVBWSLocator().getMerchantOfflineVBWSPort();
        }
        catch (javax.xml.rpc.ServiceException jre) {
            if(jre.getLinkedCause()!=null)
                jre.getLinkedCause().printStackTrace();
            throw new junit.framework.AssertionFailedError("JAX-RPC ServiceException caught: " + jre);
        }
        assertNotNull("binding is null", binding);

        // Time out after a minute
        binding.setTimeout(60000);

        // Test operation
        com.elvomex.mpay.client.vB.ws.typeNamespace.MerchantEnqData value = null;
        // The five arguments map in order to tokenId, tid, custRef, bankId and timestamp.
        value = binding.getEnqdata2(new java.lang.String(), new java.lang.String(), new java.lang.String(), new java.lang.String(), new java.lang.String());
        // TBD - validate results
    }

}
