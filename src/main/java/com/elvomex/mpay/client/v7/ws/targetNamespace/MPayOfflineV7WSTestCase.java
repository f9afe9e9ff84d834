/*
 * JUnit smoke tests for the two offline V7 enquiry operations. Each test obtains a stub from
 * MPayOfflineV7WSLocator at its default address and fails if the locator throws or yields null. It
 * then sets a one-minute timeout and calls the operation with empty strings. Results are not
 * asserted, so a test passes whenever the remote call returns without throwing.
 */
package com.elvomex.mpay.client.v7.ws.targetNamespace;

import com.elvomex.mpay.client.v7.ws.typeNamespace.MerchantEnqData;

import javax.xml.rpc.ServiceException;

import junit.framework.AssertionFailedError;
import junit.framework.TestCase;

public class MPayOfflineV7WSTestCase extends TestCase {
    public MPayOfflineV7WSTestCase(String name) {
        super(name);
    }

    public void test1MerchantOfflineV7WSPortGetEnqdata() throws Exception {
        MerchantOfflineV7WSBindingStub binding;
        try {
            binding = (MerchantOfflineV7WSBindingStub)
                          new MPayOfflineV7WSLocator().getMerchantOfflineV7WSPort();
        }
        catch (ServiceException jre) {
            // The linked cause is printed before failing because the AssertionFailedError message
            // carries only the ServiceException's own text.
            if(jre.getLinkedCause()!=null)
                jre.getLinkedCause().printStackTrace();
            throw new AssertionFailedError("JAX-RPC ServiceException caught: " + jre);
        }
        assertNotNull("binding is null", binding);

        // Time out after a minute
        binding.setTimeout(60000);

        // Test operation
        MerchantEnqData[] value = null;
        // The six empty strings fill merchant id, terminal id, password, begin and end date-time,
        // and flag; any RemoteException fails the test.
        value = binding.getEnqdata(new java.lang.String(), new java.lang.String(), new java.lang.String(), new java.lang.String(), new java.lang.String(), new java.lang.String());
    }

    public void test2MerchantOfflineV7WSPortGetEnqdata2() throws Exception {
        MerchantOfflineV7WSBindingStub binding;
        try {
            binding = (MerchantOfflineV7WSBindingStub)
                          new MPayOfflineV7WSLocator().getMerchantOfflineV7WSPort();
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
        value = binding.getEnqdata2(new java.lang.String(), new java.lang.String(), new java.lang.String(), new java.lang.String(), new java.lang.String());
    }

}
