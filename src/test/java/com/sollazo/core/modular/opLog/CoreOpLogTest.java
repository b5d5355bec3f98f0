/*
 * Tests for operation logging. Posting to the log-marked add endpoint writes one log row per call.
 * The service pages and clears logs split by their success flag. Rows are written asynchronously,
 * so clean waits before emptying the tables, and awaitLogRows polls until enough rows appear.
 */
package com.sollazo.core.modular.opLog;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import cn.hutool.core.lang.Dict;

import com.sollazo.core.core.enums.OperateLogTypeEnum;
import com.sollazo.core.core.mybatis.page.MyPageResult;
import com.sollazo.core.modular.opLog.entity.CoreOpLogEntity;
import com.sollazo.core.modular.opLog.enums.OpLogStatusEnum;
import com.sollazo.core.modular.opLog.service.CoreOpLogService;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

/**
 * 操作日志测试：@OperateLog 标记的接口写入日志，日志分页与清空
 */
@SpringBootTest
@AutoConfigureMockMvc
class CoreOpLogTest {

    /**
     * A desktop browser user-agent string; the browser and os columns of the log row are expected
     * to be parsed from it.
     */
    private static final String UA = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 "
            + "(KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36";

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Autowired
    private CoreOpLogService coreOpLogService;

    @BeforeEach
    void clean() throws InterruptedException {
        // 日志异步写入：等待之前测试的日志写完再清空
        Thread.sleep(300);
        jdbcTemplate.update("delete from core_op_log");
        // core_i18n is emptied as well, so the first add in the marked-handler test succeeds and
        // the second one fails as a duplicate.
        jdbcTemplate.update("delete from core_i18n");
    }

    /**
     * Polls up to 50 times at 100 ms, about 5 seconds, and returns as soon as count rows exist. On
     * timeout it returns the last, shorter list, so the size assertion fails instead of the test
     * hanging.
     */
    private List<Map<String, Object>> awaitLogRows(int count) throws InterruptedException {
        List<Map<String, Object>> rows = null;
        for (int i = 0; i < 50; i++) {
            // Sorting by success descending puts the success row at index 0 and the failure at
            // index 1, which requires the success code to be the larger one.
            rows = jdbcTemplate.queryForList("select * from core_op_log order by success desc");
            if (rows.size() >= count) {
                break;
            }
            Thread.sleep(100);
        }
        return rows;
    }

    @Test
    void markedHandlerWritesSuccessAndFailureRows() throws Exception {
        String body = "{\"i18nName\":\"English\",\"i18nCode\":\"enUS\"}";
        // The same body is sent twice: the first add succeeds and the second is refused as a
        // duplicate, giving one success row and one failure row.
        for (int i = 0; i < 2; i++) {
            mockMvc.perform(post("/core/i18n/add").contentType(MediaType.APPLICATION_JSON).header("User-Agent", UA).content(body));
        }

        List<Map<String, Object>> rows = awaitLogRows(2);
        assertThat(rows).hasSize(2);
        Map<String, Object> success = rows.get(0);
        assertThat(success.get("success")).isEqualTo(OpLogStatusEnum.SUCCESS.getCode());
        assertThat(success.get("name")).isEqualTo("新增国际化信息");
        // op_type stores the ordinal of OperateLogTypeEnum, so reordering that enum would change
        // what stored rows mean.
        assertThat(success.get("op_type")).isEqualTo(OperateLogTypeEnum.ADD.ordinal());
        assertThat(success.get("req_url")).isEqualTo("/core/i18n/add");
        assertThat(success.get("req_method")).isEqualTo("POST");
        assertThat(success.get("method_name")).isEqualTo("add");
        assertThat(success.get("browser")).isEqualTo("Chrome");
        assertThat((String) success.get("os")).startsWith("Windows");
        assertThat((String) success.get("param")).contains("\"i18nName\":\"English\"");
        assertThat((String) success.get("result")).contains("\"success\":true");

        Map<String, Object> failure = rows.get(1);
        assertThat(failure.get("success")).isEqualTo(OpLogStatusEnum.FAIL.getCode());
        // For a failure, the message column is expected to name the method that threw, and result
        // stays null.
        assertThat((String) failure.get("message")).contains("CoreI18nServiceImpl.checkParam");
        assertThat(failure.get("result")).isNull();
    }

    private void saveLog(OpLogStatusEnum status, String opTime) {
        CoreOpLogEntity log = new CoreOpLogEntity();
        log.setName("log " + opTime);
        log.setSuccess(status.getCode());
        log.setOpTime(opTime);
        coreOpLogService.save(log);
    }

    @Test
    void pagesAndDeletesBySuccess() {
        // The op times are saved out of order, so the descending sort on op_time can be seen in
        // the result.
        saveLog(OpLogStatusEnum.SUCCESS, "2026-01-01 00:00:01");
        saveLog(OpLogStatusEnum.SUCCESS, "2026-01-01 00:00:03");
        saveLog(OpLogStatusEnum.SUCCESS, "2026-01-01 00:00:02");
        saveLog(OpLogStatusEnum.FAIL, "2026-01-01 00:00:04");
        // The keys match the paging parameters: page 1, size 2, sorted by op_time descending.
        Dict query = Dict.create().set("currPage", 1).set("pageSize", 2).set("sortFields", "op_time").set("sortBys", "desc");

        // opPage counts only the three success rows, giving 2 pages, and page 1 holds the two
        // latest. errorPage sees only the single failure row.
        MyPageResult<CoreOpLogEntity> opPage = coreOpLogService.opPage(query);
        assertThat(opPage.getTotalRows()).isEqualTo(3);
        assertThat(opPage.getTotalPage()).isEqualTo(2);
        assertThat(opPage.getRows()).extracting(CoreOpLogEntity::getOpTime)
                .containsExactly("2026-01-01 00:00:03", "2026-01-01 00:00:02");
        MyPageResult<CoreOpLogEntity> errorPage = coreOpLogService.errorPage(query);
        assertThat(errorPage.getTotalRows()).isEqualTo(1);
        assertThat(errorPage.getRows().get(0).getOpTime()).isEqualTo("2026-01-01 00:00:04");

        // opDel removes only success rows and errorDel only failure rows, so running both empties
        // the table.
        coreOpLogService.opDel();
        assertThat(coreOpLogService.list()).extracting(CoreOpLogEntity::getSuccess)
                .containsExactly(OpLogStatusEnum.FAIL.getCode());
        coreOpLogService.errorDel();
        assertThat(coreOpLogService.count()).isZero();
    }
}
