/*
 * Process-wide mutable static fields: text values start empty, the int flag starts at zero, and a
 * fixed base API address.
 */
package com.obvelia.medical.obvelia.discussion.get_set;

public class Urlconstant {
    public static String content = "";
    public static String title = "";
    public static String company_name = "";
    public static int frag = 0;
    public static String information = "";
    public static String BaseUrl = "https://www.discussion-server.example/api/";

}
