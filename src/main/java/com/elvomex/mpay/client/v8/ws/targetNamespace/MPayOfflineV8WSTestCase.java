/*
 * JUnit tests that call both operations of the v8 offline service at the locator's default
 * endpoint. Each test gets the binding stub, and turns a ServiceException into an assertion
 * failure after printing its linked cause. It then asserts the stub is non-null, sets a 60 second
 * timeout and invokes the operation with empty string arguments. Neither test checks the returned
 * data, so a test fails only if the call throws.
 */
package com.elvomex.mpay.client.v8.ws.targetNamespace;

import com.elvomex.mpay.client.v8.ws.typeNamespace.MerchantEnqData;

import javax.xml.rpc.ServiceException;

import junit.framework.AssertionFailedError;
import junit.framework.TestCase;

public class MPayOfflineV8WSTestCase extends TestCase {
    public MPayOfflineV8WSTestCase(java.lang.String name) {
        super(name);
    }

    public void test1MerchantOfflineV8WSPortGetEnqdata() throws Exception {
      MerchantOfflineV8WSBindingStub binding;
      try {
        // The concrete stub type is needed for setTimeout, which the MerchantOfflineV8WS interface
        // does not declare.
        binding = (MerchantOfflineV8WSBindingStub)
                          new MPayOfflineV8WSLocator().getMerchantOfflineV8WSPort();
      }
      catch (ServiceException jre) {
        // The linked cause is printed because the assertion message carries only the
        // ServiceException text.
        if(jre.getLinkedCause()!=null)
            jre.getLinkedCause().printStackTrace();
        throw new AssertionFailedError("JAX-RPC ServiceException caught: " + jre);
      }
      // Needed because the locator returns null rather than throwing when stub construction fails
      // with AxisFault.
      assertNotNull("binding is null", binding);

      // Time out after a minute
      binding.setTimeout(60000);

      // Test operation
      MerchantEnqData[] value = null;
      // Six empty strings fill merchantid, merchant_tid, enpass, from, to and flag.
      value = binding.getEnqdata(new java.lang.String(),
            new java.lang.String(),
            new java.lang.String(),
            new java.lang.String(),
            new java.lang.String(),
            new java.lang.String());
      // TBD - validate results
    }

    //test merchantOffline web service for the second getEnqdata operation
    public void test2MerchantOfflineV8WSPortGetEnqdata2() throws Exception {
        MerchantOfflineV8WSBindingStub binding;
        try {
            binding = (MerchantOfflineV8WSBindingStub)
                              new MPayOfflineV8WSLocator().getMerchantOfflineV8WSPort();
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

        // Five empty strings fill merchantid, merchant_tid, enpass, order_num and merchant_dt.
        value = binding.getEnqdata2(new java.lang.String(),
            new java.lang.String(),
            new java.lang.String(),
            new java.lang.String(),
            new java.lang.String());
       
    }
}
