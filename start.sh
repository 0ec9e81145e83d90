#!/usr/bin/env bash
# Starts the app as its users run it here: the stub API server from stubs/, then the app from its
# launcher intent under Robolectric (src/test/java/.../AppStart.java), pointed at that server.
set -euo pipefail
cd "$(dirname "$0")"
port=${PORT:-8765}
mkdir -p target
java stubs/api/HoroscopeApiServer.java "$port" stubs/api/data > target/api-server.log 2>&1 &
server=$!
trap 'kill $server 2>/dev/null' EXIT
for _ in $(seq 100); do grep -q listening target/api-server.log && break; sleep 0.2; done
mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false \
  -Dapi.url="http://127.0.0.1:$port/"
