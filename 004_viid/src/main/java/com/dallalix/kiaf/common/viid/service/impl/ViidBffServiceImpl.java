/*
 * Uploads images and videos to the view library through two Feign clients and returns the storage
 * path the library assigns. Each upload builds an ID from the device ID plus the current
 * millisecond and wraps the metadata in the nested request objects the POST client expects. For a
 * file image, the upload is posted and then read back by ID in a polling loop bounded by
 * retryCount. For a Base64 image, the path is taken from the POST response. For either video
 * method, the metadata is posted first, then after a pause the binary is posted under the same ID,
 * and finally the video is fetched once by ID. The static Base64 encoder and decoder are shared by
 * all calls.
 */
package com.dallalix.kiaf.common.viid.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.dallalix.kiaf.common.util.StringUtils;
import com.dallalix.kiaf.common.viid.dto.ViidResultDTO;
import com.dallalix.kiaf.common.viid.feign.ViidGetClient;
import com.dallalix.kiaf.common.viid.feign.ViidPostClient;
import com.dallalix.kiaf.common.viid.feign.req.FeignImageObject;
import com.dallalix.kiaf.common.viid.feign.req.FeignVideoObject;
import com.dallalix.kiaf.common.viid.feign.req.ImageData;
import com.dallalix.kiaf.common.viid.feign.req.ImageInfo;
import com.dallalix.kiaf.common.viid.feign.req.ImageListObject;
import com.dallalix.kiaf.common.viid.feign.req.VideoInfo;
import com.dallalix.kiaf.common.viid.feign.req.VideoInfoVo;
import com.dallalix.kiaf.common.viid.feign.req.VideoSliceListObject;
import com.dallalix.kiaf.common.viid.feign.req.ViidImage;
import com.dallalix.kiaf.common.viid.feign.req.ViidVideo;
import com.dallalix.kiaf.common.viid.service.ViidBffService;
import com.dallalix.kidp.base.web.exception.ServiceException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * @Description 视图库操作
 */
@Service
public class ViidBffServiceImpl implements ViidBffService {

    private static final Logger log = LoggerFactory.getLogger(ViidBffServiceImpl.class);

    /**
     * JDK Base64 encoders and decoders are stateless and documented as usable from many threads,
     * so one static pair serves every request.
     */
    private static Base64.Encoder encoder = Base64.getEncoder();
    private static Base64.Decoder decoder = Base64.getDecoder();

    /**
     * Sets how many extra lookups getImageResult allows after the first one. With the default of
     * 6, at most 7 lookups run before it gives up.
     */
    @Value("${common.viid.retry.count:6}")
    private Integer retryCount;

    @Autowired
    ViidPostClient viidPostClient;

    @Autowired
    ViidGetClient viidGetClient;

    /**
     * Uses the standard Base64 alphabet with padding and no line breaks.
     */
    private static String encodeToString(byte[] data) {
        return encoder.encodeToString(data);
    }

    /**
     * Decodes the whole payload into memory. Invalid Base64 throws IllegalArgumentException, which
     * both callers catch and turn into a ServiceException.
     */
    private static InputStream decodeToFile(String strBase64) {
        return new ByteArrayInputStream(decoder.decode(strBase64));
    }

