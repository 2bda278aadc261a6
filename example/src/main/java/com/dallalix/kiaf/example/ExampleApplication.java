/*
 * Boots a Spring Boot application whose component scan starts from this package, while
 * auto-configuration picks up configurations registered on the classpath.
 */
package com.dallalix.kiaf.example;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 示例应用：加载 kiaf-common 的四个模块（通过各模块的 spring.factories 自动配置）
 */
@SpringBootApplication
public class ExampleApplication {

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }
}
