/*
 * Holds the English messages for SQL execution errors; each constant pairs a numeric code with a
 * fixed text. @I18nException tags the enum with the core_sql_exe module and the English language
 * type. getI18nMessage asks I18nMessageFactory for the text by this enum's runtime class and code,
 * passing the built-in text along with them.
 */
package com.sollazo.core.modular.sqlExe.expEnum;

import com.sollazo.core.core.annotion.I18nException;
import com.sollazo.core.core.enums.I18nLanguageTypeEnum;
import com.sollazo.core.core.exception.BaseException;
import com.sollazo.core.modular.i18n.factory.I18nMessageFactory;

/**
 * SQL执行异常枚举（英文），与SqlExeExceptionEnum按code对应
 */
@I18nException(module = "core_sql_exe", i18nType = I18nLanguageTypeEnum.enUS)
public enum SqlExeExceptionEnumEnUS implements BaseException {

	/**
	 * Codes run from 1 to 9 without repeats. With the enUS request header, SqlExeTest expects
	 * these texts, for example code 7 when an SQL statement is blank.
	 */
	DATABASE_CODE_NOT_NULL(1, "The database code cannot be empty, please check"),

	DATABASE_INFO_NOT_NULL(2, "The database <table info model> cannot be empty, please check"),

	DATABASE_TABLE_CODE_NOT_NULL(3, "The database <table code> cannot be empty, please check"),

	DATABASE_OLD_TABLE_CODE_NOT_NULL(4, "The database old <table code> cannot be empty, please check"),

	TABLE_FIELD_NOT_NULL(5, "The database <table field model> cannot be empty, please check"),

	FIELD_NAME_NOT_NULL(6, "The field name cannot be empty, please check"),

	SQL_NOT_NULL(7, "The SQL statement cannot be empty, please check"),

	SQL_SCRIPT_FILE_NOT_NULL(8, "The SQL script file cannot be empty, please check"),

	SQL_RUN_SCRIPT_ERROR(9, "Failed to run the SQL script"),
	;

	/**
	 * 错误码
	 */
	private final Integer code;

	/**
	 * 错误信息
	 */
	private final String message;

	SqlExeExceptionEnumEnUS(Integer code, String message) {
		this.code = code;
		this.message = message;
	}

	@Override
	public Integer getCode() {
		return this.code;
	}

	@Override
	public String getMessage() {
		return this.message;
	}

	@Override
	public String getI18nMessage() {
		// getClass() keys the lookup to this enum rather than a fixed type. The constant's own
		// message goes along with the code, and the factory decides what comes back.
		return I18nMessageFactory.getMessage(getClass(), code, message);
	}

}
