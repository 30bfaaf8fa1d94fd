#!/usr/bin/env bash
# Starts, on this machine, every server the module talks to, with the addresses of
# src/main/resources/local/*.properties: MariaDB (schema loaded), Redis, the MongoDB stand-in,
# the Trimble stand-in, ZooKeeper and the Kafka broker. A server already answering is left alone.
# The Trimble stand-in reads its readings from $TRIMBLE_READINGS (default target/trimble-readings.json).
# With the argument "fresh" the database is dropped and the schema loaded anew, and Redis is emptied.
set -euo pipefail
cd "$(dirname "$0")/.."
conf=src/main/resources/local
prop() { grep "^$1=" "$conf/$2" | cut -d= -f2-; }
up() { (exec 3<>"/dev/tcp/$1/$2") 2>/dev/null; }
await() { for _ in $(seq 1 120); do up "$1" "$2" && return 0; sleep 0.5; done; echo "$3 did not start on $1:$2" >&2; return 1; }
logs=target/servers
mkdir -p "$logs"
export TRIMBLE_READINGS=${TRIMBLE_READINGS:-$PWD/target/trimble-readings.json}

# MariaDB, with the database, user and schema of db.properties
db=$(prop mysql.db db.properties); user=$(prop mysql.username db.properties); pass=$(prop mysql.password db.properties)
if ! up "$(prop mysql.hostname db.properties)" "$(prop mysql.port db.properties)"; then
  mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
  setsid mariadbd-safe --user=mysql --port="$(prop mysql.port db.properties)" > "$logs/mariadb.log" 2>&1 < /dev/null &
  await "$(prop mysql.hostname db.properties)" "$(prop mysql.port db.properties)" MariaDB
fi
[ "${1:-}" = fresh ] && mariadb -uroot -e "DROP DATABASE IF EXISTS \`$db\`"
if ! mariadb -uroot -e "USE \`$db\`" 2>/dev/null; then
  mariadb -uroot -e "CREATE DATABASE \`$db\`;
    CREATE USER IF NOT EXISTS '$user'@'localhost' IDENTIFIED BY '$pass';
    GRANT ALL ON \`$db\`.* TO '$user'@'localhost';"
  mariadb -uroot "$db" < src/main/resources/schema.sql
fi

# Redis
if ! up "$(prop redis.hostname db.properties)" "$(prop redis.port db.properties)"; then
  redis-server --bind 127.0.0.1 --port "$(prop redis.port db.properties)" --save "" --daemonize yes --logfile "$PWD/$logs/redis.log"
  await "$(prop redis.hostname db.properties)" "$(prop redis.port db.properties)" Redis
fi
[ "${1:-}" = fresh ] && redis-cli -h "$(prop redis.hostname db.properties)" -p "$(prop redis.port db.properties)" flushall

# The stand-ins in stubs/, and the Kafka broker and ZooKeeper from this module's own classpath
mvn -q -B -f stubs/pom.xml compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
mvn -q -B compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
stubs="stubs/target/classes:$(cat stubs/target/classpath.txt)"
main="target/classes:$(cat target/classpath.txt)"

if ! up "$(prop mongo.hostname db.properties)" "$(prop mongo.port db.properties)"; then
  setsid java -cp "$stubs" stubs.MongoStandIn "$(prop mongo.hostname db.properties)" "$(prop mongo.port db.properties)" \
    "$(prop mongo.db db.properties)" "$(prop mongo.username db.properties)" "$(prop mongo.password db.properties)" \
    > "$logs/mongo.log" 2>&1 < /dev/null &
  await "$(prop mongo.hostname db.properties)" "$(prop mongo.port db.properties)" "MongoDB stand-in"
fi

trimble=$(prop trimble.endpoint app.properties)
hostport=${trimble#*://}; hostport=${hostport%%/*}
if ! up "${hostport%:*}" "${hostport#*:}"; then
  setsid java -cp "$stubs" stubs.TrimbleStandIn "$trimble" "$TRIMBLE_READINGS" > "$logs/trimble.log" 2>&1 < /dev/null &
  await "${hostport%:*}" "${hostport#*:}" "Trimble stand-in"
fi

zk=$(prop kafka.zookeeper.address kafka.properties)
if ! up "${zk%:*}" "${zk#*:}"; then
  # a broker left registered in old ZooKeeper data keeps the new one from electing a controller
  rm -rf target/zookeeper target/kafka-logs
  setsid java -cp "$main" org.apache.zookeeper.server.ZooKeeperServerMain "${zk#*:}" "$PWD/target/zookeeper" \
    > "$logs/zookeeper.log" 2>&1 < /dev/null &
  await "${zk%:*}" "${zk#*:}" ZooKeeper
fi

broker=$(prop kafka.broker.address kafka.properties)
if ! up "${broker%:*}" "${broker#*:}"; then
  cat > target/kafka.properties <<PROPS
broker.id=0
host.name=${broker%:*}
port=${broker#*:}
zookeeper.connect=$zk
log.dirs=$PWD/target/kafka-logs
num.partitions=1
auto.create.topics.enable=true
PROPS
  setsid java -cp "$main" kafka.Kafka target/kafka.properties > "$logs/kafka.log" 2>&1 < /dev/null &
  await "${broker%:*}" "${broker#*:}" Kafka
fi
# KafkaConfig's listener container needs its topic, with a leader, when it starts
topic=$(prop kafka.topic.vehicleAuditData kafka.properties)
topics() { java -cp "$main" kafka.admin.TopicCommand --zookeeper "$zk" "$@" 2>/dev/null; }
topics --list | grep -qx "$topic" || topics --create --topic "$topic" --partitions 1 --replication-factor 1 > /dev/null
for _ in $(seq 1 60); do topics --describe --topic "$topic" | grep -q "Leader: [0-9]" && break; sleep 0.5; done
echo "servers up"
