/*
 * Drives VIIDClient's HTTP calls end to end against StubServer, which is started once on a free
 * port and shared by every test. Images are created, read, updated and deleted through
 * /VIID/Images, and tests that post images delete them again. Other tests check how failures
 * surface and how subscribe ids are formatted.
 */
package com.dallalix.kiaf.common.viid;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dallalix.kiaf.common.base.exception.BizException;
import com.dallalix.kiaf.common.viid.constants.VIIDCodeMsg;
import com.dallalix.kiaf.common.viid.entity.ResponseStatusObject;
import com.dallalix.stubs.StubServer;

import java.net.ServerSocket;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * VIIDClient against the VIID replacement of the local stub server.
 */
class VIIDClientTest {

    private static StubServer stub;
    private static String images;

    @BeforeAll
    static void startStub() throws Exception {
        // Port 0 asks for any free port; the chosen port is read back to build the base URL.
        stub = StubServer.start(0);
        images = "http://localhost:" + stub.getPort() + "/VIID/Images";
    }

    @AfterAll
    static void stopStub() {
        stub.stop();
    }

    /**
     * Builds a one-image list body with PascalCase keys; only the id and title vary.
     */
    private static String imageList(String id, String title) {
        return "{\"ImageListObject\":{\"Image\":[{\"ImageInfo\":{\"ImageID\":\"" + id + "\",\"Title\":\"" + title + "\"},\"Data\":\"AQID\"}]}}";
    }

    @Test
    void postGetPutAndDeleteAnImage() {
        List<ResponseStatusObject> posted = VIIDClient.post(images, imageList("IMG-1", "first"));
        assertThat(posted).extracting("id", "statusCode").containsExactly(org.assertj.core.groups.Tuple.tuple("IMG-1", "0"));

        JSONObject image = JSON.parseObject(VIIDClient.get(images + "/IMG-1")).getJSONObject("ImageObject").getJSONObject("ImageInfo");
        assertThat(image.getString("Title")).isEqualTo("first");

        assertThat(VIIDClient.put(images, imageList("IMG-1", "second"))).extracting("statusCode").containsExactly("0");
        // Updating an image that doesn't exist answers status code "4", not an exception.
        assertThat(VIIDClient.put(images, imageList("IMG-X", "none"))).extracting("statusCode").containsExactly("4");
        assertThat(VIIDClient.get(images + "/IMG-1", "user-1")).contains("\"Title\":\"second\"");

        // A mixed id list answers one status per id, in request order: the existing image gives
        // "0" and the missing one gives "4".
        assertThat(VIIDClient.doDelete(images + "?IDList=IMG-1,IMG-X")).extracting("statusCode").containsExactly("0", "4");
        // Once deleted, a GET of the id raises a BizException whose message starts with the
        // processing-error code.
        assertThatThrownBy(() -> VIIDClient.get(images + "/IMG-1"))
                .isInstanceOf(BizException.class).hasMessageStartingWith(VIIDCodeMsg.VIID_DEAL_EXCEPTION.getCode());
    }

    @Test
    void queriesGiveTheObjectAndTheTotal() {
        VIIDClient.post(images, imageList("IMG-Q", "q"));
        Object answer = VIIDClient.getResultByQuery(images);
        assertThat(answer).isInstanceOf(JSONObject.class);
        assertThat(((JSONObject) answer).getJSONObject("ImageListObject").getJSONArray("Image")).isNotEmpty();
        assertThat(VIIDClient.getMotorTotalRecordsByQuery(images, "ImageListObject")).isPositive();
        assertThat(VIIDClient.getPostResult(images, JSON.parseObject(imageList("IMG-Q2", "q2")))).asList().hasSize(1);
        VIIDClient.doDelete(images + "?IDList=IMG-Q,IMG-Q2");
    }

    @SuppressWarnings("unchecked")
    @Test
    void anErrorStatusBecomesAMinusOneStatusObject() {
        // An unknown path's 404 becomes one status object with code "-1" and the HTTP status in
        // its text; nothing is thrown.
        Object answer = VIIDClient.getResultByQuery("http://localhost:" + stub.getPort() + "/VIID/Nothing");
        List<ResponseStatusObject> statuses = (List<ResponseStatusObject>) answer;
        assertThat(statuses).hasSize(1);
        assertThat(statuses.get(0).getStatusCode()).isEqualTo("-1");
        assertThat(statuses.get(0).getStatusString()).contains("404");
    }

    @Test
    void aRefusedConnectionIsABizException() throws Exception {
        int freePort;
        // Binding port 0 and closing the socket at once leaves a port with nothing listening, so
        // any connection to it is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            freePort = socket.getLocalPort();
        }
        String url = "http://localhost:" + freePort + "/VIID/Images";
        String refused = VIIDCodeMsg.VIID_CONN_REFUSE.getCode();
        assertThatThrownBy(() -> VIIDClient.post(url, "{}")).isInstanceOf(BizException.class).hasMessageStartingWith(refused);
        assertThatThrownBy(() -> VIIDClient.getResultByQuery(url)).isInstanceOf(BizException.class).hasMessageStartingWith(refused);
        assertThatThrownBy(() -> VIIDClient.postToViid(url, "{}")).isInstanceOf(BizException.class).hasMessageStartingWith(refused);
    }

    @Test
    void subscribeIdsCheckTheDepartmentAndCountWithinTheSecond() {
        // A department or type code that is too short is rejected.
        assertThatThrownBy(() -> VIIDClient.generateSubscribeID("3205", "03")).isInstanceOf(IllegalArgumentException.class);
        assertThatThrownBy(() -> VIIDClient.generateSubscribeID("320500000000", "3")).isInstanceOf(IllegalArgumentException.class);
        for (int attempt = 0; ; attempt++) {
            // A new department on each attempt, so the first id of every attempt is expected to
            // end in 00001.
            String department = "32050000000" + attempt;
            String first = VIIDClient.generateSubscribeID(department, "03");
            String second = VIIDClient.generateSubscribeID(department, "03");
            // 33 characters: 12-character department, 2-character type, 14 digits of time and a
            // 5-digit counter.
            assertThat(first).hasSize(33).startsWith(department + "03").endsWith("00001");
            // When both ids fall in the same second the counter must reach 00002; otherwise the
            // test retries, up to five times, to get past a second boundary.
            if (first.substring(14, 28).equals(second.substring(14, 28))) {
                assertThat(second).endsWith("00002");
                return;
            }
            assertThat(attempt).isLessThan(5);
        }
    }
}
