/*
 * Runs every service operation through the real client classes against an in-process server on a
 * loopback port. @BeforeClass starts the server once and works out its endpoint URL, and
 * @AfterClass stops it. All tests therefore share one in-memory service. Each test uses its own
 * customer numbers (1, 2, 4, 5, 6 and 99), so no test depends on another's enrolments or on run
 * order.
 */
package mx.com.torlalin.paperless;

import static org.junit.Assert.*;

import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import mx.com.torlalin.paperless.core.PaperlessExceptionDetail;
import mx.com.torlalin.paperless.dto.PaperlessCustomerDto;
import mx.com.torlalin.paperless.dto.PaperlessCustomerHistDto;
import mx.com.torlalin.paperless.stub.PaperlessServiceStandIn;

import org.apache.axis.client.Stub;
import org.apache.axis.configuration.BasicClientConfig;
import org.apache.axis.transport.http.SimpleAxisServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Each job through the proxy or locator against the stand-in service on a free loopback port.
 */
public class PaperlessServiceTest {
    private static final String PORT = "PaperlessServiceHttpPort";
    private static SimpleAxisServer server;
    private static String endpoint;
    private PaperlessServicePortTypeProxy proxy = new PaperlessServicePortTypeProxy(endpoint);

    @BeforeClass
    public static void startStandIn() throws Exception {
        // Port 0 lets the OS pick a free port. Passing true runs the server as a daemon, so it
        // cannot keep the JVM alive.
        server = PaperlessServiceStandIn.start(0, true);
        // Reads back the port actually bound, since 0 was requested.
        endpoint = "http://localhost:" + server.getServerSocket().getLocalPort() + "/axis/services/PaperlessService";
    }

    @AfterClass
    public static void stopStandIn() {
        server.stop();
    }

    @Test
    public void enrolsAndReadsCustomer() throws Exception {
        // Customer 1 starts unenrolled because no other test touches it.
        assertFalse(proxy.isPaperless(1));
        assertEquals(1, proxy.addPaperless(1, "a@x.mx", "ana"));
        assertTrue(proxy.isPaperless(1));
        PaperlessCustomerDto info = proxy.getPaperlessInfo(1);
        assertEquals(1, info.getCustomer());
        assertEquals("a@x.mx", info.getEmail());
        assertEquals("ana", info.getUser());
    }

    @Test
    public void updatesRemovesAndKeepsHistoryOldestFirst() throws Exception {
        proxy.addPaperless(2, "b@x.mx", "ana");
        // Update and remove each return 1, the count the service returns for one changed record.
        assertEquals(1, proxy.updatePaperless(2, "c@x.mx", "luis"));
        assertEquals("c@x.mx", proxy.getPaperlessInfo(2).getEmail());
        assertEquals(1, proxy.removePaperless(2, "eva"));
        assertFalse(proxy.isPaperless(2));
        PaperlessCustomerHistDto[] history = proxy.getPaperlessHistory(2);
        assertEquals(3, history.length);
        String[] actions = {"ADD", "UPDATE", "REMOVE"};
        String[] users = {"ana", "luis", "eva"};
        for (int i = 0; i < 3; i++) {
            assertEquals(actions[i], history[i].getAction());
            assertEquals(users[i], history[i].getUser());
            assertEquals(2, history[i].getCustomer());
            assertNotNull(history[i].getDate());
        }
        assertEquals("c@x.mx", history[2].getEmail());
        // A customer with no history yields an empty array, not null.
        assertEquals(0, proxy.getPaperlessHistory(99).length);
    }

    @Test
    public void serviceFaultReachesCallerWithItsMessage() throws Exception {
        try {
            // The empty email fails validation before anything is stored. That is why the update
            // below finds customer 4 not enrolled, and why isPaperless(4) stays false.
            proxy.addPaperless(4, "", "ana");
            fail();
        } catch (PaperlessExceptionDetail e) {
            // The service's message comes back unchanged, because
            // PaperlessExceptionDetail.getMessage returns the fault string.
            assertEquals("The email is empty", e.getMessage());
        }
        try {
            proxy.updatePaperless(4, "e@x.mx", "ana");
            fail();
        } catch (PaperlessExceptionDetail e) {
            assertEquals("Customer 4 is not paperless", e.getMessage());
        }
        assertFalse(proxy.isPaperless(4));
    }

    @Test
    public void endpointIsChosenOnProxyAndLocator() throws Exception {
        // Built for a different address, so the successful isPaperless call below shows that
        // requests follow setEndpoint.
        PaperlessServicePortTypeProxy moved = new PaperlessServicePortTypeProxy("http://localhost:1/none");
        moved.setEndpoint(endpoint);
        assertEquals(endpoint, moved.getEndpoint());
        assertFalse(moved.isPaperless(5));
        PaperlessServiceLocator locator = new PaperlessServiceLocator();
        locator.setEndpointAddress(new QName(PaperlessServiceHttpBindingStub.NS, PORT), endpoint);
        assertFalse(locator.getPaperlessServiceHttpPort().isPaperless(5));
        // After the locator's stored address is changed, the URL argument alone decides where the
        // next call goes.
        locator.setPaperlessServiceHttpPortEndpointAddress("http://localhost:1/none");
        assertFalse(locator.getPaperlessServiceHttpPort(new URL(endpoint)).isPaperless(5));
        try {
            // An unknown port name is rejected with ServiceException, not ignored.
            locator.setEndpointAddress("Other", endpoint);
            fail();
        } catch (ServiceException expected) {
        }
    }

    @Test
    public void genericServiceApiReachesStandIn() throws Exception {
        PaperlessServiceLocator locator = new PaperlessServiceLocator(new BasicClientConfig());
        locator.setEndpointAddress(PORT, endpoint);
        assertFalse(((PaperlessServicePortType) locator.getPort(PaperlessServicePortType.class)).isPaperless(6));
        QName other = new QName("urn:other", "OtherPort");
        // Asking for a port under a foreign QName still yields the binding stub, which carries the
        // requested name.
        assertEquals(other, ((Stub) locator.getPort(other, PaperlessServicePortType.class)).getPortName());
        assertEquals(new QName(PaperlessServiceHttpBindingStub.NS, PORT), locator.getPorts().next());
        try {
            locator.getPort(Runnable.class);
            fail();
        } catch (ServiceException expected) {
        }
        QName name = locator.getServiceName();
        // Builds a locator from the server's WSDL URL and the service name read from the first
        // locator. The port name and a working call confirm the locator is usable.
        PaperlessServiceLocator fromWsdl = new PaperlessServiceLocator(endpoint + "?wsdl", name);
        assertEquals(PORT, fromWsdl.getPaperlessServiceHttpPortWSDDServiceName());
        assertFalse(fromWsdl.getPaperlessServiceHttpPort(new URL(endpoint)).isPaperless(6));
    }
}
