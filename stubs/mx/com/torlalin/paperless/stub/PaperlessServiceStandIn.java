/*
 * Implements the port type in memory, behind a SimpleAxisServer configured from server-config.wsdd
 * and bound to the loopback address. Records live in a map keyed by Long customer number, while
 * every change is appended to one shared list in call order. All operations are synchronized, so
 * concurrent requests see one consistent map and list.
 */
package mx.com.torlalin.paperless.stub;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mx.com.torlalin.paperless.PaperlessServicePortType;
import mx.com.torlalin.paperless.core.PaperlessExceptionDetail;
import mx.com.torlalin.paperless.dto.PaperlessCustomerDto;
import mx.com.torlalin.paperless.dto.PaperlessCustomerHistDto;

import org.apache.axis.configuration.FileProvider;
import org.apache.axis.transport.http.SimpleAxisServer;

/**
 * Stand-in for the Paperless web service, which cannot be reached here: keeps customers and their
 * history in memory and is served on localhost by Axis's SimpleAxisServer (see server-config.wsdd).
 * Run with the port as its only argument.
 */
public class PaperlessServiceStandIn implements PaperlessServicePortType {
    private final Map customers = new HashMap();
    private final List history = new ArrayList();

    public static void main(String[] args) throws Exception {
        start(Integer.parseInt(args[0]), false);
    }

    /**
     * Serves the stand-in at http://localhost:PORT/axis/services/PaperlessService; port 0 takes a
     * free one.
     */
    public static SimpleAxisServer start(int port, boolean daemon) throws Exception {
        SimpleAxisServer server = new SimpleAxisServer();
        server.setMyConfig(new FileProvider(PaperlessServiceStandIn.class.getResourceAsStream("/server-config.wsdd")));
        server.setServerSocket(new ServerSocket(port, 50, InetAddress.getLoopbackAddress()));
        server.start(daemon);
        return server;
    }

    public synchronized PaperlessCustomerDto getPaperlessInfo(long customer) throws PaperlessExceptionDetail {
        PaperlessCustomerDto dto = (PaperlessCustomerDto) customers.get(new Long(customer));
        if (dto == null) {
            throw new PaperlessExceptionDetail("Customer " + customer + " is not paperless");
        }
        return dto;
    }

    public synchronized int addPaperless(long customer, String email, String user) throws PaperlessExceptionDetail {
        require(email, "email");
        require(user, "user");
        if (isPaperless(customer)) {
            throw new PaperlessExceptionDetail("Customer " + customer + " is already paperless");
        }
        PaperlessCustomerDto dto = new PaperlessCustomerDto();
        dto.setCustomer(customer);
        customers.put(new Long(customer), dto);
        return record(dto, email, user, "ADD");
    }

    public synchronized boolean isPaperless(long customer) {
        return customers.containsKey(new Long(customer));
    }

    public synchronized int removePaperless(long customer, String user) throws PaperlessExceptionDetail {
        require(user, "user");
        PaperlessCustomerDto dto = getPaperlessInfo(customer);
        customers.remove(new Long(customer));
        return record(dto, dto.getEmail(), user, "REMOVE");
    }

    public synchronized int updatePaperless(long customer, String email, String user) throws PaperlessExceptionDetail {
        require(email, "email");
        require(user, "user");
        return record(getPaperlessInfo(customer), email, user, "UPDATE");
    }

    public synchronized PaperlessCustomerHistDto[] getPaperlessHistory(long customer) {
        List entries = new ArrayList();
        for (int i = 0; i < history.size(); i++) {
            PaperlessCustomerHistDto entry = (PaperlessCustomerHistDto) history.get(i);
            if (entry.getCustomer() == customer) {
                entries.add(entry);
            }
        }
        return (PaperlessCustomerHistDto[]) entries.toArray(new PaperlessCustomerHistDto[entries.size()]);
    }

    private static void require(String value, String name) throws PaperlessExceptionDetail {
        if (value == null || value.length() == 0) {
            throw new PaperlessExceptionDetail("The " + name + " is empty");
        }
    }

    /**
     * Stores the email and user on the record and appends a history entry for the action.
     */
    private int record(PaperlessCustomerDto dto, String email, String user, String action) {
        dto.setEmail(email);
        dto.setUser(user);
        PaperlessCustomerHistDto entry = new PaperlessCustomerHistDto();
        entry.setCustomer(dto.getCustomer());
        entry.setEmail(email);
        entry.setUser(user);
        entry.setAction(action);
        entry.setDate(new Date());
        history.add(entry);
        return 1;
    }
}
