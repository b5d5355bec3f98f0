/*
 * Unit test that ParamToUtil.getStrToDict parses a JSON string into a Dict, reading numbers back
 * as ints and strings as they are.
 */
package com.sollazo.core.core.util;

import static org.assertj.core.api.Assertions.assertThat;

import cn.hutool.core.lang.Dict;

import org.junit.jupiter.api.Test;

/**
 * 参数转换测试：JSON字符串转Dict
 */
class ParamToUtilTest {

    @Test
    void strToDictReadsJsonKeys() {
        Dict dict = ParamToUtil.getStrToDict("{\"currPage\":2,\"sortBys\":\"desc\"}");
        assertThat(dict.getInt("currPage")).isEqualTo(2);
        assertThat(dict.getStr("sortBys")).isEqualTo("desc");
    }
}
