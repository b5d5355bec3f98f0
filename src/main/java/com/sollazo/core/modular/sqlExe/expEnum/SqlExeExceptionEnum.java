/*
 * Defines error codes 1 to 9 for SQL execution checks, each with a built-in Chinese message, and
 * exposes them through BaseException. getI18nMessage asks I18nMessageFactory for localized text
 * keyed by this enum class and the code, and passes the built-in message along too.
 */
package com.sollazo.core.modular.sqlExe.expEnum;

import com.sollazo.core.core.exception.BaseException;
import com.sollazo.core.modular.i18n.factory.I18nMessageFactory;

public enum SqlExeExceptionEnum implements BaseException {

	DATABASE_CODE_NOT_NULL(1, "数据库编码不能为空，请检查"),

	DATABASE_INFO_NOT_NULL(2, "数据库<表信息模型>不能为空，请检查"),

	DATABASE_TABLE_CODE_NOT_NULL(3, "数据库<表编码>不能为空，请检查"),

	DATABASE_OLD_TABLE_CODE_NOT_NULL(4, "数据库旧<表编码>不能为空，请检查"),

	TABLE_FIELD_NOT_NULL(5, "数据库<表列字段模型>不能为空，请检查"),

	FIELD_NAME_NOT_NULL(6, "字段名称不能为空，请检查"),

	SQL_NOT_NULL(7, "SQL语句不能为空，请检查"),

	SQL_SCRIPT_FILE_NOT_NULL(8, "SQL脚本文件不能为空，请检查"),

	SQL_RUN_SCRIPT_ERROR(9, "运行SQL脚本失败"),
	;

	/**
	 * 错误码
	 */
	private final Integer code;

	/**
	 * 错误信息
	 */
	private final String message;

	SqlExeExceptionEnum(Integer code, String message) {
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
		// No constant has a body, so getClass() returns SqlExeExceptionEnum itself, and the lookup
		// key is this enum together with code.
		return I18nMessageFactory.getMessage(getClass(), code, message);
	}

}
