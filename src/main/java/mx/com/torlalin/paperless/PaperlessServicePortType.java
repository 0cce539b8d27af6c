/*
 * Remote port contract for a customer's paperless record, keyed by a long customer number: read
 * the current record, its history or a boolean flag, and add, update or remove it with an email
 * and a user string. Every call may fail with RemoteException or the service's
 * PaperlessExceptionDetail fault.
 */
package mx.com.torlalin.paperless;

import java.rmi.Remote;
import java.rmi.RemoteException;

import mx.com.torlalin.paperless.core.PaperlessExceptionDetail;
import mx.com.torlalin.paperless.dto.PaperlessCustomerDto;
import mx.com.torlalin.paperless.dto.PaperlessCustomerHistDto;

/**
 * Port interface
 *  for Paperless service deployment.
 */
public interface PaperlessServicePortType extends Remote{
    public PaperlessCustomerDto getPaperlessInfo(long customer) throws RemoteException, PaperlessExceptionDetail;
    public int addPaperless(long customer, String email, String user) throws RemoteException, PaperlessExceptionDetail;
    public boolean isPaperless(long customer) throws RemoteException, PaperlessExceptionDetail;
    public int removePaperless(long customer, String user) throws RemoteException, PaperlessExceptionDetail;
    public int updatePaperless(long customer, String email, String user) throws RemoteException, PaperlessExceptionDetail;
    public PaperlessCustomerHistDto[] getPaperlessHistory(long customer) throws RemoteException, PaperlessExceptionDetail;
}
