/*
 * Builds MerchantOfflineVBWSBindingStub proxies for either a fixed endpoint URL or one the caller
 * supplies. Each path that builds a stub sets its port name from the WSDD service name field, so a
 * change made through the setter affects only stubs created afterward. getPort chooses a stub by
 * interface or by port QName. getPorts fills the one-entry set of port names on its first call.
 */
package com.elvomex.mpay.client.vB.ws.targetNamespace;

public class MPayOfflineVBWSLocator extends org.jboss.axis.client.Service implements MPayOfflineVBWS {

    // Use to get a proxy class for MerchantOfflineVBWSPort
    private final java.lang.String MerchantOfflineVBWSPort_address = "http://192.168.1.39:8080/MPay/MerchantOfflineVBWS";

    public java.lang.String getMerchantOfflineVBWSPortAddress() {
        return MerchantOfflineVBWSPort_address;
    }

    // The WSDD service name defaults to the port name.
    private java.lang.String MerchantOfflineVBWSPortWSDDServiceName = "MerchantOfflineVBWSPort";

    public java.lang.String getMerchantOfflineVBWSPortWSDDServiceName() {
        return MerchantOfflineVBWSPortWSDDServiceName;
    }

    public void setMerchantOfflineVBWSPortWSDDServiceName(java.lang.String name) {
        MerchantOfflineVBWSPortWSDDServiceName = name;
    }

    /**
     * A malformed fixed address is wrapped in ServiceException; otherwise this delegates to the
     * URL overload.
     */
    public MerchantOfflineVBWS getMerchantOfflineVBWSPort() throws javax.xml.rpc.ServiceException {
       java.net.URL endpoint;
        try {
            endpoint = new java.net.URL(MerchantOfflineVBWSPort_address);
        }
        catch (java.net.MalformedURLException e) {
            throw new javax.xml.rpc.ServiceException(e);
        }
        return getMerchantOfflineVBWSPort(endpoint);
    }

    /**
     * If the stub constructor raises AxisFault this returns null rather than throwing, so callers
     * must check the result.
     */
    public MerchantOfflineVBWS getMerchantOfflineVBWSPort(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        try {
            MerchantOfflineVBWSBindingStub _stub = new MerchantOfflineVBWSBindingStub(portAddress, this);
            _stub.setPortName(getMerchantOfflineVBWSPortWSDDServiceName());
            return _stub;
        }
        catch (org.jboss.axis.AxisFault e) {
            return null;
        }
    }


    // Use to get a proxy class for MerchantOfflineVBWSPort
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        try {
            // This passes for MerchantOfflineVBWS or any subtype of it. Any other interface falls
            // through to the exception below.
            if (MerchantOfflineVBWS.class.isAssignableFrom(serviceEndpointInterface)) {
                MerchantOfflineVBWSBindingStub _stub = new MerchantOfflineVBWSBindingStub(new java.net.URL(MerchantOfflineVBWSPort_address), this);
                _stub.setPortName(getMerchantOfflineVBWSPortWSDDServiceName());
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
        // Only the local part is compared, so a QName in any namespace with local part
        // MerchantOfflineVBWSPort gets the default stub and its configured port name.
        if ("MerchantOfflineVBWSPort".equals(inputPortName)) {
            return getMerchantOfflineVBWSPort();
        }
        else  {
            // Other names still need a matching interface, and the stub's port name is then
            // replaced by the requested QName.
            java.rmi.Remote _stub = getPort(serviceEndpointInterface);
            ((org.jboss.axis.client.Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public javax.xml.namespace.QName getServiceName() {
        return new javax.xml.namespace.QName("http://ws.vB.client.mpay.elvomex.com/targetNamespace", "MPayOfflineVBWS");
    }

    /**
     * Filled by getPorts on its first call and reused after that.
     */
    private java.util.HashSet ports = null;

    public java.util.Iterator getPorts() {
        if (ports == null) {
            ports = new java.util.HashSet();
            // This port QName has no namespace, unlike the QName returned by getServiceName.
            ports.add(new javax.xml.namespace.QName("MerchantOfflineVBWSPort"));
        }
        return ports.iterator();
    }

}
