/*
 * Spring MVC interceptor that acts after a controller method finishes with an exception. A captcha
 * exception gets a fixed JSON failure reply and is not logged. Any other exception is logged on
 * one line with the handler's class, method, request parameters and folded stack trace. When
 * errLogFrontDisplay is "1", the exception message is also written to the client as JSON. Requests
 * that complete without an exception pass through untouched.
 */
package com.ay.jrds.sdkclient.framework.interceptors;

import com.alibaba.fastjson.JSON;
import com.ay.jrds.sdkclient.framework.result.JsonResult;
import com.baomidou.kaptcha.exception.KaptchaException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.MethodParameter;
import org.springframework.stereotype.Component;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

@Component
public class ExceptionInterceptorAdapter extends HandlerInterceptorAdapter {

    private static Logger logger = LoggerFactory.getLogger(ExceptionInterceptorAdapter.class);

    /**
     * The placeholder has no default, so the property must exist at startup, which keeps this
     * field non-null; any value other than "1" keeps exception messages away from the client.
     */
    @Value("${errLogFrontDisplay}")
    private String errLogFrontDisplayFlag;

    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) throws Exception {

        // Only controller method handlers are handled; other handler types, such as resource
        // handlers, are skipped.
        if(handler instanceof HandlerMethod) {

            //只处理出现异常的情况
            if(null!=ex) {

            	if (ex instanceof KaptchaException) {
					// 如果发生验证码异常，直接响应异常信息到前端
					responseFailPrint(response, "验证码错误，请重试!");
					return;
				}
				
                // Parameter values come from request.getParameter, so only query and form
                // parameters are captured; a value sent in a JSON body is logged as null.
                HandlerMethod handlerMethod=(HandlerMethod) handler;
                Method method = handlerMethod.getMethod();
                MethodParameter[]  methodParameters = handlerMethod.getMethodParameters();
                Map<String, String> paramsMap = new HashMap();
                for (MethodParameter methodParameter : methodParameters) {

                    paramsMap.put(methodParameter.getParameterName(), request.getParameter(methodParameter.getParameterName()));
                }

                // Captures the full stack trace, including causes, as a string for the single log
                // line.
                StringWriter stringWriter = new StringWriter();
                PrintWriter printWriter = new PrintWriter(stringWriter);
                ex.printStackTrace(printWriter);
                String errStr = stringWriter.toString();
                // Folds the stack trace onto one log line: each line break followed by a tab becomes
                // ";" and the remaining line breaks are dropped.
                errStr = errStr.replaceAll("\r?\n\t", ";").replaceAll("\r?\n","");

                // The two placeholders take paramsMap and then errStr.
                logger.error("class:" + handlerMethod.getBeanType().getName() + " method:" + method.getName() + " params:{} error:{} ", paramsMap, errStr);

                // 如果是允许前端显示内部异常
                if (errLogFrontDisplayFlag.equals("1")) {
                	ex.printStackTrace();
                    responseFailPrint(response, ex.getMessage());
                }
            }
        }
    }
    
    
	/**
	 * 输出响应失败Json
	 * 
	 * @param response http响应
	 * @param msg      提示内容
	 * @return
	 */
	private boolean responseFailPrint(HttpServletResponse response, String msg) throws IOException {
		// Encoding and content type must be set before getWriter, because a writer obtained
		// earlier keeps the previous encoding.
		response.setCharacterEncoding("utf-8");
		response.setContentType("text/html;charset=utf-8");
		PrintWriter printWriter = response.getWriter();
		printWriter.println(JSON.toJSONString(JsonResult.fail(msg)));
		printWriter.flush();
		// Closing the writer commits the response. The boolean result is always false.
		printWriter.close();
		return false;
	}

    //获取参数
    private String readJSONString(HttpServletRequest request) {
        StringBuffer json = new StringBuffer();
        String line = null;
        try {
            BufferedReader reader = request.getReader();
            while ((line = reader.readLine()) != null) {
                json.append(line);
            }
        } catch (Exception e) {
            System.out.println(e.toString());
        }
        return json.toString();
    }
}
