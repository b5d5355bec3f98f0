/*
 * Tests for the MySQL DDL helpers and the SQL runners, all working in a scratch database that is
 * dropped before and after each test. The helpers are static calls that return a boolean or a
 * count. They check their arguments first and throw MyException, with the text chosen by the
 * request's i18nLanguage header. The tests run inside a request bound to the thread, which the
 * last test uses to switch messages to English. createTable builds the database and a user_data
 * table that, by the field checks, gets five standard columns.
 */
package com.sollazo.core.modular.sqlExe;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.sollazo.core.core.exception.MyException;
import com.sollazo.core.modular.sqlExe.model.DatabaseModel;
import com.sollazo.core.modular.sqlExe.model.DbInfoModel;
import com.sollazo.core.modular.sqlExe.model.FieldInfoModel;
import com.sollazo.core.modular.sqlExe.model.TableFieldModel;
import com.sollazo.core.modular.sqlExe.model.TableInfoModel;
import com.sollazo.core.modular.sqlExe.sql.database.CreateDatabaseSql;
import com.sollazo.core.modular.sqlExe.sql.database.DeleteDatabaseSql;
import com.sollazo.core.modular.sqlExe.sql.database.GetDatabaseSql;
import com.sollazo.core.modular.sqlExe.sql.table.CreateTableSql;
import com.sollazo.core.modular.sqlExe.sql.table.DeleteTableSql;
import com.sollazo.core.modular.sqlExe.sql.table.EmptyTableDataSql;
import com.sollazo.core.modular.sqlExe.sql.table.GetTableFieldListSql;
import com.sollazo.core.modular.sqlExe.sql.table.GetTableListSql;
import com.sollazo.core.modular.sqlExe.sql.table.UpdateTableSql;
import com.sollazo.core.modular.sqlExe.sql.tableField.AddFieldSql;
import com.sollazo.core.modular.sqlExe.sql.tableField.DeleteFieldSql;
import com.sollazo.core.modular.sqlExe.util.SqlExeUtil;
import com.sollazo.core.modular.sqlExe.util.SqlRunScriptUtil;
import com.sollazo.core.modular.sqlExe.util.SqlRunUtil;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.jdbc.DataSourceProperties;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * SQL执行与MySQL DDL工具测试（在模拟请求中调用，使用独立数据库 sqlexe_test）
 */
@SpringBootTest
@AutoConfigureMockMvc
class SqlExeTest {

    private static final String DB = "sqlexe_test";

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Autowired
    private DataSourceProperties dataSourceProperties;

    @BeforeEach
    @AfterEach
    void dropDatabase() {
        // if exists tolerates a missing database. It therefore works before the first test and
        // after a test that already deleted it.
        jdbcTemplate.execute("drop database if exists " + DB);
    }

    private List<String> tables() {
        // DB is passed as a bind parameter, and table_schema limits the list to the scratch
        // database.
        return jdbcTemplate.queryForList("select table_name from information_schema.tables where table_schema = ?", String.class, DB);
    }

    private TableInfoModel tableInfo(String name, String code) {
        TableInfoModel tableInfo = new TableInfoModel();
        tableInfo.setTableName(name);
        tableInfo.setTableCode(code);
        return tableInfo;
    }

    private void createTable() {
        assertThat(CreateDatabaseSql.mysql(DB)).isTrue();
        // The table name becomes the table comment and the code becomes the physical name;
        // tableHelpers reads both back as name/code.
        assertThat(CreateTableSql.mysql(DB, tableInfo("用户数据表", "user_data"))).isTrue();
    }

    @Test
    void databaseHelpers() {
        assertThat(CreateDatabaseSql.mysql(DB)).isTrue();
        assertThat(jdbcTemplate.queryForList("show databases like '" + DB + "'", String.class)).containsExactly(DB);

        // The listing must include the scratch database, leave out the system schemas and contain
        // no null codes.
        List<DbInfoModel> databases = GetDatabaseSql.mysql();
        assertThat(databases).extracting(DbInfoModel::getDbCode).contains(DB)
                .doesNotContainNull().doesNotContain("mysql", "information_schema", "performance_schema");

        // Deleting a system schema still returns true, but the schema must remain. Only the
        // scratch database actually goes away.
        assertThat(DeleteDatabaseSql.mysql("mysql")).isTrue();
        assertThat(jdbcTemplate.queryForList("show databases like 'mysql'", String.class)).hasSize(1);
        assertThat(DeleteDatabaseSql.mysql(DB)).isTrue();
        assertThat(jdbcTemplate.queryForList("show databases like '" + DB + "'", String.class)).isEmpty();
    }

