/*
 * Builds Axis client stubs for the one paperless HTTP port. Each locator holds a mutable endpoint
 * address and port name. Every stub-building call reads them at that moment, so setters affect
 * only stubs built afterwards. The typed getters, both getPort lookups and setEndpointAddress all
 * work through these two fields.
 */
package mx.com.torlalin.paperless;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.Remote;
import java.util.HashSet;
import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.EngineConfiguration;
import org.apache.axis.client.Service;
import org.apache.axis.client.Stub;

/**
 * Service
 *  implementation for Paperless service deployment
 */
public class PaperlessServiceLocator extends Service implements PaperlessService {

    public PaperlessServiceLocator() {
    }
    
    
    public PaperlessServiceLocator(EngineConfiguration config) {
        super(config);
    }

    public PaperlessServiceLocator(String wsdlLoc, QName sName) throws ServiceException {
        super(wsdlLoc, sName);
    }
    
    /**
     * Read each time a stub is built; replaced through either setEndpointAddress or
     * setPaperlessServiceHttpPortEndpointAddress.
     */
    private String PaperlessServiceHttpPort_address = "http://10.103.12.90:14519/PaperlessWS/services/PaperlessService";
    
    public String getPaperlessServiceHttpPortAddress() {
        return PaperlessServiceHttpPort_address;
    }

    /**
     * Port name given to stubs from the typed getters and getPort(Class); getPort(QName, Class)
     * may replace it with the caller's QName.
     */
    private String PaperlessServiceHttpPortWSDDServiceName = "PaperlessServiceHttpPort";

    public String getPaperlessServiceHttpPortWSDDServiceName() {
        return PaperlessServiceHttpPortWSDDServiceName;
    }

    public void setPaperlessServiceHttpPortWSDDServiceName(String name) {
        PaperlessServiceHttpPortWSDDServiceName = name;
    }

    public PaperlessServicePortType getPaperlessServiceHttpPort() throws ServiceException {
        URL endpoint;
        try {
            // Parsed on each call, so a malformed address set earlier surfaces here as a
            // ServiceException wrapping MalformedURLException.
            endpoint = new URL(PaperlessServiceHttpPort_address);
        }
        catch (MalformedURLException e) {
            throw new ServiceException(e);
        }
        return getPaperlessServiceHttpPort(endpoint);
    }

    public PaperlessServicePortType getPaperlessServiceHttpPort(URL portAddress) throws ServiceException {
        try {
            // If the stub constructor raises AxisFault, null is returned instead of an exception,
            // so callers must check the result.
            PaperlessServiceHttpBindingStub _stub = new PaperlessServiceHttpBindingStub(portAddress, this);
            _stub.setPortName(getPaperlessServiceHttpPortWSDDServiceName());
            return _stub;
        }
        catch (AxisFault e) {
            return null;
        }
    }

    public void setPaperlessServiceHttpPortEndpointAddress(String address) {
        PaperlessServiceHttpPort_address = address;
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public Remote getPort(Class serviceEndpointInterface) throws ServiceException {
        try {
            // Any subtype of the port interface matches. A null argument makes isAssignableFrom
            // throw NullPointerException, which the catch wraps in ServiceException just as it
            // does a malformed address.
            if (PaperlessServicePortType.class.isAssignableFrom(serviceEndpointInterface)) {
                PaperlessServiceHttpBindingStub _stub = new PaperlessServiceHttpBindingStub(new URL(PaperlessServiceHttpPort_address), this);
                _stub.setPortName(getPaperlessServiceHttpPortWSDDServiceName());
                return _stub;
            }
        }
        catch (Throwable t) {
            throw new ServiceException(t);
        }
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
        // Only the local part is compared, so any namespace matches. For this name the interface
        // argument is ignored and the default stub, possibly null, is returned.
        if ("PaperlessServiceHttpPort".equals(inputPortName)) {
            return getPaperlessServiceHttpPort();
        }
        else  {
            // Other names still need a compatible interface, or getPort throws ServiceException;
            // the stub then carries the caller's QName as its port name.
            Remote _stub = getPort(serviceEndpointInterface);
            ((Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public QName getServiceName() {
        return new QName("http://paperless.torlalin.com.mx", "PaperlessService");
    }

    /**
     * Filled on the first getPorts call and reused afterwards.
     */
    private HashSet ports = null;

    public Iterator getPorts() {
        if (ports == null) {
            ports = new HashSet();
            ports.add(new QName("http://paperless.torlalin.com.mx", "PaperlessServiceHttpPort"));
        }
        return ports.iterator();
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(String portName, String address) throws ServiceException {
        
// Only this exact local name is accepted; any other, including null, throws ServiceException and
// leaves the address unchanged.
if ("PaperlessServiceHttpPort".equals(portName)) {
            setPaperlessServiceHttpPortEndpointAddress(address);
        }
        else
{ // Unknown Port Name
            throw new ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
        }
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(QName portName, String address) throws ServiceException {
        // The namespace is ignored, and a null QName throws NullPointerException before the
        // lookup.
        setEndpointAddress(portName.getLocalPart(), address);
    }

}
