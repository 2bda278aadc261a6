/*
 * Integration tests for the code dictionary's HTTP endpoints and CodeItemService, run through the
 * MockMvc inherited from ExampleTestBase. Before each test, code_type and code_item are emptied
 * and refilled with five types and ten items. The items include a three-level region tree: R1 at
 * the top with parent_no "-1", R2 and R4 under it, and R3 under R2. The inserts set no pinyin and
 * leave some versions null, which the pinyin test relies on. Endpoint answers are read from a
 * result field; failures carry a status and a message.
 */
package com.dallalix.kiaf.example;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.hamcrest.Matchers.hasSize;
import static org.hamcrest.Matchers.nullValue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.dallalix.kiaf.common.code.dto.CodeDTO;
import com.dallalix.kiaf.common.code.service.CodeItemService;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

class CodeDictionaryTest extends ExampleTestBase {

    @Autowired
    JdbcTemplate jdbc;

    @Autowired
    CodeItemService codeItemService;

    @BeforeEach
    void rows() {
        // Items are deleted before the types they point to through code_type_no.
        jdbc.update("delete from code_item");
        jdbc.update("delete from code_type");
        jdbc.update("insert into code_type (no, code_type, code_name, code_category, version) values "
                + "('T1', 'TOLLGATE_DRIVING_DIRECTION', '行驶方向', 1, 0), ('T2', 'REGION', '行政区划', 2, null), "
                + "('T3', 'COM_CLXH', '车辆型号', 1, null), ('T4', 'ASJGL_AJDL', '案件大类', 1, 0), ('T5', 'ASJGL_AJLX', '案件类型', 1, 0)");
        // R2's value 3205 is a prefix of R3's 320508, and the X1 and X2 extension values ("1" and
        // "0") are what the extension lookups below filter on.
        jdbc.update("insert into code_item (no, code_type_no, code_item_name, code_item_value, parent_no, code_level, extension, version) values "
                + "('D1', 'T1', '由东向西', '1', '-1', '0', null, 0), ('D2', 'T1', '由西向东', '2', '-1', '0', null, 0), "
                + "('R1', 'T2', '江苏省', '32', '-1', '0', null, null), ('R2', 'T2', '苏州市', '3205', 'R1', '1', null, null), "
                + "('R3', 'T2', '姑苏区', '320508', 'R2', '2', null, null), ('R4', 'T2', '无锡市', '3202', 'R1', '1', null, null), "
                + "('X1', 'T3', '小型轿车', 'k33', '-1', '0', '1', 0), ('X2', 'T3', '大型客车', 'k11', '-1', '0', '0', 0), "
                + "('A1', 'T4', '刑事案件', '01', '-1', '0', null, 0), ('A2', 'T5', '盗窃', '0101', '-1', '0', null, 0)");
    }

    @Test
    void codeItemsOfATypeAndById() throws Exception {
        // Lookup by type name returns every item of that type, each one also carrying its type's
        // name.
        mvc.perform(get("/common/codeItem/codeType").param("codeType", "REGION"))
                .andExpect(jsonPath("$.result[*].codeItemName", containsInAnyOrder("江苏省", "苏州市", "姑苏区", "无锡市")))
                .andExpect(jsonPath("$.result[0].codeName").value("行政区划"));
        mvc.perform(get("/common/codeItem/getCodeItemList").param("codeTypeNo", "T1")).andExpect(jsonPath("$.result", hasSize(2)));
        mvc.perform(get("/common/codeItem/findCodeItemListByCodeTypeNo").param("codeTypeNo", "T3"))
                .andExpect(jsonPath("$.result[*].codeItemValue", containsInAnyOrder("k33", "k11")))
                .andExpect(jsonPath("$.result[0].codeCategory").value(1));
        mvc.perform(get("/common/codeItem/findCodeItemByNoAndCodeTypeNo").param("no", "R2").param("codeTypeNo", "T2"))
                .andExpect(jsonPath("$.result.codeItemName").value("苏州市"));
        // findCodeItemByNo answers a list even though no is unique in this data.
        mvc.perform(get("/common/codeItem/findCodeItemByNo").param("no", "R3")).andExpect(jsonPath("$.result[0].codeItemValue").value("320508"));
        // Ids are generated by the database, so D2's id is read back instead of assumed.
        Long id = jdbc.queryForObject("select id from code_item where no = 'D2'", Long.class);
        mvc.perform(get("/common/codeItem/findCodeItemById").param("id", id.toString())).andExpect(jsonPath("$.result.no").value("D2"));
        // "3205" is expected to bring back R2 and its child R3, whose value 320508 starts with it,
        // but not R4.
        mvc.perform(get("/common/codeItem/selectCodeItemListByNo").param("codeTypeNo", "T2").param("no", "3205"))
                .andExpect(jsonPath("$.result[*].no", containsInAnyOrder("R2", "R3")));
    }