    @Test
    void tableHelpers() {
        createTable();
        assertThat(GetTableListSql.mysql(DB)).singleElement()
                .satisfies(t -> assertThat(t.getTableName() + "/" + t.getTableCode()).isEqualTo("用户数据表/user_data"));
        // Fields come back in column order. The first column's title is expected to be its
        // comment, and entityFieldName turns create_user into createUser.
        List<FieldInfoModel> fields = GetTableFieldListSql.mysql(DB, "user_data");
        assertThat(fields).extracting(FieldInfoModel::getFieldName)
                .containsExactly("id", "create_user", "create_time", "update_user", "update_time");
        assertThat(fields.get(0).getFieldTitle()).isEqualTo("主键");
        assertThat(fields.get(1).getEntityFieldName()).isEqualTo("createUser");

        // Only id is given, so the other standard columns must accept null or have defaults for
        // this insert to work.
        jdbcTemplate.update("insert into " + DB + ".user_data (id) values (1)");
        assertThat(EmptyTableDataSql.mysql(DB, "user_data")).isTrue();
        assertThat(jdbcTemplate.queryForObject("select count(*) from " + DB + ".user_data", Integer.class)).isZero();

        // One call renames user_data to users and changes its comment. The table list then shows
        // only users, with the new name.
        assertThat(UpdateTableSql.mysql(DB, "user_data", tableInfo("用户表", "users"))).isTrue();
        assertThat(tables()).containsExactly("users");
        assertThat(GetTableListSql.mysql(DB).get(0).getTableName()).isEqualTo("用户表");

        assertThat(DeleteTableSql.mysql(DB, "users")).isTrue();
        assertThat(tables()).isEmpty();
    }

    @Test
    void fieldHelpers() {
        createTable();
        // One model is reused for every add, and each step changes only some properties. Later
        // calls therefore inherit earlier values; for example, code gets nick_name's varchar(50)
        // type and its remark.
        TableFieldModel field = new TableFieldModel();
        field.setFieldTitle("年龄");
        field.setFieldName("age");
        field.setFieldType("int");
        field.setFieldLength("11");
        // Y makes the column NOT NULL, which is checked below through is_nullable NO; N leaves the
        // column nullable.
        field.setNotNull("Y");
        assertThat(AddFieldSql.mysql(DB, "user_data", field)).isTrue();
        field.setFieldName("nick_name");
        field.setFieldType("varchar");
        field.setFieldLength("50");
        field.setNotNull("N");
        // nick_name's expected title is this remark, not the still-set fieldTitle, so a remark
        // takes precedence as the column comment.
        field.setRemark("昵称备注");
        assertThat(AddFieldSql.mysql(DB, "user_data", field)).isTrue();

        List<FieldInfoModel> fields = GetTableFieldListSql.mysql(DB, "user_data");
        assertThat(fields).extracting(FieldInfoModel::getFieldName).endsWith("age", "nick_name");
        assertThat(fields).extracting(FieldInfoModel::getFieldTitle).endsWith("年龄", "昵称备注");
        assertThat(jdbcTemplate.queryForObject("select is_nullable from information_schema.columns "
                + "where table_schema = ? and column_name = 'age'", String.class, DB)).isEqualTo("NO");

        assertThat(DeleteFieldSql.mysql(DB, "user_data", "age")).isTrue();
        assertThat(GetTableFieldListSql.mysql(DB, "user_data")).extracting(FieldInfoModel::getFieldName)
                .doesNotContain("age").contains("nick_name");

        // A table created without a primary key, so that adding code with isPrimary Y can make
        // code the key, shown by column_key PRI.
        jdbcTemplate.execute("create table " + DB + ".no_key (name varchar(20))");
        field.setFieldName("code");
        field.setIsPrimary("Y");
        assertThat(AddFieldSql.mysql(DB, "no_key", field)).isTrue();
        assertThat(jdbcTemplate.queryForObject("select column_key from information_schema.columns "
                + "where table_schema = ? and table_name = 'no_key' and column_name = 'code'", String.class, DB)).isEqualTo("PRI");
    }

