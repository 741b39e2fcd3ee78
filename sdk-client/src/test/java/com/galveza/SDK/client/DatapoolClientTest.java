/*
 * Checks the two behaviours for a null serverInfo: queryDatapool is expected to return the
 * validation message as its result string, while sqlQuery is expected to throw
 * IllegalArgumentException carrying that same message.
 */
package com.galveza.SDK.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.HashMap;

import org.junit.jupiter.api.Test;

class DatapoolClientTest {

    @Test
    void nullServerInfoKeepsItsErrorMessage() throws Exception {
        assertEquals("serverInfo参数有误", DatapoolClient.queryDatapool("ent", "table", new HashMap<>(), null));
        IllegalArgumentException refused = assertThrows(IllegalArgumentException.class, () -> SqlClient.sqlQuery("SELECT 1", null));
        assertEquals("serverInfo参数有误", refused.getMessage());
    }
}
