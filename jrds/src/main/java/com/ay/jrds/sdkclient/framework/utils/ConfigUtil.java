/*
 * Loads application.properties from the classpath once, when the class initializes, and answers
 * key lookups, falling back to a default when a key is missing or empty. The domain getters build
 * addresses by joining webprotocol, a domain key and a trailing slash. The SDK variants add
 * proxy_dir after that slash. All state is the single static Properties object filled during
 * initialization.
 */
package com.ay.jrds.sdkclient.framework.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConfigUtil {

    static Logger logger = LoggerFactory.getLogger(ConfigUtil.class);
    private static final String applicationConfigFileName = "application.properties";
    /**
     * Filled only in the static initializer; after that, lookups just read it.
     */
    private static final Properties appConfigInfo = new Properties();

    static {

        InputStream inputStream = null;
        try {

            inputStream = ConfigUtil.class.getClassLoader().getResourceAsStream(applicationConfigFileName);
            // A missing application.properties leaves the properties empty.
            if (null != inputStream) {
                // A load failure is logged and not rethrown, so the class still initializes and
                // lookups return their defaults for any keys that were not loaded.
                appConfigInfo.load(inputStream);
                inputStream.close();
            }
        } catch (IOException e) {

            logger.error("初始化配置文件异常!", e);
        } finally {
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    logger.error("文件流关闭异常", e);
                }
            }
        }

    }

    /**
     * An empty value is treated like a missing key, so "key=" in the file yields defaultValue. The
     * throws clause makes callers handle IOException, even though the lookup only reads memory.
     */
    public static String getConfig(String key, String defaultValue) throws IOException {

        String value = appConfigInfo.getProperty(key);
        if (org.apache.commons.lang3.StringUtils.isEmpty(value)) {
            value = defaultValue;
        }
        return value;
    }


    public static String getRootDomain() throws IOException {
        return getConfig("root_domain", "");
    }

    public static String getWWWDomain() throws IOException {

        String webprotocol = getConfig("webprotocol", "");
        String www_domain = getConfig("www_domain", "");
        // No separator is inserted between webprotocol and the domain, so webprotocol must carry
        // its own scheme separator; with both keys missing the result is just "/".
        return webprotocol + www_domain + "/";
    }

    public static String getStaticDomain() throws IOException {
        String webprotocol = getConfig("webprotocol", "");
        String static_domain = getConfig("static_domain", "");
        return webprotocol + static_domain + "/";
    }

    public static String getFileIODomain() throws IOException {
        String webprotocol = getConfig("webprotocol", "");
        String fileio_domain = getConfig("fileio_domain", "");
        return webprotocol + fileio_domain + "/";
    }

    public static String getApplicationName() throws IOException {
        return getConfig("application_name", "");
    }

    public static String getMode() throws IOException {
        return getConfig("mode", "");
    }

    public static String getWWWSDKDomain() throws IOException {
        String webprotocol = getConfig("webprotocol", "");
        String www_domain = getConfig("www_domain", "");
        String proxy_dir = getConfig("proxy_dir", "");
        // proxy_dir is appended after the slash with no trailing slash; an empty proxy_dir gives
        // the same result as getWWWDomain.
        return webprotocol + www_domain + "/" + proxy_dir;
    }
    public static String getStaticSDKDomain() throws IOException {
        String webprotocol = getConfig("webprotocol", "");
        // Reads static_domain despite the local variable name.
        String www_domain = getConfig("static_domain", "");
        String proxy_dir = getConfig("proxy_dir", "");
        return webprotocol + www_domain + "/" + proxy_dir;
    }
    public static String getFileIOSDKDomain() throws IOException {
        String webprotocol = getConfig("webprotocol", "");
        // Reads fileio_domain, joined the same way as the other SDK variants.
        String www_domain = getConfig("fileio_domain", "");
        String proxy_dir = getConfig("proxy_dir", "");
        return webprotocol + www_domain + "/" + proxy_dir;
    }
}
