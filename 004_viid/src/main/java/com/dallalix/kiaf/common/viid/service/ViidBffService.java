package com.dallalix.kiaf.common.viid.service;

import com.dallalix.kiaf.common.viid.feign.req.ViidImage;
import com.dallalix.kiaf.common.viid.feign.req.ViidVideo;
import com.dallalix.kidp.base.web.exception.ServiceException;

/**
 * @Description 与视图库交互
 */
public interface ViidBffService {

    /**
     * 图片上传视图库
     * @param request
     * @return 存储路径
     * @throws ServiceException
     */
    String saveImage(ViidImage request) throws ServiceException;

    /**
     * 以字符串的形式上传
     * @param request
     * @return 存储路径
     * @throws ServiceException
     */
    String saveImageBase64(ViidImage request) throws ServiceException;

    /**
     * 视频上传视图库
     * @param request
     * @return 存储路径
     * @throws ServiceException
     */
    String saveVideo(ViidVideo request) throws ServiceException;

    /**
     * 视频以字符串上传视图库
     * @param request
     * @return 存储路径
     * @throws ServiceException
     */
    String saveBase64Video(ViidVideo request) throws ServiceException;
}
