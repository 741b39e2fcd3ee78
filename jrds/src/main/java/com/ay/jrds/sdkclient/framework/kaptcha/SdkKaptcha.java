/*
 * Spring component that passes the injected DefaultKaptcha producer to GoogleKaptcha and reuses
 * its image generation and checking unchanged.
 */
package com.ay.jrds.sdkclient.framework.kaptcha;

import com.baomidou.kaptcha.GoogleKaptcha;
import com.google.code.kaptcha.impl.DefaultKaptcha;

import org.springframework.stereotype.Component;

/**
 * 验证码：生成图片并把验证码存入session，校验失败抛出KaptchaException
 */
@Component
public class SdkKaptcha extends GoogleKaptcha {

    public SdkKaptcha(DefaultKaptcha kaptcha) {
        super(kaptcha);
    }
}
