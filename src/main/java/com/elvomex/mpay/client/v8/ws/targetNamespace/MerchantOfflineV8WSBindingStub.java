/*
 * Turns the two offline enquiry operations into calls of one private helper. Each public method
 * passes its operation name, its parameter names, the matching values and the expected return type
 * to invoke. invoke builds a new Call from the inherited stub for every request and points it at
 * the endpoint stored by the constructor. It registers the MerchantEnqData bean and array
 * mappings, declares each parameter as an input string and returns the raw response. The caller
 * then converts that response to its declared type.
 */
package com.elvomex.mpay.client.v8.ws.targetNamespace;

/**
 * Binding stub of MerchantOfflineV8WS: each method is an encoded SOAP RPC call of the operation of the same
 * name to the stub's endpoint.
 */
public class MerchantOfflineV8WSBindingStub extends org.jboss.axis.client.Stub implements com.elvomex.mpay.client.v8.ws.targetNamespace.MerchantOfflineV8WS {
    private static final java.lang.String NAMESPACE = "http://ws.v8.client.mpay.elvomex.com/targetNamespace";
    /**
     * These two type names belong to the type namespace, not to NAMESPACE. invoke uses them both
     * to register the mappings and as the expected return types.
     */
    private static final javax.xml.namespace.QName ENQDATA_QNAME = new javax.xml.namespace.QName("http://ws.v8.client.mpay.elvomex.com/typeNamespace", "MerchantEnqData");
    private static final javax.xml.namespace.QName ARRAY_QNAME = new javax.xml.namespace.QName("http://ws.v8.client.mpay.elvomex.com/typeNamespace", "ArrayOfMerchantEnqData");

    /**
     * Only stores the endpoint and service. Since a Call is built on each invocation, a
     * cachedTimeout set after construction still applies to the next request.
     */
    public MerchantOfflineV8WSBindingStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws org.jboss.axis.AxisFault {
        super.cachedEndpoint = endpointURL;
        super.service = service;
    }

    /**
     * names and values are matched by position: names[i] becomes the i-th declared parameter and
     * values[i] fills that slot, so both arrays must have the same length and order.
     */
    private java.lang.Object invoke(java.lang.String operation, java.lang.String[] names, java.lang.Object[] values,
            javax.xml.namespace.QName returnQName, java.lang.Class returnClass) throws java.rmi.RemoteException {
        org.apache.axis.client.Call _call;
        try {
            _call = super._createCall();
        }
        catch (javax.xml.rpc.ServiceException _t) {
            throw new org.apache.axis.AxisFault("Failure trying to get the Call object", _t);
        }
        _call.setTargetEndpointAddress(super.cachedEndpoint);
        // The timeout is set only when one is cached; otherwise the Call keeps its own default.
        if (super.cachedTimeout != null) {
            _call.setTimeout(super.cachedTimeout);
        }
        _call.setEncodingStyle(org.apache.axis.Constants.URI_SOAP11_ENC);
        _call.registerTypeMapping(com.elvomex.mpay.client.v8.ws.typeNamespace.MerchantEnqData.class, ENQDATA_QNAME,
                org.apache.axis.encoding.ser.BeanSerializerFactory.class, org.apache.axis.encoding.ser.BeanDeserializerFactory.class, false);
        // This array mapping lets getEnqdata's response deserialize into MerchantEnqData[] rather
        // than a generic array.
        _call.registerTypeMapping(com.elvomex.mpay.client.v8.ws.typeNamespace.MerchantEnqData[].class, ARRAY_QNAME,
                org.apache.axis.encoding.ser.ArraySerializerFactory.class, org.apache.axis.encoding.ser.ArrayDeserializerFactory.class, false);
        _call.setOperationName(new javax.xml.namespace.QName(NAMESPACE, operation));
        for (int i = 0; i < names.length; i++) {
            // Every parameter is declared as an input xsd:string, so these operations can only
            // send strings.
            _call.addParameter(names[i], org.apache.axis.encoding.XMLType.XSD_STRING, javax.xml.rpc.ParameterMode.IN);
        }
        _call.setReturnType(returnQName, returnClass);
        java.lang.Object _resp = _call.invoke(values);
        // A RemoteException handed back as the response value is thrown here instead of being
        // returned.
        if (_resp instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException) _resp;
        }
        return _resp;
    }

    public com.elvomex.mpay.client.v8.ws.typeNamespace.MerchantEnqData[] getEnqdata(java.lang.String merchantid, java.lang.String merchant_tid, java.lang.String enpass, java.lang.String from, java.lang.String to, java.lang.String flag) throws java.rmi.RemoteException {
        // Sends six string parameters in the order merchantid, merchant_tid, enpass, from, to,
        // flag, and expects the array type in return.
        java.lang.Object _resp = invoke("getEnqdata", new java.lang.String[] {"merchantid", "merchant_tid", "enpass", "from", "to", "flag"}, new java.lang.Object[] {merchantid, merchant_tid, enpass, from, to, flag}, ARRAY_QNAME, com.elvomex.mpay.client.v8.ws.typeNamespace.MerchantEnqData[].class);
        // convert changes the deserialized response into MerchantEnqData[] before the cast.
        return (com.elvomex.mpay.client.v8.ws.typeNamespace.MerchantEnqData[]) org.apache.axis.utils.JavaUtils.convert(_resp, com.elvomex.mpay.client.v8.ws.typeNamespace.MerchantEnqData[].class);
    }

    public com.elvomex.mpay.client.v8.ws.typeNamespace.MerchantEnqData getEnqdata2(java.lang.String merchantid, java.lang.String merchant_tid, java.lang.String enpass, java.lang.String order_num, java.lang.String merchant_dt) throws java.rmi.RemoteException {
        // Same path as getEnqdata but with five parameters, and ENQDATA_QNAME marks a single
        // record as the return type.
        java.lang.Object _resp = invoke("getEnqdata2", new java.lang.String[] {"merchantid", "merchant_tid", "enpass", "order_num", "merchant_dt"}, new java.lang.Object[] {merchantid, merchant_tid, enpass, order_num, merchant_dt}, ENQDATA_QNAME, com.elvomex.mpay.client.v8.ws.typeNamespace.MerchantEnqData.class);
        return (com.elvomex.mpay.client.v8.ws.typeNamespace.MerchantEnqData) org.apache.axis.utils.JavaUtils.convert(_resp, com.elvomex.mpay.client.v8.ws.typeNamespace.MerchantEnqData.class);
    }
}
