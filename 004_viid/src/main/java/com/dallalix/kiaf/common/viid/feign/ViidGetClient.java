/*
 * Declarative HTTP client that fetches a single image or video slice by id from the VIID service
 * and returns the response as a generic JSON object.
 */
package com.dallalix.kiaf.common.viid.feign;

import com.alibaba.fastjson.JSONObject;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;

/**
 * The distinct contextId lets this client share the name viid with the post client without their
 * Feign contexts clashing.
 */
@FeignClient(name="viid", contextId = "viidGetClient", url = "${viid.api.getUrl:null}")
public interface ViidGetClient {

    @GetMapping("/VIID/Images/{imageId}")
    JSONObject getImage(@PathVariable("imageId") String imageId);

    @GetMapping("/VIID/VideoSlices/{videoId}")
    JSONObject getVideo(@PathVariable("videoId") String videoId);

}
