/*
 * JUnit 3 tests that obtain a binding stub from MPayOfflineV2WSLocator at its default address and
 * call each remote operation once. Each test first turns a ServiceException into an assertion
 * failure, printing the linked cause if there is one. It then asserts that the stub is non-null,
 * because the locator returns null when stub creation fails. A one-minute timeout is set before
 * the call. The returned data is never checked, so a test passes whenever the remote call
 * completes without throwing.
 */
package com.elvomex.mpay.client.v2.ws.targetNamespace;

public class MPayOfflineV2WSTestCase extends junit.framework.TestCase {
    public MPayOfflineV2WSTestCase(java.lang.String name) {
        super(name);
    }

    public void test1MerchantOfflineV2WSPortGetEnqdata() throws Exception {
        com.elvomex.mpay.client.v2.ws.targetNamespace.MerchantOfflineV2WSBindingStub binding;
        try {
            binding = (com.elvomex.mpay.client.v2.ws.targetNamespace.MerchantOfflineV2WSBindingStub)
                          new com.elvomex.mpay.client.v2.ws.targetNamespace.MPayOfflineV2WSLocator().getMerchantOfflineV2WSPort();
        }
        catch (javax.xml.rpc.ServiceException jre) {
            if(jre.getLinkedCause()!=null)
                jre.getLinkedCause().printStackTrace();
            throw new junit.framework.AssertionFailedError("JAX-RPC ServiceException caught: " + jre);
        }
        assertTrue("binding is null", binding != null);

        // Time out after a minute
        binding.setTimeout(60000);

        // Test operation
        com.elvomex.mpay.client.v2.ws.typeNamespace.MerchantEnqData[] value = null;
        // Every argument is a new empty string; any RemoteException from the server or the network
        // propagates and fails the test.
        value = binding.getEnqdata(new java.lang.String(), new java.lang.String(), new java.lang.String(), new java.lang.String(), new java.lang.String(), new java.lang.String());
    }

    public void test2MerchantOfflineV2WSPortGetEnqdata2() throws Exception {
        com.elvomex.mpay.client.v2.ws.targetNamespace.MerchantOfflineV2WSBindingStub binding;
        try {
            binding = (com.elvomex.mpay.client.v2.ws.targetNamespace.MerchantOfflineV2WSBindingStub)
                          new com.elvomex.mpay.client.v2.ws.targetNamespace.MPayOfflineV2WSLocator().getMerchantOfflineV2WSPort();
        }
        catch (javax.xml.rpc.ServiceException jre) {
            if(jre.getLinkedCause()!=null)
                jre.getLinkedCause().printStackTrace();
            throw new junit.framework.AssertionFailedError("JAX-RPC ServiceException caught: " + jre);
        }
        assertTrue("binding is null", binding != null);

        // Time out after a minute
        binding.setTimeout(60000);

        // Test operation
        com.elvomex.mpay.client.v2.ws.typeNamespace.MerchantEnqData value = null;
        // Same pattern for the single-record lookup, which takes five arguments.
        value = binding.getEnqdata2(new java.lang.String(), new java.lang.String(), new java.lang.String(), new java.lang.String(), new java.lang.String());
    }

}