    @Test
    void anEmptyItemListIsAFailure() throws Exception {
        // An unknown type gives a 500 status and a failure message rather than an empty list.
        mvc.perform(get("/common/codeItem/findCodeItemListByCodeTypeNo").param("codeTypeNo", "NONE"))
                .andExpect(jsonPath("$.status").value(500)).andExpect(jsonPath("$.message").value("查询失败"));
    }

    @Test
    void codeItemTrees() throws Exception {
        // R1's children come back with their own subtrees: R2 carries R3.
        mvc.perform(get("/common/codeItem/selectCodeItemTreeByParentCode").param("codeTypeNo", "T2").param("parentCode", "R1"))
                .andExpect(jsonPath("$.result[*].no", containsInAnyOrder("R2", "R4")))
                .andExpect(jsonPath("$.result[?(@.no == 'R2')].codeItemList[0].no").value("R3"));
        // This variant puts R1 itself at the root, with R2 and R4 under it.
        mvc.perform(get("/common/codeItem/selectCodeItemTreeWithParentNodeByParentCode").param("codeTypeNo", "T2").param("parentCode", "R1"))
                .andExpect(jsonPath("$.result[*].no").value("R1"))
                .andExpect(jsonPath("$.result[0].codeItemList[*].no", containsInAnyOrder("R2", "R4")));
        mvc.perform(get("/common/codeItem/selectCodeItemForestByCode").param("codeTypeNo", "T2").param("parentCode", "R1"))
                .andExpect(jsonPath("$.result[*].no", containsInAnyOrder("R2", "R4")));
        mvc.perform(get("/common/codeItem/selectCodeItemListByParentCode").param("codeTypeNo", "T2").param("parentCode", "R1"))
                .andExpect(jsonPath("$.result[*].no", containsInAnyOrder("R2", "R4")));
        // An unknown parent gives a null result, not an empty list.
        mvc.perform(get("/common/codeItem/selectCodeItemTreeByParentCode").param("codeTypeNo", "T2").param("parentCode", "NONE"))
                .andExpect(jsonPath("$.result").value(nullValue()));
        // The whole-type tree has one root, R1, the only region item whose parent is "-1".
        assertThat(codeItemService.selectCodeItemTree("T2")).extracting("no").containsExactly("R1");
    }

    @Test
    void codeTypes() throws Exception {
        mvc.perform(get("/common/codeType/listAllCodeType")).andExpect(jsonPath("$.result", hasSize(5)));
        mvc.perform(get("/common/codeType/listByCodeType").param("codeType", "REGION"))
                .andExpect(jsonPath("$.result[0].no").value("T2"));
    }

    @Test
    void tollgateDictionaries() throws Exception {
        mvc.perform(get("/common/config/tollgateDrivingDirection"))
                .andExpect(jsonPath("$.result[*].cd", containsInAnyOrder("1", "2")))
                .andExpect(jsonPath("$.result[?(@.cd == '1')].description").value("由东向西"));
        // Types with no rows, such as the access protocol, come back as empty lists, not null.
        mvc.perform(get("/common/config/getAll5TollgateInfo"))
                .andExpect(jsonPath("$.result.tollgateDrivingDirectionList", hasSize(2)))
                .andExpect(jsonPath("$.result.tollgateAccessProtocolList", hasSize(0)));
        // Only X1 has extension "1", so only its description is returned.
        mvc.perform(get("/common/config/getExtend")).andExpect(jsonPath("$.result[*].description").value("小型轿车"));
        mvc.perform(get("/common/config/codeType").param("codeType", "REGION")).andExpect(jsonPath("$.result", hasSize(4)));
    }

