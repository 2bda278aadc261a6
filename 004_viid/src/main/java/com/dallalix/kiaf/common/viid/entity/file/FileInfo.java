/*
 * Lombok bean describing one file's metadata, with Bean Validation constraints on length and
 * presence; fileID carries only a length rule, so a null ID still passes validation, and fileSize
 * is a primitive that defaults to 0. The static buildOneToJson wraps one instance under the key
 * "fileInfoObject" and passes it to ViidJsonConvert for serialization.
 */
package com.dallalix.kiaf.common.viid.entity.file;

import com.dallalix.kiaf.common.viid.util.ViidJsonConvert;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * 文件对象信息
 * 
 *
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
@EqualsAndHashCode
@ToString
public class FileInfo {
	// 文件标识符
	@Length(min = 41, max = 41, message = "文件标识符必须为41字符")
	private String fileID;
	// 文件对象信息分类
	@NotNull(message = "文件对象信息分类不能为空")
	private Integer infoKind;
	// 文件对象来源
	@NotBlank(message = "文件对象来源不能为空")
	@Length(min = 2, max = 2, message = "文件对象来源必须为2字符")
	private String source;
	// 文件对象文件名
	@NotBlank(message = "文件对象文件名不能为空")
	private String fileName;
	// 文件对象存储路径
	@Length(max = 256, message = "文件对象存储路径最长为256字符")
	private String storagePath;
	// 文件对象文件哈希值
	@NotBlank(message = "文件对象文件哈希值不能为空")
	@Length(max = 32, message = "文件对象文件哈希值最长为32字符")
	private String fileHash;
	// 文件对象文件格式
	@NotBlank(message = "文件对象文件格式不能为空")
	@Length(max = 32, message = "文件对象文件格式最长为32字符")
	private String fileFormat;
	// 文件对象题名
	@NotBlank(message = "文件对象题名不能为空")
	@Length(max = 128, message = "文件对象题名最长为128字符")
	private String title;
	// 文件对象密级
	private String securityLevel;
	// 文件对象提交用户姓名
	private String submiterName;
	// 文件对象提交单位
	private String submiterOrg;
	// 文件对象录入时间
	private Date entryTime;
	// 文件对象文件大小
	private long fileSize;
	
	/**
	 * Serializes a single FileInfo by nesting it under a named wrapper key, rather than converting
	 * the bare object.
	 */
	public static String buildOneToJson(FileInfo fileInfo) {
		if (fileInfo != null) {
			// Capacity 1 because the map only ever holds the one wrapper entry.
			Map<String, Object> map = new HashMap<String, Object>(1);
            map.put("fileInfoObject", fileInfo);
            return ViidJsonConvert.convertToViidJson(map);
		} else {
			// A null argument returns an empty string without calling the converter, so callers
			// get no JSON text to parse.
			return "";
		} 
	}
}
