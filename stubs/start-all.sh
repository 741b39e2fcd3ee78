#!/bin/bash
# Stands in for the environment the program runs in: starts local MariaDB (start-mariadb.sh), the
# SDK server stand-in (port 7910), the Aliyun OSS stand-in (port 7920, files in /tmp/oss-stub) and
# an FTP server (127.0.0.1:2121, ftpuser/ftppwd, /tmp/ftp-root), the platform's attachment download
# (127.0.0.1:7930, files in /tmp/attach-root), puts this folder on PATH for the pdf2swf stand-in, then execs the arguments if any, e.g.
#   stubs/start-all.sh java -jar jrds/target/jrds-1.0.0.jar
# Builds nothing: run `mvn -q install -DskipTests` from the root first. Safe to run twice (a
# service whose port already answers is left alone). Logs: /tmp/{sdk-server,oss-server,ftp-server,attach-server}.log
set -e
STUBS="$(cd "$(dirname "$0")" && pwd)"

listening() {
    (echo > "/dev/tcp/127.0.0.1/$1") 2>/dev/null
}

# start_bg <port> <log> <command...>: starts the command in the background unless the port answers.
start_bg() {
    local port="$1" log="$2"
    shift 2
    listening "$port" && return
    setsid nohup "$@" >"$log" 2>&1 </dev/null &
    for i in $(seq 60); do
        listening "$port" && return
        sleep 0.5
    done
    echo "nothing answers on port $port; see $log" >&2
    exit 1
}

"$STUBS/start-mariadb.sh"

if [ ! -d "$STUBS/target/classes" ]; then
    echo "$STUBS/target/classes is missing: run mvn -q install -DskipTests from the root first" >&2
    exit 1
fi
if [ ! "$STUBS/target/classpath.txt" -nt "$STUBS/pom.xml" ]; then
    mvn -q -B -f "$STUBS/pom.xml" dependency:build-classpath -Dmdep.outputFile="$STUBS/target/classpath.txt"
fi
CP="$STUBS/target/classes:$(cat "$STUBS/target/classpath.txt")"

start_bg 7910 /tmp/sdk-server.log java -cp "$CP" com.ay.stubs.SdkServer
start_bg 7920 /tmp/oss-server.log java -cp "$CP" com.ay.stubs.OssServer
mkdir -p /tmp/ftp-root
start_bg 2121 /tmp/ftp-server.log /usr/bin/python3 -m pyftpdlib -i 127.0.0.1 -p 2121 -u ftpuser -P ftppwd -d /tmp/ftp-root -w
# the platform's attachment download that RestUtil fetches (webprotocol + www_domain)
mkdir -p /tmp/attach-root
start_bg 7930 /tmp/attach-server.log /usr/bin/python3 -m http.server --bind 127.0.0.1 --directory /tmp/attach-root 7930
# folders of application.properties: local attachments (mode 2) and office previews
mkdir -p /tmp/jrds/annex /tmp/jrds/preview
echo "stand-ins up: MariaDB 3306, SDK 7910, OSS 7920, FTP 2121, attachments 7930"

export PATH="$STUBS:$PATH"
if [ $# -gt 0 ]; then
    exec "$@"
fi
