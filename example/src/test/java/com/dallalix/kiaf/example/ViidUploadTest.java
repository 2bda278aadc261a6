/*
 * End-to-end upload tests for the VIID endpoints. Each test makes random bytes and posts them as a
 * multipart file or as a Base64 JSON body. It then follows the storage URL in the answer to the
 * stub server and checks that the bytes read back are identical. A last test checks that empty
 * image and video uploads, in both forms, are refused with their own messages.
 */
package com.dallalix.kiaf.example;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.Base64;
import java.util.Random;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.util.StreamUtils;

class ViidUploadTest extends ExampleTestBase {

    private static byte[] bytes(int size) {
        byte[] bytes = new byte[size];
        // Seeding with the size makes each array the same on every run, so a failure repeats,
        // while different sizes give each test different content.
        new Random(size).nextBytes(bytes);
        return bytes;
    }

    /** The storage path that the upload answered, read back from the VIID replacement. */
    private static byte[] stored(ResultActions upload) throws Exception {
        JSONObject answer = JSON.parseObject(upload.andReturn().getResponse().getContentAsString());
        // The whole answer is the assertion's description, so a failed upload shows its message
        // instead of just a wrong status.
        assertThat(answer.getIntValue("status")).as(answer.toJSONString()).isEqualTo(200);
        // The URL is opened directly, outside MockMvc, so it has to point at a live server, here
        // the stub.
        try (InputStream in = new URL(answer.getString("result")).openStream()) {
            return StreamUtils.copyToByteArray(in);
        }
    }

    private static String base64Body(byte[] bytes, String deviceID) {
        JSONObject body = new JSONObject();
        body.put("fileBase64", Base64.getEncoder().encodeToString(bytes));
        // deviceID and title travel in the JSON body, where the multipart tests send them as
        // request parameters.
        body.put("deviceID", deviceID);
        body.put("title", "标题");
        return body.toJSONString();
    }

    @Test
    void imageUpload() throws Exception {
        byte[] image = bytes(3000);
        assertThat(stored(mvc.perform(multipart("/viid/image").file(new MockMultipartFile("file", "a.jpg", "image/jpeg", image))
                .param("deviceID", "32050000001190000001").param("title", "卡口图片")))).isEqualTo(image);
    }

    @Test
    void imageUploadAsBase64() throws Exception {
        byte[] image = bytes(2000);
        assertThat(stored(mvc.perform(post("/viid/image/base64").contentType(MediaType.APPLICATION_JSON)
                .content(base64Body(image, "32050000001190000002"))))).isEqualTo(image);
    }

    @Test
    void videoUpload() throws Exception {
        byte[] video = bytes(5000);
        assertThat(stored(mvc.perform(multipart("/viid/video").file(new MockMultipartFile("file", "v.mp4", "video/mp4", video))
                .param("deviceID", "3205000000,1190000003")))).isEqualTo(video);
    }

    @Test
    void videoUploadAsBase64() throws Exception {
        byte[] video = bytes(4000);
        assertThat(stored(mvc.perform(post("/viid/video/base64").contentType(MediaType.APPLICATION_JSON)
                .content(base64Body(video, "32050000001190000004"))))).isEqualTo(video);
    }

    @Test
    void emptyUploadsAreRefused() throws Exception {
        // One empty file part serves both multipart calls, and the Base64 calls below send a
        // zero-length array in the same way.
        MockMultipartFile empty = new MockMultipartFile("file", "a.jpg", "image/jpeg", new byte[0]);
        mvc.perform(multipart("/viid/image").file(empty).param("deviceID", "1")).andExpect(jsonPath("$.message").value("图片为空"));
        mvc.perform(multipart("/viid/video").file(empty).param("deviceID", "1")).andExpect(jsonPath("$.message").value("视频为空"));
        mvc.perform(post("/viid/image/base64").contentType(MediaType.APPLICATION_JSON).content(base64Body(new byte[0], "1")))
                .andExpect(jsonPath("$.message").value("图片为空"));
        mvc.perform(post("/viid/video/base64").contentType(MediaType.APPLICATION_JSON).content(base64Body(new byte[0], "1")))
                .andExpect(jsonPath("$.message").value("视频为空"));
    }
}
