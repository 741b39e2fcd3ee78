/*
 * Calls the platform's UserClient with the injected ServerInfo and turns each JSON reply into
 * data. getToken and encodePassword return the reply's data string as given. login parses the data
 * into a map, and the two info lookups parse it into typed objects. Those three first check the
 * reply's success flag and return null when it is false. getToken and encodePassword skip that
 * check.
 */
package com.ay.jrds.sdkclient.thrift.service;

import com.ay.jrds.sdkclient.entity.OnlineUserInfo;
import com.ay.jrds.sdkclient.entity.User;
import com.ay.jrds.sdkclient.entity.UserInfoExtend;
import com.ay.jrds.sdkclient.framework.utils.JsonUtils;
import com.ay.jrds.sdkclient.framework.utils.SdkResultHandlerUtils;
import com.galveza.SDK.client.ServerInfo;
import com.galveza.SDK.client.UserClient;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Wraps UserClient calls; a refused or unknown user gives null instead of the data part.
 */
@Service
public class UserClientService {

    @Autowired
    protected ServerInfo serverInfo;

    /**
     * One client is created per bean and used by every method, and each call passes serverInfo,
     * which must be injected before any call.
     */
    private UserClient userClient = new UserClient();

    public String getToken() throws Exception {
        String json = userClient.getToken(serverInfo);
        return SdkResultHandlerUtils.dataHandler(json).getData();
    }

    public Map<String, Object> login(User user) throws Exception {
        String json = userClient.login(user.getUserName(), user.getPassword(), user.getClientIp(), serverInfo);
        if (!SdkResultHandlerUtils.isSuccess(json)) {
            return null;
        }
        // The data part is itself JSON and is parsed into a map keyed by its field names.
        return JsonUtils.jsonToMap(SdkResultHandlerUtils.dataHandler(json).getData());
    }

    public String encodePassword(User user) throws Exception {
        String json = userClient.encodePassword(user.getUserName(), user.getPassword(), serverInfo);
        return SdkResultHandlerUtils.dataHandler(json).getData();
    }

    public OnlineUserInfo getOnlineUserInfo(String sessionId) throws Exception {
        String json = userClient.getOnlineUserInfo(sessionId, serverInfo);
        if (!SdkResultHandlerUtils.isSuccess(json)) {
            return null;
        }
        return JsonUtils.jsonToObject(SdkResultHandlerUtils.dataHandler(json).getData(), OnlineUserInfo.class);
    }

    public UserInfoExtend getUserInfoExtend(String userId, String sessionId, String ip) throws Exception {
        String json = userClient.getUserInfoExtend(userId, sessionId, ip, serverInfo);
        if (!SdkResultHandlerUtils.isSuccess(json)) {
            return null;
        }
        return JsonUtils.jsonToObject(SdkResultHandlerUtils.dataHandler(json).getData(), UserInfoExtend.class);
    }
}
