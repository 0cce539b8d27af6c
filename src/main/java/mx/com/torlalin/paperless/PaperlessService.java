/*
 * JAX-RPC service contract that reports a default port address and returns the paperless port
 * client, either at that address or at a caller-given URL.
 */
package mx.com.torlalin.paperless;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

/**
 * Service interface
 *  for Paperless service deployment. 
 */
public interface PaperlessService extends Service {
    public String getPaperlessServiceHttpPortAddress();

    public PaperlessServicePortType getPaperlessServiceHttpPort() throws ServiceException;

    public PaperlessServicePortType getPaperlessServiceHttpPort(URL portAddress) throws ServiceException;
}
