-- 框架初始化脚本，可重复执行

CREATE TABLE IF NOT EXISTS `core_config` (
  `id` bigint(20) NOT NULL COMMENT '主键',
  `name` varchar(100) DEFAULT NULL COMMENT '配置名称',
  `code` varchar(100) DEFAULT NULL COMMENT '配置编码',
  `value` varchar(500) DEFAULT NULL COMMENT '配置值',
  `status` int(11) DEFAULT NULL COMMENT '状态',
  `create_user` varchar(20) DEFAULT NULL COMMENT '创建人',
  `create_time` varchar(20) DEFAULT NULL COMMENT '创建时间',
  `update_user` varchar(20) DEFAULT NULL COMMENT '更新人',
  `update_time` varchar(20) DEFAULT NULL COMMENT '更新时间',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='系统配置';

CREATE TABLE IF NOT EXISTS `core_i18n` (
  `id` bigint(20) NOT NULL COMMENT '主键',
  `i18n_name` varchar(100) DEFAULT NULL COMMENT '国际化名称',
  `i18n_code` varchar(100) DEFAULT NULL COMMENT '国际化编码',
  `status` int(11) DEFAULT NULL COMMENT '状态',
  `create_user` varchar(20) DEFAULT NULL COMMENT '创建人',
  `create_time` varchar(20) DEFAULT NULL COMMENT '创建时间',
  `update_user` varchar(20) DEFAULT NULL COMMENT '更新人',
  `update_time` varchar(20) DEFAULT NULL COMMENT '更新时间',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='国际化信息';

CREATE TABLE IF NOT EXISTS `core_op_log` (
  `id` bigint(20) NOT NULL COMMENT '主键',
  `name` varchar(200) DEFAULT NULL COMMENT '操作名称',
  `op_type` int(11) DEFAULT NULL COMMENT '日志类型',
  `success` int(11) DEFAULT NULL COMMENT '是否成功',
  `message` longtext COMMENT '具体消息，失败时为堆栈信息',
  `req_ip` varchar(100) DEFAULT NULL COMMENT '请求ip',
  `location` varchar(200) DEFAULT NULL COMMENT '地址',
  `browser` varchar(100) DEFAULT NULL COMMENT '浏览器',
  `os` varchar(100) DEFAULT NULL COMMENT '操作系统',
  `req_url` varchar(500) DEFAULT NULL COMMENT '请求url',
  `class_name` varchar(500) DEFAULT NULL COMMENT '类名称',
  `method_name` varchar(200) DEFAULT NULL COMMENT '方法名称',
  `req_method` varchar(20) DEFAULT NULL COMMENT '请求方式',
  `param` longtext COMMENT '请求参数',
  `result` longtext COMMENT '返回结果',
  `op_time` varchar(20) DEFAULT NULL COMMENT '操作时间',
  `req_time` varchar(20) DEFAULT NULL COMMENT '请求耗时，毫秒',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='操作日志';
