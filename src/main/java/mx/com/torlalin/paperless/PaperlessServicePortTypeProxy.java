/*
 * Wraps the paperless port client behind the same interface, building it from a fresh locator and
 * keeping an endpoint override. Construction tries to build the stub once. If that fails, the
 * ServiceException is swallowed or the locator's null result is kept, and the field stays null.
 * The getter and each business method then retry initialization before forwarding the call
 * unchanged. The _endpoint field and the stub's endpoint property are kept in step: an explicit
 * endpoint is pushed onto the stub, otherwise the stub's own address is read back.
 */
package mx.com.torlalin.paperless;

import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;
import javax.xml.rpc.Stub;

import mx.com.torlalin.paperless.core.PaperlessExceptionDetail;
import mx.com.torlalin.paperless.dto.PaperlessCustomerDto;
import mx.com.torlalin.paperless.dto.PaperlessCustomerHistDto;

/**
 * Proxy for PaperlessService deployment.
 */
public class PaperlessServicePortTypeProxy implements PaperlessServicePortType {
    /**
     * Null until set by a constructor or setEndpoint, or read back from a freshly built stub.
     */
    private String _endpoint = null;
    private PaperlessServicePortType paperlessServicePortType = null;

    public PaperlessServicePortTypeProxy() {
        _initPaperlessServicePortTypeProxy();
    }

    public PaperlessServicePortTypeProxy(String endpoint) {
        // Must be assigned before initialization, which reads it to decide whether to override the
        // stub's address.
        _endpoint = endpoint;
        _initPaperlessServicePortTypeProxy();
    }

    private void _initPaperlessServicePortTypeProxy() {
        try {
            // A new locator on each attempt, so the stub always starts at the locator's default
            // address and port name.
            paperlessServicePortType = (new PaperlessServiceLocator()).getPaperlessServiceHttpPort();
            if (paperlessServicePortType != null) {
                // An explicit endpoint wins over the default; otherwise the default is recorded so
                // getEndpoint reports it.
                if (_endpoint != null) {
                    ((Stub) paperlessServicePortType)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
                } else {
                    _endpoint = (String) ((Stub) paperlessServicePortType)._getProperty("javax.xml.rpc.service.endpoint.address");
                }
            }
        } catch (ServiceException e) {
        }
    }

    public String getEndpoint() {
        return _endpoint;
    }

    public void setEndpoint(String endpoint) {
        // Stored even while no stub exists, so a later lazy initialization applies it to the new
        // stub.
        _endpoint = endpoint;
        if (paperlessServicePortType != null) {
            ((Stub) paperlessServicePortType)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
        }
    }

    public PaperlessServicePortType getPaperlessServicePortType() {
        if (paperlessServicePortType == null) {
            _initPaperlessServicePortTypeProxy();
        }
        return paperlessServicePortType;
    }

    public PaperlessCustomerDto getPaperlessInfo(long customer) throws RemoteException,PaperlessExceptionDetail {
        // Retries initialization when no stub exists yet; the same check precedes every forwarding
        // method below, and a retry also applies any endpoint set in the meantime.
        if (paperlessServicePortType == null) {
            _initPaperlessServicePortTypeProxy();
        }
        return paperlessServicePortType.getPaperlessInfo(customer);
    }

    public int addPaperless(long customer, String email, String user) throws RemoteException,PaperlessExceptionDetail {
        if (paperlessServicePortType == null) {
            _initPaperlessServicePortTypeProxy();
        }
        return paperlessServicePortType.addPaperless(customer, email, user);
    }

    public boolean isPaperless(long customer) throws RemoteException,PaperlessExceptionDetail {
        if (paperlessServicePortType == null) {
            _initPaperlessServicePortTypeProxy();
        }
        return paperlessServicePortType.isPaperless(customer);
    }

    public int removePaperless(long customer, String user) throws RemoteException,PaperlessExceptionDetail {
        if (paperlessServicePortType == null) {
            _initPaperlessServicePortTypeProxy();
        }
        return paperlessServicePortType.removePaperless(customer, user);
    }

    public int updatePaperless(long customer, String email, String user) throws RemoteException,PaperlessExceptionDetail {
        if (paperlessServicePortType == null) {
            _initPaperlessServicePortTypeProxy();
        }
        return paperlessServicePortType.updatePaperless(customer, email, user);
    }

    public PaperlessCustomerHistDto[] getPaperlessHistory(long customer) throws RemoteException, PaperlessExceptionDetail {
        if (paperlessServicePortType == null) {
            _initPaperlessServicePortTypeProxy();
        }
        return paperlessServicePortType.getPaperlessHistory(customer);
    }
}
