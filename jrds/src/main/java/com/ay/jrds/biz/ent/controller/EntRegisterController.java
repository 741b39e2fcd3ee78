/*
 * Serves the enterprise registration checks under /entRegister. Each handler reads request
 * parameters or a bound User, asks EntRegisterService for a count or a list, and turns the answer
 * into a JsonResult. The credit-code check derives a user ID from the submitted code, then runs
 * three lookups in a fixed order and stops at the first hit.
 */
package com.ay.jrds.biz.ent.controller;

import com.ay.jrds.biz.ent.service.EntRegisterService;
import com.ay.jrds.sdkclient.entity.User;
import com.ay.jrds.sdkclient.framework.result.JsonResult;
import com.ay.jrds.sdkclient.framework.utils.OnlineUserInfoUtil;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/entRegister")
public class EntRegisterController {
    @Autowired
    EntRegisterService entRegisterService;

    @RequestMapping("register")
    public JsonResult register(@RequestParam Map params) throws Exception {
        //返回成功信息
        return JsonResult.success(null);
    }

    @RequestMapping("checkUserName")
    public JsonResult checkUserName(User user) throws Exception {
        int count = entRegisterService.checkUserName(user.getUserName());
        if (count >= 1) {
            return JsonResult.fail("用户名称己存在");
        }
        return JsonResult.success("可以注册");
    }

    @RequestMapping("checkCreditNumber")
    public JsonResult checkCreditNumber(@RequestParam Map<String, Object> params) throws Exception {
        // 统一社会信用代码和组织机构代码取用户ID的方式不一样
        String dmType = params.get("dmType").toString();
        String dmNumber = params.get("dmNumber").toString();

        String userId = null;
        if (dmType.equals("统一社会信用代码")) {
            // Drops the first eight characters and the last one. An 18-character code keeps its 9
            // characters at indexes 8 to 16, and a code shorter than 9 characters throws
            // StringIndexOutOfBoundsException.
            userId = dmNumber.substring(8, dmNumber.length() - 1);
        } else if (dmType.equals("组织机构代码")) {
            // Removes every hyphen, so 12345678-9 becomes 123456789. Any other dmType leaves
            // userId null for the two ID-based lookups below.
            userId = dmNumber.replaceAll("-", "");
        }
        //查询是否已经注册
        int numberCount = entRegisterService.checkCreditNumber(dmNumber);
        if (numberCount >= 1) {
            return JsonResult.fail("代码己存在");
        }
        //在用户管理单位用户及子用户查询用户是否己存在
        int sysUserCount = entRegisterService.countUserById(userId);
        if (sysUserCount >= 1) {
            return JsonResult.fail("用户己存在");
        }
        //在用户管理中查询用户是否为22万工商用户
        int businessUserCount = entRegisterService.checkBusinessUser(userId);
        if (businessUserCount >= 1) {
            return JsonResult.fail("用户为22万工商用户");
        }

        return JsonResult.success("可以注册");
    }

    @RequestMapping("updateUserName")
    public JsonResult updateUserName(User user) throws Exception {
        // Passes the logged-in user's real name first and the submitted user name second.
        entRegisterService.updateUserName(OnlineUserInfoUtil.getOnlineUserInfo().getRealName(), user.getUserName());
        return JsonResult.success();
    }

    @RequestMapping("getCityDataSource")
    public JsonResult getCityDataSource(@RequestParam Map params) throws Exception {
        List<Map> dataList = entRegisterService.getCityDataSource(params);
        return JsonResult.success(dataList);
    }

    @RequestMapping("getStreetDataSource")
    public JsonResult getStreetDataSource(@RequestParam Map params) throws Exception {
        List<Map> dataList = entRegisterService.getStreetDataSource(params);
        return JsonResult.success(dataList);
    }

}
