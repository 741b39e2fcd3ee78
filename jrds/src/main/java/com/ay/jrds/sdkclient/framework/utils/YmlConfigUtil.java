/*
 * Loads application.yml from the classpath once, at class initialization, and answers dotted-key
 * lookups against the nested maps it yields. getValue and getListValue split the key on dots, use
 * iterationMap to descend through every segment but the last, and getObjectValue to read the last.
 * The current level lives in a one-entry holder map under CONFIG_MAP_KEY; a missing segment
 * empties the holder so later steps yield null. Lookup errors are logged and turn into the default
 * value or an empty list.
 */
package com.ay.jrds.sdkclient.framework.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.core.io.ClassPathResource;
import org.yaml.snakeyaml.Yaml;

/**
 * @description 获取yml配置信息（默认读取application.yml文件）
 */
public class YmlConfigUtil {

    private static Logger logger = LogManager.getLogger(YmlConfigUtil.class);

    private static final String CONFIG_MAP_KEY = "configMapTempKey";

    private static Yaml yaml = new Yaml();

    /**
     * Shared parsed root; stays null if application.yml cannot be read, and getValue or
     * getListValue then fail inside their try and fall back.
     */
    private static Map<String,Object> ymlMap;

    static {
        ClassPathResource classPathResource = new ClassPathResource("application.yml");
        try (InputStream inputStream = classPathResource.getInputStream()) {
            // SnakeYAML builds mappings as LinkedHashMap and sequences as ArrayList, which
            // iterationMap and getListValue depend on.
            ymlMap = yaml.load(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取value
     *
     * @param key
     * @return
     */
    public static String getValue(String key, String defaultValue) {
        List<String> list = new ArrayList<>();
        try {
            // Lambdas may only capture effectively final variables, so the level being walked is
            // swapped inside this holder instead of reassigning a local.
            Map<String, Map<String, Object>> configMapTemp = new HashMap<>(1);
            configMapTemp.put(CONFIG_MAP_KEY, ymlMap);
            String[] keys = key.split("\\.");
            Stream.iterate(0, i -> i + 1).limit(keys.length).forEach(i -> {
                // Example: 'thrift-server-config.server-info.port' with port: 2121 descends two
                // levels, then reads the Integer 2121 and returns "2121".
                if (i == (keys.length - 1)) {

                    //最后一个linkMap取值
                    Object o1 = getObjectValue(configMapTemp, keys[i]);
                    // Only strings, numbers and booleans count; a map, list or null at the last
                    // segment leaves list empty, so defaultValue is returned.
                    if (o1 instanceof String) {
                        list.add((String) o1);
                    } else if (o1 instanceof Number || o1 instanceof Boolean) {
                        list.add(String.valueOf(o1));
                    }

                } else {
                    Map<String, Object> m = iterationMap(configMapTemp, keys[i]);
                    if (null != m) {
                        configMapTemp.put(CONFIG_MAP_KEY, m);
                    } else {
                        // Clearing makes the remaining iterationMap and getObjectValue calls
                        // return null.
                        configMapTemp.clear();
                    }
                }
            });
        } catch (Exception e) {
            logger.error("yaml配置读取失败，请检查相应配置!key=[{}]", key);
        }
        return 0 == list.size() ? defaultValue : list.get(0);
    }


    /**
     * 获取list
     *
     * @param key
     */
    public static List<String> getListValue(String key) {
        List<String> list = new ArrayList<>();
        try {
            Map<String, Map<String, Object>> configMapTemp = new HashMap<>(1);
            configMapTemp.put(CONFIG_MAP_KEY, ymlMap);
            String[] keys = key.split("\\.");
            Stream.iterate(0, i -> i + 1).limit(keys.length).forEach(i -> {
                if (i == (keys.length - 1)) {

                    //最后一个linkMap取值
                    Object o1 = getObjectValue(configMapTemp, keys[i]);
                    // Only YAML sequences match; a scalar at the last segment, such as port in
                    // main, gives an empty list.
                    if (o1 instanceof ArrayList<?>) {
                        list.addAll((List<String>) o1);
                    }

                } else {
                    Map<String, Object> m = iterationMap(configMapTemp, keys[i]);
                    if (null != m) {
                        configMapTemp.put(CONFIG_MAP_KEY, m);
                    } else {
                        configMapTemp.clear();
                    }
                }
            });
        } catch (Exception e) {
            logger.error("yaml配置读取失败，请检查相应配置!key=[{}]", key);
        }
        return list;
    }

    /**
     * 遍历当前节点map（排除最后一个节点）
     *
     * @param configMapTemp
     * @param configKey
     * @return
     */
    public static Map<String, Object> iterationMap(Map<String, Map<String, Object>> configMapTemp, String configKey) {
        if (!configMapTemp.isEmpty()) {
            Map<String, Object> m = configMapTemp.get(CONFIG_MAP_KEY);
            // The matched value is cast to LinkedHashMap, so a scalar under an intermediate
            // segment throws ClassCastException, which the caller's catch turns into its fallback.
            Optional<LinkedHashMap> optional = m.entrySet().stream().filter(s -> s.getKey().equals(configKey)).map(stringMapEntry -> ((LinkedHashMap) stringMapEntry.getValue())).findFirst();
            return null != optional && optional.isPresent() ? optional.get() : null;
        }
        return null;
    }


    /**
     * 获取最后节点内容
     *
     * @param configMapTemp
     * @param lastConfigKey
     * @return
     */
    public static Object getObjectValue(Map<String, Map<String, Object>> configMapTemp, String lastConfigKey) {
        if (!configMapTemp.isEmpty()) {
            Map<String, Object> m = configMapTemp.get(CONFIG_MAP_KEY);
            // Returns the raw value, of any type, or null when the key is absent.
            return m.get(lastConfigKey);
        }
        return null;
    }


    public static void main(String[] args) {
        System.out.println(YmlConfigUtil.getValue("thrift-server-config.server-info.port", "2121"));
        YmlConfigUtil.getListValue("thrift-server-config.server-info.port").forEach(l -> System.out.println(l));
    }
}
