/*
 * Loads the full application with MockMvc for the web tests, and a static initializer starts
 * SdkServer on port 7910 against the MariaDB database. Static JDBC helpers let tests write, read
 * and delete their own rows. Other helpers add and remove users, sign in through /login and run a
 * task concurrently. A filter keeps error responses that were already committed.
 */
package com.ay.jrds;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.ay.stubs.SdkServer;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.servlet.ServletException;
import javax.servlet.http.Cookie;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.autoconfigure.web.servlet.MockMvcBuilderCustomizer;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.TestConfiguration;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Import;
import org.springframework.test.web.servlet.MockMvc;

/**
 * Base of the tests: the whole program with MockMvc, the SDK server stand-in started in-process
 * once against MariaDB (stubs/start-mariadb.sh), and JDBC for the tests' own rows.
 */
@SpringBootTest
@AutoConfigureMockMvc
@Import(WebTest.CommittedErrorResponses.class)
public abstract class WebTest {

    /**
     * Every helper opens a new connection to this URL with the jrds account, and SdkServer uses
     * the same database, so rows written here are visible to the application.
     */
    static final String JDBC_URL = "jdbc:mariadb://127.0.0.1:3306/jrds";

    protected static final String DATAPOOL = "ent_anquanwuyouwan1_datapool_";

    static {
        try {
            // Runs once per JVM when WebTest is initialised, so all subclasses share one server. A
            // start failure is rethrown unchecked and class initialisation fails.
            SdkServer.start(7910, JDBC_URL, "jrds", "jrds");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Autowired
    protected MockMvc mvc;

    /**
     * Binds params in order to the 1-based placeholders; the caller must close the returned
     * statement.
     */
    private static PreparedStatement prepare(Connection connection, String sql, Object... params) throws SQLException {
        PreparedStatement statement = connection.prepareStatement(sql);
        for (int i = 0; i < params.length; i++) {
            statement.setObject(i + 1, params[i]);
        }
        return statement;
    }

    /**
     * Each call opens and closes its own connection, so under JDBC's default auto-commit every
     * statement is committed on its own. Returns the affected row count.
     */
    protected static int update(String sql, Object... params) throws SQLException {
        try (Connection connection = DriverManager.getConnection(JDBC_URL, "jrds", "jrds");
                PreparedStatement statement = prepare(connection, sql, params)) {
            return statement.executeUpdate();
        }
    }

    protected static List<Map<String, Object>> query(String sql, Object... params) throws SQLException {
        try (Connection connection = DriverManager.getConnection(JDBC_URL, "jrds", "jrds");
                PreparedStatement statement = prepare(connection, sql, params)) {
            List<Map<String, Object>> rows = new ArrayList<>();
            try (ResultSet resultSet = statement.executeQuery()) {
                while (resultSet.next()) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    // Each row becomes a map in column order keyed by column label, so an alias in
                    // the SELECT becomes the key.
                    for (int c = 1; c <= resultSet.getMetaData().getColumnCount(); c++) {
                        row.put(resultSet.getMetaData().getColumnLabel(c), resultSet.getObject(c));
                    }
                    rows.add(row);
                }
            }
            return rows;
        }
    }

    /**
     * A user of sys_user_base, its password stored as the registration stores it.
     */
    protected static void addUser(String userId, String password) throws SQLException {
        // The user id fills user_id, login_user_id and real_name, and the password column gets the
        // MD5 of the user id followed by the password, so addUser("u", "p") stores MD5("up").
        update("INSERT INTO sys_user_base (user_id, login_user_id, password, real_name, ent_id)"
                + " VALUES (?, ?, MD5(CONCAT(?, ?)), ?, 'anquanwuyouwan1')", userId, userId, userId, password, userId);
    }

    protected static void removeUser(String userId) throws SQLException {
        // Session rows are deleted before the user row, which clears any session a login left.
        update("DELETE FROM sys_user_session WHERE user_id = ?", userId);
        update("DELETE FROM sys_user_base WHERE user_id = ?", userId);
    }

    protected Cookie signIn(String userName, String password) throws Exception {
        // Returns the PHPSESSID cookie set by the login, or null when none is set.
        return mvc.perform(post("/login").param("userName", userName).param("password", password))
                .andReturn().getResponse().getCookie("PHPSESSID");
    }

    /**
     * Runs the task {@code times} times on a pool of {@code threads} threads; a failure in any run
     * fails the caller.
     */
    protected static void inParallel(int threads, int times, Callable<Object> task) throws Exception {
        ExecutorService pool = Executors.newFixedThreadPool(threads);
        try {
            // invokeAll waits for every run, and get rethrows a run's failure wrapped in
            // ExecutionException, so the first failing run fails the caller.
            for (Future<Object> answer : pool.invokeAll(Collections.nCopies(times, task))) {
                answer.get();
            }
        } finally {
            pool.shutdown();
        }
    }

    /**
     * As the servlet container does, keeps the JSON answer that ExceptionInterceptorAdapter wrote
     * before the handler's exception went on.
     */
    @TestConfiguration
    static class CommittedErrorResponses {

        @Bean
        MockMvcBuilderCustomizer keepCommittedErrorResponse() {
            // A ServletException is swallowed only when the response is already committed, keeping
            // the body already written. Otherwise it is rethrown for MockMvc to report.
            return builder -> builder.addFilters((request, response, chain) -> {
                try {
                    chain.doFilter(request, response);
                } catch (ServletException e) {
                    if (!response.isCommitted()) {
                        throw e;
                    }
                }
            });
        }
    }
}
