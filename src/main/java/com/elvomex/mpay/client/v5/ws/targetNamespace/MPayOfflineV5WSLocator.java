/*
 * Implements that service on the Axis client Service base. Each port request builds a new
 * MerchantOfflineV5WSBindingStub tied to this service and labels it with the WSDD service name,
 * which callers can change. The no-argument getter parses the fixed endpoint address and hands it
 * to the URL overload. Both generic getPort methods lead to the same stub construction, and
 * getPorts reports the single known port name, building that set on first use.
 */
package com.elvomex.mpay.client.v5.ws.targetNamespace;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.Remote;
import java.util.HashSet;
import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.jboss.axis.AxisFault;
import org.jboss.axis.client.Service;
import org.jboss.axis.client.Stub;

public class MPayOfflineV5WSLocator extends Service implements MPayOfflineV5WS {

    // Use to get a proxy class for MerchantOfflineV5WSPort
    private final String MerchantOfflineV5WSPort_address = "http://192.168.1.39:8080/MPay/MerchantOfflineV5WS";

    public String getMerchantOfflineV5WSPortAddress() {
        return MerchantOfflineV5WSPort_address;
    }

    // The WSDD service name defaults to the port name.
    private String MerchantOfflineV5WSPortWSDDServiceName = "MerchantOfflineV5WSPort";

    public String getMerchantOfflineV5WSPortWSDDServiceName() {
        return MerchantOfflineV5WSPortWSDDServiceName;
    }

    public void setMerchantOfflineV5WSPortWSDDServiceName(String name) {
        MerchantOfflineV5WSPortWSDDServiceName = name;
    }

    public MerchantOfflineV5WS getMerchantOfflineV5WSPort() throws ServiceException {
        URL endpoint;
        try {
            endpoint = new URL(MerchantOfflineV5WSPort_address);
        }
        catch (MalformedURLException e) {
            // A malformed fixed address reaches callers as a checked ServiceException wrapping the
            // MalformedURLException.
            throw new ServiceException(e);
        }
        return getMerchantOfflineV5WSPort(endpoint);
    }

    public MerchantOfflineV5WS getMerchantOfflineV5WSPort(URL portAddress) throws ServiceException {
        try
        {
            MerchantOfflineV5WSBindingStub _stub = new MerchantOfflineV5WSBindingStub(portAddress, this);
            // The name is read from the settable field on each call, so a change made through the
            // setter affects only stubs built afterwards.
            _stub.setPortName(getMerchantOfflineV5WSPortWSDDServiceName());
            return _stub;
        }
        catch (AxisFault e)
        {
            // A failure to build the stub is swallowed here and callers receive null, so they must
            // check the result, as the test case does with assertNotNull.
            return null;
        }
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public Remote getPort(Class serviceEndpointInterface) throws ServiceException {
        try {
            // This matches the interface itself or any subinterface. A null class makes
            // isAssignableFrom throw NullPointerException, which the catch below wraps in
            // ServiceException.
            if (MerchantOfflineV5WS.class.isAssignableFrom(serviceEndpointInterface)) {
                MerchantOfflineV5WSBindingStub _stub = new MerchantOfflineV5WSBindingStub(new URL(MerchantOfflineV5WSPort_address), this);
                _stub.setPortName(getMerchantOfflineV5WSPortWSDDServiceName());
                return _stub;
            }
        }
        catch (Throwable t) {
            throw new ServiceException(t);
        }
        // Reached only when the class cannot be assigned to MerchantOfflineV5WS.
        throw new ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public Remote getPort(QName portName, Class serviceEndpointInterface) throws ServiceException {
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        String inputPortName = portName.getLocalPart();
        // Only the local part is compared, so the QName's namespace is ignored, and on a match the
        // interface argument is not consulted at all.
        if ("MerchantOfflineV5WSPort".equals(inputPortName)) {
            return getMerchantOfflineV5WSPort();
        }
        else  {
            // For any other name the stub comes from the class lookup and is relabelled with the
            // full QName that was passed in.
            Remote _stub = getPort(serviceEndpointInterface);
            ((Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public QName getServiceName() {
        return new QName("http://ws.v5.client.mpay.elvomex.com/targetNamespace", "MPayOfflineV5WS");
    }

    private HashSet ports = null;

    public Iterator getPorts() {
        // The set holds one name with no namespace, unlike the namespaced QName that
        // getServiceName returns.
        if (ports == null) {
            ports = new HashSet();
            ports.add(new QName("MerchantOfflineV5WSPort"));
        }
        return ports.iterator();
    }

}