    /**
     * @Description 图片上传视图库
     * @param viidImage
     * @return java.lang.String
     */
    @Override
    public String saveImage(ViidImage viidImage) throws ServiceException {
        String data = null;
        try {
            // Reads the whole file into memory before encoding it. An IOException here becomes a
            // ServiceException with a transcoding message.
            data = encodeToString(viidImage.getFile().getBytes());
        } catch (IOException e) {
            log.error("图片转码错误", e);
            throw new ServiceException("图片转码错误");
        }
        // The ID is both the key sent with the upload and the key polled afterwards. For example,
        // device "3401" at millis 1700000000000 gives "3401_img_1700000000000".
        String imageId = viidImage.getDeviceID() + "_img_" + System.currentTimeMillis();
        FeignImageObject feignImageObject = new FeignImageObject();
        ImageListObject imageListObject = new ImageListObject();
        List<ImageData> images = new ArrayList<>();
        ImageInfo imageInfo = new ImageInfo();
        ImageData image = new ImageData();
        imageInfo.Title = viidImage.getTitle();
        imageInfo.ShotPlaceFullAdress = viidImage.getAddress();
        imageInfo.ContentDescription = viidImage.getContentDescription();
        imageInfo.DeviceID = viidImage.getDeviceID();
        imageInfo.FileSize = viidImage.getFile().getSize();
        imageInfo.ImageID = imageId;
        // The format and keyword are fixed values, whatever the uploaded content is.
        imageInfo.FileFormat = "Jpeg";
        imageInfo.KeyWord = "img";
        image.ImageInfo = imageInfo;
        image.Data = data;
        images.add(image);
        imageListObject.Image = images;
        feignImageObject.ImageListObject = imageListObject;
        // The POST response is ignored here; the storage path is obtained by querying the image
        // back by ID.
        viidPostClient.sendImage(feignImageObject);
        try {
            // Waits one second before the first lookup, and the lookup itself adds another 500 ms.
            // An interrupt aborts the upload with a ServiceException.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            log.error("图片上传线程中断", e);
            throw new ServiceException("图片上传线程中断");
        }
        ViidResultDTO viidResultDTO = getImageResult(imageId);
        // Walks ImageObject, then ImageInfo, then StoragePath in the GET result, so each of those
        // levels must be present in the returned JSON.
        return viidResultDTO.getResult().getJSONObject("ImageObject").getJSONObject("ImageInfo").getString("StoragePath");
    }

    /**
     * @Description 上传图片 base64位
     * @param viidImage
     * @return java.lang.String
     */
    @Override
    public String saveImageBase64(ViidImage viidImage) throws ServiceException {
        InputStream inputStream=null;
        Integer size=null;
        try {
            inputStream = decodeToFile(viidImage.getFileBase64());
            // For a ByteArrayInputStream, available() is the remaining byte count, which is the
            // full decoded length. For example, a four-character Base64 group without padding
            // yields 3.
            size = inputStream.available();
        } catch (Exception e) {
            log.error("图片转码错误", e);
            throw new ServiceException("图片转码错误");
        }
        String imageId = viidImage.getDeviceID() + "_img_" + System.currentTimeMillis();
        FeignImageObject feignImageObject = new FeignImageObject();
        ImageListObject imageListObject = new ImageListObject();
        List<ImageData> images = new ArrayList<>();
        ImageInfo imageInfo = new ImageInfo();
        ImageData image = new ImageData();
        imageInfo.Title = viidImage.getTitle();
        imageInfo.ShotPlaceFullAdress = viidImage.getAddress();
        imageInfo.ContentDescription = viidImage.getContentDescription();
        imageInfo.DeviceID = viidImage.getDeviceID();
        imageInfo.FileSize = size;
        imageInfo.ImageID = imageId;
        imageInfo.FileFormat = "Jpeg";
        imageInfo.KeyWord = "img";
        image.ImageInfo=imageInfo;
        // Sends the caller's Base64 string unchanged instead of re-encoding the decoded bytes.
        image.Data=viidImage.getFileBase64();
        images.add(image);
        imageListObject.Image = images;
        feignImageObject.ImageListObject = imageListObject;
        JSONObject jsonObject= viidPostClient.sendImage(feignImageObject);
        try {
            // Pauses one second like saveImage, although the path below comes from the POST
            // response rather than a lookup.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            log.error("图片上传线程中断", e);
            throw new ServiceException("图片上传线程中断");
        }
        log.info("===imageId:"+imageId+"======");
        log.info("返回接口获取url=："+jsonObject.getJSONObject("ResponseStatusListObject").getJSONArray("ResponseStatusObject").getJSONObject(0).getJSONObject("ImageInfo").getString("StoragePath"));


        // Takes the path from the first entry of ResponseStatusObject only, inside
        // ResponseStatusListObject and ImageInfo.
        return jsonObject.getJSONObject("ResponseStatusListObject").getJSONArray("ResponseStatusObject").getJSONObject(0).getJSONObject("ImageInfo").getString("StoragePath");
    }

