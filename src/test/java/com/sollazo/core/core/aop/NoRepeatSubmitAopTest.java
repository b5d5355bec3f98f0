/*
 * Boot test for the @NoRepeatSubmit aspect, driven through MockMvc against SubmitController, which
 * is declared here and counts how often its body runs. Each test posts with its own random token
 * in the Authorization header. The aspect is expected to refuse a second identical post within its
 * interval without running the handler. A different parameter, or a repeat after the interval,
 * goes through. clean restores the interval and deletes the Redis key built from the token, a
 * colon and the URL.
 */
package com.sollazo.core.core.aop;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cn.hutool.core.util.IdUtil;

import com.sollazo.core.core.annotion.NoRepeatSubmit;
import com.sollazo.core.core.response.MyResult;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 防止重复提交测试：使用方程序里标记了 @NoRepeatSubmit 的接口
 */
@SpringBootTest
@AutoConfigureMockMvc
class NoRepeatSubmitAopTest {

    private static final String URL = "/test/noRepeatSubmit";

    /**
     * JUnit creates a new instance for each test method, so each test gets a fresh token and its
     * own Redis key.
     */
    private final String token = IdUtil.fastSimpleUUID();

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private NoRepeatSubmitAop noRepeatSubmitAop;

    @Autowired
    private RedisTemplate<Object, Object> redisTemplate;

    @AfterEach
    void clean() {
        // Tests shrink the interval on the shared aspect bean. Resetting it to 5 keeps that change
        // from leaking into later tests.
        noRepeatSubmitAop.setIntervalTime(5);
        redisTemplate.delete(token + ":" + URL);
    }

    private ResultActions submit(String param) throws Exception {
        return mockMvc.perform(post(URL).header("Authorization", token).param("p", param));
    }

    @Test
    void repeatedSubmitWithinIntervalIsRefused() throws Exception {
        SubmitController.RUNS.set(0);
        // The first post runs the handler. The second, identical one within the interval is
        // refused with the repeat message, and RUNS stays at 1.
        submit("a").andExpect(jsonPath("$.success").value(true));
        submit("a").andExpect(jsonPath("$.success").value(false))
                .andExpect(jsonPath("$.message").value("请勿重复提交"));
        assertThat(SubmitController.RUNS.get()).isEqualTo(1);

        // Same token and URL, but parameter b differs, so this counts as a new submission and RUNS
        // reaches 2.
        submit("b").andExpect(jsonPath("$.success").value(true));
        assertThat(SubmitController.RUNS.get()).isEqualTo(2);
    }

    @Test
    void submitAfterIntervalRuns() throws Exception {
        // An interval of 1 means a 1-second wait; sleeping 1100 ms waits it out with a 100 ms
        // margin.
        noRepeatSubmitAop.setIntervalTime(1);
        SubmitController.RUNS.set(0);
        submit("a").andExpect(jsonPath("$.success").value(true));
        Thread.sleep(1100);
        submit("a").andExpect(jsonPath("$.success").value(true));
        assertThat(SubmitController.RUNS.get()).isEqualTo(2);
    }
}

/**
 * 使用方程序的接口，标记防止重复提交
 */
@RestController
class SubmitController {

    /**
     * Static so the tests can read it. It is reset at the start of each test because the
     * controller bean outlives the test instances.
     */
    static final AtomicInteger RUNS = new AtomicInteger();

    @NoRepeatSubmit
    @PostMapping("/test/noRepeatSubmit")
    public MyResult submit(@RequestParam String p) {
        RUNS.incrementAndGet();
        return MyResult.success(p);
    }
}
