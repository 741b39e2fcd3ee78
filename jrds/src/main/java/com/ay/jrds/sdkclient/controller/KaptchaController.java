/*
 * Serves captcha endpoints under /verCode by handing each request to the injected SdkKaptcha.
 * /render produces a captcha, while /valid and /validTime check a submitted code against it.
 */
package com.ay.jrds.sdkclient.controller;

import com.ay.jrds.sdkclient.framework.kaptcha.SdkKaptcha;
import com.ay.jrds.sdkclient.framework.result.JsonResult;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description 验证码- 代码实现
 */
@RestController
@RequestMapping("/verCode")
public class KaptchaController {
    
    @Autowired
    private SdkKaptcha sdkKaptcha;
    
    @GetMapping("/render")
    public void render(){
         // The handler writes nothing itself, so any response content comes from
         // SdkKaptcha.render().
         sdkKaptcha.render();
    }
    
    @GetMapping("/valid")
    public JsonResult validDefaultTime(@RequestParam String code){
        // The success result is reached only if validate returns normally.
        sdkKaptcha.validate(code);
        return JsonResult.success();
    }
    @PostMapping("/validTime")
    public JsonResult validWithTime(@RequestParam String code){
        // This is the same check as /valid, but it is mapped to POST and passes 60L as an extra
        // argument.
        sdkKaptcha.validate(code, 60L);
        return JsonResult.success();
    }

    
   
}