    /**
     * Runs one lookup, then repeats while the result asks for a retry. The counter starts at 0 and
     * throws once the attempt number reaches retryCount, so the default of 6 allows retries
     * numbered 0 to 5.
     */
    private ViidResultDTO getImageResult(String imageId) {
        log.info("===imageId:"+imageId+"======");
        AtomicInteger count = new AtomicInteger(0);
        ViidResultDTO viidResultDTO = getDetailImageResult(imageId);
        while (viidResultDTO.isRetry()){
            Integer retryTime = count.getAndIncrement();
            if (retryTime >= retryCount) {
                throw new ServiceException("图片上传成功后无法从视图库查询到对应图片信息");
            } else {
                log.info("==============retryTime :" + retryTime);
                viidResultDTO = getDetailImageResult(imageId);
            }
        }
        return viidResultDTO;
    }

    /**
     * Runs one lookup attempt after a 500 ms wait. On success the result holds the GET response
     * and the retry flag stays false. On failure the retry flag is set only when the exception
     * message ends in a JSON status with code 13, and the result is then null. Any other failure
     * is rethrown to the caller.
     */
    private ViidResultDTO getDetailImageResult(String imageId) {
        ViidResultDTO viidResultDTO = new ViidResultDTO();
        JSONObject imageResult = null;
        try {
            Thread.sleep(500);
        } catch (Exception e) {
            throw new ServiceException("上传图片到视图库线程等待时间异常");
        }
        try {
            imageResult = viidGetClient.getImage(imageId);
        } catch (Exception e) {
            log.error(e.getMessage(),e);
            if (StringUtils.isNotEmpty(e.getMessage())) {
                // Only the last line of the message is examined. For example, a message whose last
                // line is a JSON object with ResponseStatusObject.StatusCode 13 leads to a retry.
                String[] messageArray = e.getMessage().split("\n");
                if (messageArray.length > 0) {
                    // 取异常信息最后一行作为视图库返回的状态，状态码为 13 时重试
                    String errorMessage = messageArray[messageArray.length - 1];
                    if (isJson(errorMessage)) {
                        JSONObject jsonObject = JSONObject.parseObject(errorMessage);
                        Map messageMap = (Map)jsonObject.get("ResponseStatusObject");
                        // A missing StatusCode leaves the code null, so the error is rethrown
                        // instead of retried.
                        Integer code = messageMap.get("StatusCode") != null ? (Integer)messageMap.get("StatusCode") : null;
                        if (code != null && code.equals(13)) {
                            viidResultDTO.setRetry(true);
                        }
                    }
                }
            }
            if (!viidResultDTO.isRetry()) {
                throw e;
            }
        }
        // On the retry path imageResult is still null, and getImageResult loops again without
        // reading it.
        viidResultDTO.setResult(imageResult);
        return viidResultDTO;
    }

    /**
     * Returns true when the text parses as either a JSON object or a JSON array with fastjson.
     * Null or empty text returns false without parsing.
     */
    public static boolean isJson(String content) {
        if (StringUtils.isEmpty(content)) {
            return false;
        }
        boolean isJsonObject = true;
        boolean isJsonArray = true;
        try {
            JSONObject.parseObject(content);
        } catch (Exception e) {
            isJsonObject = false;
        }
        try {
            JSONObject.parseArray(content);
        } catch (Exception e) {
            isJsonArray = false;
        }
        if (!isJsonObject && !isJsonArray) {
            return false;
        }
        return true;
    }

