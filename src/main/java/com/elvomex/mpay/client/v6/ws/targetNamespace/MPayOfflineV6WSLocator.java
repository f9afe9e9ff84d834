/*
 * Builds client stubs for the offline merchant enquiry service. By default every stub points at
 * one fixed endpoint URL held in a final field. The no-argument port getter parses that URL and
 * delegates to the URL overload. That overload creates a binding stub tied to this locator and
 * names its port from the mutable WSDD service-name field. The generic getPort methods of the
 * JAX-RPC Service interface reach the same stub construction, and getPorts lazily reports the
 * single port name.
 */
package com.elvomex.mpay.client.v6.ws.targetNamespace;

public class MPayOfflineV6WSLocator extends org.jboss.axis.client.Service implements MPayOfflineV6WS {
	
    public MPayOfflineV6WSLocator() {
    }
    private final java.lang.String MerchantOfflineV6WSPort_address = "http://192.168.1.39:8080/MPay/MerchantOfflineV6WS";
    public java.lang.String getMerchantOfflineV6WSPortAddress() {
        return MerchantOfflineV6WSPort_address;
    }
    /**
     * Read each time a stub is created, so a name set through the setter affects only stubs made
     * afterwards.
     */
    private java.lang.String MerchantOfflineV6WSPortWSDDServiceName = "MerchantOfflineV6WSPort";
    public java.lang.String getMerchantOfflineV6WSPortWSDDServiceName() {
        return MerchantOfflineV6WSPortWSDDServiceName;
    }
    public void setMerchantOfflineV6WSPortWSDDServiceName(java.lang.String name) {
        MerchantOfflineV6WSPortWSDDServiceName = name;
    }
    public MerchantOfflineV6WS getMerchantOfflineV6WSPort() throws javax.xml.rpc.ServiceException {
       java.net.URL endpoint;
        try {
            endpoint = new java.net.URL(MerchantOfflineV6WSPort_address);
        }
        catch (java.net.MalformedURLException e) {
            // A malformed fixed address surfaces as a ServiceException that wraps the
            // MalformedURLException.
            throw new javax.xml.rpc.ServiceException(e);
        }
        return getMerchantOfflineV6WSPort(endpoint);
    }
    public MerchantOfflineV6WS getMerchantOfflineV6WSPort(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        try {
            MerchantOfflineV6WSBindingStub _stub = new MerchantOfflineV6WSBindingStub(portAddress, this);
            _stub.setPortName(getMerchantOfflineV6WSPortWSDDServiceName());
            return _stub;
        }
        catch (org.jboss.axis.AxisFault e) {
            // A stub construction failure yields null instead of an exception, so callers must
            // check the result, as the test case does with assertNotNull.
            return null;
        }
    }
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        try {
            // Matches the service interface or any subtype of it. Any failure in building the
            // stub, including a bad URL, is rethrown wrapped in a ServiceException. Other classes
            // fall through to the exception below.
            if (MerchantOfflineV6WS.class.isAssignableFrom(serviceEndpointInterface)) {
                MerchantOfflineV6WSBindingStub _stub = new MerchantOfflineV6WSBindingStub(new java.net.URL(MerchantOfflineV6WSPort_address), this);
                _stub.setPortName(getMerchantOfflineV6WSPortWSDDServiceName());
                return _stub;
            }
        }
        catch (Throwable t) {
            throw new javax.xml.rpc.ServiceException(t);
        }
        throw new javax.xml.rpc.ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }
    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        // Only the local part is compared, so the namespace of the requested QName is ignored. A
        // matching name returns the stub at the default address.
        java.lang.String inputPortName = portName.getLocalPart();
        if ("MerchantOfflineV6WSPort".equals(inputPortName)) {
            return getMerchantOfflineV6WSPort();
        }
        else  {
            // For any other port name, the stub found by interface lookup is renamed to the
            // requested QName.
            java.rmi.Remote _stub = getPort(serviceEndpointInterface);
            ((org.jboss.axis.client.Stub) _stub).setPortName(portName);
            return _stub;
        }
    }
    public javax.xml.namespace.QName getServiceName() {
        return new javax.xml.namespace.QName("http://ws.v6.client.mpay.elvomex.com/targetNamespace", "MPayOfflineV6WS");
    }
    private java.util.HashSet ports = null;
    public java.util.Iterator getPorts() {
        // Built on the first call and reused afterwards; it holds one QName with no namespace.
        if (ports == null) {
            ports = new java.util.HashSet();
            ports.add(new javax.xml.namespace.QName("MerchantOfflineV6WSPort"));
        }
        return ports.iterator();
    }
}
