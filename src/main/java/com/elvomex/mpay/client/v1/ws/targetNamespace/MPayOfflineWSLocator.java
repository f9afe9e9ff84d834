/*
 * Builds MerchantOfflineWS client stubs on the JBoss Axis Service base, bound to one fixed
 * endpoint address unless a URL is passed in. The no-argument port getter parses that address and
 * delegates to the URL overload, which creates the binding stub with this locator as its service
 * and tags it with the current WSDD port name. Both getPort overloads route through the same stub
 * creation, so a name set through the WSDD setter applies to every stub built afterwards.
 */
package com.elvomex.mpay.client.v1.ws.targetNamespace;

import javax.xml.rpc.ServiceException;

import org.jboss.axis.client.Service;

public class MPayOfflineWSLocator extends Service implements MPayOfflineWS {

    // Use to get a proxy class for MerchantOfflineWSPort
    private final java.lang.String MerchantOfflineWSPort_address = "http://192.168.1.39:8080/MPay/MerchantOfflineWS";

    public java.lang.String getMerchantOfflineWSPortAddress() {
        return MerchantOfflineWSPort_address;
    }

    // The WSDD service name defaults to the port name.
    private java.lang.String MerchantOfflineWSPortWSDDServiceName = "MerchantOfflineWSPort";

    public java.lang.String getMerchantOfflineWSPortWSDDServiceName() {
        return MerchantOfflineWSPortWSDDServiceName;
    }

    public void setMerchantOfflineWSPortWSDDServiceName(java.lang.String name) {
        MerchantOfflineWSPortWSDDServiceName = name;
    }

    public com.elvomex.mpay.client.v1.ws.targetNamespace.MerchantOfflineWS getMerchantOfflineWSPort() throws ServiceException {
        java.net.URL endpoint;
        try {
            // A malformed address is wrapped as ServiceException, so callers only ever handle that
            // one checked type.
            endpoint = new java.net.URL(MerchantOfflineWSPort_address);
        }
        catch (java.net.MalformedURLException e) {
            throw new ServiceException(e);
        }
        return getMerchantOfflineWSPort(endpoint);
    }

    public com.elvomex.mpay.client.v1.ws.targetNamespace.MerchantOfflineWS getMerchantOfflineWSPort(java.net.URL portAddress)
            throws ServiceException {
        try {
            com.elvomex.mpay.client.v1.ws.targetNamespace.MerchantOfflineWSBindingStub _stub = new com.elvomex.mpay.client.v1.ws.targetNamespace.MerchantOfflineWSBindingStub(
                    portAddress, this);
            // The port name is read at creation time, so renaming the WSDD service later does not
            // change stubs already returned.
            _stub.setPortName(getMerchantOfflineWSPortWSDDServiceName());
            return _stub;
        }
        catch (org.jboss.axis.AxisFault e) {
            // A fault while building the stub yields null rather than an exception, so callers of
            // either port getter must check the result.
            return null;
        }
    }

    /**
     * For the given interface, get the stub implementation. If this service has no port for the given interface, then ServiceException
     * is thrown.
     */
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        try {
            // This is true when the requested class is MerchantOfflineWS or one of its supertypes,
            // such as java.rmi.Remote. A null class makes the call throw, and the catch below
            // turns that into a ServiceException.
            if (com.elvomex.mpay.client.v1.ws.targetNamespace.MerchantOfflineWS.class.isAssignableFrom(serviceEndpointInterface)) {
                com.elvomex.mpay.client.v1.ws.targetNamespace.MerchantOfflineWSBindingStub _stub = new com.elvomex.mpay.client.v1.ws.targetNamespace.MerchantOfflineWSBindingStub(
                        new java.net.URL(MerchantOfflineWSPort_address), this);
                _stub.setPortName(getMerchantOfflineWSPortWSDDServiceName());
                return _stub;
            }
        }
        catch (java.lang.Throwable t) {
            // Any failure here, including a malformed address or an Axis fault, is rethrown as
            // ServiceException, unlike the URL overload, which returns null.
            throw new javax.xml.rpc.ServiceException(t);
        }
        throw new javax.xml.rpc.ServiceException("There is no stub implementation for the interface:  "
                + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * For the given interface, get the stub implementation. If this service has no port for the given interface, then ServiceException
     * is thrown.
     */
    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface)
            throws javax.xml.rpc.ServiceException {
        // With no port name, the choice rests only on the requested interface.
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        String inputPortName = portName.getLocalPart();
        // Only the local part is compared, so a QName in any namespace whose local part is
        // MerchantOfflineWSPort gets the default stub.
        if ("MerchantOfflineWSPort".equals(inputPortName)) {
            return getMerchantOfflineWSPort();
        } else {
            // Any other name still gets the MerchantOfflineWS stub if the interface matches. Its
            // port name is then overwritten with the caller's full QName.
            java.rmi.Remote _stub = getPort(serviceEndpointInterface);
            ((org.jboss.axis.client.Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public javax.xml.namespace.QName getServiceName() {
        return new javax.xml.namespace.QName("http://ws.v1.client.mpay.elvomex.com/targetNamespace", "MPayOfflineWS");
    }

    /**
     * Filled lazily by getPorts on its first call. It holds a single unqualified QName for the one
     * port.
     */
    private java.util.HashSet ports = null;

    public java.util.Iterator getPorts() {
        if (ports == null) {
            ports = new java.util.HashSet();
            ports.add(new javax.xml.namespace.QName("MerchantOfflineWSPort"));
        }
        return ports.iterator();
    }

}
