/*
 * Implements that service on the JBoss Axis client. Each port request builds a new
 * MerchantOfflineV4WSBindingStub against the fixed default address or a given URL, and tags it
 * with the current WSDD port name. The generic getPort overloads route by interface or by port
 * QName into the same stub construction, and getPorts lists the single known port. The only
 * mutable state is the WSDD name, which is read when a stub is created, so set it before asking
 * for stubs.
 */
package com.elvomex.mpay.client.v4.ws.targetNamespace;

public class MPayOfflineV4WSLocator extends org.jboss.axis.client.Service implements com.elvomex.mpay.client.v4.ws.targetNamespace.MPayOfflineV4WS {

    // Use to get a proxy class for MerchantOfflineV4WSPort
    private final java.lang.String MerchantOfflineV4WSPort_address = "http://192.168.1.39:8080/MPay/MerchantOfflineV4WS";

    public java.lang.String getMerchantOfflineV4WSPortAddress() {
        return MerchantOfflineV4WSPort_address;
    }

    // The WSDD service name defaults to the port name.
    private java.lang.String MerchantOfflineV4WSPortWSDDServiceName = "MerchantOfflineV4WSPort";

    public java.lang.String getMerchantOfflineV4WSPortWSDDServiceName() {
        return MerchantOfflineV4WSPortWSDDServiceName;
    }

    public void setMerchantOfflineV4WSPortWSDDServiceName(java.lang.String name) {
        MerchantOfflineV4WSPortWSDDServiceName = name;
    }

    /**
     * A malformed default address surfaces as a ServiceException wrapping MalformedURLException;
     * otherwise this delegates to the URL overload.
     */
    public com.elvomex.mpay.client.v4.ws.targetNamespace.MerchantOfflineV4WS getMerchantOfflineV4WSPort() throws javax.xml.rpc.ServiceException {
       java.net.URL endpoint;
        try {
            endpoint = new java.net.URL(MerchantOfflineV4WSPort_address);
        }
        catch (java.net.MalformedURLException e) {
            throw new javax.xml.rpc.ServiceException(e);
        }
        return getMerchantOfflineV4WSPort(endpoint);
    }

    public com.elvomex.mpay.client.v4.ws.targetNamespace.MerchantOfflineV4WS getMerchantOfflineV4WSPort(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        try {
            com.elvomex.mpay.client.v4.ws.targetNamespace.MerchantOfflineV4WSBindingStub _stub = new com.elvomex.mpay.client.v4.ws.targetNamespace.MerchantOfflineV4WSBindingStub(portAddress, this);
            // The name is read on each call, so a later setMerchantOfflineV4WSPortWSDDServiceName
            // affects only stubs created afterwards.
            _stub.setPortName(getMerchantOfflineV4WSPortWSDDServiceName());
            return _stub;
        }
        catch (org.jboss.axis.AxisFault e) {
            // An AxisFault from stub construction is swallowed here and yields null instead of an
            // exception.
            return null;
        }
    }

    /**
    * For the given interface, get the stub implementation.
    * If this service has no port for the given interface,
    * then ServiceException is thrown.
    */
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        try {
            // This accepts MerchantOfflineV4WS itself and any subinterface or implementing class,
            // such as MerchantOfflineV4WSBindingStub.class. A null argument throws inside the try
            // and comes back out as a ServiceException.
            if (com.elvomex.mpay.client.v4.ws.targetNamespace.MerchantOfflineV4WS.class.isAssignableFrom(serviceEndpointInterface)) {
                com.elvomex.mpay.client.v4.ws.targetNamespace.MerchantOfflineV4WSBindingStub _stub = new com.elvomex.mpay.client.v4.ws.targetNamespace.MerchantOfflineV4WSBindingStub(new java.net.URL(MerchantOfflineV4WSPort_address), this);
                _stub.setPortName(getMerchantOfflineV4WSPortWSDDServiceName());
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
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        java.lang.String inputPortName = portName.getLocalPart();
        // Only the local part is compared, so any namespace on the QName is ignored.
        if ("MerchantOfflineV4WSPort".equals(inputPortName)) {
            return getMerchantOfflineV4WSPort();
        }
        else  {
            // For any other port name, the stub is still built by interface and then relabelled
            // with the caller's QName. If the interface does not match, getPort's ServiceException
            // escapes before the cast.
            java.rmi.Remote _stub = getPort(serviceEndpointInterface);
            ((org.jboss.axis.client.Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public javax.xml.namespace.QName getServiceName() {
        return new javax.xml.namespace.QName("http://ws.v4.client.mpay.elvomex.com/targetNamespace", "MPayOfflineV4WS");
    }

    /**
     * Created lazily on the first getPorts call and reused afterwards; it holds one unqualified
     * QName.
     */
    private java.util.HashSet ports = null;

    public java.util.Iterator getPorts() {
        if (ports == null) {
            ports = new java.util.HashSet();
            ports.add(new javax.xml.namespace.QName("MerchantOfflineV4WSPort"));
        }
        return ports.iterator();
    }

}
