/*
 * Checks how VIID entities are written to and read from fastjson objects. Writes use PascalCase
 * keys inside a named wrapper such as "CaseInfoObject" or "AnalysisRuleListObject". Dates go both
 * ways as 14-digit yyyyMMddHHmmss strings, and a read fails with a BizException when the expected
 * wrapper key is missing. Subscribe-notification parsing, the response-status round trip, and the
 * length and prefix of generated ids are also covered.
 */
package com.dallalix.kiaf.common.viid;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.assertj.core.api.Assertions.tuple;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.PascalNameFilter;
import com.dallalix.kiaf.common.base.exception.BizException;
import com.dallalix.kiaf.common.viid.constants.VIIDCodeMsg;
import com.dallalix.kiaf.common.viid.entity.AnalysisRule;
import com.dallalix.kiaf.common.viid.entity.SubscribeNotification;
import com.dallalix.kiaf.common.viid.entity.cases.CaseInfo;
import com.dallalix.kiaf.common.viid.entity.response.Response;
import com.dallalix.kiaf.common.viid.util.ViidJsonConvert;
import com.dallalix.kiaf.common.viid.util.ViidObjectIdGenerator;

import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.jupiter.api.Test;

class ViidJsonTest {

    @Test
    void entityIsWrittenWithPascalKeysAndViidDates() {
        // GregorianCalendar months are zero-based, so month 0 is January and the expected text is
        // 20240102030405.
        CaseInfo caseInfo = CaseInfo.builder().caseID("C1").caseName("盗窃案")
                .createTime(new GregorianCalendar(2024, 0, 2, 3, 4, 5).getTime()).build();
        JSONObject json = JSON.parseObject(CaseInfo.buildOneToJson(caseInfo)).getJSONObject("CaseInfoObject");
        assertThat(json.getString("CaseID")).isEqualTo("C1");
        assertThat(json.getString("CaseName")).isEqualTo("盗窃案");
        assertThat(json.getString("CreateTime")).isEqualTo("20240102030405");
        // A null entity gives an empty string, not "null" or an exception.
        assertThat(CaseInfo.buildOneToJson(null)).isEmpty();
    }

    @Test
    void listIsWrappedInItsListObject() {
        String json = AnalysisRule.buildListToJson(Collections.singletonList(AnalysisRule.builder().analysisRuleID("R1").build()));
        // A list is wrapped twice: a ListObject holding an array under the singular Object key.
        assertThat(JSON.parseObject(json).getJSONObject("AnalysisRuleListObject").getJSONArray("AnalysisRuleObject")
                .getJSONObject(0).getString("AnalysisRuleID")).isEqualTo("R1");
    }

    @Test
    void buildJsonToBeanReadsTheKeyAndRejectsAMissingOne() {
        JSONObject answer = JSON.parseObject("{\"CaseInfoObject\":{\"CaseID\":\"C1\",\"SuspectNumber\":2,\"CreateTime\":\"20240501083015\"}}");
        CaseInfo caseInfo = ViidJsonConvert.buildJsonToBean(answer, ViidJsonConvert.JSON_FIELD_CASE_INFO, CaseInfo.class);
        assertThat(caseInfo.getCaseID()).isEqualTo("C1");
        assertThat(caseInfo.getSuspectNumber()).isEqualTo(2);
        // Month 4 is May in GregorianCalendar, matching the "05" in the parsed string.
        assertThat(caseInfo.getCreateTime()).isEqualTo(new GregorianCalendar(2024, 4, 1, 8, 30, 15).getTime());
        // A null answer gives null instead of failing.
        assertThat(ViidJsonConvert.buildJsonToBean(null, "x", CaseInfo.class)).isNull();
        // Asking for a key the answer lacks throws, with the message "<code>-<msg>" from
        // VIID_JSON_PARSE_ERROR.
        assertThatThrownBy(() -> ViidJsonConvert.buildJsonToBean(answer, ViidJsonConvert.JSON_FIELD_CLUE_INFO, CaseInfo.class))
                .isInstanceOf(BizException.class)
                .hasMessage(VIIDCodeMsg.VIID_JSON_PARSE_ERROR.getCode() + "-" + VIIDCodeMsg.VIID_JSON_PARSE_ERROR.getMsg());
    }

