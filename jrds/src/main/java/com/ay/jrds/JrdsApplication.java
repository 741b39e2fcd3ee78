/*
 * Starts the Spring Boot application by passing this class and the command-line arguments to
 * SpringApplication.run.
 */
package com.ay.jrds;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class JrdsApplication {

    public static void main(String[] args) {
        SpringApplication.run(JrdsApplication.class, args);
    }

}
