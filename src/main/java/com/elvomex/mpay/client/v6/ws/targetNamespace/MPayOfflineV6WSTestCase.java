/*
 * Smoke tests for the two enquiry operations. Each test gets a stub from a default locator, so it
 * targets the locator's fixed endpoint. It casts the stub to the binding stub class to set a
 * timeout, then calls the remote operation with all-empty string arguments. The returned value is
 * never checked, so a test fails only if the stub cannot be obtained, is null, or the call throws.
 */
package com.elvomex.mpay.client.v6.ws.targetNamespace;

import junit.framework.TestCase;

public class MPayOfflineV6WSTestCase extends TestCase {
    public MPayOfflineV6WSTestCase(java.lang.String name) {
        super(name);
    }
    public void test1MerchantOfflineV6WSPortGetEnqdata() throws Exception {
        MerchantOfflineV6WSBindingStub binding;
        try {
            binding = (MerchantOfflineV6WSBindingStub)
                          new MPayOfflineV6WSLocator().getMerchantOfflineV6WSPort();
        }
        catch (javax.xml.rpc.ServiceException jre) {
            // The linked cause is printed here because the AssertionFailedError message carries
            // only the ServiceException's own text.
            if(jre.getLinkedCause()!=null)
            jre.getLinkedCause().printStackTrace();
            throw new junit.framework.AssertionFailedError("JAX-RPC ServiceException caught: " + jre);
        }
        assertNotNull("binding is null", binding);

        // Time out after a minute
        binding.setTimeout(60000);

        // Test operation
        com.elvomex.mpay.client.v6.ws.typeNamespace.MerchantEnqData[] value = null;
        // Arguments follow the interface order merchantId, terminalId, password, beginDateTime,
        // endDateTime, flag, and each is an empty string.
        value = binding.getEnqdata(new java.lang.String(),
                               new java.lang.String(),
                               new java.lang.String(),
                               new java.lang.String(),
                               new java.lang.String(),
                               new java.lang.String());
    }
    public void test2MerchantOfflineV6WSPortGetEnqdata2() throws Exception {
        MerchantOfflineV6WSBindingStub binding;
        try {
            binding = (MerchantOfflineV6WSBindingStub)
                          new MPayOfflineV6WSLocator().getMerchantOfflineV6WSPort();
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
        com.elvomex.mpay.client.v6.ws.typeNamespace.MerchantEnqData value = null;
        // Five empty strings, in the order merchantId, terminalId, password, ordernum, merchantDt.
        value = binding.getEnqdata2(new java.lang.String(),
                               new java.lang.String(),
                               new java.lang.String(),
                               new java.lang.String(),
                               new java.lang.String());
    }

}
