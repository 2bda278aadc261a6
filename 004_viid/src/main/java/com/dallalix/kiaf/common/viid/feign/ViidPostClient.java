/*
 * Declarative HTTP client for uploading to the VIID service: image records, video slice metadata,
 * and raw video bytes for a given video id. Each call returns the service response as a generic
 * JSON object.
 */
package com.dallalix.kiaf.common.viid.feign;

import com.alibaba.fastjson.JSONObject;
import com.dallalix.kiaf.common.viid.feign.req.FeignImageObject;
import com.dallalix.kiaf.common.viid.feign.req.FeignVideoObject;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Falls back to a fixed default base address when viid.api.postUrl is unset, and its contextId
 * keeps it apart from the get client.
 */
@FeignClient(name = "viid", contextId = "viidPostClient", url = "${viid.api.postUrl:http://10.65.4.56:8000}")
public interface ViidPostClient {

    /**
     * The ResultObj=1 query parameter is fixed in the mapped path, so every image post carries it.
     */
    @PostMapping("/VIID/Images?ResultObj=1")
    JSONObject sendImage(@RequestBody FeignImageObject imageObject);

    @PostMapping("/VIID/VideoSlices")
    JSONObject sendVideoInfo(@RequestBody FeignVideoObject videoObject);

    /**
     * The byte array is written unchanged as the request body, with the content type set as
     * octet-stream through the headers attribute.
     */
    @PostMapping(value = "/VIID/KedaFileData/{videoId}/VideoSlice", headers = "Content-Type=application/octet-stream")
    JSONObject sendVideo(@PathVariable("videoId") String videoId, @RequestBody byte[] videoData);

}
