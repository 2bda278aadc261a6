/*
 * Spring configuration that turns on component scanning, JPA auditing, JPA repositories, entity
 * scanning and Feign clients; none of them sets a base package, so each scans this class's package
 * and everything below it.
 */
package com.dallalix.kiaf.common.code;

import org.springframework.boot.autoconfigure.domain.EntityScan;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.jpa.repository.config.EnableJpaAuditing;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;

@Configuration
@ComponentScan
@EnableJpaAuditing
@EnableJpaRepositories
@EntityScan
@EnableFeignClients
public class CodeAutoConfiguration {
}
