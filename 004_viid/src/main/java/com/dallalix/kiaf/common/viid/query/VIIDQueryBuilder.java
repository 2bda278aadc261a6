package com.dallalix.kiaf.common.viid.query;

import com.dallalix.kiaf.common.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.Assert;

/**
 * Builds view-library query strings by hand. Operators and values are percent-encoded piece by
 * piece, and every literal space becomes %20. Pieces can be nested, and running encodeURL on them
 * again changes nothing because no spaces remain.
 */
public class VIIDQueryBuilder {
	private static final Logger log = LoggerFactory.getLogger(VIIDQueryBuilder.class);

	/**
	 * 生成 "字段+ 操作符+值" 的查询语句，LIKE 类操作符单独处理
	 * 
	 * @param field
	 *            字段
	 * 
	 * @param ops
	 *            操作符，详见{@link Opration} 接口
	 * 
	 * @param value
	 *            字段值
	 * 
	 * @return "&(字段 操作符 值)" 形式的查询串，值为空时返回空串
	 * 
	 * @see Opration
	 * 
	 */
	public static String buildFieldQuery(String field, String ops, String value) {
		return buildFieldQuery(field, ops, value, false);
	}

	/**
	 * 生成 "字段+ 操作符+值" 的查询语句，LIKE 类操作符单独处理
	 * 
	 * @param field
	 *            字段
	 * 
	 * @param fvops
	 *            操作符，详见{@link Opration} 接口
	 * 
	 * @param value
	 *            字段值
	 * 
	 * @param isDateTime
	 *            字段值是否是 date类型，是则按照视图库要求的日期格式进行转换
	 * 
	 * @return "&(字段 操作符 值)" 形式的查询串，值为空时返回空串
	 * 
	 * @see Opration
	 * 
	 */
	public static String buildFieldQuery(String field, String fvops, String value, boolean isDateTime) {
		// A blank value drops the whole condition, so callers can append the result without
		// checking it.
		if (StringUtils.isBlank(value)) {
			return "";
		}
		// Example: field "Name", "=", "Tom" gives "&(Name=Tom)".
		return "&" + concatFieldAndValue(field, fvops, value, isDateTime);
	}

	/**
	 * 
	 * 生成范围查询（如时间，数字），返回串格式为 &(XXXX>='' AND XXXX<='')
	 * 只有一个参数为空时只生成另一半条件，如 &(XXXX>=''）；两个都为空时返回空串
	 * 
	 * @param field
	 *            范围值左面字段名。
	 * @param low
	 *            范围值起始。
	 * @param high
	 *            范围值结束。
	 * @param isDateTime
	 *            值是否为时间，若为时间按视图库格式 convertUIDateTimeToUIIDFormat() 处理
	 * 
	 * @return "&(字段>=值 AND 字段<=值)" 形式的查询串
	 * 
	 * @see Opration
	 * 
	 */
	public static String buildFieldBetweenQuery(String field, String low, String high, boolean isDateTime) {
		if (StringUtils.isBlank(low) && StringUtils.isBlank(high)) {
			return "";
		}
		StringBuilder query = new StringBuilder();
		// 对于>=
		if (StringUtils.isNotBlank(low)) {
			query.append(field);
			query.append(encodeOps(Opration.GE))
					.append(isDateTime ? StringUtils.convertUIDateTimeToUIIDFormat(low) : encodeValue(low));
		}
		// 对于<=
		if (StringUtils.isNotBlank(high)) {
			// 之前已经有>=
			if (StringUtils.isNotBlank(low)) {
				// " AND " is added only when both halves are present. A one-sided range gives, for
				// example, "&(Age%3E=10)".
				query.append(" AND ");
			}
			query.append(field);
			query.append(encodeOps(Opration.LE))
					.append(isDateTime ? StringUtils.convertUIDateTimeToUIIDFormat(high) : encodeValue(high));
		}
		// Example: field "Age", low "10", high "20" gives "&(Age%3E=10%20AND%20Age%3C=20)". Date
		// values go through convertUIDateTimeToUIIDFormat instead of encodeValue, so they are not
		// percent-encoded here.
		return "&(" + encodeURL(query.toString()) + ")";
	}

