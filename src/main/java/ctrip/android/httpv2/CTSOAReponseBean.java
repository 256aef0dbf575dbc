package ctrip.android.httpv2;

import java.io.Serializable;
import java.util.List;

/**
 * The ResponseStatus of an SOA answer: its ack and the errors the service reported.
 */
public class CTSOAReponseBean implements Serializable {
    public String Ack;
    public List<SOAReponseErrors> Errors;

    public static class SOAReponseErrors implements Serializable {
        public String Message;
        public String ErrorCode;
        public String SeverityCode;
        public String ErrorClassification;
        public List<SOAReponseErrorFields> ErrorFields;
    }

    public static class SOAReponseErrorFields implements Serializable {
        public String ErrorCode;
        public String Message;
    }
}
