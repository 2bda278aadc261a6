/*
 * Small checks on helper utilities: UUID formats, lenient number conversion with defaults,
 * watermark font lookup, and Chinese-to-pinyin conversion.
 */
package com.dallalix.kiaf.common.util;

import static org.assertj.core.api.Assertions.assertThat;

import com.dallalix.kiaf.common.util.constant.WaterMarkFont;

import java.util.Base64;
import java.util.Collections;

import org.junit.jupiter.api.Test;

class HelpersTest {

    @Test
    void uuidsHaveNoSeparator() {
        // Expects 32 lower-case hex digits with no hyphens.
        assertThat(UUIDUtil.uuidWithoutSeparator()).matches("[0-9a-f]{32}");
        String zqbh = UUIDUtil.zqbhUUID("0512");
        // The expected prefix is the Base64 of the given code, followed by a 32-character UUID
        // with no separators.
        String prefix = Base64.getEncoder().encodeToString("0512".getBytes());
        assertThat(zqbh).startsWith(prefix).hasSize(prefix.length() + 32).doesNotContain("-");
    }

    @Test
    void comConvertUtilsFallBackToTheDefault() {
        assertThat(ComConvertUtils.toInteger("12", 0)).isEqualTo(12);
        // Input that can't be parsed falls back to the given default instead of throwing.
        assertThat(ComConvertUtils.toInteger("x", -1)).isEqualTo(-1);
        assertThat(ComConvertUtils.toLong(null, 7L)).isEqualTo(7L);
        assertThat(ComConvertUtils.toDouble("1.5", 0)).isEqualTo(1.5);
        assertThat(ComConvertUtils.toString(null)).isEmpty();
        assertThat(ComConvertUtils.toMap(null)).isEmpty();
        assertThat(ComConvertUtils.toMap(Collections.singletonMap("k", 1))).containsEntry("k", 1);
    }

    @Test
    void waterMarkFontsAreFoundByValueAndDescWithMsyhAsDefault() {
        assertThat(WaterMarkFont.getEnumByValue("fonts/simsun.ttc")).isEqualTo(WaterMarkFont.SIMSUN);
        assertThat(WaterMarkFont.getEnumByDesc("msyhbd")).isEqualTo(WaterMarkFont.MSYHBD);
        // An unknown description falls back to MSYH rather than null.
        assertThat(WaterMarkFont.getEnumByDesc("unknown")).isEqualTo(WaterMarkFont.MSYH);
    }

    @Test
    void pinYinGivesFullPinyinAndInitials() {
        // Full pinyin and initials are joined by a comma; non-Chinese characters pass through
        // unchanged in both parts.
        assertThat(PinYinHelper.getStringPinYinAndAbbreviation("苏州市A1")).isEqualTo("suzhoushiA1,szsA1");
    }
}
