/*
 * Smoke tests of the example application. They send one MockMvc request to a code-type endpoint
 * and check that each WaterMarkFont file exists under UtilAutoConfiguration.TEMP_ROOT. They also
 * build a separate ApplicationContextRunner context holding only the two VIID Feign clients, and
 * check the messages BizException builds from error codes.
 */
package com.dallalix.kiaf.example;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.dallalix.kiaf.common.base.exception.BizException;
import com.dallalix.kiaf.common.base.exception.CommonCodeMsg;
import com.dallalix.kiaf.common.util.UtilAutoConfiguration;
import com.dallalix.kiaf.common.util.constant.WaterMarkFont;
import com.dallalix.kiaf.common.viid.constants.VIIDCodeMsg;
import com.dallalix.kiaf.common.viid.feign.ViidGetClient;
import com.dallalix.kiaf.common.viid.feign.ViidPostClient;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.springframework.boot.autoconfigure.AutoConfigurations;
import org.springframework.boot.autoconfigure.http.HttpMessageConvertersAutoConfiguration;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.cloud.openfeign.FeignAutoConfiguration;

class StartupTest extends ExampleTestBase {

    @Test
    void theExampleStartsAndAnswers() throws Exception {
        // Only the envelope's status field is checked, so any answer with status 200 passes,
        // whatever the list holds.
        mvc.perform(get("/common/codeType/listAllCodeType")).andExpect(jsonPath("$.status").value(200));
    }

    @Test
    void theFontsAreCopiedToTheTempFolderUnderTheirNames() {
        for (WaterMarkFont font : WaterMarkFont.values()) {
            // Each font's value is the expected file name, so a copy that is missing or stored
            // under another name fails for that font.
            assertThat(new File(UtilAutoConfiguration.TEMP_ROOT, font.getValue())).isFile();
        }
    }

    /**
     * Registers just the two VIID clients, so the runner below tests them apart from the rest of
     * the application.
     */
    @EnableFeignClients(clients = {ViidGetClient.class, ViidPostClient.class})
    static class ViidClients {
    }

    @Test
    void theTwoViidClientsStartWithoutOverridingEachOther() {
        // With overriding turned off, two clients that register beans under the same name make the
        // context fail rather than one replacing the other. The two URLs only have to be set; this
        // test never calls them.
        new ApplicationContextRunner().withAllowBeanDefinitionOverriding(false)
                .withConfiguration(AutoConfigurations.of(HttpMessageConvertersAutoConfiguration.class, FeignAutoConfiguration.class))
                .withUserConfiguration(ViidClients.class)
                .withPropertyValues("viid.api.getUrl=http://localhost:1", "viid.api.postUrl=http://localhost:2")
                .run(context -> assertThat(context).hasNotFailed().hasSingleBean(ViidGetClient.class).hasSingleBean(ViidPostClient.class));
    }

    @Test
    void errorCodesMakeTheBizExceptionMessage() {
        // The message is the code, a hyphen, then the text. A cause passed as the second argument
        // leaves the message unchanged.
        assertThat(new BizException(CommonCodeMsg.LOC_SERVICE_CONN_REFUSE)).hasMessage("EZV98003-本地微服务拒绝连接");
        assertThat(new BizException(VIIDCodeMsg.VIID_CONN_TIMEOUT, new RuntimeException("x"))).hasMessage("STK03001-视图库连接超时");
    }
}
