/*
 * JUnit 3 tests that obtain a V4 binding stub from the locator's default address and invoke each
 * of the two enquiry operations against that endpoint. Each test turns a ServiceException during
 * lookup into an assertion failure and sets a one-minute call timeout before the call.
 */
package com.elvomex.mpay.client.v4.ws.targetNamespace;

public class MPayOfflineV4WSTestCase extends junit.framework.TestCase {
    public MPayOfflineV4WSTestCase(java.lang.String name) {
        super(name);
    }

    public void test1MerchantOfflineV4WSPortGetEnqdata() throws Exception {
        com.elvomex.mpay.client.v4.ws.targetNamespace.MerchantOfflineV4WSBindingStub binding;
          try {
          binding = (com.elvomex.mpay.client.v4.ws.targetNamespace.MerchantOfflineV4WSBindingStub)
                          new com.elvomex.mpay.client.v4.ws.targetNamespace.MPayOfflineV4WSLocator().getMerchantOfflineV4WSPort();
        }
        catch (javax.xml.rpc.ServiceException jre) {
            // The underlying cause is printed first because the AssertionFailedError below carries
            // only the exception's string form.
            if(jre.getLinkedCause()!=null)
                jre.getLinkedCause().printStackTrace();
            throw new junit.framework.AssertionFailedError("JAX-RPC ServiceException caught: " + jre);
        }
        // The locator's URL overload returns null on AxisFault, so this check turns that case into
        // a plain failure.
        assertNotNull("binding is null", binding);

        // Time out after a minute
        binding.setTimeout(60000);

        // Test operation
        com.elvomex.mpay.client.v4.ws.typeNamespace.MerchantEnqData[] value = null;
        // Every argument is an empty string and the result is not examined, so the test fails only
        // if the call throws, for example with a RemoteException.
        value = binding.getEnqdata(new java.lang.String(), new java.lang.String(), new java.lang.String(), new java.lang.String(), new java.lang.String(), new java.lang.String());
    }

    public void test2MerchantOfflineV4WSPortGetEnqdata2() throws Exception {
        com.elvomex.mpay.client.v4.ws.targetNamespace.MerchantOfflineV4WSBindingStub binding;
          try {
          binding = (com.elvomex.mpay.client.v4.ws.targetNamespace.MerchantOfflineV4WSBindingStub)
                          new com.elvomex.mpay.client.v4.ws.targetNamespace.MPayOfflineV4WSLocator().getMerchantOfflineV4WSPort();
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
        com.elvomex.mpay.client.v4.ws.typeNamespace.MerchantEnqData value = null;
        // Same pattern for the five-argument operation that returns a single record.
        value = binding.getEnqdata2(new java.lang.String(), new java.lang.String(), new java.lang.String(), new java.lang.String(), new java.lang.String());
    }

}
