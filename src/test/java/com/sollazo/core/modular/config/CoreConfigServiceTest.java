/*
 * Boot tests for CoreConfigService and its caches, run against the real database and Redis. clean
 * runs before and after every test. It empties core_config, the memory cache and every Redis key
 * under the config prefix, so each test starts with no rows and nothing cached. The tests expect
 * cache keys to be stored upper-cased and found regardless of case. Entries are expected to go to
 * the memory cache unless a row with code DEFAULT_CACHE holds REDIS. add, edit, upStatus and del
 * must keep the chosen cache in step with the table.
 */
package com.sollazo.core.modular.config;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.sollazo.core.core.cache.CacheOperator;
import com.sollazo.core.core.exception.MyException;
import com.sollazo.core.core.mybatis.page.MyPageResult;
import com.sollazo.core.modular.config.cache.CoreConfigMemoryCache;
import com.sollazo.core.modular.config.cache.CoreConfigRedisCache;
import com.sollazo.core.modular.config.entity.CoreConfigEntity;
import com.sollazo.core.modular.config.query.CoreConfigQuery;
import com.sollazo.core.modular.config.service.CoreConfigService;
import com.sollazo.core.modular.config.util.CoreConfigCacheUtil;

import java.util.Arrays;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 系统配置业务与缓存测试（Spring容器内，真实MariaDB与Redis，在模拟请求中调用）
 */
@SpringBootTest
@AutoConfigureMockMvc
class CoreConfigServiceTest {

    private static final String REDIS_PREFIX = "CACHE_WEB:core_config";

    @Autowired
    private CoreConfigService coreConfigService;

    @Autowired
    private CoreConfigMemoryCache memoryCache;

    @Autowired
    private CoreConfigRedisCache redisCache;

    @Autowired
    private StringRedisTemplate redisTemplate;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @BeforeEach
    @AfterEach
    void clean() {
        jdbcTemplate.update("delete from core_config");
        // remove takes varargs, so all current keys are turned into an array and removed in one
        // call. An empty key set gives an empty array.
        memoryCache.remove(memoryCache.getAllKeys().toArray(new String[0]));
        // The trailing * pattern collects every key stored under the prefix, which is joined to
        // the code with no separator, for example CACHE_WEB:core_configSITE_NAME.
        redisTemplate.delete(redisTemplate.keys(REDIS_PREFIX + "*"));
    }

    /**
     * Builds an entity without saving it. The tests use it for rejected adds, for edits and for
     * putAll.
     */
    private CoreConfigEntity config(String name, String code, String value) {
        CoreConfigEntity config = new CoreConfigEntity();
        config.setName(name);
        config.setCode(code);
        config.setValue(value);
        return config;
    }

    private CoreConfigEntity add(String name, String code, String value) {
        CoreConfigEntity config = config(name, code, value);
        coreConfigService.add(config);
        return config;
    }

    @Test
    void pageFiltersByNameAndPages() {
        add("站点名称", "site_name", "A");
        add("站点地址", "site_url", "B");
        add("其他", "other", "C");
        CoreConfigQuery query = new CoreConfigQuery();
        query.setName("站点");
        query.setCurrPage(2);
        query.setPageSize(1);

        // Two of the three rows match the name fragment. At page size 1 that gives 2 pages, and
        // page 2 holds exactly one matching row.
        MyPageResult<CoreConfigEntity> page = coreConfigService.page(query);
        assertThat(page.getTotalRows()).isEqualTo(2);
        assertThat(page.getTotalPage()).isEqualTo(2);
        assertThat(page.getCurrPage()).isEqualTo(2);
        assertThat(page.getRows()).hasSize(1);
        assertThat(page.getRows().get(0).getName()).startsWith("站点");
    }

    @Test
    void addCachesInMemoryByDefaultAndRejectsDuplicates() {
        CoreConfigEntity config = add("站点名称", "site_name", "Sollazo");
        // A newly added config is expected to be enabled with status 1, even though the caller
        // never sets it.
        assertThat(coreConfigService.getById(config.getId()).getStatus()).isEqualTo(1);
        assertThat(memoryCache.getAllKeyValues()).containsEntry("SITE_NAME", "Sollazo");
        // With no DEFAULT_CACHE row the memory cache is chosen, so Redis must not hold the key.
        assertThat(redisTemplate.hasKey(REDIS_PREFIX + "SITE_NAME")).isFalse();

        // Name and code are checked separately; a duplicate of either one is refused with its own
        // message. Neither failed add inserts a row, so the count stays at 1.
        assertThatThrownBy(() -> coreConfigService.add(config("站点名称", "other", "x")))
                .isInstanceOf(MyException.class).hasMessage("当前配置名称重复，请检查");
        assertThatThrownBy(() -> coreConfigService.add(config("其他", "site_name", "x")))
                .isInstanceOf(MyException.class).hasMessage("当前配置编码重复，请检查");
        assertThat(coreConfigService.count()).isEqualTo(1);
    }

