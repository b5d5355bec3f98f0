/*
 * Boot test that CoreApplication.run creates the framework tables. It drops the three core tables
 * and confirms the information_schema query sees none. It then calls run(null), the same entry
 * point startup uses, and expects all three tables back. A second run must not throw, so the init
 * script has to cope with tables that already exist.
 */
package com.sollazo.core;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 启动测试：容器启动后运行初始化脚本，框架数据表存在
 */
@SpringBootTest
@AutoConfigureMockMvc
class CoreApplicationTest {

    /**
     * database() limits the lookup to the schema of the current connection, so tables with the
     * same names in other schemas are not counted.
     */
    private static final String TABLES_SQL = "select table_name from information_schema.tables "
            + "where table_schema = database() and table_name in ('core_config','core_i18n','core_op_log')";

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Autowired
    private CoreApplication coreApplication;

    @Test
    void startRunsInitScriptAndCreatesTables() {
        // Dropping all three tables first means their presence afterwards can only come from the
        // run call.
        jdbcTemplate.execute("drop table if exists core_config, core_i18n, core_op_log");
        assertThat(jdbcTemplate.queryForList(TABLES_SQL, String.class)).isEmpty();

        // 启动后执行的初始化（与 Spring Boot 启动时调用的是同一个入口）
        coreApplication.run(null);
        assertThat(jdbcTemplate.queryForList(TABLES_SQL, String.class))
                .containsExactlyInAnyOrder("core_config", "core_i18n", "core_op_log");

        // 脚本可重复执行
        coreApplication.run(null);
    }
}
