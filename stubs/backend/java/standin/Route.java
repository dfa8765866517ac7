package standin;

/**
 * The stand-in backend's answer to one path. Return a JSONObject (sent as JSON, encrypted when the
 * call came encrypted), a String (sent as an HTML page), a byte[] (sent as a PNG), or null (404).
 */
public interface Route {
    Object answer(Call call, Store store) throws Exception;
}
