package com.ixtelin.androidsdk.core.ce;

import com.ixtelin.androidsdk.core.SDKController;

import org.json.JSONObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fills attribute macros into message text: {{user.key}} takes the user attribute, {{session.key}}
 * the session attribute. A macro whose attribute is unknown becomes empty text.
 */
public class MacroReplacer {

    private static final Pattern MACRO = Pattern.compile("\\{\\{\\s*(" + Constants.USER_ATTR + "|"
            + Constants.SESSION_ATTR + ")\\.([^}\\s]+)\\s*\\}\\}");

    public MacroReplacer() {
    }

    public String replaceMacros(String original) {
        if (original == null) return null;
        SDKController controller = SDKController.getInstance();
        Matcher m = MACRO.matcher(original);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            JSONObject attributes = m.group(1).equals(Constants.USER_ATTR)
                    ? controller.getUserAttributes() : controller.getSessionAttributes();
            m.appendReplacement(out, Matcher.quoteReplacement(attributes.optString(m.group(2), "")));
        }
        m.appendTail(out);
        return out.toString();
    }
}
