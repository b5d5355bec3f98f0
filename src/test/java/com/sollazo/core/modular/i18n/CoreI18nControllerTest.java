/*
 * MockMvc tests for the i18n endpoints under /core/i18n. Each test starts from an empty core_i18n
 * table. postJson sends a JSON body, with an i18nLanguage header when one is given, and row reads
 * a record back by its code through JdbcTemplate. Results and errors are expected as a body with
 * success, code and message fields. Messages follow the language header, and database failures are
 * hidden behind a generic message.
 */
package com.sollazo.core.modular.i18n;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * 国际化接口测试：增删改查、分页、错误返回、英文错误信息、SQL脚本接口
 */
@SpringBootTest
@AutoConfigureMockMvc
class CoreI18nControllerTest {

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @BeforeEach
    void clean() {
        jdbcTemplate.update("delete from core_i18n");
    }

    /**
     * language is varargs so callers can leave it out, and only its first value is used. Without
     * it the tests expect the Chinese messages.
     */
    private ResultActions postJson(String url, String body, String... language) throws Exception {
        MockHttpServletRequestBuilder request = post(url).contentType(MediaType.APPLICATION_JSON).content(body);
        if (language.length > 0) {
            request.header("i18nLanguage", language[0]);
        }
        return mockMvc.perform(request);
    }

    /**
     * Values are inserted into the JSON as they are, so names and codes passed here must not
     * contain quotes or backslashes.
     */
    private void add(String name, String code) throws Exception {
        postJson("/core/i18n/add", "{\"i18nName\":\"" + name + "\",\"i18nCode\":\"" + code + "\"}")
                .andExpect(jsonPath("$.success").value(true));
    }

    private Map<String, Object> row(String code) {
        return jdbcTemplate.queryForMap("select * from core_i18n where i18n_code = ?", code);
    }

    @Test
    void addStoresEnabledRecordAndRejectsDuplicates() throws Exception {
        add("English", "enUS");
        Map<String, Object> row = row("enUS");
        assertThat(row.get("status")).isEqualTo(1);
        assertThat(row.get("create_time")).isNotNull();

        // Failed business checks answer with success false and code 403. The second post shows the
        // code check fires when only the code repeats. The count proves that neither rejected
        // insert stored a row.
        postJson("/core/i18n/add", "{\"i18nName\":\"English\",\"i18nCode\":\"other\"}")
                .andExpect(jsonPath("$.success").value(false))
                .andExpect(jsonPath("$.code").value(403))
                .andExpect(jsonPath("$.message").value("当前国际化名称重复，请检查"));
        postJson("/core/i18n/add", "{\"i18nName\":\"Other\",\"i18nCode\":\"enUS\"}")
                .andExpect(jsonPath("$.message").value("当前国际化编码重复，请检查"));
        assertThat(jdbcTemplate.queryForObject("select count(*) from core_i18n", Integer.class)).isEqualTo(1);
    }

    @Test
    void pageFiltersSortsAndCounts() throws Exception {
        add("English", "enUS");
        add("English GB", "enGB");
        add("Chinese", "zhCN");

        // The name filter Eng matches English and English GB, giving 2 rows and, at size 1, 2
        // pages. Sorting by code descending puts enUS before enGB, so page 1 holds enUS.
        mockMvc.perform(get("/core/i18n/page?currPage=1&pageSize=1&i18nName=Eng&sortFields=i18n_code&sortBys=desc"))
                .andExpect(jsonPath("$.success").value(true))
                .andExpect(jsonPath("$.data.totalRows").value(2))
                .andExpect(jsonPath("$.data.totalPage").value(2))
                .andExpect(jsonPath("$.data.rows.length()").value(1))
                .andExpect(jsonPath("$.data.rows[0].i18nCode").value("enUS"));

        // 排序方式少于排序字段时，给出的方式照用，缺少的按升序
        mockMvc.perform(get("/core/i18n/page?currPage=1&pageSize=10&sortFields=i18n_code,i18n_name&sortBys=desc"))
                .andExpect(jsonPath("$.data.rows[*].i18nCode").value(contains("zhCN", "enUS", "enGB")));
    }

