package com.obvelia.medical.obvelia.model;

import java.util.List;

/**
 * The getBugReportValues response, filled by Gson: the field names are the JSON keys
 * (errortypes[] of {id, name}, and attachmentURL).
 */
public class ReportIssue {
    List<Errortype> errortypes;
    String attachmentURL;

    public List<Errortype> getErrortypes() {
        return errortypes;
    }

    public String getAttachmentURL() {
        return attachmentURL;
    }

    /**
     * One issue type the user can report.
     */
    public static class Errortype {
        int id;
        String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
