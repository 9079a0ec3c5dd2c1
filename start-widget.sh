#!/usr/bin/env bash
# Runs the widget in its host (Robolectric, see WidgetHost) against the quote stand-in, which it
# starts on a free port with the sample data and stops when done.
set -euo pipefail
cd "$(dirname "$0")"
out=$(mktemp)
java stubs/QuoteServer.java stubs/quotes.csv 0 > "$out" &
server=$!
trap 'kill $server 2>/dev/null; rm -f "$out"' EXIT
for _ in $(seq 300); do grep -q '^port ' "$out" && break; sleep 0.1; done
port=$(sed -n 's/^port //p' "$out")
mvn -q -B test -Dtest=WidgetHost -Dquotes.server="http://localhost:$port" 2>&1 \
  | grep -v -e '^Intent = ' -e '^Invalid ID' -e 'WARN: Android SDK' -e '^.\[0m'
