/*
 * Shared base for the example's Spring Boot tests. A static initializer starts one StubServer on a
 * port chosen by the OS (0) before Spring builds the context. The stub.url property then points
 * every subclass's context at that port, and subclasses drive the web layer through MockMvc.
 */
package com.dallalix.kiaf.example;

import com.dallalix.stubs.StubServer;

import java.io.IOException;
import java.io.UncheckedIOException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;

/**
 * The example application on H2 (MySQL mode), with the RBAC/VIID stub server started on a free port.
 */
@SpringBootTest
@AutoConfigureMockMvc
@ActiveProfiles("test")
abstract class ExampleTestBase {

    static final StubServer STUB;

    static {
        try {
            STUB = StubServer.start(0);
        } catch (IOException e) {
            // A static initializer can't throw a checked IOException, so it is wrapped; a failed
            // start then stops the class from loading.
            throw new UncheckedIOException(e);
        }
    }

    @DynamicPropertySource
    static void stubUrl(DynamicPropertyRegistry registry) {
        registry.add("stub.url", () -> "http://localhost:" + STUB.getPort());
    }

    @Autowired
    MockMvc mvc;
}