    @Test
    void subscribeNotificationsCarryTheirFaces() {
        JSONObject obj = JSON.parseObject("{\"SubscribeNotificationListObject\":{\"SubscribeNotificationObject\":["
                + "{\"NotificationID\":\"N1\",\"SubscribeID\":\"S1\",\"Title\":\"t\",\"TriggerTime\":\"20240102030405\","
                + "\"FaceObjectList\":{\"FaceObject\":[{\"FaceID\":\"F1\",\"DeviceID\":\"D1\",\"LeftTopX\":3,"
                + "\"SubImageList\":{\"SubImageInfoObject\":[{\"ImageID\":\"I1\",\"Data\":\"AAAA\"}]}},{\"FaceID\":\"F2\"}]},"
                + "\"MotorVehicleObjectList\":{\"MotorVehicleObject\":[{\"MotorVehicleID\":\"M1\",\"PlateNo\":\"苏E12345\"}]}},"
                + "{\"NotificationID\":\"N2\"}]}}");
        // Each notification's FaceObjectList and MotorVehicleObjectList are flattened into
        // faceList and motorList.
        List<SubscribeNotification> notifications = SubscribeNotification.convert2SubscribeNotifications(obj);
        assertThat(notifications).hasSize(2);
        SubscribeNotification first = notifications.get(0);
        assertThat(first.getNotificationID()).isEqualTo("N1");
        assertThat(first.getSubscribeID()).isEqualTo("S1");
        assertThat(first.getTriggerTime()).isEqualTo("20240102030405");
        assertThat(first.getFaceList()).extracting("faceID").containsExactly("F1", "F2");
        assertThat(first.getFaceList().get(0).getLeftTopX()).isEqualTo(3);
        // Faces are read without their nested images: subImageList stays null although the JSON
        // carries one.
        assertThat(first.getFaceList().get(0).getSubImageList()).isNull();
        assertThat(first.getMotorList()).extracting("motorVehicleID", "plateNo").containsExactly(tuple("M1", "苏E12345"));
        // A notification without faces keeps a null list, not an empty one.
        assertThat(notifications.get(1).getFaceList()).isNull();
        // An object without the SubscribeNotificationListObject wrapper is rejected with
        // IllegalArgumentException.
        assertThatThrownBy(() -> SubscribeNotification.convert2SubscribeNotifications(new JSONObject()))
                .isInstanceOf(IllegalArgumentException.class);
    }

    @Test
    void responseStatusListIsReadAndWritten() {
        String json = "{\"ResponseStatusListObject\":{\"ResponseStatusObject\":[{\"Id\":\"I1\",\"StatusCode\":\"0\"}]}}";
        Response response = JSON.parseObject(json, Response.class);
        assertThat(response.getResponseStatusListObject().getResponseStatusObject()).extracting("id").containsExactly("I1");
        // PascalNameFilter capitalises the first letter of each key, so writing the parsed object
        // back reproduces the input JSON, "Id" included.
        assertThat(JSON.parseObject(JSON.toJSONString(response, new PascalNameFilter()))).isEqualTo(JSON.parseObject(json));
    }

    @Test
    void objectIdsStartWithTheApplicationIdAndType() {
        // Image, video and file ids are 41 characters: the application id, then type code 02, 01
        // or 03.
        assertThat(ViidObjectIdGenerator.genImageId()).hasSize(41).startsWith(ViidObjectIdGenerator.APPLICATION_ID + "02");
        assertThat(ViidObjectIdGenerator.genVideoId()).hasSize(41).startsWith(ViidObjectIdGenerator.APPLICATION_ID + "01");
        assertThat(ViidObjectIdGenerator.genFileId()).hasSize(41).startsWith(ViidObjectIdGenerator.APPLICATION_ID + "03");
        // Case ids are checked only for being 38 digits.
        assertThat(ViidObjectIdGenerator.genCaseId()).hasSize(38).matches("\\d{38}");
    }
}
