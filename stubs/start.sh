#!/usr/bin/env bash
# Starts the stub web service (stubs/src, data in stubs/data.xml) in the background on
# 127.0.0.1:443 (https) and 127.0.0.1:80 (http), and waits until it answers. Under target/stubs it
# makes the TLS keystore for the host names in stubs/hosts, the trust store and the hosts file that
# the app's JVM is given (see pom.xml), compiles the server and writes its log. Binding ports 443
# and 80 needs root. STUB_IP=127.0.0.N puts it on another loopback address, so that several
# checkouts can each run their own.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/stubs
pass=stubpass
ip=${STUB_IP:-127.0.0.1}
mkdir -p "$out/classes"
if ! cmp -s stubs/hosts "$out/hosts"; then
  rm -f "$out/keystore.p12" "$out/truststore.p12"
  san=$(awk '!/^#/ && NF >= 2 { printf "%sdns:%s", (n++ ? "," : ""), $2 }' stubs/hosts)
  keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stub-service \
    -ext "SAN=$san" -keystore "$out/keystore.p12" -storetype PKCS12 -storepass "$pass" -keypass "$pass"
  keytool -exportcert -alias stub -keystore "$out/keystore.p12" -storepass "$pass" -file "$out/stub.cer"
  keytool -importcert -noprompt -alias stub -file "$out/stub.cer" -keystore "$out/truststore.p12" \
    -storetype PKCS12 -storepass "$pass"
  cp stubs/hosts "$out/hosts"
fi
sed "s/^127\.0\.0\.1 /$ip /" stubs/hosts > "$out/hosts.ip"
if [ -f "$out/pid" ]; then
  kill "$(cat "$out/pid")" 2>/dev/null || true
  rm -f "$out/pid"
fi
for i in $(seq 1 50); do
  (exec 3<>/dev/tcp/$ip/443) 2>/dev/null || break
  sleep 0.2
done
javac -d "$out/classes" stubs/src/*.java
nohup java -Djava.awt.headless=true -cp "$out/classes" StubServer stubs/data.xml "$out/keystore.p12" "$pass" "$ip" > "$out/server.log" 2>&1 &
echo $! > "$out/pid"
for i in $(seq 1 100); do
  if (exec 3<>/dev/tcp/$ip/80) 2>/dev/null; then
    echo "stub web service started (log: $out/server.log)"
    exit 0
  fi
  sleep 0.2
done
echo "stub web service did not start:" >&2
cat "$out/server.log" >&2
exit 1
