/*
 * Registers the injected exception interceptor with Spring MVC. No path patterns are given, so it
 * applies to every mapped request path.
 */
package com.ay.jrds.sdkclient.framework.config;

import com.ay.jrds.sdkclient.framework.interceptors.ExceptionInterceptorAdapter;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * 拦截器注册
 */
@Configuration
public class WebMvcConfig implements WebMvcConfigurer {

    @Autowired
    private ExceptionInterceptorAdapter exceptionInterceptorAdapter;

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        // The interceptor must be a Spring bean so it can be autowired here and registered as the
        // same instance.
        registry.addInterceptor(exceptionInterceptorAdapter);
    }
}
