/*
 * Implements the Paperless port type as an Axis client stub. Each public method boxes its long
 * customer number into a Long and passes it, with any strings, to the private invoke. invoke
 * builds a fresh Call on the cached endpoint, registers bean mappings for the two DTO classes,
 * names the operation in NS and sends it. The raw result is then cast or unboxed to the
 * interface's return type. The constructor only stores the endpoint and service, so nothing
 * touches the network until the first operation.
 */
package mx.com.torlalin.paperless;

import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import mx.com.torlalin.paperless.core.PaperlessExceptionDetail;
import mx.com.torlalin.paperless.dto.PaperlessCustomerDto;
import mx.com.torlalin.paperless.dto.PaperlessCustomerHistDto;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;
import org.apache.axis.client.Stub;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;
import org.apache.axis.utils.JavaUtils;

/**
 * SOAP binding of the Paperless service: each operation is an rpc/encoded call to this stub's
 * endpoint.
 */
public class PaperlessServiceHttpBindingStub extends Stub implements PaperlessServicePortType {
    /**
     * Package-visible so the test can build the port QName in the same namespace.
     */
    static final String NS = "http://paperless.torlalin.com.mx";
    /**
     * XML type names the DTO classes are bound to on every call; they must match the names the
     * service uses for these types.
     */
    private static final QName CUSTOMER = new QName(NS, "PaperlessCustomerDto");
    private static final QName HISTORY = new QName(NS, "PaperlessCustomerHistDto");

    public PaperlessServiceHttpBindingStub(URL endpointURL, javax.xml.rpc.Service service) throws AxisFault {
        this.service = service;
        this.cachedEndpoint = endpointURL;
    }

    /**
     * Sends one operation with its arguments and returns the service's answer. Axis rebuilds a
     * service fault as the exception class that the fault's detail names.
     */
    private Object invoke(String operation, Object[] args) throws RemoteException {
        Call call;
        try {
            // _createCall obtains a new Call from the Service given to the constructor, so no Call
            // state is shared between operations.
            call = _createCall();
        }
        catch (ServiceException e) {
            // Wrapped in AxisFault, which is a RemoteException, so invoke can keep throwing only
            // RemoteException.
            throw new AxisFault("Failure trying to get the Call object", e);
        }
        // Set on every call because each Call is new; without it the Call would have no address to
        // send to.
        call.setTargetEndpointAddress(cachedEndpoint);
        // Registered per call for the same reason: a fresh Call knows nothing of these beans and
        // could not deserialize a returned record or history entry.
        call.registerTypeMapping(PaperlessCustomerDto.class, CUSTOMER, BeanSerializerFactory.class, BeanDeserializerFactory.class);
        call.registerTypeMapping(PaperlessCustomerHistDto.class, HISTORY, BeanSerializerFactory.class, BeanDeserializerFactory.class);
        call.setOperationName(new QName(NS, operation));
        return call.invoke(args);
    }

    public PaperlessCustomerDto getPaperlessInfo(long customer) throws RemoteException, PaperlessExceptionDetail {
        return (PaperlessCustomerDto) invoke("getPaperlessInfo", new Object[] {new Long(customer)});
    }

    public int addPaperless(long customer, String email, String user) throws RemoteException, PaperlessExceptionDetail {
        return ((Integer) invoke("addPaperless", new Object[] {new Long(customer), email, user})).intValue();
    }

    public boolean isPaperless(long customer) throws RemoteException, PaperlessExceptionDetail {
        return ((Boolean) invoke("isPaperless", new Object[] {new Long(customer)})).booleanValue();
    }

    public int removePaperless(long customer, String user) throws RemoteException, PaperlessExceptionDetail {
        return ((Integer) invoke("removePaperless", new Object[] {new Long(customer), user})).intValue();
    }

    public int updatePaperless(long customer, String email, String user) throws RemoteException, PaperlessExceptionDetail {
        return ((Integer) invoke("updatePaperless", new Object[] {new Long(customer), email, user})).intValue();
    }

    public PaperlessCustomerHistDto[] getPaperlessHistory(long customer) throws RemoteException, PaperlessExceptionDetail {
        // JavaUtils.convert turns whatever array or collection form Axis deserialized into a
        // PaperlessCustomerHistDto[], so the cast that follows holds.
        return (PaperlessCustomerHistDto[]) JavaUtils.convert(invoke("getPaperlessHistory", new Object[] {new Long(customer)}), PaperlessCustomerHistDto[].class);
    }
}
