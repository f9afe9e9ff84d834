/*
 * Locates the offline V7 merchant port. Each port request builds a new
 * MerchantOfflineV7WSBindingStub bound to this service and labels it with the WSDD service name
 * field, so changing that name affects only stubs created afterwards. The no-argument and
 * class-based lookups use the fixed default address, and the URL overload lets callers point
 * elsewhere. QName lookups route by the name's local part.
 */
package com.elvomex.mpay.client.v7.ws.targetNamespace;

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

public class MPayOfflineV7WSLocator extends Service implements MPayOfflineV7WS {
    private final String MerchantOfflineV7WSPort_address = "http://192.168.1.39:8080/MPay/MerchantOfflineV7WS";

    public String getMerchantOfflineV7WSPortAddress() {
        return MerchantOfflineV7WSPort_address;
    }

    // The WSDD service name defaults to the port name.
    private String MerchantOfflineV7WSPortWSDDServiceName = "MerchantOfflineV7WSPort";

    public String getMerchantOfflineV7WSPortWSDDServiceName() {
        return MerchantOfflineV7WSPortWSDDServiceName;
    }

    public void setMerchantOfflineV7WSPortWSDDServiceName(String name) {
        MerchantOfflineV7WSPortWSDDServiceName = name;
    }

    public MerchantOfflineV7WS getMerchantOfflineV7WSPort() throws ServiceException {
       URL endpoint;
        try {
            // A malformed default address is wrapped in a ServiceException rather than turned into
            // a null result.
            endpoint = new URL(MerchantOfflineV7WSPort_address);
        }
        catch (MalformedURLException e) {
            throw new ServiceException(e);
        }
        return getMerchantOfflineV7WSPort(endpoint);
    }

    public MerchantOfflineV7WS getMerchantOfflineV7WSPort(URL portAddress) throws ServiceException {
        try {
            MerchantOfflineV7WSBindingStub _stub = new MerchantOfflineV7WSBindingStub(portAddress, this);
            _stub.setPortName(getMerchantOfflineV7WSPortWSDDServiceName());
            return _stub;
        }
        catch (AxisFault e) {
            // An AxisFault while building the stub gives null instead of an exception, so callers
            // must check the result.
            return null;
        }
    }

    public Remote getPort(Class serviceEndpointInterface) throws ServiceException {
        try {
            // Matches MerchantOfflineV7WS or any subtype of it; every failure in building the
            // stub, including a bad default URL, comes out as a ServiceException.
            if (MerchantOfflineV7WS.class.isAssignableFrom(serviceEndpointInterface)) {
                MerchantOfflineV7WSBindingStub _stub = new MerchantOfflineV7WSBindingStub(new URL(MerchantOfflineV7WSPort_address), this);
                _stub.setPortName(getMerchantOfflineV7WSPortWSDDServiceName());
                return _stub;
            }
        }
        catch (Throwable t) {
            throw new ServiceException(t);
        }
        throw new ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    public Remote getPort(QName portName, Class serviceEndpointInterface) throws ServiceException {
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        String inputPortName = portName.getLocalPart();
        // A local part equal to the only port name returns the default-address stub; any other
        // name falls back to the class lookup, and that stub is relabelled with the caller's
        // QName.
        if ("MerchantOfflineV7WSPort".equals(inputPortName)) {
            return getMerchantOfflineV7WSPort();
        }
        else  {
            Remote _stub = getPort(serviceEndpointInterface);
            ((Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public QName getServiceName() {
        return new QName("http://ws.v7.client.mpay.elvomex.com/targetNamespace", "MPayOfflineV7WS");
    }

    private HashSet ports = null;

    public Iterator getPorts() {
        // The port-name set is built on the first call and reused afterwards, holding one
        // unqualified QName.
        if (ports == null) {
            ports = new HashSet();
            ports.add(new QName("MerchantOfflineV7WSPort"));
        }
        return ports.iterator();
    }

}
