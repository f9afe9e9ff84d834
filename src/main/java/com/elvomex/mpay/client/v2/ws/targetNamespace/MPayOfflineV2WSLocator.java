/*
 * Builds client proxies for the merchant offline enquiry service: each port lookup creates a new
 * MerchantOfflineV2WSBindingStub bound to either the fixed default address or a URL the caller
 * supplies, and labels it with the current WSDD port name. That port name is mutable state read
 * when a stub is created, so setMerchantOfflineV2WSPortWSDDServiceName affects only stubs created
 * afterwards. The generic JAX-RPC getPort overloads route to the same stub construction, and
 * getPorts lazily reports the one port this service exposes.
 */
package com.elvomex.mpay.client.v2.ws.targetNamespace;

/**
 * Merchant to download enquiry data from MPay server by WebServices.
 */
public class MPayOfflineV2WSLocator extends org.jboss.axis.client.Service implements com.elvomex.mpay.client.v2.ws.targetNamespace.MPayOfflineV2WS {

    public MPayOfflineV2WSLocator() {
    }

    // Use to get a proxy class for MerchantOfflineV2WSPort
    private final java.lang.String MerchantOfflineV2WSPort_address = "http://203.0.113.39:8080/MPay/MerchantOfflineWS";

    public java.lang.String getMerchantOfflineV2WSPortAddress() {
        return MerchantOfflineV2WSPort_address;
    }

    // The WSDD service name defaults to the port name.
    private java.lang.String MerchantOfflineV2WSPortWSDDServiceName = "MerchantOfflineV2WSPort";

    public java.lang.String getMerchantOfflineV2WSPortWSDDServiceName() {
        return MerchantOfflineV2WSPortWSDDServiceName;
    }

    public void setMerchantOfflineV2WSPortWSDDServiceName(java.lang.String name) {
        MerchantOfflineV2WSPortWSDDServiceName = name;
    }

    /**
     * Parses the fixed default address and delegates to the URL overload; a malformed address
     * surfaces as a ServiceException wrapping the MalformedURLException rather than as a null
     * stub.
     */
    public com.elvomex.mpay.client.v2.ws.targetNamespace.MerchantOfflineV2WS getMerchantOfflineV2WSPort() throws javax.xml.rpc.ServiceException {
       java.net.URL endpoint;
        try {
            endpoint = new java.net.URL(MerchantOfflineV2WSPort_address);
        }
        catch (java.net.MalformedURLException e) {
            throw new javax.xml.rpc.ServiceException(e);
        }
        return getMerchantOfflineV2WSPort(endpoint);
    }

    /**
     * Creates a fresh stub on every call, passing this locator as its service. If construction
     * throws AxisFault, the fault is swallowed and null is returned, so callers must check for
     * null, as the tests do.
     */
    public com.elvomex.mpay.client.v2.ws.targetNamespace.MerchantOfflineV2WS getMerchantOfflineV2WSPort(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        try {
            com.elvomex.mpay.client.v2.ws.targetNamespace.MerchantOfflineV2WSBindingStub _stub = new com.elvomex.mpay.client.v2.ws.targetNamespace.MerchantOfflineV2WSBindingStub(portAddress, this);
            _stub.setPortName(getMerchantOfflineV2WSPortWSDDServiceName());
            return _stub;
        }
        catch (org.jboss.axis.AxisFault e) {
            return null;
        }
    }

    // Use to get a proxy class for MerchantOfflineV2WSPort
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        // Any interface assignable to MerchantOfflineV2WS, including that interface itself, gets a
        // stub on the default address; a null argument makes isAssignableFrom throw, which is
        // wrapped in a ServiceException, and an unrelated interface falls through to the exception
        // below.
        try {
            if (com.elvomex.mpay.client.v2.ws.targetNamespace.MerchantOfflineV2WS.class.isAssignableFrom(serviceEndpointInterface)) {
                com.elvomex.mpay.client.v2.ws.targetNamespace.MerchantOfflineV2WSBindingStub _stub = new com.elvomex.mpay.client.v2.ws.targetNamespace.MerchantOfflineV2WSBindingStub(new java.net.URL(MerchantOfflineV2WSPort_address), this);
                _stub.setPortName(getMerchantOfflineV2WSPortWSDDServiceName());
                return _stub;
            }
        }
        catch (java.lang.Throwable t) {
            throw new javax.xml.rpc.ServiceException(t);
        }
        throw new javax.xml.rpc.ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        // A null port name falls back to matching by interface alone.
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        java.lang.String inputPortName = portName.getLocalPart();
        // Only the local part is compared, so a QName with any namespace but local part
        // MerchantOfflineV2WSPort gets the default-address stub; any other name gets the
        // interface-matched stub relabeled with the requested port name.
        if ("MerchantOfflineV2WSPort".equals(inputPortName)) {
            return getMerchantOfflineV2WSPort();
        }
        else  {
            java.rmi.Remote _stub = getPort(serviceEndpointInterface);
            ((org.jboss.axis.client.Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public javax.xml.namespace.QName getServiceName() {
        return new javax.xml.namespace.QName("http://ws.v2.client.mpay.elvomex.com/targetNamespace", "MPayOfflineV2WS");
    }

    private java.util.HashSet ports = null;

    /**
     * The set is built on the first call and reused afterwards; its single QName has no namespace,
     * unlike the service name above.
     */
    public java.util.Iterator getPorts() {
        if (ports == null) {
            ports = new java.util.HashSet();
            ports.add(new javax.xml.namespace.QName("MerchantOfflineV2WSPort"));
        }
        return ports.iterator();
    }

}
