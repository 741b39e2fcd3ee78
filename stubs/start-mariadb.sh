#!/bin/bash
# Stands in for the data platform's database server: starts the local MariaDB without systemd
# (Debian 12/13), creates database jrds and user jrds/jrds, and loads schema.sql.
# Safe to run twice. Run as root. Server log: /tmp/mariadbd.log
set -e
cd "$(dirname "$0")"

if ! mariadb-admin ping >/dev/null 2>&1; then
    mkdir -p /run/mysqld
    chown mysql:mysql /run/mysqld
    setsid /usr/sbin/mariadbd --user=mysql >>/tmp/mariadbd.log 2>&1 < /dev/null &
    for i in $(seq 60); do
        mariadb-admin ping >/dev/null 2>&1 && break
        sleep 1
    done
    mariadb-admin ping >/dev/null
fi

mariadb <<'SQL'
CREATE DATABASE IF NOT EXISTS jrds CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'jrds'@'127.0.0.1' IDENTIFIED BY 'jrds';
CREATE USER IF NOT EXISTS 'jrds'@'localhost' IDENTIFIED BY 'jrds';
GRANT ALL PRIVILEGES ON jrds.* TO 'jrds'@'127.0.0.1';
GRANT ALL PRIVILEGES ON jrds.* TO 'jrds'@'localhost';
SQL
mariadb jrds < schema.sql
echo "MariaDB is up; database jrds ready"
