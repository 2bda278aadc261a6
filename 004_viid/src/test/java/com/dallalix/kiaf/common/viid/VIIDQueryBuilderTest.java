/*
 * Pins the exact query strings VIIDQueryBuilder produces. Each condition comes out as "&(...)",
 * with operators and spaces percent-encoded (">" as %3E, "<" as %3C, space as %20), conditions
 * joined by %20AND%20 or %20OR%20, and a blank value dropping the condition to an empty string. A
 * trailing true flag turns "yyyy-MM-dd HH:mm:ss" into the 14-digit form.
 */
package com.dallalix.kiaf.common.viid;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.dallalix.kiaf.common.viid.query.Opration;
import com.dallalix.kiaf.common.viid.query.VIIDQueryBuilder;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class VIIDQueryBuilderTest {

    @Test
    void fieldQueryEncodesOperatorAndValue() {
        assertThat(VIIDQueryBuilder.buildFieldQuery("DeviceID", Opration.EQ, "3205-01")).isEqualTo("&(DeviceID=3205%2D01)");
        assertThat(VIIDQueryBuilder.buildFieldQuery("Speed", Opration.GE, "60")).isEqualTo("&(Speed%3E=60)");
        // NE2 is written as "!=", encoded as %21=.
        assertThat(VIIDQueryBuilder.buildFieldQuery("Speed", Opration.NE2, "60")).isEqualTo("&(Speed%21=60)");
        assertThat(VIIDQueryBuilder.buildFieldQuery("PassTime", Opration.GT, "2024-01-02 03:04:05", true))
                .isEqualTo("&(PassTime%3E20240102030405)");
        assertThat(VIIDQueryBuilder.buildFieldQuery("DeviceID", Opration.EQ, " ")).isEmpty();
    }

    @Test
    void likeKeepsTheOperatorAndTurnsPercentIntoDotStar() {
        // Non-ASCII characters in the value are percent-encoded byte by byte.
        assertThat(VIIDQueryBuilder.buildFieldQuery("PlateNo", Opration.LIKE, "苏E%"))
                .isEqualTo("&(PlateNo%20LIKE%20%E8%8B%8FE.*)");
        assertThat(VIIDQueryBuilder.buildFieldQuery("PlateNo", Opration.NOT_LIKE, "%1"))
                .isEqualTo("&(PlateNo%20NOT%20LIKE%20.*1)");
    }

    @Test
    void betweenQueryBuildsOneOrBothBounds() {
        // With both bounds given, the range is ">=low AND <=high" in one bracket; both ends are
        // inclusive.
        assertThat(VIIDQueryBuilder.buildFieldBetweenQuery("PassTime", "2024-01-02 03:04:05", "2024-01-02 04:00:00", true))
                .isEqualTo("&(PassTime%3E=20240102030405%20AND%20PassTime%3C=20240102040000)");
        // A null or empty bound is left out, giving a one-sided range.
        assertThat(VIIDQueryBuilder.buildFieldBetweenQuery("Speed", null, "80", false)).isEqualTo("&(Speed%3C=80)");
        assertThat(VIIDQueryBuilder.buildFieldBetweenQuery("Speed", "", null, false)).isEmpty();
        // The AsOR variant starts with %20OR%20 instead of "&", so it can be appended to an
        // existing condition.
        assertThat(VIIDQueryBuilder.buildFieldBetweenAsOR("Speed", "1", null, false)).isEqualTo("%20OR%20(Speed%3E=1)");
    }

    @Test
    void arrayBetweenQueryJoinsRangesWithOr() {
        // The arrays are read pairwise, low[i] with high[i]; each pair is an inclusive range, and
        // the ranges are joined by OR inside an outer bracket.
        assertThat(VIIDQueryBuilder.buildArrayBetweenQuery("Speed", new String[]{"1", "10"}, new String[]{"5", "20"}, false))
                .isEqualTo("&((Speed%3E=1%20AND%20Speed%3C=5)%20OR%20(Speed%3E=10%20AND%20Speed%3C=20))");
        // a range with both ends blank is left out
        assertThat(VIIDQueryBuilder.buildArrayBetweenQuery("Speed", new String[]{"", "10"}, new String[]{" ", "20"}, false))
                .isEqualTo("&((Speed%3E=10%20AND%20Speed%3C=20))");
        // When every range is blank, no condition is produced.
        assertThat(VIIDQueryBuilder.buildArrayBetweenQuery("Speed", new String[]{""}, new String[]{""}, false)).isEmpty();
        // Arrays of different lengths are rejected rather than paired in part.
        assertThatThrownBy(() -> VIIDQueryBuilder.buildArrayBetweenQuery("Speed", new String[]{"1"}, new String[]{"5", "6"}, false))
                .isInstanceOf(IllegalArgumentException.class);
    }

    @Test
    void arrayQueryTurnsInIntoEqualsOrAndDropsEmptyValues() {
        // IN mode forces each value into an equality, overriding the LIKE passed in; empty strings
        // and the literal "null" are skipped.
        assertThat(VIIDQueryBuilder.buildArrayQuery("DeviceID", Opration.LIKE, new String[]{"1", "", "null", "2"}, Opration.IN))
                .isEqualTo("&((DeviceID=1)%20OR%20(DeviceID=2))");
        // A single remaining value gets no extra brackets and no OR.
        assertThat(VIIDQueryBuilder.buildArrayQuery("DeviceID", Opration.EQ, new String[]{"1", null}, Opration.OR))
                .isEqualTo("&(DeviceID=1)");
        assertThat(VIIDQueryBuilder.buildArrayQuery("DeviceID", Opration.EQ, new String[]{"null"}, Opration.OR)).isEmpty();
    }

    @Test
    void multiFieldQueryPairsTheNthValues() {
        Map<String, List<String>> fields = new LinkedHashMap<>();
        fields.put("PlateNo", Arrays.asList("A", "B"));
        fields.put("PlateColor", Arrays.asList("1", "2"));
        // Lists are read by index: the i-th values of all fields are ANDed into one group, and the
        // groups are ORed.
        assertThat(VIIDQueryBuilder.buildMultiFieldQuery(fields, Opration.EQ, Opration.OR, false))
                .isEqualTo("&((PlateNo=A)%20AND%20(PlateColor=1))%20OR%20((PlateNo=B)%20AND%20(PlateColor=2))");
        assertThat(VIIDQueryBuilder.concatFieldAndValueAsOR("PlateNo", Opration.EQ, "A", false)).isEqualTo("%20OR%20(PlateNo=A)");
    }

    @Test
    void searchByImageQueryLeavesTheValueAsItIs() {
        // Search-by-image parameters are plain "&name=value" pairs, with no brackets and no
        // encoding of the value.
        assertThat(VIIDQueryBuilder.buildSearchByImgQuery("SubmitTime", "=", "2021-06-29T16:00:00Z"))
                .isEqualTo("&SubmitTime=2021-06-29T16:00:00Z");
        // With the date flag set, the value is converted to the 14-digit form.
        assertThat(VIIDQueryBuilder.buildSearchByImgQuery("BeginTime", "=", "2021-06-29 16:00:00", true))
                .isEqualTo("&BeginTime=20210629160000");
    }
}
