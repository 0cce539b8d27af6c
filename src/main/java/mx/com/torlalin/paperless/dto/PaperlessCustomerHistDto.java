package mx.com.torlalin.paperless.dto;

import java.util.Date;

/**
 * One entry of a customer's paperless history: the action (ADD, UPDATE, REMOVE) and its date.
 */
public class PaperlessCustomerHistDto extends PaperlessCustomerDto {
    private String action;
    private Date date;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
