/*
 * JUnit 3 tests that get a stub through the locator's default endpoint, set a one-minute timeout
 * and call each of the two enquiry operations with empty strings. A ServiceException is printed
 * with its linked cause and turned into a test failure. The returned values are never checked, so
 * each test passes whenever the remote call returns without throwing.
 */
package com.elvomex.mpay.client.v5.ws.targetNamespace;

import com.elvomex.mpay.client.v5.ws.typeNamespace.MerchantEnqData;

import javax.xml.rpc.ServiceException;

import junit.framework.AssertionFailedError;
import junit.framework.TestCase;

public class MPayOfflineV5WSTestCase extends TestCase {
    public MPayOfflineV5WSTestCase(java.lang.String name) {
        super(name);
    }

    public void test1MerchantOfflineV5WSPortGetEnqdata() throws Exception {
        MerchantOfflineV5WSBindingStub binding;
        try {
            // The cast depends on the locator returning its concrete binding stub type.
            binding = (MerchantOfflineV5WSBindingStub)
                          new MPayOfflineV5WSLocator().getMerchantOfflineV5WSPort();
        }
        catch (ServiceException jre) {
            if(jre.getLinkedCause()!=null)
                jre.getLinkedCause().printStackTrace();
            throw new AssertionFailedError("JAX-RPC ServiceException caught: " + jre);
        }
        // Catches the null that the locator returns when building the stub raises AxisFault.
        assertNotNull("binding is null", binding);

        // Time out after a minute
        binding.setTimeout(60000);

        // Test operation
        MerchantEnqData[] value = null;
        // Six empty strings, one for each parameter; any RemoteException propagates and fails the
        // test.
        value = binding.getEnqdata(
            new java.lang.String(),
            new java.lang.String(),
            new java.lang.String(),
            new java.lang.String(),
            new java.lang.String(),
            new java.lang.String());
    }

    public void test2MerchantOfflineV5WSPortGetEnqdata2() throws Exception {
        MerchantOfflineV5WSBindingStub binding;
        try {
            binding = (MerchantOfflineV5WSBindingStub)
                          new MPayOfflineV5WSLocator().getMerchantOfflineV5WSPort();
        }
        catch (ServiceException jre) {
            if(jre.getLinkedCause()!=null)
                jre.getLinkedCause().printStackTrace();
            throw new AssertionFailedError("JAX-RPC ServiceException caught: " + jre);
        }
        assertNotNull("binding is null", binding);

        // Time out after a minute
        binding.setTimeout(60000);

        // Test operation
        MerchantEnqData value = null;
        // Five empty strings for the single-order enquiry.
        value = binding.getEnqdata2(
            new java.lang.String(),
            new java.lang.String(),
            new java.lang.String(),
            new java.lang.String(),
            new java.lang.String());
    }

}
