package mx.com.torlalin.paperless.core;

import org.apache.axis.AxisFault;

/**
 * Fault declared by every Paperless operation. The service's message travels as the fault string.
 */
public class PaperlessExceptionDetail extends AxisFault {

    public PaperlessExceptionDetail() {
    }

    public PaperlessExceptionDetail(String message) {
        super(message);
    }

    public String getMessage() {
        return getFaultString();
    }
}
