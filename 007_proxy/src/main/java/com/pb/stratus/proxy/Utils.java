package com.pb.stratus.proxy;

import java.nio.charset.StandardCharsets;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang.StringUtils;

public class Utils
{

    /**
     * Creates a String for the username password combo.
     *
     * @param userName
     * @param password
     * @return a String for the username password combo.
     */
    public static String getClearText(String userName, String password)
    {
        // A null or empty password becomes "". For example, ("u", null) gives "u:".
        return userName + ":" + (StringUtils.isNotEmpty(password) ? password : "");
    }

    /**
     * Base64 Encodes the input String and returns the encoded word.
     *
     * @param clearText
     * @return the encoded word for input String
     */
    public static String encodeBase64(String clearText)
    {
        // The text is encoded as UTF-8 bytes. trim() strips any trailing whitespace from the
        // encoder, so the header value stays on one line.
        return Base64.encodeBase64String(clearText.getBytes(StandardCharsets.UTF_8)).trim();
    }
}
