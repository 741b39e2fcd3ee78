// Stands in for the data platform SDK server's IUserServer service: login, sessions and user
// details kept in sys_user_base and sys_user_session on MariaDB.
package com.ay.stubs;

import com.alibaba.fastjson.JSONObject;
import com.galveza.SDK.inter.IUserServer;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

class UserHandler implements IUserServer.Iface {
    private final Db db;

    UserHandler(Db db) {
        this.db = db;
    }

    static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static String md5Hex(String s) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    @Override
    public String getToken() {
        return Db.ok(newId());
    }

    @Override
    public String encodePassword(String userName, String password) {
        try {
            return Db.ok(md5Hex(userName + password));
        } catch (Exception e) {
            return Db.error(e);
        }
    }

    /** Accepts userName as user_id or login_user_id; the stored password is md5(user_id + password). */
    @Override
    public String login(String userName, String password, String clientIp) {
        return db.call(c -> {
            List<JSONObject> users = Db.query(c,
                    "SELECT user_id, password FROM sys_user_base WHERE user_id = ? OR login_user_id = ?",
                    Arrays.asList(userName, userName));
            for (JSONObject user : users) {
                String userId = user.getString("user_id");
                if (md5Hex(userId + password).equals(user.getString("password"))) {
                    String sessionId = newId();
                    Db.update(c, "INSERT INTO sys_user_session (session_id, user_id, client_ip, created_at) VALUES (?, ?, ?, ?)",
                            Arrays.asList(sessionId, userId, clientIp, new Timestamp(System.currentTimeMillis())));
                    JSONObject data = new JSONObject(true);
                    data.put("sessionId", sessionId);
                    return Db.ok(Db.toJson(data));
                }
            }
            return Db.reply("401", "用户名或密码错误", null);
        });
    }

    @Override
    public String getOnlineUserInfo(String sessionId) {
        return db.call(c -> {
            List<JSONObject> rows = Db.query(c,
                    "SELECT u.user_id AS userId, u.login_user_id AS loginUserId, u.real_name AS realName,"
                            + " u.ent_id AS entId, s.session_id AS sessionId"
                            + " FROM sys_user_session s JOIN sys_user_base u ON u.user_id = s.user_id WHERE s.session_id = ?",
                    Arrays.asList(sessionId));
            return rows.isEmpty() ? Db.reply("404", "会话不存在", null) : Db.ok(Db.toJson(rows.get(0)));
        });
    }

    @Override
    public String getUserInfoExtend(String userId, String sessionId, String ip) {
        return db.call(c -> {
            List<JSONObject> rows = Db.query(c,
                    "SELECT u.WGXX, u.WGXX2, u.WGXX3, u.WGXX4, u.WGXX5, u.WGY, u.teshuwangge"
                            + " FROM sys_user_session s JOIN sys_user_base u ON u.user_id = s.user_id"
                            + " WHERE s.session_id = ? AND s.user_id = ?",
                    Arrays.asList(sessionId, userId));
            return rows.isEmpty() ? Db.reply("404", "会话不存在", null) : Db.ok(Db.toJson(rows.get(0)));
        });
    }
}