    @Test
    void upStatusEditAndDeleteKeepCacheInStep() {
        CoreConfigEntity config = add("站点名称", "site_name", "Sollazo");
        Long id = config.getId();

        // upStatus toggles the status. The first call disables the config and must also evict it,
        // so CoreConfigCacheUtil returns null for the code.
        coreConfigService.upStatus(id);
        assertThat(coreConfigService.getById(id).getStatus()).isEqualTo(0);
        assertThat(memoryCache.contains("site_name")).isFalse();
        assertThat(CoreConfigCacheUtil.getValByCode("site_name")).isNull();

        // The second call enables the config again and caches the value under the same code.
        coreConfigService.upStatus(id);
        assertThat(memoryCache.get("site_name")).isEqualTo("Sollazo");
        assertThat(CoreConfigCacheUtil.getValByCode("site_name")).isEqualTo("Sollazo");

        CoreConfigEntity edited = config("站点名称", "site_name", "New");
        edited.setId(id);
        coreConfigService.edit(edited);
        assertThat(coreConfigService.getById(id).getValue()).isEqualTo("New");
        assertThat(coreConfigService.getById(id).getUpdateTime()).isNotNull();
        assertThat(memoryCache.get("site_name")).isEqualTo("New");

        // 修改编码时，原编码的缓存一并删除
        edited.setCode("site_title");
        // The new code gets the value, and no entry is left under site_name.
        coreConfigService.edit(edited);
        assertThat(memoryCache.contains("site_name")).isFalse();
        assertThat(memoryCache.get("site_title")).isEqualTo("New");

        // Deleting removes the row and the entry under the latest code. Afterwards every change to
        // that id fails with the not-found message.
        coreConfigService.del(id);
        assertThat(coreConfigService.getById(id)).isNull();
        assertThat(memoryCache.contains("site_title")).isFalse();

        assertThatThrownBy(() -> coreConfigService.upStatus(id)).hasMessage("当前配置信息不存在，请检查");
        assertThatThrownBy(() -> coreConfigService.edit(edited)).hasMessage("当前配置信息不存在，请检查");
        assertThatThrownBy(() -> coreConfigService.del(id)).hasMessage("当前配置信息不存在，请检查");

        // 请求头 i18nLanguage=enUS 时返回英文信息
        ((MockHttpServletRequest) ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes())
                .getRequest()).addHeader("i18nLanguage", "enUS");
        // After the header is added to the request bound to this thread, the same not-found error
        // comes back in English.
        assertThatThrownBy(() -> coreConfigService.del(id)).hasMessage("The config information does not exist, please check");
    }

    @Test
    void defaultCacheRowRedisSendsEntriesToRedis() {
        // The DEFAULT_CACHE row is added first and switches later entries to Redis. site_name then
        // lands under its upper-cased Redis key and is absent from memory.
        add("默认缓存", "DEFAULT_CACHE", "REDIS");
        add("站点名称", "site_name", "Sollazo");

        assertThat(redisTemplate.opsForValue().get(REDIS_PREFIX + "SITE_NAME")).isEqualTo("Sollazo");
        assertThat(memoryCache.contains("site_name")).isFalse();

        // deleteByCode follows the same cache choice, so here it removes the Redis key.
        CoreConfigCacheUtil.deleteByCode("site_name");
        assertThat(redisTemplate.hasKey(REDIS_PREFIX + "SITE_NAME")).isFalse();
    }

    @Test
    void cacheUtilActsOnChosenCache() {
        // With no DEFAULT_CACHE row the util works on the memory cache, and an unknown code gives
        // null.
        assertThat(CoreConfigCacheUtil.getValByCode("unknown")).isNull();

        // putAll caches every entity's value under its upper-cased code.
        CoreConfigCacheUtil.putAll(Arrays.asList(config("a", "code_a", "1"), config("b", "code_b", "2")));
        assertThat(memoryCache.getAllKeyValues()).containsEntry("CODE_A", "1").containsEntry("CODE_B", "2");

        CoreConfigCacheUtil.updateValByCode("code_a", "3");
        assertThat(memoryCache.get("code_a")).isEqualTo("3");

        CoreConfigCacheUtil.deleteByCode("code_b");
        assertThat(memoryCache.contains("code_b")).isFalse();
    }

    @Test
    void cacheOperatorsDoEveryMember() throws InterruptedException {
        // Both cache implementations run through the same checks, so they must agree on key case,
        // listing and expiry.
        checkOperator(memoryCache);
        checkOperator(redisCache);
    }

    private void checkOperator(CacheOperator<String> cache) throws InterruptedException {
        cache.put("k1", "v1");
        // k2 gets a timeout of 300. It is gone after the 600 ms sleep below, which implies the
        // timeout is counted in milliseconds.
        cache.put("k2", "v2", 300L);
        cache.put("k3", "v3");
        assertThat(cache.get("k1")).isEqualTo("v1");
        // The key is put in lower case and looked up in upper case, so keys must be
        // case-insensitive. The listings show them stored upper-cased.
        assertThat(cache.contains("K1")).isTrue();
        Map<String, String> all = cache.getAllKeyValues();
        assertThat(all).containsEntry("K1", "v1").containsEntry("K2", "v2").containsEntry("K3", "v3");
        assertThat(cache.getAllKeys()).containsExactlyInAnyOrder("K1", "K2", "K3");
        assertThat(cache.getAllValues()).containsExactlyInAnyOrder("v1", "v2", "v3");

        // k3 had no timeout until this call gives it 300. After the sleep both k2 and k3 have
        // expired, and k1 was removed by hand, so no keys remain.
        cache.expire("k3", 300L);
        cache.remove("k1");
        assertThat(cache.contains("k1")).isFalse();
        assertThat(cache.get("k3")).isEqualTo("v3");

        Thread.sleep(600);
        assertThat(cache.get("k2")).isNull();
        assertThat(cache.get("k3")).isNull();
        assertThat(cache.getAllKeys()).isEmpty();
    }
}