	/**
	 * 组合使用 buildFieldBetweenQuery，以 OR 做连接
	 * 
	 * @param field
	 *            范围值字段名
	 * @param low
	 *            值域下限
	 * @param high
	 *            值域上限
	 * @param isDateTime
	 *            是否是时间，是则将值按照视图库要求的日期格式进行转换
	 * @return " OR (...)" 形式的查询串（已编码空格），两个值都为空时返回空串
	 */
	public static String buildFieldBetweenAsOR(String field, String low, String high, boolean isDateTime) {
		String query = buildFieldBetweenQuery(field, low, high, isDateTime);
		// An empty range stays empty, so no bare OR is emitted.
		if ("".equals(query)) {
			return "";
		}
		// 去掉开头的 &
		return encodeURL(" OR " + query.substring(1));
	}

	/**
	 * 
	 * 数组范围的查询，每组范围之间以 OR 连接
	 * 
	 * @param field
	 *            范围值左面字段名。
	 * @param lows
	 *            范围值起始。
	 * @param highs
	 *            范围值结束。
	 * @param isDateTime
	 *            值是否为时间，若为时间按视图库格式 convertUIDateTimeToUIIDFormat() 处理
	 * 
	 * @return &((XXXX>='' AND XXXX<='') OR (XXXX>='' AND XXXX<=''))，两个值都为空的范围被忽略，全部为空时返回空串
	 * 
	 * @see Opration
	 */
	public static String buildArrayBetweenQuery(String field, String[] lows, String[] highs, boolean isDateTime) {
		// Null arrays or null elements fail at once with IllegalArgumentException. Empty strings
		// are allowed and only skip their range.
		Assert.notNull(lows, "参数 lows 不能是 null。");
		Assert.notNull(highs, "参数 highs 不能是 null。");
		Assert.noNullElements(lows, "参数 lows 中的元素不能是空。");
		Assert.noNullElements(highs, "参数 highs 中的元素不能是空。");
		Assert.isTrue(lows.length == highs.length, "参数lows与参数highs需要有相同个数的元素");

		StringBuilder query = new StringBuilder();

		String rangeQuery = null;
		for (int i = 0; i < lows.length; i++) {
			rangeQuery = buildFieldBetweenQuery(field, lows[i], highs[i], isDateTime);
			if ("".equals(rangeQuery)) {
				continue;
			}
			if (query.length() > 0) {
				query.append(" OR ");
			}
			// substring(1) drops the leading "&", so each range keeps only its own parentheses.
			query.append(rangeQuery.substring(1));
		}
		// If every range is blank, the result is "" rather than "&()".
		if (query.length() == 0) {
			return "";
		}

		return "&(" + encodeURL(query.toString()) + ")";
	}

	/**
	 * 
	 * 生成字段名与多个字段值的查询，值之间用 arrayOps 连接；arrayOps 为 "IN" 时按 "=" 与 "OR" 处理，案例：
	 * &((DeviceID=34010000001320000003) OR (DeviceID=34010000001320000005))
	 * 
	 * @param field
	 *            字段名
	 * 
	 * @param fvops
	 *            字段与字段值的操作符，详见{@link Opration} 接口
	 * 
	 * @param values
	 *            数值，空值或 "null" 会被忽略。
	 * @param arrayOps
	 *            数值之间的逻辑操作符，详见{@link Opration} 接口
	 * 
	 * @return 拼接好的查询串，没有有效值时返回空串
	 * 
	 * @see Opration
	 * 
	 */
	public static String buildArrayQuery(String field, String fvops, String[] values, String arrayOps) {
		return buildArrayQuery(field, fvops, values, arrayOps, false);
	}

