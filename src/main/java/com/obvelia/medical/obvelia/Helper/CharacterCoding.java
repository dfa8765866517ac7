package com.obvelia.medical.obvelia.Helper;

/**
 * Turns Java/JSON escape sequences (\n, \t, \", \\, \/, four-digit unicode escapes, octal \101 ...) back into the
 * characters they stand for. Used on the HTML strings a WebView hands back from JavaScript.
 */
public class CharacterCoding {

    public static String unescapeJava(String str) {
        if (str == null) {
            return null;
        }
        int length = str.length();
        StringBuilder out = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            char ch = str.charAt(i);
            if (ch != '\\' || i + 1 == length) {
                out.append(ch);
                continue;
            }
            char next = str.charAt(++i);
            switch (next) {
                case 'u':
                    while (str.charAt(i + 1) == 'u') {
                        i++;
                    }
                    out.append((char) Integer.parseInt(str.substring(i + 1, i + 5), 16));
                    i += 4;
                    break;
                case 'n': out.append('\n'); break;
                case 't': out.append('\t'); break;
                case 'r': out.append('\r'); break;
                case 'b': out.append('\b'); break;
                case 'f': out.append('\f'); break;
                case '0': case '1': case '2': case '3': case '4': case '5': case '6': case '7': {
                    // Up to three octal digits, at most \377.
                    int end = i + 1;
                    int maxEnd = Math.min(length, i + (next <= '3' ? 3 : 2));
                    while (end < maxEnd && str.charAt(end) >= '0' && str.charAt(end) <= '7') {
                        end++;
                    }
                    out.append((char) Integer.parseInt(str.substring(i, end), 8));
                    i = end - 1;
                    break;
                }
                default:
                    // \\, \", \', \/ and any other escaped character stand for themselves.
                    out.append(next);
            }
        }
        return out.toString();
    }
}
