package standin;

import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.Helper.CommonForVolley;
import com.obvelia.medical.obvelia.util.CryptLib;

/**
 * The stand-in backend's side of the app's ciphers, done with the app's own classes: CryptLib under
 * Constant.key for {"enc_request"}/{"enc_response"} bodies, and CommonForVolley's stored form for
 * the checksum of encrypted form posts. (Fields the app reads with CommonForVolley.GetData(v, AESKey)
 * are written in that same form; AESKey is the first 32 characters of the user's apiKey.)
 */
public final class Crypto {
    private static CryptLib cryptLib;

    private Crypto() {
    }

    private static synchronized CryptLib lib() throws Exception {
        if (cryptLib == null) cryptLib = new CryptLib();
        return cryptLib;
    }

    static String decrypt(String encRequest) throws Exception {
        return lib().decryptCipherTextWithRandomIV(encRequest, Constant.key);
    }

    static String encrypt(String json) throws Exception {
        return lib().encryptPlainTextWithRandomIV(json, Constant.key);
    }

    /** The "a=1&b=2" plain text of a checksum; its AES key travels as access_code (see CommonForVolley). */
    static String decryptChecksum(String checksum, String accessCode) {
        String plain = CommonForVolley.GetData(checksum, accessKey(accessCode));
        if (plain == null) throw new IllegalArgumentException("checksum does not decrypt under its access_code");
        return plain;
    }

    /** The AES key an encrypted form post carries as access_code (see CommonForVolley.encryptData). */
    static String accessKey(String accessCode) {
        return new String(java.util.Base64.getDecoder().decode(accessCode), java.nio.charset.StandardCharsets.UTF_8);
    }

    /** plain in CommonForVolley's stored form, which the app reads back with GetData(v, key). */
    static String seal(String plain, String key) {
        String randomKey = CommonForVolley.GenerateRendomKey();
        String iv = CommonForVolley.GenerateIVKey();
        return randomKey + iv + CommonForVolley.encrypt(key, iv, plain)
                + CommonForVolley.encrypt(randomKey, iv, key).substring(0, 10);
    }
}
