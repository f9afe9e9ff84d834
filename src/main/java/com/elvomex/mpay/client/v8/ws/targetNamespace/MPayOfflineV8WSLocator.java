/*
 * Builds MerchantOfflineV8WSBindingStub proxies for the single MerchantOfflineV8WSPort on top of
 * the JBoss Axis client Service. The no-argument getter parses the fixed default address and
 * delegates to the URL overload. That overload constructs the stub with this locator as its
 * service and tags it with the current WSDD service name. The generic JAX-RPC getPort methods use
 * the same construction, and getPorts lazily builds a one-entry set of port names. The WSDD name
 * is read at each stub creation, so renaming it affects only stubs made afterwards.
 */
package com.elvomex.mpay.client.v8.ws.targetNamespace;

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

public class MPayOfflineV8WSLocator extends Service implements MPayOfflineV8WS {

    /**
     * Default endpoint used by the no-argument getter and by getPort(Class); to reach another
     * host, pass a URL to the overload instead.
     */
    private final String MerchantOfflineV8WSPort_address = "http://192.168.1.39:8080/MPay/MerchantOfflineV8WS";

    public String getMerchantOfflineV8WSPortAddress() {
        return MerchantOfflineV8WSPort_address;
    }

    // The WSDD service name defaults to the port name.
    private String MerchantOfflineV8WSPortWSDDServiceName = "MerchantOfflineV8WSPort";

    public String getMerchantOfflineV8WSPortWSDDServiceName() {
        return MerchantOfflineV8WSPortWSDDServiceName;
    }

    public void setMerchantOfflineV8WSPortWSDDServiceName(String name) {
        MerchantOfflineV8WSPortWSDDServiceName = name;
    }

    public MerchantOfflineV8WS getMerchantOfflineV8WSPort() throws ServiceException {
       URL endpoint;
        try {
            endpoint = new URL(MerchantOfflineV8WSPort_address);
        }
        catch (MalformedURLException e) {
            // A malformed default address surfaces as ServiceException, the same failure type the
            // interface declares.
            throw new ServiceException(e);
        }
        return getMerchantOfflineV8WSPort(endpoint);
    }

    public MerchantOfflineV8WS getMerchantOfflineV8WSPort(URL portAddress) throws ServiceException {
        try {
            // Any AxisFault here yields null instead of an exception, so callers must null-check
            // the result, as the test case does.
            MerchantOfflineV8WSBindingStub _stub = new MerchantOfflineV8WSBindingStub(portAddress, this);
            _stub.setPortName(getMerchantOfflineV8WSPortWSDDServiceName());
            return _stub;
        }
        catch (AxisFault e) {
            return null;
        }
    }

    /**
     * For the given interface, get the stub implementation. If this service
     * has no port for the given interface, then ServiceException is thrown.
     */
    public Remote getPort(Class serviceEndpointInterface) throws ServiceException {
        try {
            // Matches MerchantOfflineV8WS itself or any interface extending it; a null argument
            // makes isAssignableFrom throw, which the Throwable handler wraps.
            if (MerchantOfflineV8WS.class.isAssignableFrom(serviceEndpointInterface)) {
                MerchantOfflineV8WSBindingStub _stub = new MerchantOfflineV8WSBindingStub(new URL(MerchantOfflineV8WSPort_address), this);
                _stub.setPortName(getMerchantOfflineV8WSPortWSDDServiceName());
                return _stub;
            }
        }
        catch (Throwable t) {
            // Unlike the URL overload, here an AxisFault or bad URL is rethrown as
            // ServiceException rather than turned into null.
            throw new ServiceException(t);
        }
        throw new ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * For the given interface, get the stub implementation. If this service
     * has no port for the given interface, then ServiceException is thrown.
     */
    public Remote getPort(QName portName, Class serviceEndpointInterface) throws ServiceException {
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        String inputPortName = portName.getLocalPart();
        // Only the local part is compared, so this name in any namespace selects the default port,
        // and serviceEndpointInterface is then ignored.
        if ("MerchantOfflineV8WSPort".equals(inputPortName)) {
            return getMerchantOfflineV8WSPort();
        }
        else  {
            // Any other name still builds the MerchantOfflineV8WS stub by interface, then renames
            // its port to the given QName.
            Remote _stub = getPort(serviceEndpointInterface);
            ((Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public QName getServiceName() {
        return new QName("http://ws.v8.client.mpay.elvomex.com/targetNamespace", "MPayOfflineV8WS");
    }

    /**
     * Built on the first getPorts call and returned again on later calls.
     */
    private HashSet ports = null;

    public Iterator getPorts() {
        if (ports == null) {
            ports = new HashSet();
            // The port QName has no namespace, unlike the one from getServiceName.
            ports.add(new QName("MerchantOfflineV8WSPort"));
        }
        return ports.iterator();
    }

}