    @Test
    void upStatusEditAndDelete() throws Exception {
        add("English", "enUS");
        // The id is read from the stored row so the upStatus and del calls can send it as a bare
        // JSON value.
        String id = row("enUS").get("id").toString();

        // Each upStatus call flips the status: 1 to 0, then back to 1.
        postJson("/core/i18n/upStatus", id).andExpect(jsonPath("$.success").value(true));
        assertThat(row("enUS").get("status")).isEqualTo(0);
        postJson("/core/i18n/upStatus", id);
        assertThat(row("enUS").get("status")).isEqualTo(1);

        // Edit changes both name and code, so the row is looked up again by the new code enGB.
        // update_time must now be set.
        postJson("/core/i18n/edit", "{\"id\":" + id + ",\"i18nName\":\"British\",\"i18nCode\":\"enGB\"}")
                .andExpect(jsonPath("$.success").value(true));
        Map<String, Object> edited = row("enGB");
        assertThat(edited.get("i18n_name")).isEqualTo("British");
        assertThat(edited.get("update_time")).isNotNull();

        postJson("/core/i18n/del", id).andExpect(jsonPath("$.success").value(true));
        assertThat(jdbcTemplate.queryForObject("select count(*) from core_i18n", Integer.class)).isZero();

        // After deletion the same id gives the not-found message for both del and upStatus.
        postJson("/core/i18n/del", id).andExpect(jsonPath("$.message").value("当前国际化信息不存在，请检查"));
        postJson("/core/i18n/upStatus", id).andExpect(jsonPath("$.message").value("当前国际化信息不存在，请检查"));
    }

    @Test
    void wrongMethodAndMalformedJsonAnswerErrors() throws Exception {
        // A GET on a POST-only mapping and a cut-off JSON body must both come back as a failure
        // body with a readable message.
        mockMvc.perform(get("/core/i18n/add"))
                .andExpect(jsonPath("$.success").value(false))
                .andExpect(jsonPath("$.message").value("不支持该请求方法，请求方法为GET"));
        postJson("/core/i18n/add", "{\"i18nName\":")
                .andExpect(jsonPath("$.message").value("请求JSON参数格式不正确，请检查参数格式"));

        // 数据库异常不把SQL等内部信息返回给客户端
        add("English", "enUS");
        // An unknown sort column reaches the database and fails there. The response must carry
        // code 500 and the generic message, without the SQL.
        mockMvc.perform(get("/core/i18n/page?currPage=1&pageSize=10&sortFields=no_such_field"))
                .andExpect(jsonPath("$.code").value(500))
                .andExpect(jsonPath("$.message").value("服务器运行异常，请联系管理员"));
    }

    @Test
    void errorMessagesFollowLanguageHeader() throws Exception {
        add("English", "enUS");
        // The enUS header switches the duplicate-name and not-found messages to English, while
        // zhCN keeps the Chinese text.
        postJson("/core/i18n/add", "{\"i18nName\":\"English\",\"i18nCode\":\"x\"}", "enUS")
                .andExpect(jsonPath("$.message").value("The i18n name is duplicated, please check"));
        postJson("/core/i18n/del", "1", "enUS")
                .andExpect(jsonPath("$.message").value("The i18n information does not exist, please check"));
        postJson("/core/i18n/del", "1", "zhCN")
                .andExpect(jsonPath("$.message").value("当前国际化信息不存在，请检查"));
    }

    @Test
    void testEndpointRunsScriptAgainstSettingsDatabase() throws Exception {
        // Dropping core_op_log first means its presence afterwards can only come from the script
        // that the test endpoint runs.
        jdbcTemplate.execute("drop table if exists core_op_log");

        mockMvc.perform(get("/core/i18n/test")).andExpect(jsonPath("$.success").value(true));
        assertThat(jdbcTemplate.queryForObject("select count(*) from information_schema.tables "
                + "where table_schema = database() and table_name = 'core_op_log'", Integer.class)).isEqualTo(1);
    }
}
