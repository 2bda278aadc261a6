/*
 * Exposes upload endpoints under /viid that accept an image or a video, either as a multipart file
 * or as a Base64 string in a JSON body. Each handler logs the request and rejects an empty payload
 * with a failure response before calling ViidBffService. Whatever the service returns is wrapped
 * in an OK message. The image handlers turn only ServiceException into a failure response, while
 * the video handlers do this for any Exception.
 */
package com.dallalix.kiaf.common.viid.controller;

import com.dallalix.ctsp.web.controller.message.ResponseMessage;
import com.dallalix.kiaf.common.viid.feign.req.ViidImage;
import com.dallalix.kiaf.common.viid.feign.req.ViidVideo;
import com.dallalix.kiaf.common.viid.service.ViidBffService;
import com.dallalix.kidp.base.web.exception.ServiceException;
import com.dallalix.kidp.base.web.support.ResponseGenerator;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@Api(value = "API - 视频图片上传")
@RestController
@RequestMapping("/viid")
public class ViidBffController {
	private static final Logger log = LoggerFactory.getLogger(ViidBffController.class);
	
	@Autowired
	ViidBffService viidBffService;
	
    @ApiOperation(value = "图片上传")
    @PostMapping(value = "/image")
	public ResponseMessage image(@ApiParam ViidImage viidImage) {
		log.info("图片上传{}", viidImage);
		try {
			MultipartFile file = viidImage.getFile();
			// Null means the request had no file part, and isEmpty means the part had zero bytes;
			// in both cases the handler returns before the service is called.
			if (file == null || file.isEmpty()) {
				return ResponseGenerator.genFailResult("图片为空");
			}

			Object save = viidBffService.saveImage(viidImage);
			return ResponseMessage.ok(save);
		} catch (ServiceException e) {
			log.error(e.getMsg(), e);
			return ResponseGenerator.genFailResult(e.getMsg());
		}

	}
    
    @ApiOperation(value = "图片上传")
    @PostMapping(value = "/image/base64")    
    public ResponseMessage imageBase64(@RequestBody ViidImage viidImage) {
	    log.info("图片上传{}", viidImage);
		try {
			String fileBase64 = viidImage.getFileBase64();
			// StringUtils.isEmpty treats both null and "" as missing, so a string of only spaces
			// still reaches the service.
			if (StringUtils.isEmpty(fileBase64)) {
				return ResponseGenerator.genFailResult("图片为空");
			}
			Object save = viidBffService.saveImageBase64(viidImage);
			return ResponseMessage.ok(save);
		} catch (ServiceException e) {
			log.error(e.getMsg(), e);
			return ResponseGenerator.genFailResult(e.getMsg());
		}
	}
    
    @ApiOperation(value = "视频上传")
    @PostMapping(value = "/video")    
    public ResponseMessage video(@ApiParam ViidVideo viidVideo) {
	    log.info("视频上传{}",viidVideo);
	    try {
		    MultipartFile file = viidVideo.getFile();
		    if(file == null || file.isEmpty()) {
		    	return ResponseGenerator.genFailResult("视频为空");
		    }
		    Object save = viidBffService.saveVideo(viidVideo);
		    return ResponseMessage.ok(save);
	    }
	    catch (Exception e){
		    log.error(e.getMessage(),e);
		    return ResponseGenerator.genFailResult(e.getMessage()) ;
	    }
	}
	
    @ApiOperation(value = "视频上传")
    @PostMapping(value = "/video/base64")    
    public ResponseMessage base64Video(@RequestBody ViidVideo viidVideo) {
	    log.info("视频上传{}",viidVideo);
	    try {
		    String fileBase64 = viidVideo.getFileBase64();
		    if(StringUtils.isEmpty(fileBase64)) {
		    	return ResponseGenerator.genFailResult("视频为空");
		    }
		    Object save = viidBffService.saveBase64Video(viidVideo);
		    return ResponseMessage.ok(save);
	    }
	    catch (Exception e){
		    log.error(e.getMessage(),e);
		    return ResponseGenerator.genFailResult(e.getMessage()) ;
	    }
	}

}