    /**
     * @Description 上传视频
     * @param viidVideo
     * @return java.lang.String
     */
    @Override
    public String saveVideo(ViidVideo viidVideo) throws ServiceException {
        // Strips every comma from the device ID and writes the result back onto the request. The
        // stripped value is then used both in the ID and in VideoInfo; for example, "34,01"
        // becomes "3401".
        viidVideo.setDeviceID(viidVideo.getDeviceID().replace(",",""));
        String videoID = viidVideo.getDeviceID() + "_video_" + System.currentTimeMillis();
        FeignVideoObject feignVideoObject = new FeignVideoObject();
        VideoSliceListObject videoSliceListObject = new VideoSliceListObject();
        videoSliceListObject.VideoSlice = new ArrayList<>();
        feignVideoObject.VideoSliceListObject = videoSliceListObject;
        VideoInfo videoInfo = new VideoInfo();
        videoInfo.Title = viidVideo.getTitle();
        videoInfo.ShotPlaceFullAdress = viidVideo.getAddress();
        videoInfo.ContentDescription = viidVideo.getContentDescription();
        videoInfo.DeviceID = viidVideo.getDeviceID();
        videoInfo.VideoID = videoID;
        videoInfo.FileFormat = "mp4";
        // VideoLen is filled with the file size in bytes.
        videoInfo.VideoLen = viidVideo.getFile().getSize();
        VideoInfoVo videoInfoVo = new VideoInfoVo();
        videoInfoVo.VideoSliceInfo = videoInfo;
        feignVideoObject.VideoSliceListObject.VideoSlice.add(videoInfoVo);
        // The metadata must be posted before the binary; the response is only logged.
        JSONObject jsonObject = viidPostClient.sendVideoInfo(feignVideoObject);
        log.info("视频返回数据：{}", jsonObject);
        try {
            // One-second pause between the metadata POST and the binary upload.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            log.error("线程中断", e);
            throw new ServiceException("视频发送线程中断");
        }
        try {
            // The binary is posted under the same videoID as the metadata sent above.
            viidPostClient.sendVideo(videoID, viidVideo.getFile().getBytes());
        } catch (IOException e) {
            log.error("视频转码错误", e);
            throw new ServiceException("视频转码错误");
        }
        // Unlike images, videos are read back with a single GET and no retry loop.
        JSONObject video = viidGetClient.getVideo(videoID);
        // Reads the path from VideoSliceObject, then VideoSliceInfo, then StoragePath.
        return video.getJSONObject("VideoSliceObject").getJSONObject("VideoSliceInfo").getString("StoragePath");
    }

    @Override
    public String saveBase64Video(ViidVideo viidVideo) throws ServiceException {
        // Follows the same sequence as saveVideo, but the content comes from a Base64 string.
        viidVideo.setDeviceID(viidVideo.getDeviceID().replace(",",""));
        String videoID = viidVideo.getDeviceID() + "_video_" + System.currentTimeMillis();
        FeignVideoObject feignVideoObject = new FeignVideoObject();
        VideoSliceListObject videoSliceListObject = new VideoSliceListObject();
        videoSliceListObject.VideoSlice = new ArrayList<>();
        feignVideoObject.VideoSliceListObject = videoSliceListObject;
        VideoInfo videoInfo = new VideoInfo();
        InputStream inputStream=null;
        Integer size=null;
        try {
            inputStream = decodeToFile(viidVideo.getFileBase64());
            // The decoded byte length becomes VideoLen.
            size = inputStream.available();
        } catch (Exception e) {
            log.error("字符转码错误", e);
            throw new ServiceException("字符转码错误");
        }
        videoInfo.Title = viidVideo.getTitle();
        videoInfo.ShotPlaceFullAdress = viidVideo.getAddress();
        videoInfo.ContentDescription = viidVideo.getContentDescription();
        videoInfo.DeviceID = viidVideo.getDeviceID();
        videoInfo.VideoID = videoID;
        videoInfo.FileFormat = "mp4";
        videoInfo.VideoLen = size;
        VideoInfoVo videoInfoVo = new VideoInfoVo();
        videoInfoVo.VideoSliceInfo = videoInfo;
        feignVideoObject.VideoSliceListObject.VideoSlice.add(videoInfoVo);
        JSONObject jsonObject = viidPostClient.sendVideoInfo(feignVideoObject);
        log.info("视频返回数据：{}", jsonObject);
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            log.error("线程中断", e);
            throw new ServiceException("视频发送线程中断");
        }
        try {
            // Decodes the Base64 a second time to get the bytes for the upload.
            byte[] fileByte = decoder.decode(viidVideo.getFileBase64());
            viidPostClient.sendVideo(videoID, fileByte);
        } catch (Exception e) {
            log.error("视频转码错误", e);
            throw new ServiceException("视频转码错误");
        }
        JSONObject video = viidGetClient.getVideo(videoID);
        return video.getJSONObject("VideoSliceObject").getJSONObject("VideoSliceInfo").getString("StoragePath");
    }

}
