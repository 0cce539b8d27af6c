/*
 * Walks one customer through the whole service lifecycle, printing each result. It adds the
 * customer, checks and reads the record, changes the email, removes the customer, then prints the
 * history. Every call goes through the proxy for the endpoint URL given as the only argument.
 */
import mx.com.torlalin.paperless.PaperlessServicePortTypeProxy;
import mx.com.torlalin.paperless.dto.PaperlessCustomerDto;
import mx.com.torlalin.paperless.dto.PaperlessCustomerHistDto;

/**
 * Runs each operation against the endpoint given as the only argument and prints the results.
 */
public class PaperlessExample {
    public static void main(String[] args) throws Exception {
        // With no argument, args[0] throws ArrayIndexOutOfBoundsException before any call is made.
        PaperlessServicePortTypeProxy proxy = new PaperlessServicePortTypeProxy(args[0]);
        long customer = 1001;
        System.out.println("addPaperless: " + proxy.addPaperless(customer, "ana@example.com", "clerk"));
        System.out.println("isPaperless: " + proxy.isPaperless(customer));
        PaperlessCustomerDto info = proxy.getPaperlessInfo(customer);
        System.out.println("getPaperlessInfo: " + info.getCustomer() + " " + info.getEmail() + " " + info.getUser());
        System.out.println("updatePaperless: " + proxy.updatePaperless(customer, "ana@example.org", "clerk"));
        System.out.println("removePaperless: " + proxy.removePaperless(customer, "clerk"));
        // Read last, so the add, update and remove above are already on the service's record when
        // the history is fetched.
        PaperlessCustomerHistDto[] history = proxy.getPaperlessHistory(customer);
        for (int i = 0; i < history.length; i++) {
            System.out.println("history: " + history[i].getAction() + " " + history[i].getEmail() + " " + history[i].getUser() + " " + history[i].getDate());
        }
    }
}
