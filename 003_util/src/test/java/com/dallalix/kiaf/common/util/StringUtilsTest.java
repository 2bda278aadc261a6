/*
 * Covers StringUtils: compressed-string round trips, splitting one page across several counted
 * sources, per-second serial numbers, and VIID date, file-name and parameter formatting.
 */
package com.dallalix.kiaf.common.util;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class StringUtilsTest {

    @Test
    void zipStringRoundTripsChineseText() {
        String content = "视图库查询条件 DeviceID=32050000001190000001 " + StringUtils.repeat("重复", 50);
        String zipped = StringUtils.zipString(content);
        // Compares the zipped string's length with the original's byte count, so the 50
        // repetitions must shrink the text even after it is turned back into a string.
        assertThat(zipped.length()).isLessThan(content.getBytes().length);
        assertThat(StringUtils.unzipString(zipped)).isEqualTo(content);
    }

    @Test
    void unzipStringGivesBackTextThatIsNotZipped() {
        // Text that is not in compressed form comes back unchanged instead of failing.
        assertThat(StringUtils.unzipString("plain")).isEqualTo("plain");
    }

    @Test
    void fetchBeginQueryInfoWalksAcrossSources() {
        // page 2 of 10: the first source has 15 rows, so the page starts at row 10 of source 0
        // and the 5 rows it lacks come from page 1 of source 1
        assertThat(StringUtils.fetchBeginQueryInfo(2, 10, Arrays.asList(15L, 30L))).containsExactly("0;2;0", "1;1;0");
        // page 3 skips the first source entirely: 20 rows before it, 15 of them in source 0
        assertThat(StringUtils.fetchBeginQueryInfo(3, 10, Arrays.asList(15L, 30L))).containsExactly("1;1;5");
        // a page past every source gives nothing
        assertThat(StringUtils.fetchBeginQueryInfo(9, 10, Arrays.asList(15L, 30L))).isEmpty();
    }

    @Test
    void secondLevelSerialNumbersCountUpWithinTheSecond() {
        String first = StringUtils.genSecondLevelSerialNum("test-type");
        String second = StringUtils.genSecondLevelSerialNum("test-type");
        // 14 digits of time to the second, followed by a 5-digit counter.
        assertThat(first).hasSize(19).matches("\\d{14}\\d{5}");
        // The two calls may straddle a second boundary; in that case the counter restarts at 00001
        // instead of going up by one.
        if (first.substring(0, 14).equals(second.substring(0, 14))) {
            assertThat(Long.parseLong(second.substring(14))).isEqualTo(Long.parseLong(first.substring(14)) + 1);
        } else {
            assertThat(second).endsWith("00001");
        }
    }

    @Test
    void viidDateTimeConvertsBothWays() {
        assertThat(StringUtils.convertVIIDDateTimeToUIFormat("20240102030405")).isEqualTo("2024-01-02 03:04:05");
        // Input that is too short to be a 14-digit time is returned as it is.
        assertThat(StringUtils.convertVIIDDateTimeToUIFormat("2024")).isEqualTo("2024");
        assertThat(StringUtils.convertUIDateTimeToUIIDFormat("2024-01-02 03:04:05")).isEqualTo("20240102030405");
    }

    @Test
    void fileTypeAndParamsConversion() {
        // The type is taken after the last dot and keeps the dot and the case; the suffix drops
        // the dot.
        assertThat(StringUtils.getFileType("a.b.JPG")).isEqualTo(".JPG");
        assertThat(StringUtils.getFileType("README")).isEmpty();
        assertThat(StringUtils.getFileSuffix("a.b.JPG")).isEqualTo("JPG");
        // Each argument becomes argN=value; strings are quoted, numbers are not, and every pair
        // ends with "; ".
        assertThat(StringUtils.convertParamsToStr(new Object[]{"x", 1})).isEqualTo("arg0=\"x\"; arg1=1; ");
        assertThat(StringUtils.isContainChinese("abc中")).isTrue();
        assertThat(StringUtils.isContainChinese("abc")).isFalse();
    }
}