    @Test
    void pinyinRefreshThenSpellSearch() throws Exception {
        // Before any sync no item has pinyin, so the spell search finds nothing.
        mvc.perform(get("/common/codeItem/codeType/spell").param("codeType", "REGION").param("spell", "szs"))
                .andExpect(jsonPath("$.result", hasSize(0)));
        mvc.perform(get("/common/codeItem/sync/pinyin").param("codeType", "REGION")).andExpect(jsonPath("$.result").value("更新字典项成功"));
        // After the sync, both the initials "szs" and the full-spelling prefix "suzhou" find the
        // same item.
        mvc.perform(get("/common/codeItem/codeType/spell").param("codeType", "REGION").param("spell", "szs"))
                .andExpect(jsonPath("$.result[*].description").value("苏州市"));
        mvc.perform(get("/common/codeItem/codeType/spell").param("codeType", "REGION").param("spell", "suzhou"))
                .andExpect(jsonPath("$.result[*].cd").value("3205"));

        mvc.perform(get("/common/codeType/sync/pinyin").param("codeType", "REGION")).andExpect(jsonPath("$.result").value("字典类型更新成功"));
        // Type pinyin is upper case: full spelling, a comma, then the initials.
        mvc.perform(get("/common/codeType/listByCodeType").param("codeType", "REGION"))
                .andExpect(jsonPath("$.result[0].pinyin").value("XINGZHENGQUHUA,XZQH"));
        // The combined sync refreshes types, then items, and joins both messages with a comma.
        mvc.perform(get("/common/codeType/syncCode/pinyin")).andExpect(jsonPath("$.result").value("字典类型更新成功,更新字典项成功"));
        // The sync also fills in a version for the rows inserted with null.
        assertThat(jdbc.queryForObject("select count(*) from code_item where pinyin is null or version is null", Integer.class)).isZero();
    }

    @Test
    void refreshingWhatDoesNotExist() throws Exception {
        mvc.perform(get("/common/codeItem/sync/pinyin").param("codeType", "NONE")).andExpect(jsonPath("$.result").value("字典项数据不存在"));
        // For an unknown type, each half of the combined sync reports its own not-found message.
        mvc.perform(get("/common/codeType/syncCode/pinyin").param("codeType", "NONE"))
                .andExpect(jsonPath("$.result").value("字典类型数据不存在,字典项数据不存在"));
    }

    @Test
    void lookupsForCallers() {
        assertThat(codeItemService.getCodeDescByCodeAndType("2", "TOLLGATE_DRIVING_DIRECTION")).isEqualTo("由西向东");
        // A lookup that misses returns an empty string, not null.
        assertThat(codeItemService.getCodeDescByCodeAndType("9", "TOLLGATE_DRIVING_DIRECTION")).isEmpty();
        assertThat(codeItemService.getCodeByCodeDescAndType("由西向东", "TOLLGATE_DRIVING_DIRECTION")).isEqualTo("2");
        assertThat(codeItemService.getCodeByCodeDescAndType("由南向北", "TOLLGATE_DRIVING_DIRECTION")).isEmpty();
        assertThat(codeItemService.getCodeByCodeDescAndType("由西向东", "NONE")).isEmpty();
        // A blank type is the exception: it gives null.
        assertThat(codeItemService.getCodesByType(" ")).isNull();

        CodeDTO code = codeItemService.getCodeByCodeVal("T3", "k33");
        assertThat(code.getDescription()).isEqualTo("小型轿车");
        assertThat(codeItemService.getCodeByCodeVal("T3", "k99")).isNull();
        // The item no R4 is mapped to its value, returned as cd.
        assertThat(codeItemService.getCodesByTypeAndItemNo("REGION", "R4")).extracting("cd").containsExactly("3202");
        assertThat(codeItemService.getCodesByTypeAndItemName("REGION", "姑苏区")).extracting("cd").containsExactly("320508");
        assertThat(codeItemService.getCodesByTypeAndExtend("COM_CLXH", "0")).extracting("description").containsExactly("大型客车");
        assertThat(codeItemService.getCodeItemsByType("REGION")).hasSize(4);
    }

    @Test
    void caseTypeDescriptionWithAndWithoutAComma() {
        assertThat(codeItemService.getCaseTypeDesc("01")).isEqualTo("刑事案件");
        // With a comma, the part after it is looked up, here 0101 in the case-type list.
        assertThat(codeItemService.getCaseTypeDesc("01,0101")).isEqualTo("盗窃");
        // Empty input gives an empty string.
        assertThat(codeItemService.getCaseTypeDesc("")).isEmpty();
    }
}
