-- Schema of the SDK server stand-in (stubs/): the data-pool tables of enterprise anquanwuyouwan1
-- (ent_<entId>_datapool_<tableId>) and the platform's user, session and field-metadata tables,
-- with the columns that the jobs read and write. Safe to run twice.

CREATE TABLE IF NOT EXISTS ent_anquanwuyouwan1_datapool_a20zhongshanghaileixi (
    id INT AUTO_INCREMENT PRIMARY KEY,
    owner VARCHAR(64),
    modifier VARCHAR(64),
    last_modified DATETIME,
    created_at DATETIME,
    modified_method VARCHAR(255),
    app_key VARCHAR(64),
    app_extend_key VARCHAR(64),
    disable INT DEFAULT 0,
    shanghaileixing VARCHAR(255),
    neirong TEXT
);

CREATE TABLE IF NOT EXISTS ent_anquanwuyouwan1_datapool_fujian (
    id INT AUTO_INCREMENT PRIMARY KEY,
    owner VARCHAR(64),
    modifier VARCHAR(64),
    last_modified DATETIME,
    created_at DATETIME,
    modified_method VARCHAR(255),
    app_key VARCHAR(64),
    app_extend_key VARCHAR(64),
    disable INT DEFAULT 0,
    fkId BIGINT,
    directory VARCHAR(255),
    storageMode VARCHAR(8),
    contentType VARCHAR(32),
    extension VARCHAR(32),
    name VARCHAR(255),
    realName VARCHAR(255),
    remark VARCHAR(255),
    fileSize VARCHAR(32),
    version VARCHAR(32)
);

