#!/usr/bin/env bash
# Starts the local server replacements on this machine, points the app at them (BRIRIVO_SERVER) and runs the
# given command; the server stops with it. Usage: stubs/servers/run.sh COMMAND...
set -eu
here=$(cd "$(dirname "$0")" && pwd)
[ -d "$here/node_modules/socket.io" ] || (cd "$here" && npm install --no-audit --no-fund --silent)
port=${PORT:-4510}
PORT=$port node "$here/server.js" > "$here/server.log" 2>&1 &
pid=$!
trap 'kill $pid 2>/dev/null' EXIT
for _ in $(seq 50); do grep -q listening "$here/server.log" && break; sleep 0.2; done
export BRIRIVO_SERVER=http://127.0.0.1:$port
"$@"
