/*
 * Implements UserService by handing each call to the injected UserClientService and returning its
 * result. Only login adds logic, reducing the client's result map to its session id.
 */
package com.ay.jrds.sdkclient.service.impl;

import com.ay.jrds.sdkclient.entity.User;
import com.ay.jrds.sdkclient.service.UserService;
import com.ay.jrds.sdkclient.thrift.service.UserClientService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserServiceImpl implements UserService {

    @Autowired
    private UserClientService userClientService;

    @Override
    public String getToken() throws Exception{
        return userClientService.getToken();
    }

    @Override
    public String login(User user) throws Exception {
        // Returns null when the client gives back no map or the map has no sessionId entry; a
        // non-String value throws ClassCastException.
        Map<String,Object> result = userClientService.login(user);
        String sessionId = null;
        if(result!=null){
            sessionId =  (String)result.get("sessionId");
        }
        return sessionId;
    }

    @Override
    public String encodePassword(User user) throws Exception{
        return userClientService.encodePassword(user);
    }
}
