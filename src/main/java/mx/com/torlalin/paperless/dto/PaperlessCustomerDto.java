/*
 * Mutable bean with a customer number, email and user. Its implicit no-argument constructor and
 * get/set pairs let Axis's bean serializer map it to and from the XML record type.
 */
package mx.com.torlalin.paperless.dto;

/**
 * A customer's paperless record.
 */
public class PaperlessCustomerDto {
    private long customer;
    private String email;
    private String user;

    public long getCustomer() {
        return customer;
    }

    public void setCustomer(long customer) {
        this.customer = customer;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }
}