    @Test
    void runnersExecuteStatements() {
        createTable();
        String table = DB + ".user_data";
        // SqlRunUtil returns true when rows were affected. The update that matches id 99 changes
        // nothing and returns false.
        assertThat(SqlRunUtil.insert("insert into " + table + " (id, create_user) values (1, 'a'), (2, 'b')")).isTrue();
        assertThat(SqlRunUtil.update("update " + table + " set create_user = 'c' where id = 2")).isTrue();
        assertThat(SqlRunUtil.update("update " + table + " set create_user = 'c' where id = 99")).isFalse();
        // selectCount reads the single count value; after the delete of id 1 only id 2 remains.
        assertThat(SqlRunUtil.selectCount("select count(*) from " + table)).isEqualTo(2);
        assertThat(SqlRunUtil.selectOne("select create_user from " + table + " where id = 2").getStr("create_user")).isEqualTo("c");
        assertThat(SqlRunUtil.selectList("select id from " + table + " order by id"))
                .extracting(row -> row.getLong("id")).containsExactly(1L, 2L);
        assertThat(SqlRunUtil.delete("delete from " + table + " where id = 1")).isTrue();
        assertThat(SqlRunUtil.selectCount("select count(*) from " + table)).isEqualTo(1);

        // SqlExeUtil returns an Integer count instead. Inserting and updating the single row with
        // id 3 each give 1, and the list then reads c, e in id order.
        assertThat(SqlExeUtil.insert("insert into " + table + " (id, create_user) values (3, 'd')")).isEqualTo(1);
        assertThat(SqlExeUtil.update("update " + table + " set create_user = 'e' where id = 3")).isEqualTo(1);
        assertThat(SqlExeUtil.selectList("select create_user from " + table + " order by id"))
                .extracting(row -> row.getStr("create_user")).containsExactly("c", "e");
        assertThat(SqlExeUtil.delete("delete from " + table)).isEqualTo(1);
        assertThat(SqlExeUtil.selectList("select * from " + table)).isEmpty();
    }

    @Test
    void runScriptAgainstSettingsDatabase() {
        DatabaseModel database = new DatabaseModel();
        database.setJdbcDriver(dataSourceProperties.getDriverClassName());
        // The configured JDBC URL is pointed at the scratch database by replacing its database
        // segment. This only works if the settings URL holds that exact segment followed by a
        // question mark.
        database.setJdbcUrl(dataSourceProperties.getUrl().replace("/jump3_test?", "/" + DB + "?"));
        database.setUsername(dataSourceProperties.getUsername());
        database.setPassword(dataSourceProperties.getPassword());

        // The script is loaded by classpath path and must create the three core tables in the
        // scratch database.
        SqlRunScriptUtil.runSqlScript(database, "sql/jump_core.sql");
        assertThat(tables()).containsExactlyInAnyOrder("core_config", "core_i18n", "core_op_log");

        // A wrong password makes the script run fail, and the failure surfaces as MyException with
        // the run-script message.
        database.setPassword("wrong-password");
        assertThatThrownBy(() -> SqlRunScriptUtil.runSqlScript(database, "sql/jump_core.sql"))
                .isInstanceOf(MyException.class).hasMessage("运行SQL脚本失败");
    }

    @Test
    void blankArgumentsAreRefused() {
        // Blank, empty and null arguments are all refused before any SQL runs, each with the
        // message for the missing argument. A string of only spaces counts as empty.
        assertThatThrownBy(() -> CreateDatabaseSql.mysql(" ")).hasMessage("数据库编码不能为空，请检查");
        assertThatThrownBy(() -> DeleteDatabaseSql.mysql(null)).hasMessage("数据库编码不能为空，请检查");
        assertThatThrownBy(() -> GetTableListSql.mysql("")).hasMessage("数据库编码不能为空，请检查");
        assertThatThrownBy(() -> CreateTableSql.mysql(DB, null)).hasMessage("数据库<表信息模型>不能为空，请检查");
        assertThatThrownBy(() -> GetTableFieldListSql.mysql(DB, "")).hasMessage("数据库<表编码>不能为空，请检查");
        assertThatThrownBy(() -> EmptyTableDataSql.mysql(DB, "")).hasMessage("数据库<表编码>不能为空，请检查");
        assertThatThrownBy(() -> DeleteTableSql.mysql(DB, "")).hasMessage("数据库<表编码>不能为空，请检查");
        // An empty old code is reported with its own message, even though the new table info is
        // valid.
        assertThatThrownBy(() -> UpdateTableSql.mysql(DB, "", tableInfo("a", "b"))).hasMessage("数据库旧<表编码>不能为空，请检查");
        assertThatThrownBy(() -> AddFieldSql.mysql(DB, "t", null)).hasMessage("数据库<表列字段模型>不能为空，请检查");
        assertThatThrownBy(() -> DeleteFieldSql.mysql(DB, "t", "")).hasMessage("字段名称不能为空，请检查");
        assertThatThrownBy(() -> SqlRunUtil.selectList("")).hasMessage("SQL语句不能为空，请检查");
        assertThatThrownBy(() -> SqlRunUtil.doAnySql(null)).hasMessage("SQL语句不能为空，请检查");

        // 请求头 i18nLanguage=enUS 时返回英文信息
        MockHttpServletRequest request = (MockHttpServletRequest)
                ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest();
        // The header added to the bound request switches later messages to English, so the empty
        // insert gets the English SQL_NOT_NULL text.
        request.addHeader("i18nLanguage", "enUS");
        assertThatThrownBy(() -> SqlRunUtil.insert("")).hasMessage("The SQL statement cannot be empty, please check");
    }
}