	/**
	 * 生成 字段名与多个字段值的拼接字符串，值之间以 arrayOps 连接
	 * 
	 * @param field
	 *            字段名
	 * 
	 * @param fvops
	 *            字段与字段值的操作符，详见{@link Opration} 接口
	 * 
	 * @param values
	 *            数值，空值或 "null" 会被忽略。
	 * @param arrayOps
	 *            数值之间的连接逻辑操作符
	 * @param isDateTime
	 *            字段值是否是 date类型，是则按照视图库要求的日期格式进行转换
	 * 
	 * @return 多个值时为 &((XXXX=xxx) OR (XXXX=xxx))，单个值时为 &(XXXX=xxx)，没有有效值时返回空串
	 * @see Opration
	 * 
	 */
	public static String buildArrayQuery(String field, String fvops, String[] values, String arrayOps,
			boolean isDateTime) {
		if (values == null || values.length == 0) {
			return "";
		}

		List<String> cleanedValues = new ArrayList<String>();

		for (int i = 0; i < values.length; i++) {
			// Blank entries and the text "null" in any case are dropped before counting, so they
			// never produce a separator.
			if (!StringUtils.isBlank(values[i]) && !"null".equalsIgnoreCase(values[i])) {
				cleanedValues.add(values[i]);
			}
		}

		if (cleanedValues.isEmpty()) {
			return "";
		}

		// IN is never encoded itself. It is rewritten as "=" conditions joined by OR, and this
		// overrides any fvops passed in.
		if (Opration.IN.equalsIgnoreCase(arrayOps)) {
			fvops = Opration.EQ;
			arrayOps = Opration.OR;
		}

		StringBuilder query = new StringBuilder();
		for (int i = 0; i < cleanedValues.size(); i++) {
			if (i > 0) {
				// arrayOps is inserted as given, without encodeOps.
				query.append(" ").append(arrayOps).append(" ");
			}
			query.append(concatFieldAndValue(field, fvops, cleanedValues.get(i), isDateTime));
		}

		// Each condition already has its own parentheses, so a single value needs no outer pair.
		// For example, "a" gives "&(F=a)", and "a","b" with IN gives "&((F=a)%20OR%20(F=b))".
		if (cleanedValues.size() > 1) {
			return "&(" + encodeURL(query.toString()) + ")";
		} else {
			return "&" + encodeURL(query.toString());
		}
	}

	/**
	 * 封装多个字段的链接查询：组内各字段以 AND 连接，组间以 setOps 连接，
	 * 第 i 组取每个字段的第 i 个值，如 &((Key1=Value1) AND (Key2=Value2)) OR ((Key1=Value3) AND (Key2=Value4))
	 * 
	 * @param fieldValues
	 *            字段和字段值列表的映射，组数取第一个字段的值个数
	 * @param fvOps
	 *            字段与字段值的操作符，详见{@link Opration} 接口
	 * @param setOps
	 *            组间逻辑连接符
	 * @param isDateTime
	 *            字段值是否是 date类型，是则按照视图库要求的日期格式进行转换
	 * @return 拼接好的查询串
	 */
	public static String buildMultiFieldQuery(Map<String, List<String>> fieldValues, String fvOps, String setOps,
			boolean isDateTime) {
		StringBuilder query = new StringBuilder();
		// The group count comes from the first key in map iteration order. Every other list must
		// hold at least that many values, or get(i) throws IndexOutOfBoundsException. An empty map
		// returns "&".
		int valueLen = 0;
		for (Iterator<String> iterator = fieldValues.keySet().iterator(); iterator.hasNext();) {
			String key = iterator.next();
			valueLen = fieldValues.get(key).size();
			break;
		}
		for (int i = 0; i < valueLen; i++) {
			if (i > 0) {
				// setOps passes through encodeOps, unlike arrayOps in buildArrayQuery.
				query.append(" " + encodeOps(setOps) + " ");
			}
			query.append("(");
			int j = 0;
			// Field order within a group follows the map's iteration order.
			for (String key : fieldValues.keySet()) {
				if (j > 0) {
					query.append(" AND ");
				}
				query.append(concatFieldAndValue(key, fvOps, fieldValues.get(key).get(i), isDateTime));
				j++;
			}
			query.append(")");
		}
		return "&" + encodeURL(query.toString()) + "";
	}

	/**
	 * 拼接查询的字符串，包含字符转换
	 * 
	 * @param field
	 * @param ops
	 * @param value
	 * @param isDateTime
	 * @return "(字段 操作符 值)"
	 */
	private static String concatFieldAndValue(String field, String ops, String value, boolean isDateTime) {
		StringBuilder query = new StringBuilder(field);
		// LIKE 类操作符两侧加空格且不编码
		boolean isLikeOps = ops.contains(Opration.LIKE);
		if (isLikeOps) {
			query.append(" ").append(ops).append(" ");
		} else {
			query.append(encodeOps(ops));
		}

		// Date values skip encodeValue, so they are not percent-encoded and their % signs are not
		// rewritten.
		if (isDateTime) {
			query.append(StringUtils.convertUIDateTimeToUIIDFormat(value));
		} else {
			String encodedValue = encodeValue(value);
			// Example: "ab%" encodes to "ab%25" and is sent as "ab.*".
			if (isLikeOps) {
				// 模糊查询时将编码后的 % 替换为 .*
				encodedValue = encodedValue.replaceAll("%25", ".*");
			}
			query.append(encodedValue);
		}
		return "(" + encodeURL(query.toString()) + ")";
	}