CREATE TABLE IF NOT EXISTS ent_anquanwuyouwan1_datapool_qiyejibenxinxi (
    id INT AUTO_INCREMENT PRIMARY KEY,
    owner VARCHAR(64),
    modifier VARCHAR(64),
    last_modified DATETIME,
    created_at DATETIME,
    modified_method VARCHAR(255),
    app_key VARCHAR(64),
    app_extend_key VARCHAR(64),
    disable INT DEFAULT 0,
    QYMC VARCHAR(255),
    JGDMBH VARCHAR(64),
    TJZT VARCHAR(16),
    TBSJ DATETIME,
    FPWG1 VARCHAR(64),
    FPWG2 VARCHAR(64),
    FPWG3 VARCHAR(64),
    FPWG4 VARCHAR(64),
    FPWG5 VARCHAR(64),
    WGY VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS ent_anquanwuyouwan1_datapool_wanggehuazhibiaofenp (
    id INT AUTO_INCREMENT PRIMARY KEY,
    owner VARCHAR(64),
    modifier VARCHAR(64),
    last_modified DATETIME,
    created_at DATETIME,
    modified_method VARCHAR(255),
    app_key VARCHAR(64),
    app_extend_key VARCHAR(64),
    disable INT DEFAULT 0,
    ND VARCHAR(8),
    WG1 VARCHAR(64),
    WG2 VARCHAR(64),
    WG3 VARCHAR(64),
    WG4 VARCHAR(64),
    WG5 VARCHAR(64),
    WGY VARCHAR(64),
    XXSBZB INT DEFAULT 0,
    YHSBZB INT DEFAULT 0,
    SBNXX INT DEFAULT 0,
    SBNYH INT DEFAULT 0,
    XBN INT DEFAULT 0,
    XBNYH INT DEFAULT 0
);

CREATE TABLE IF NOT EXISTS ent_anquanwuyouwan1_datapool_yinhuandengjianjianc (
    id INT AUTO_INCREMENT PRIMARY KEY,
    owner VARCHAR(64),
    modifier VARCHAR(64),
    last_modified DATETIME,
    created_at DATETIME,
    modified_method VARCHAR(255),
    app_key VARCHAR(64),
    app_extend_key VARCHAR(64),
    disable INT DEFAULT 0,
    WG1 VARCHAR(64),
    WG2 VARCHAR(64),
    WG3 VARCHAR(64),
    WG4 VARCHAR(64),
    WG5 VARCHAR(64),
    WGY VARCHAR(64),
    PCRQ DATETIME
);

CREATE TABLE IF NOT EXISTS ent_anquanwuyouwan1_datapool_kuaisudengji (
    id INT AUTO_INCREMENT PRIMARY KEY,
    owner VARCHAR(64),
    modifier VARCHAR(64),
    last_modified DATETIME,
    created_at DATETIME,
    modified_method VARCHAR(255),
    app_key VARCHAR(64),
    app_extend_key VARCHAR(64),
    disable INT DEFAULT 0,
    WG1 VARCHAR(64),
    WG2 VARCHAR(64),
    WG3 VARCHAR(64),
    WG4 VARCHAR(64),
    WG5 VARCHAR(64),
    WGY VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS ent_anquanwuyouwan1_datapool_jianguanxingye (
    id INT AUTO_INCREMENT PRIMARY KEY,
    owner VARCHAR(64),
    modifier VARCHAR(64),
    last_modified DATETIME,
    created_at DATETIME,
    modified_method VARCHAR(255),
    app_key VARCHAR(64),
    app_extend_key VARCHAR(64),
    disable INT DEFAULT 0,
    JGHYDL VARCHAR(64),
    JGHYZL VARCHAR(64),
    JGHYXL VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS ent_anquanwuyouwan1_datapool_lishuguanxi (
    id INT AUTO_INCREMENT PRIMARY KEY,
    owner VARCHAR(64),
    modifier VARCHAR(64),
    last_modified DATETIME,
    created_at DATETIME,
    modified_method VARCHAR(255),
    app_key VARCHAR(64),
    app_extend_key VARCHAR(64),
    disable INT DEFAULT 0,
    LSGX VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS ent_anquanwuyouwan1_datapool_suozaijiedaoxiangzhe (
    id INT AUTO_INCREMENT PRIMARY KEY,
    owner VARCHAR(64),
    modifier VARCHAR(64),
    last_modified DATETIME,
    created_at DATETIME,
    modified_method VARCHAR(255),
    app_key VARCHAR(64),
    app_extend_key VARCHAR(64),
    disable INT DEFAULT 0,
    SZS VARCHAR(64),
    SZQX VARCHAR(64),
    SZJD VARCHAR(64),
    PX INT
);

CREATE TABLE IF NOT EXISTS ent_anquanwuyouwan1_datapool_gongshangshujubiao (
    id INT AUTO_INCREMENT PRIMARY KEY,
    owner VARCHAR(64),
    modifier VARCHAR(64),
    last_modified DATETIME,
    created_at DATETIME,
    modified_method VARCHAR(255),
    app_key VARCHAR(64),
    app_extend_key VARCHAR(64),
    disable INT DEFAULT 0,
    ZZJGDM VARCHAR(64),
    TYSHXYDM VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS sys_user_base (
    user_id VARCHAR(64) PRIMARY KEY,
    login_user_id VARCHAR(64),
    password VARCHAR(64),
    real_name VARCHAR(255),
    ent_id VARCHAR(64),
    WGXX VARCHAR(64),
    WGXX2 VARCHAR(64),
    WGXX3 VARCHAR(64),
    WGXX4 VARCHAR(64),
    WGXX5 VARCHAR(64),
    WGY VARCHAR(64),
    teshuwangge VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS sys_user_session (
    session_id VARCHAR(64) PRIMARY KEY,
    user_id VARCHAR(64),
    client_ip VARCHAR(64),
    created_at DATETIME
);

CREATE TABLE IF NOT EXISTS sys_datacenter_field (
    id INT AUTO_INCREMENT PRIMARY KEY,
    ent_id VARCHAR(64),
    table_id VARCHAR(64),
    field_id VARCHAR(64),
    name VARCHAR(255),
    type VARCHAR(32)
);
