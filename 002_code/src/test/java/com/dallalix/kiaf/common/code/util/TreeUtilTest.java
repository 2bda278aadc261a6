/*
 * Checks the three ways TreeUtil turns a flat list of CodeItem rows, linked by no and parentNo,
 * into trees. Each test rebuilds the same five-item fixture: two top items whose parent is "-1",
 * two children of "32", and one grandchild under "3205". The cases differ in how roots are chosen
 * and in whether a leaf gets an empty child list or null.
 */
package com.dallalix.kiaf.common.code.util;

import static org.assertj.core.api.Assertions.assertThat;

import com.dallalix.kiaf.common.code.entity.CodeItem;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class TreeUtilTest {

    /**
     * Sets only the three fields these tree tests depend on: own number, parent number and level.
     */
    private static CodeItem item(String no, String parentNo, String level) {
        CodeItem item = new CodeItem();
        item.setNo(no);
        item.setParentNo(parentNo);
        item.setCodeLevel(level);
        return item;
    }

    private static List<CodeItem> items() {
        return Arrays.asList(item("32", "-1", "0"), item("3205", "32", "1"), item("320508", "3205", "2"),
                item("3206", "32", "1"), item("11", "-1", "0"));
    }

    @Test
    void buildHangsChildrenUnderMinusOneRoots() {
        List<CodeItem> roots = TreeUtil.build(items());
        assertThat(roots).extracting("no").containsExactly("32", "11");
        assertThat(roots.get(0).getCodeItemList()).extracting("no").containsExactly("3205", "3206");
        assertThat(roots.get(0).getCodeItemList().get(0).getCodeItemList()).extracting("no").containsExactly("320508");
        // build leaves a childless node's list null, unlike buildByRecursive below.
        assertThat(roots.get(1).getCodeItemList()).isNull();
    }

    @Test
    void buildWithCodeLevelRootsAtTheGivenLevel() {
        assertThat(TreeUtil.buildWithCodeLevel(items(), "1")).extracting("no").containsExactly("3205", "3206");
        assertThat(TreeUtil.buildWithCodeLevel(items(), null)).extracting("no").containsExactly("32", "11");
    }

    @Test
    void buildByRecursiveGivesEveryNodeAList() {
        List<CodeItem> roots = TreeUtil.buildByRecursive(items());
        assertThat(roots).extracting("no").containsExactly("32", "11");
        assertThat(roots.get(1).getCodeItemList()).isEmpty();
        assertThat(roots.get(0).getCodeItemList().get(0).getCodeItemList()).extracting("no").containsExactly("320508");
    }
}