	/**
	 * 类似 concatFieldAndValue ，但是将结果以" OR "做开头
	 * 
	 * @param field
	 * @param ops
	 * @param value
	 * @param isDateTime
	 * @return " OR (Value=xxx)"
	 */
	public static String concatFieldAndValueAsOR(String field, String ops, String value, boolean isDateTime) {
		// Example: field "F", "=", "x" gives "%20OR%20(F=x)".
		String fv = concatFieldAndValue(field, ops, value, isDateTime);
		return encodeURL(" OR " + fv);
	}

	/**
	 * Only symbolic operators are encoded; "=", "OR", "LIKE" and other words pass through
	 * unchanged. For example, ">=" becomes "%3E=", "!=" becomes "%21=", and "<>" becomes "%3C%3E".
	 * The trailing "=" always stays literal.
	 */
	private static String encodeOps(String ops) {
		String encoded = null;
		switch (ops) {
		case ">":
			encoded = encodeValue(ops);
			break;
		case "<":
			encoded = encodeValue(ops);
			break;
		case ">=":
			encoded = encodeValue(">") + "=";
			break;
		case "<=":
			encoded = encodeValue("<") + "=";
			break;
		case "<>":
			encoded = encodeValue(ops);
			break;
		case "!=":
			encoded = encodeValue("!") + "=";
			break;
		case "!>":
			encoded = encodeValue(ops);
			break;
		case "!<":
			encoded = encodeValue(ops);
			break;
		default:
			encoded = ops;
			break;
		}
		return encoded;
	}

	private static String encodeValue(String value) {
		try {
			// URLEncoder leaves "-" as is and turns spaces into "+", so the hyphen is forced to
			// %2D here. UTF-8 is supported on every JVM, so the empty-string fallback below does
			// not occur in practice.
			return URLEncoder.encode(value, "UTF-8").replaceAll("-", "%2D");
		} catch (UnsupportedEncodingException e) {
			log.error("不支持的编码格式，视图库要求编码为 UTF-8.");
		}
		return "";
	}

	private static String encodeURL(String value) {
		// Only literal spaces are replaced. Values that went through URLEncoder already carry "+"
		// instead.
		return value.replaceAll(" ", "%20");
	}

	/**
	 * 生成 "字段+ 操作符+值" 的查询语句，值不做编码
	 * 
	 * @param field
	 *            字段
	 * 
	 * @param ops
	 *            操作符，详见{@link Opration} 接口
	 * 
	 * @param value
	 *            字段值
	 * 
	 * @return "&字段操作符值" 形式的查询串，值为空时返回空串
	 * 
	 * @see Opration
	 * 
	 */
	public static String buildSearchByImgQuery(String field, String ops, String value) {
		return buildSearchByImgQuery(field, ops, value, false);
	}

	/**
	 * 生成 "字段+ 操作符+值" 的查询语句，值不做编码
	 *
	 * @param field
	 *            字段
	 *
	 * @param ops
	 *            操作符，详见{@link Opration} 接口
	 *
	 * @param value
	 *            字段值
	 *
	 * @param isTime
	 *            是否是时间类型，是则按照视图库要求的日期格式进行转换
	 *
	 * @return "&SubmitTime=2021-06-29T16:00:00.999627Z" 形式的查询串，值为空时返回空串
	 *
	 * @see Opration
	 *
	 */
	public static String buildSearchByImgQuery(String field, String ops, String value, boolean isTime) {
		if (StringUtils.isBlank(value)) {
			return "";
		}
		// Nothing is encoded and no parentheses are added. Field "SubmitTime", ">=", value v gives
		// "&SubmitTime>=v".
		return "&" + field + ops + (isTime ? StringUtils.convertUIDateTimeToUIIDFormat(value) : value);
	}
}
