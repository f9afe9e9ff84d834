/*
 * JUnit 3 tests that get a MerchantOfflineWSBindingStub from MPayOfflineWSLocator at its default
 * address and call each remote operation once with empty strings. A ServiceException from the
 * locator prints its linked cause and fails the test. The returned data is never checked, so a
 * test passes whenever the stub is non-null and the remote call completes without throwing.
 */
package com.elvomex.mpay.client.v1.ws.targetNamespace;

public class MPayOfflineWSTestCase extends junit.framework.TestCase {
    public MPayOfflineWSTestCase(java.lang.String name) {
        super(name);
    }

    public void test1MerchantOfflineWSPortGetEnqdata() throws Exception {
        com.elvomex.mpay.client.v1.ws.targetNamespace.MerchantOfflineWSBindingStub binding;
        try {
            // The cast to the concrete stub makes setTimeout reachable. A null from the locator
            // passes the cast and is then caught by the assertNotNull below.
            binding = (com.elvomex.mpay.client.v1.ws.targetNamespace.MerchantOfflineWSBindingStub) new com.elvomex.mpay.client.v1.ws.targetNamespace.MPayOfflineWSLocator().getMerchantOfflineWSPort();
        }
        catch (javax.xml.rpc.ServiceException jre) {
            if (jre.getLinkedCause() != null) jre.getLinkedCause().printStackTrace();
            throw new junit.framework.AssertionFailedError(
                    "JAX-RPC ServiceException caught: " + jre);
        }
        assertNotNull("binding is null", binding);

        // Time out after a minute
        binding.setTimeout(60000);

        // Test operation
        com.elvomex.mpay.client.v1.ws.typeNamespace.MerchantEnqData[] value = null;
        // All six arguments are empty strings, so this checks only that a request reaches the
        // service and a response deserializes.
        value = binding.getEnqdata(new java.lang.String(),
                new java.lang.String(),
                new java.lang.String(),
                new java.lang.String(),
                new java.lang.String(),
                new java.lang.String());
        // TBD - validate results
    }

    /**
     * Same flow as the first test, but for the single-record operation, which takes five
     * empty-string arguments.
     */
    public void test2MerchantOfflineWSPortGetEnqdata2() throws Exception {
        com.elvomex.mpay.client.v1.ws.targetNamespace.MerchantOfflineWSBindingStub binding;
        try {
            binding = (com.elvomex.mpay.client.v1.ws.targetNamespace.MerchantOfflineWSBindingStub) new com.elvomex.mpay.client.v1.ws.targetNamespace.MPayOfflineWSLocator().getMerchantOfflineWSPort();
        }
        catch (javax.xml.rpc.ServiceException jre) {
            if (jre.getLinkedCause() != null) jre.getLinkedCause().printStackTrace();
            throw new junit.framework.AssertionFailedError(
                    "JAX-RPC ServiceException caught: " + jre);
        }
        assertNotNull("binding is null", binding);

        // Time out after a minute
        binding.setTimeout(60000);

        // Test operation
        com.elvomex.mpay.client.v1.ws.typeNamespace.MerchantEnqData value = null;
        value = binding.getEnqdata2(new java.lang.String(),
                new java.lang.String(),
                new java.lang.String(),
                new java.lang.String(),
                new java.lang.String());
        // TBD - validate results
    }

}
